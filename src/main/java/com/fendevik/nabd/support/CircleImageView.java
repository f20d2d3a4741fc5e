package com.fendevik.nabd.support;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round user pictures of the comments, settings and interactions: the served CircleImageView
 * under the name the holders use.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
