package com.fendevik.support.core_ui;

/**
 * Attribute sets of the core views, from R.
 */
public final class Styleables {
    public static final int[] AppErrorView = R.styleable.AppErrorView;
    public static final int AppErrorView_btnText = R.styleable.AppErrorView_btnText;
    public static final int AppErrorView_btnTextColor = R.styleable.AppErrorView_btnTextColor;
    public static final int AppErrorView_btnTintColor = R.styleable.AppErrorView_btnTintColor;
    public static final int AppErrorView_messageText = R.styleable.AppErrorView_messageText;
    public static final int AppErrorView_textColor = R.styleable.AppErrorView_textColor;
    public static final int[] AppProgressBar = R.styleable.AppProgressBar;
    public static final int AppProgressBar_progressColor = R.styleable.AppProgressBar_progressColor;
    public static final int[] Text = R.styleable.Text;
    public static final int Text_textFormat = R.styleable.Text_textFormat;
}
