/*
 * Shows a bottom sheet of share targets for one of three kinds of content: an article, a match, or
 * a generic sharable object. It sends each tap to a ShareManager call and logs analytics for it.
 * Each constructor stores its content and calls initialize, which records the shared settings,
 * builds the ShareManager and calls create to inflate the layout, size the icons, choose which
 * rows show and wire the click listeners. Each click handler dismisses the sheet first, then picks
 * a path in a fixed order: a sharable object with a non-empty shareKey, then a match, then an
 * article. ShareManager receives a callback that calls a track method, which chooses event names
 * from the target, content kind, poll flag and source, and passes them to trackShareEvent.
 */
package com.fendevik.nabd.client.popup;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.analytics.AnalyticsManager;
import app.analytics.ShareManager;
import app.config.AppConfig;
import app.log.AppLogger;
import app.share.callbacks.ViewProvider;
import app.util.FrontingUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fendevik.nabd.model.Article;
import com.fendevik.nabd.model.sport.MatchView.MatchDetails;
import com.fendevik.nabd.server.ShareEventSender;
import com.fendevik.quarafen.R;
import com.fendevik.support.core_ui.model.SharableObject;
import com.fendevik.support.core_ui.view.SharableView;

import java.util.Map;

public class SharingBottomSheetDialog extends BottomSheetDialog
{
    /**
     * Created in initialize, so it exists as soon as any constructor returns. The public default
     * share methods and every click handler go through this instance.
     */
    public ShareManager shareHelper;
    /**
     * Kept from the constructor and used for resources, icon sizing, ShareManager calls and
     * analytics context. onCreate reads it too, so it must already be set before the dialog is
     * shown.
     */
    private Activity activity ;
    /**
     * Passed both to the report dialog and to ShareEventSender. The sharable-object constructor
     * always sets it to false.
     */
    private boolean analyticsEnabled ;
    /**
     * Only read when the flag row opens the report dialog.
     */
    private boolean fullScreen ;
    /**
     * Only forwarded to ShareEventSender with article and match share events.
     */
    private boolean promoted ;
    private static final String logTag = "m1";
    /**
     * Each constructor fills exactly one of article, matchDetails and sharableObject and leaves
     * the other two null. The null checks throughout the class pick the content kind from which
     * one is set.
     */
    private Article article;
    /**
     * The track methods switch on this value. Only "details", "feed" and "videoList" produce
     * events; any other value logs nothing. A null value would throw, because a switch on a String
     * throws on null.
     */
    private String source ;
    private MatchDetails matchDetails;
    /**
     * Overrides the sheet heading when it is non-empty. The generic "share" and LinkedIn rows also
     * pass it to ShareManager for sharable objects.
     */
    private String title;
    private SharableObject sharableObject ;
    /**
     * A sharable object takes the sharable path only if this is non-empty. The key is also spliced
     * into event names: for example, a key of "Video" gives "ShareVideoOnTelegramClick" and
     * "ShareVideoOnTelegram".
     */
    private String shareKey;
    /**
     * Passed to ShareManager.setAppLink in initialize. It is only set by the sharable-object
     * constructor, so the other constructors pass null there.
     */
    private String themeColor;
    /**
     * Passed to ShareManager.setCopyMessage in initialize. Like themeColor, it is null for article
     * and match sheets.
     */
    private String themeFont;
    /**
     * Only the Snapchat, Instagram and Facebook sharable paths hand this provider to ShareManager.
     */
    private ViewProvider<SharableView> sharableViewProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The base dialog sets up its window first, so getWindow is usable on the next line.
        super.onCreate(savedInstanceState);

        // On tablets the sheet is held to a fixed dimension width instead of the full window. The
        // same dimension is also the base width in calculateIconWidth, which keeps five icons per
        // row on tablets.
        if(getWindow()!=null && activity.getResources().getBoolean(R.bool.isTablet))
            getWindow().setLayout(activity.getResources().getDimensionPixelSize(R.dimen.bottom_sheet_width), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public SharingBottomSheetDialog(Activity context, SharableObject sharableObject, String source, String title,String shareKey, String themeColor, String themeFont, ViewProvider<SharableView> sharableViewProvider)
    {
        // The three constructors run the base constructor, store their content, then call
        // initialize. The content must be stored before initialize, because create reads it to
        // pick the title and visible rows.
        super(context);
        // These fields are assigned before initialize runs, because initialize hands themeColor
        // and themeFont to ShareManager, and create reads sharableObject and title.
        this.sharableObject = sharableObject;
        this.title = title;
        this.shareKey = shareKey;
        this.themeColor = themeColor;
        this.themeFont =themeFont ;
        this.sharableViewProvider = sharableViewProvider;
        // Sharable sheets never enable analytics, full screen or promoted tracking, so all three
        // flags are false.
        initialize(context, source, false,false,false);
    }

    public SharingBottomSheetDialog(Activity context, Article article, String source, boolean analyticsEnabled,boolean fullScreen,boolean promoted)
    {
        super(context);
        // Only article sheets show the flag row and can read a poll flag.
        this.article = article;
        initialize(context, source, analyticsEnabled, fullScreen,promoted);
    }

    public SharingBottomSheetDialog(Activity context, MatchDetails matchDetails, String source, boolean analyticsEnabled,boolean fullScreen,boolean promoted)
    {
        super(context);
        // Match sheets hide the flag row and use the fixed "ShareMatch..." event names.
        this.matchDetails = matchDetails;
        initialize(context, source, analyticsEnabled,fullScreen,promoted);
    }

    private void initialize(Activity context, String source, boolean analyticsEnabled,boolean fullScreen,boolean promoted)
    {
        // Shared setup for all constructors. The fields are set before create, because create and
        // later clicks read activity and source.
        this.activity = context ;
        this.source = source ;
        this.analyticsEnabled=analyticsEnabled;
        this.fullScreen=fullScreen;
        this.promoted=promoted;
        // The helper exists before create wires any listeners, so no tap can reach a null
        // shareHelper.
        shareHelper = new ShareManager(activity);
        shareHelper.setAppLink(themeColor);
        shareHelper.setCopyMessage(themeFont);
        // Runs the overridden create below, which builds the content view right away inside the
        // constructor rather than when the dialog is shown.
        create();
    }

    @Override
    public void create()
    {
        AppLogger.logInfo(logTag,"createSharingBottomSheetDialog");
        View bottomSheetView = getLayoutInflater().inflate(R.layout.sharing_bottom_sheet, null);
        // setContentView must come first, because the behavior lookup on the next line uses the
        // view's parent, and the base dialog only supplies that parent once the content is set.
        setContentView(bottomSheetView);
        BottomSheetBehavior from = BottomSheetBehavior.from((View) bottomSheetView.getParent());
        // Opens the sheet fully expanded so every row is visible without dragging it up.
        from.setState(BottomSheetBehavior.STATE_EXPANDED);

        BottomSheetBehavior.BottomSheetCallback mBottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback()
        {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {}
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {}
        };

        TextView titleTv = bottomSheetView.findViewById(R.id.sharing_title_bs);
        TextView cancelTv = bottomSheetView.findViewById(R.id.sharing_cancel_bs);
        TextView snapchatTv = bottomSheetView.findViewById(R.id.sharing_snapchat_title);
        TextView instagramTv = bottomSheetView.findViewById(R.id.sharing_instagram_title);
        TextView facebookTv = bottomSheetView.findViewById(R.id.sharing_facebook_title);
        TextView twitterTv = bottomSheetView.findViewById(R.id.sharing_twitter_title);
        TextView whatsAppTv = bottomSheetView.findViewById(R.id.sharing_whatsapp_title);
        TextView smsTv = bottomSheetView.findViewById(R.id.sharing_sms_title);
        TextView mailTv = bottomSheetView.findViewById(R.id.sharing_email_title);
        TextView viberTv = bottomSheetView.findViewById(R.id.sharing_viber_title);
        TextView telegramTv = bottomSheetView.findViewById(R.id.sharing_telegram_title);
        TextView messengerTv = bottomSheetView.findViewById(R.id.sharing_messenger_title);
        TextView flagTv = bottomSheetView.findViewById(R.id.sharing_flag_article_title);
        TextView moreTv = bottomSheetView.findViewById(R.id.sharing_more_title);
        TextView copyLinkTv = bottomSheetView.findViewById(R.id.sharing_copy_link_title);
        TextView likedInTv=bottomSheetView.findViewById(R.id.sharing_linkedin_title);

        // Only the heading and the close label are bold; every target label uses the plain regular
        // typeface.
        titleTv.setTypeface(AppConfig.typefaceRegular, Typeface.BOLD);
        cancelTv.setTypeface(AppConfig.typefaceRegular, Typeface.BOLD);
        snapchatTv.setTypeface(AppConfig.typefaceRegular);
        instagramTv.setTypeface(AppConfig.typefaceRegular);
        facebookTv.setTypeface(AppConfig.typefaceRegular);
        twitterTv.setTypeface(AppConfig.typefaceRegular);
        whatsAppTv.setTypeface(AppConfig.typefaceRegular);
        smsTv.setTypeface(AppConfig.typefaceRegular);
        mailTv.setTypeface(AppConfig.typefaceRegular);
        viberTv.setTypeface(AppConfig.typefaceRegular);
        telegramTv.setTypeface(AppConfig.typefaceRegular);
        messengerTv.setTypeface(AppConfig.typefaceRegular);
        flagTv.setTypeface(AppConfig.typefaceRegular);
        moreTv.setTypeface(AppConfig.typefaceRegular);
        copyLinkTv.setTypeface(AppConfig.typefaceRegular);
        likedInTv.setTypeface(AppConfig.typefaceRegular);

        // The OR keeps every paint flag already set and only adds subpixel text positioning to
        // each label.
        titleTv.setPaintFlags(titleTv.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        cancelTv.setPaintFlags(cancelTv.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        snapchatTv.setPaintFlags(snapchatTv.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        instagramTv.setPaintFlags(instagramTv.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        facebookTv.setPaintFlags(facebookTv.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        twitterTv.setPaintFlags(twitterTv.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        whatsAppTv.setPaintFlags(whatsAppTv.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        smsTv.setPaintFlags(smsTv.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        mailTv.setPaintFlags(mailTv.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        viberTv.setPaintFlags(viberTv.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        telegramTv.setPaintFlags(telegramTv.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        messengerTv.setPaintFlags(messengerTv.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        flagTv.setPaintFlags(flagTv.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        moreTv.setPaintFlags(moreTv.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        copyLinkTv.setPaintFlags(copyLinkTv.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        likedInTv.setPaintFlags(likedInTv.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        ImageView snapchatImg = bottomSheetView.findViewById(R.id.sharing_snapchat_icon);
        ImageView instagramImg = bottomSheetView.findViewById(R.id.sharing_instagram_icon);
        ImageView facebookImg = bottomSheetView.findViewById(R.id.sharing_facebook_icon);
        ImageView twitterImg = bottomSheetView.findViewById(R.id.sharing_twitter_icon);
        ImageView whatsAppImg = bottomSheetView.findViewById(R.id.sharing_whatsapp_icon);
        ImageView smsImg = bottomSheetView.findViewById(R.id.sharing_sms_icon);
        ImageView mailImg = bottomSheetView.findViewById(R.id.sharing_email_icon);
        ImageView viberImg = bottomSheetView.findViewById(R.id.sharing_viber_icon);
        ImageView telegramImg = bottomSheetView.findViewById(R.id.sharing_telegram_icon);
        ImageView messengerImg = bottomSheetView.findViewById(R.id.sharing_messenger_icon);
        ImageView flagImg = bottomSheetView.findViewById(R.id.sharing_flag_article_icon);
        ImageView moreImg = bottomSheetView.findViewById(R.id.sharing_more_icon);
        ImageView copyLinkImg = bottomSheetView.findViewById(R.id.sharing_copy_link_icon);
        ImageView linkedIn=bottomSheetView.findViewById(R.id.sharing_linkedin_icon);

        // The float width is truncated to whole pixels. For example, a 1080 px width with 16 px
        // padding and 8 px margin gives (1080 - 64 - 80) / 5 = 187.2, which becomes 187.
        int iconWidth =(int)calculateIconWidth(activity);
        // Each icon is made square at that size. The layout params are changed in place, so
        // requestLayout is needed for the change to take effect.
        snapchatImg.getLayoutParams().width = iconWidth;
        snapchatImg.getLayoutParams().height = iconWidth;
        snapchatImg.requestLayout();
        instagramImg.getLayoutParams().width = iconWidth;
        instagramImg.getLayoutParams().height = iconWidth;
        instagramImg.requestLayout();
        facebookImg.getLayoutParams().width = iconWidth;
        facebookImg.getLayoutParams().height = iconWidth;
        facebookImg.requestLayout();
        twitterImg.getLayoutParams().width = iconWidth;
        twitterImg.getLayoutParams().height = iconWidth;
        twitterImg.requestLayout();
        whatsAppImg.getLayoutParams().width = iconWidth;
        whatsAppImg.getLayoutParams().height = iconWidth;
        whatsAppImg.requestLayout();
        smsImg.getLayoutParams().width = iconWidth;
        smsImg.getLayoutParams().height = iconWidth;
        smsImg.requestLayout();
        mailImg.getLayoutParams().width = iconWidth;
        mailImg.getLayoutParams().height = iconWidth;
        mailImg.requestLayout();
        viberImg.getLayoutParams().width =  iconWidth;
        viberImg.getLayoutParams().height =  iconWidth;
        viberImg.requestLayout();
        telegramImg.getLayoutParams().width =  iconWidth;
        telegramImg.getLayoutParams().height =  iconWidth;
        telegramImg.requestLayout();
        messengerImg.getLayoutParams().width =  iconWidth;
        messengerImg.getLayoutParams().height =  iconWidth;
        messengerImg.requestLayout();
        flagImg.getLayoutParams().width =  iconWidth;
        flagImg.getLayoutParams().height =  iconWidth;
        flagImg.requestLayout();
        moreImg.getLayoutParams().width =  iconWidth;
        moreImg.getLayoutParams().height =  iconWidth;
        moreImg.requestLayout();
        copyLinkImg.getLayoutParams().width =  iconWidth;
        copyLinkImg.getLayoutParams().height =  iconWidth;
        copyLinkImg.requestLayout();
        linkedIn.getLayoutParams().width=iconWidth;
        linkedIn.getLayoutParams().height=iconWidth;
        linkedIn.requestLayout();

        LinearLayout snapchat = bottomSheetView.findViewById(R.id.sharing_snapchat_bs);
        LinearLayout instagram = bottomSheetView.findViewById(R.id.sharing_instagram_bs);
        LinearLayout facebook = bottomSheetView.findViewById(R.id.sharing_facebook_bs);
        LinearLayout twitter = bottomSheetView.findViewById(R.id.sharing_twitter_bs);
        LinearLayout whatsApp = bottomSheetView.findViewById(R.id.sharing_whatsapp_bs);
        LinearLayout sms = bottomSheetView.findViewById(R.id.sharing_sms_bs);
        LinearLayout mail = bottomSheetView.findViewById(R.id.sharing_email_bs);
        LinearLayout viber = bottomSheetView.findViewById(R.id.sharing_viber_bs);
        LinearLayout telegram = bottomSheetView.findViewById(R.id.sharing_telegram_bs);
        LinearLayout messenger = bottomSheetView.findViewById(R.id.sharing_messenger_bs);
        LinearLayout flag = bottomSheetView.findViewById(R.id.sharing_flag_article_bs);
        LinearLayout more = bottomSheetView.findViewById(R.id.sharing_more_bs);
        LinearLayout copyLink = bottomSheetView.findViewById(R.id.sharing_copy_link_bs);
        LinearLayout linkedInLayout=bottomSheetView.findViewById(R.id.sharing_linkedin_bs);

        // With no content object at all, the default "1" keeps Snapchat visible. Otherwise the
        // value comes from whichever content object is set.
        String bssSnap = "1";
        if(article != null)
            bssSnap = article.getBssSnap();
        else if(matchDetails != null)
            bssSnap = matchDetails.getMatchShare().getBssSnap();
        else if(sharableObject != null)
            bssSnap = sharableObject.getSharingInfo().getBssSnap();

        // Snapchat and LinkedIn share the same slot
        if(bssSnap != null && bssSnap.equals("1"))
        {
            // Exactly one of the two rows is visible. A null value, or anything other than "1",
            // hides Snapchat and shows LinkedIn.
            snapchat.setVisibility(View.VISIBLE);
            linkedInLayout.setVisibility(View.GONE);
        }
        else {
            snapchat.setVisibility(View.GONE);
            linkedInLayout.setVisibility(View.VISIBLE);
        }

        // The report row needs an article, because onFlagClick passes article to the report
        // dialog. It is hidden for matches and sharable objects and shown only for articles. If no
        // content object is set, it keeps the layout's own visibility.
        if(matchDetails != null || sharableObject != null)
            flag.setVisibility(View.GONE);
        else
        if(article!=null)
            flag.setVisibility(View.VISIBLE);


        // Only an article can mark the content as a poll; matches and sharable objects keep "0".
        // The value is compared with equals later, so it must not be null.
        String isPoll = "0";
        if(article != null) {
            isPoll = article.getIsPoll();
        }

        // Heading priority: a non-empty custom title first, then the match heading, then the poll
        // heading when isPoll is "1", else the article heading.
        if(title != null && !title.isEmpty())
            titleTv.setText(title);
        else if(matchDetails != null)
            titleTv.setText(activity.getResources().getString(R.string.share_match));
        else if(isPoll.equals("1"))
            titleTv.setText(activity.getResources().getString(R.string.share_poll));
        else
            titleTv.setText(activity.getResources().getString(R.string.share_article));

        cancelTv.setText(activity.getResources().getString(R.string.share_close_btn));

        // isPoll is reassigned above, so the lambdas need this effectively final copy. Every
        // listener captures the same value for the lifetime of the sheet.
        String finalIsPoll = isPoll;
        // Each row's listener passes the poll flag on, so the article tracking can choose poll or
        // article event names.
        snapchat.setOnClickListener(view -> onSnapchatClick(finalIsPoll,view));

        instagram.setOnClickListener(view -> onInstagramClick(finalIsPoll,view));

        facebook.setOnClickListener(view -> onFacebookClick(finalIsPoll,view));

        twitter.setOnClickListener(view -> onTwitterClick(finalIsPoll,view));

        whatsApp.setOnClickListener(view -> onWhatsAppClick(finalIsPoll,view));

        sms.setOnClickListener(view -> onSmsClick(finalIsPoll,view));

        mail.setOnClickListener(view -> onEmailClick(finalIsPoll,view));

        viber.setOnClickListener(view -> onViberClick(finalIsPoll,view));

        telegram.setOnClickListener(view -> onTelegramClick(finalIsPoll,view));

        messenger.setOnClickListener(view -> onMessengerClick(finalIsPoll,view));

        flag.setOnClickListener(view -> onFlagClick(finalIsPoll,view));

        more.setOnClickListener(view -> onMoreSocialNetworksClick(finalIsPoll,view));

        copyLink.setOnClickListener(view -> onCopyLinkClick(finalIsPoll,view));

        linkedInLayout.setOnClickListener(view -> onLinkedInClick(finalIsPoll,view));
        // The close label itself is the tap target for dismissing the sheet.
        cancelTv.setOnClickListener(view -> onCloseClick(view));
    }
    /**
     * These public entry points share directly without a tap and without dismissing the sheet.
     * They always pass "0", so article shares are logged under article names, not poll names.
     */
    public void shareOnFacebookDefault() {
        shareOnFacebook("0");
    }
    public void shareOnInstagramDefault() {
        shareOnInstagram("0");
    }
    public void shareOnTwitterDefault() {
        shareOnTwitter("0");
    }
    public void shareOnWhatsAppDefault() {
        shareOnWhatsApp("0");
    }
    public void shareMoreSocialNetworksDefault() {
        shareMoreSocialNetworks("0");
    }
    public void shareByMailDefault() {
        shareByMail("0");
    }

    /**
     * Same three-way choice as every share path. A sharable object with a null or empty shareKey
     * falls through to the match path, and then to the article path.
     */
    private void shareByMail(String isPoll) {
        if(sharableObject != null && shareKey != null && !shareKey.isEmpty())
            shareHelper.shareSharableByEmail(sharableObject, activity, () -> trackMailShare());
        else if(matchDetails != null)
            shareHelper.shareMatchByEmail(matchDetails,activity,()->{trackMatchMailShare();});
        else
            shareHelper.shareArticleByEmail(article,activity,()->{trackMail(isPoll);});
    }

        // Five icons per row, after the sheet paddings and icon margins
        private float calculateIconWidth(Activity context)
        {

        // On tablets the base width is the fixed sheet width set in onCreate; on phones it is the
        // full screen width in pixels.
        float screenWidth = context.getResources().getBoolean(R.bool.isTablet)?
                context.getResources().getDimensionPixelSize(R.dimen.bottom_sheet_width):
                FrontingUtils.getScreenWidthPx(context);

        int padding = context.getResources().getDimensionPixelSize(R.dimen.sharing_bottom_sheet_main_padding);
        int margin = context.getResources().getDimensionPixelSize(R.dimen.sharing_bottom_sheet_icon_margin);

        // Ten margins cover two per icon across five icons, and four paddings cover the sheet's
        // main padding. Whatever width remains is split evenly across five columns.
        int totalMargin = 10 * margin;
        int totalPadding = 4 * padding;
        float textWidth = (screenWidth - totalPadding - totalMargin)/5;

        return textWidth;
    }
    
    /**
     * Closing only dismisses the sheet; nothing is logged.
     */
    private void onCloseClick(View view) {
        dismissDialog();
    }
    private void onSnapchatClick(String isPoll,View view) {
        // The sheet is dismissed before the share starts. ShareManager works from the activity,
        // not from this dialog.
        dismissDialog();
        // Sharable Snapchat shares also receive the view provider, which is passed after the
        // callback here.
        if( sharableObject != null && shareKey != null && !shareKey.isEmpty())
            shareHelper.shareSharableToSnapchat(sharableObject,activity,() -> trackSnapchatShare(),sharableViewProvider);
        else if(matchDetails != null)
            shareHelper.shareMatchToSnapchat(matchDetails,activity,
                    ()->{
                      trackMatchSnapchatShare();
                    });
        else
            shareHelper.shareArticleToSnapchat(article,activity,()->{trackSnapchat(isPoll);});
    }


    /**
     * Every on...Click handler follows the same pattern: dismiss, then delegate to a share method
     * that the default entry points can also call.
     */
    private void onInstagramClick(String isPoll ,View view) {
        dismissDialog();
        shareOnInstagram(isPoll);
    }

    private void shareOnInstagram(String isPoll)
    {
        // For Instagram the view provider comes before the callback, which is a different argument
        // order from the Snapchat and Facebook calls.
        if(sharableObject != null && shareKey != null && !shareKey.isEmpty())
            shareHelper.shareSharableToInstagram(sharableObject, activity, sharableViewProvider,() -> trackInstagramShare());
        else if(matchDetails != null)
            shareHelper.shareMatchToInstagram(matchDetails,activity,()->{trackMatchInstagramShare();});
        else
            shareHelper.shareArticleToInstagram(article,activity,()->{trackInstagram(isPoll);});
    }

    private void onFacebookClick(String isPoll,View view) {
        dismissDialog();
        shareOnFacebook(isPoll);
    }
    /**
     * The tracking callback picks the event names: trackFacebookShare for sharable objects, the
     * fixed match names for matches, and source-based names for articles.
     */
    private void shareOnFacebook(String isPoll)
    {
        if(sharableObject != null && shareKey != null && !shareKey.isEmpty())
            shareHelper.shareSharableToFacebook(sharableObject,activity,() -> trackFacebookShare(),sharableViewProvider);
        else if(matchDetails != null)
            shareHelper.shareMatchToFacebook(matchDetails,activity,()->{trackMatchFacebookShare();});
        else
            shareHelper.shareArticleToFacebook(article,activity,()->{trackFacebook(isPoll);});

    }

    private void onTwitterClick(String isPoll,View view) {
        dismissDialog();
        shareOnTwitter(isPoll);
    }

    /**
     * Twitter sharable shares take no view provider.
     */
    private void shareOnTwitter(String isPoll)
    {
        if(sharableObject != null && shareKey != null && !shareKey.isEmpty())
            shareHelper.shareSharableToTwitter(sharableObject,activity,() -> trackTwitterShare());
        else if(matchDetails != null)
            shareHelper.shareMatchToTwitter(matchDetails,activity,()->{trackMatchTwitterShare();});
        else
            shareHelper.shareArticleToTwitter(article,activity,()->{trackTwitter(isPoll);});
    }

    private void onWhatsAppClick(String isPoll,View view) {
        dismissDialog();
        shareOnWhatsApp(isPoll);
    }

    /**
     * A WhatsApp share follows the same branch order, and each branch has its own tracking
     * callback.
     */
    private void shareOnWhatsApp(String isPoll)
    {
        if(sharableObject != null && shareKey != null && !shareKey.isEmpty())
            shareHelper.shareSharableToWhatsApp(sharableObject,activity,() -> trackWhatsAppShare());
        else if(matchDetails != null)
            shareHelper.shareMatchToWhatsApp(matchDetails,activity,()->{trackMatchWhatsAppShare();});

        else {
            shareHelper.shareArticleToWhatsApp(article, activity, () -> {
                trackWhatsApp(isPoll);
            });
        }
    }

    private void onSmsClick(String isPoll,View view) {
        dismissDialog();
        // SMS has no separate share method, so the branch choice sits directly inside the click
        // handler.
        if(sharableObject != null && shareKey != null && !shareKey.isEmpty())
            shareHelper.shareSharableBySms(sharableObject,activity,() -> trackSmsShare());
        else if(matchDetails != null)
            shareHelper.shareMatchBySms(matchDetails,activity,()->{trackMatchSmsShare();});
        else
            shareHelper.shareArticleBySms(article,activity,()->{trackSms(isPoll);});
    }

    /**
     * Delegates to shareByMail, which shareByMailDefault reuses with a fixed "0" poll flag.
     */
    private void onEmailClick(String isPoll,View view) {
        dismissDialog();
        shareByMail(isPoll);
    }

    /**
     * Sharable-object events are built from shareKey and always pass false, so trackShareEvent
     * attaches the object's own event parameters rather than a poll or article ID.
     */
    private void trackMailShare() {
        trackShareEvent("Share" + shareKey + "ByMailClick", "Share" + shareKey+ "ByMail", false, "Mail");
    }

    private void trackSmsShare() {
        trackShareEvent("Share" + shareKey + "ViaSMSClick","Share" + shareKey + "ViaSMS", false, "SMS");
    }
    private void onViberClick(String isPoll,View view) {
        dismissDialog();
        shareOnViber(isPoll);
    }

    /**
     * Viber follows the same three-way choice, with a tracking callback for each branch.
     */
    private void shareOnViber(String isPoll)
    {
        if(sharableObject != null && shareKey != null && !shareKey.isEmpty())
            shareHelper.shareSharableToViber(sharableObject,activity,() -> trackViberShare());
        else if(matchDetails != null)
            shareHelper.shareMatchToViber(matchDetails,activity,()->{trackMatchViberShare();});
        else
            shareHelper.shareArticleToViber(article,activity,()->{trackViber(isPoll);});

    }
    private void onTelegramClick(String isPoll,View view) {
        dismissDialog();
        shareOnTelegram(isPoll);
    }

    /**
     * A Telegram share sends sharable objects only when shareKey is non-empty, as the other
     * targets do.
     */
    private void shareOnTelegram(String isPoll)
    {
        if(sharableObject != null && shareKey != null && !shareKey.isEmpty()) {
            shareHelper.shareSharableToTelegram(sharableObject, activity, () -> trackTelegramShare());
        }
        else if(matchDetails != null)
            shareHelper.shareMatchToTelegram(matchDetails,activity,()->{trackMatchTelegramShare();});
        else
            shareHelper.shareArticleToTelegram(article,activity,()->{trackTelegram(isPoll);});
    }

    private void trackWhatsAppShare() {
        trackShareEvent("Share" + shareKey + "OnWhatsAppClick", "Share" + shareKey + "OnWhatsApp", false, "WhatsApp");
    }

    private void onMessengerClick(String isPoll,View view) {
        dismissDialog();
        shareOnMessenger(isPoll);
    }
    
    private void onFlagClick(String isPoll,View view) {
        dismissDialog();
        // Always uses article, which is safe to rely on only because the row is visible just for
        // article sheets. The flags analyticsEnabled and fullScreen are passed on to the report
        // dialog.
        shareHelper.showReportDialog(article,activity,analyticsEnabled,fullScreen,() -> trackFlag(isPoll));
    }

    private void onMoreSocialNetworksClick(String isPoll,View view) {
        dismissDialog();
        shareMoreSocialNetworks(isPoll);
    }

    /**
     * The generic share passes title only for sharable objects. Matches and articles go through
     * their own generic ShareManager methods.
     */
    private void shareMoreSocialNetworks(String isPoll)
    {
        if(sharableObject != null && shareKey != null && !shareKey.isEmpty())
            shareHelper.shareSharable(sharableObject,title,activity,() -> trackMoreSocialNetworksShare());
        else if(matchDetails != null)
            shareHelper.shareMatch(matchDetails,activity,()->{trackMatchMoreSocialNetworksShare();});
        else
            shareHelper.shareArticle(article,activity,()->{trackMoreSocialNetworks(isPoll);});
    }

    private void onCopyLinkClick(String isPoll,View view) {
        dismissDialog();
        // Copy-link gives each content kind its own copy method and tracking callback.
        if(sharableObject != null && shareKey != null && !shareKey.isEmpty())
            shareHelper.copySharableLink(sharableObject,activity,() -> trackCopyLinkShare());
        else if(matchDetails != null)
            shareHelper.copyMatchLink(matchDetails,activity,()->{trackMatchCopyLinkShare();});
        else
            shareHelper.copyArticleLink(article,activity,()->{trackCopyLink(isPoll);});
    }

    private void onLinkedInClick(String isPoll,View view) {
        dismissDialog();
        // Uses the same generic ShareManager calls as the "more" row, so the two rows differ only
        // in which events they log.
        if(sharableObject != null && shareKey != null && !shareKey.isEmpty())
            shareHelper.shareSharable(sharableObject,title,activity,() -> trackLinkedInShare());
        else if(matchDetails != null)
            shareHelper.shareMatch(matchDetails,activity,()->{trackMatchLinkedInShare();});
        else
            shareHelper.shareArticle(article,activity,()->{trackLinkedIn(isPoll);});
    }

    /**
     * Reporting passes empty AppsFlyer names and an empty label, so trackShareEvent only logs the
     * three name-based events. A poll report from "videoList" logs nothing.
     */
    private void trackFlag(String isPoll) {
        if(isPoll.equals("1"))
        {
            // For polls only "details" and "feed" log. There is no later case, so the missing
            // break after "feed" changes nothing.
            switch (source)
            {
                case "details":
                    // The true flag makes trackShareEvent attach the article's pollID instead of
                    // its articleID.
                    trackShareEvent( "FlagPollClick", "", true, "");
                    break;
                case "feed":
                    trackShareEvent( "FlagPollFromFeedClick", "", true, "");
            }
        }
        else
        {
            switch (source)
            {
                case "details":
                    trackShareEvent( "FlagArticleClick", "", false, "");
                    break;
                case "feed":
                    trackShareEvent( "FlagArticleFromFeedClick", "", false, "");
                    break;
                case "videoList":
                    trackShareEvent( "FlagArticleFromVideoListClick", "", false, "");
                    break;
            }
        }
    }

    private void shareOnMessenger(String isPoll)
    {
        // Messenger sharable shares wrap the tracker in a block lambda, which behaves the same as
        // the expression lambdas elsewhere.
        if(sharableObject != null && shareKey != null && !shareKey.isEmpty())
            shareHelper.shareSharableToMessenger(sharableObject,activity,() -> {trackMessengerShare();});
        else if(matchDetails != null)
            shareHelper.shareMatchToMessenger(matchDetails,activity,()->{trackMatchMessengerShare();});
        else
            shareHelper.shareArticleToMessenger(article,activity,()->{trackMessenger(isPoll);});
    }

    private void trackSnapchatShare() {
        // The third argument is false and the label is non-empty, but no server share event is
        // sent for a sharable object. trackShareEvent only sends one for an article or a match.
        trackShareEvent("Share" + shareKey + "OnSnapchatClick", "Share" + shareKey + "OnSnapchat", false, "Snapchat");
    }
    private void trackTelegramShare() {
        trackShareEvent("Share" + shareKey + "OnTelegramClick", "Share" + shareKey + "OnTelegram", false, "Telegram");
    }
    private void trackTwitterShare() {
        trackShareEvent("Share" + shareKey + "OnTwitterClick", "Share" + shareKey + "OnTwitter", false, "Twitter");
    }
    private void trackFacebookShare() {
        trackShareEvent("Share" + shareKey + "OnFacebookClick", "Share" + shareKey + "OnFacebook", false, "Facebook");
    }
    private void trackInstagramShare() {
        trackShareEvent("Share" + shareKey + "OnInstagramClick", "Share" + shareKey + "OnInstagram", false, "Instagram");
    }
    private void trackViberShare() {
        trackShareEvent("Share" + shareKey + "OnViberClick", "Share" + shareKey + "OnViber", false, "Viber");
    }
    private void trackMessengerShare() {
        trackShareEvent("Share" + shareKey + "OnMessengerClick", "Share" + shareKey + "OnMessenger", false, "Messenger");
    }
    private void trackMoreSocialNetworksShare() {
        trackShareEvent("Share" + shareKey + "MoreSocialNetworksClick", "Share" + shareKey + "MoreSocialNetworks", false, "MoreSocialNetworks");
    }
    private void trackCopyLinkShare() {
        trackShareEvent("Share" + shareKey + "CopyLinkClick", "Share" + shareKey + "CopyLink", false, "CopyLink");
    }

    /**
     * The same key pattern as the other sharable trackers, written on a single line.
     */
    private void trackLinkedInShare() {trackShareEvent("Share" + shareKey + "OnLinkedInClick", "Share" + shareKey + "OnLinkedIn", false, "LinkedIn");}

    /**
     * Match events use fixed names with no key. Their labels are non-empty, so trackShareEvent
     * also sends a match share event to ShareEventSender.
     */
    private void trackMatchLinkedInShare() {trackShareEvent("ShareMatchOnLinkedInClick", "ShareMatchOnLinkedIn", false, "LinkedIn");}

    /**
     * The "CopyLink" label reaches ShareEventSender along with the fixed copy-link event names.
     */
    private void trackMatchCopyLinkShare() {
        trackShareEvent("ShareMatchCopyLinkClick", "ShareMatchCopyLink", false, "CopyLink");
    }
    private void trackMatchMoreSocialNetworksShare() {
        trackShareEvent("ShareMatchMoreSocialNetworksClick", "ShareMatchMoreSocialNetworks", false, "MoreSocialNetworks");
    }
    /**
     * The Facebook match event follows the same fixed pattern: a click event name, an AppsFlyer
     * name and the target label.
     */
    private void trackMatchFacebookShare() {
        trackShareEvent("ShareMatchOnFacebookClick","ShareMatchOnFacebook",false,"Facebook");
    }
    private void trackMatchSmsShare() {
        trackShareEvent("ShareMatchViaSMSClick","ShareMatchViaSMS",false,"SMS");
    }
    private void trackMatchSnapchatShare() {
        trackShareEvent("ShareMatchOnSnapchatClick","ShareMatchOnSnapchat",false,"Snapchat");
    }
    private void trackMatchWhatsAppShare() {
        trackShareEvent("ShareMatchOnWhatsAppClick","ShareMatchOnWhatsApp",false,"WhatsApp");
    }
    private void trackMatchMailShare() {
        trackShareEvent("ShareMatchByMailClick","ShareMatchByMail",false,"Mail");
    }
    private void trackMatchTwitterShare() {
        trackShareEvent("ShareMatchOnTwitterClick","ShareMatchOnTwitter",false,"Twitter");
    }
    private void trackMatchInstagramShare() {
        trackShareEvent("ShareMatchOnInstagramClick","ShareMatchOnInstagram",false,"Instagram");
    }
    private void trackMatchMessengerShare() {
        trackShareEvent("ShareMatchOnMessengerClick","ShareMatchOnMessenger",false,"Messenger");
    }
    private void trackMatchViberShare() {
        trackShareEvent("ShareMatchOnViberClick","ShareMatchOnViber",false,"Viber");
    }
    private void trackMatchTelegramShare() {
        trackShareEvent("ShareMatchOnTelegramClick","ShareMatchOnTelegram",false,"Telegram");
    }
    /**
     * The article poll flag and source choose among five event pairs. Polls log only from
     * "details" and "feed"; articles also log from "videoList". Any other source logs nothing.
     */
    private void trackSnapchat(String isPoll) {
        if(isPoll.equals("1"))
        {
            switch (source)
            {
                case "details":
                    // Poll events pass true, so the pollID, not the articleID, is attached to the
                    // analytics parameters.
                    trackShareEvent("SharePollOnSnapchatClick", "SharePollOnSnapchat", true, "Snapchat");
                    break;
                case "feed":
                    trackShareEvent("SharePollFromFeedOnSnapchatClick", "SharePollFromFeedOnSnapchat", true, "Snapchat");
            }
        }
        else
        {
            switch (source)
            {
                case "details":
                    // Article events pass false, so trackShareEvent attaches articleID.
                    trackShareEvent("ShareArticleOnSnapchatClick", "ShareArticleOnSnapchat", false, "Snapchat");
                    break;
                case "feed":
                    trackShareEvent("ShareArticleFromFeedOnSnapchatClick", "ShareArticleFromFeedOnSnapchat", false, "Snapchat");
                    break;
                case "videoList":
                    // The video-list case uses the same name for the click event and the AppsFlyer
                    // event.
                    trackShareEvent("ShareFromVideoListOnSnapchat", "ShareFromVideoListOnSnapchat", false, "Snapchat");
            }
        }
    }
    /**
     * This method and the tracker methods after it follow the same poll and source layout as
     * trackSnapchat; only the names and labels change.
     */
    private void trackInstagram(String isPoll) {
        if(isPoll.equals("1"))
        {
            switch (source)
            {
                case "details":
                    trackShareEvent("SharePollOnInstagramClick", "SharePollOnInstagram", true, "Instagram");
                    break;
                case "feed":
                    trackShareEvent("SharePollFromFeedOnInstagramClick", "SharePollFromFeedOnInstagram", true, "Instagram");
            }
        }
        else
        {
            switch (source)
            {
                case "details":
                    trackShareEvent("ShareArticleOnInstagramClick", "ShareArticleOnInstagram", false, "Instagram");
                    break;
                case "feed":
                    trackShareEvent("ShareArticleFromFeedOnInstagramClick", "ShareArticleFromFeedOnInstagram", false, "Instagram");
                    break;
                case "videoList":
                    trackShareEvent("ShareFromVideoListOnInstagram", "ShareFromVideoListOnInstagram", false, "Instagram");
            }
        }
    }
    /**
     * For example, a non-poll article shared from "feed" logs
     * "ShareArticleFromFeedOnFacebookClick" and sends a "Facebook" share event.
     */
    private void trackFacebook(String isPoll) {
        if(isPoll.equals("1"))
        {
            switch (source)
            {
                case "details":
                    trackShareEvent("SharePollOnFacebookClick", "SharePollOnFacebook", true, "Facebook");
                    break;
                case "feed":
                    trackShareEvent("SharePollFromFeedOnFacebookClick", "SharePollFromFeedOnFacebook", true, "Facebook");
            }
        }
        else
        {
            switch (source)
            {
                case "details":
                    trackShareEvent("ShareArticleOnFacebookClick", "ShareArticleOnFacebook", false, "Facebook");
                    break;
                case "feed":
                    trackShareEvent("ShareArticleFromFeedOnFacebookClick", "ShareArticleFromFeedOnFacebook", false, "Facebook");
                    break;
                case "videoList":
                    trackShareEvent("ShareFromVideoListOnFacebook", "ShareFromVideoListOnFacebook", false, "Facebook");
            }
        }
    }
    /**
     * SMS names use "Via" rather than "On", such as "SharePollViaSMSClick" for a poll shared from
     * "details".
     */
    private void trackSms(String isPoll) {
        if(isPoll.equals("1"))
        {
            switch (source)
            {
                case "details":
                    trackShareEvent("SharePollViaSMSClick", "SharePollViaSMS", true, "SMS");
                    break;
                case "feed":
                    trackShareEvent("SharePollFromFeedViaSMSClick", "SharePollFromFeedViaSMS", true, "SMS");
            }
        }
        else
        {
            switch (source)
            {
                case "details":
                    trackShareEvent("ShareArticleViaSMSClick", "ShareArticleViaSMS", false, "SMS");
                    break;
                case "feed":
                    trackShareEvent("ShareArticleFromFeedViaSMSClick", "ShareArticleFromFeedViaSMS", false, "SMS");
                    break;
                case "videoList":
                    trackShareEvent("ShareFromVideoListViaSMS", "ShareFromVideoListViaSMS", false, "SMS");
            }
        }
    }
    /**
     * WhatsApp events match the article and poll naming used by the other targets.
     */
    private void trackWhatsApp(String isPoll) {
        if(isPoll.equals("1"))
        {
            switch (source)
            {
                case "details":
                    trackShareEvent("SharePollOnWhatsAppClick", "SharePollOnWhatsApp", true, "WhatsApp");
                    break;
                case "feed":
                    trackShareEvent("SharePollFromFeedOnWhatsAppClick", "SharePollFromFeedOnWhatsApp", true, "WhatsApp");
            }
        }
        else
        {
            switch (source)
            {
                case "details":
                    trackShareEvent("ShareArticleOnWhatsAppClick", "ShareArticleOnWhatsApp", false, "WhatsApp");
                    break;
                case "feed":
                    trackShareEvent("ShareArticleFromFeedOnWhatsAppClick", "ShareArticleFromFeedOnWhatsApp", false, "WhatsApp");
                    break;
                case "videoList":
                    trackShareEvent("ShareFromVideoListOnWhatsApp", "ShareFromVideoListOnWhatsApp", false, "WhatsApp");
            }
        }
    }
    /**
     * These events are only reachable when the LinkedIn row is visible, which happens when the
     * article's bssSnap value is not "1".
     */
    private void trackLinkedIn(String isPoll) {
        if(isPoll.equals("1"))
        {
            switch (source)
            {
                case "details":
                    trackShareEvent( "SharePollOnLinkedInClick", "SharePollOnLinkedIn", true, "LinkedIn");
                    break;
                case "feed":
                    trackShareEvent( "SharePollFromFeedOnLinkedInClick", "SharePollFromFeedOnLinkedIn", true, "LinkedIn");
            }
        }
        else
        {
            switch (source)
            {
                case "details":
                    trackShareEvent( "ShareArticleOnLinkedInClick", "ShareArticleOnLinkedIn", false, "LinkedIn");
                    break;
                case "feed":
                    trackShareEvent( "ShareArticleFromFeedOnLinkedInClick", "ShareArticleFromFeedOnLinkedIn", false, "LinkedIn");
                    break;
                case "videoList":
                    trackShareEvent( "ShareFromVideoListOnLinkedIn", "ShareFromVideoListOnLinkedIn", false, "LinkedIn");
            }
        }
    }
    /**
     * Mail names differ by source: "details" uses "ByMail", while "feed" and "videoList" use
     * "ViaMail".
     */
    private void trackMail(String isPoll) {
        if(isPoll.equals("1"))
        {
            switch (source)
            {
                case "details":
                    trackShareEvent("SharePollByMailClick", "SharePollByMail", true, "Mail");
                    break;
                case "feed":
                    trackShareEvent("SharePollFromFeedViaMailClick", "SharePollFromFeedViaMail", true, "Mail");
            }
        }
        else
        {
            switch (source)
            {
                case "details":
                    trackShareEvent("ShareArticleByMailClick", "ShareArticleByMail", false, "Mail");
                    break;
                case "feed":
                    trackShareEvent("ShareArticleFromFeedViaMailClick", "ShareArticleFromFeedViaMail", false, "Mail");
                    break;
                case "videoList":
                    trackShareEvent("ShareFromVideoListViaMail", "ShareFromVideoListViaMail", false, "Mail");
            }
        }
    }
    /**
     * The Telegram tracker follows the same layout; the "Telegram" label reaches ShareEventSender
     * for articles.
     */
    private void trackTelegram(String isPoll) {
        if(isPoll.equals("1"))
        {
            switch (source)
            {
                case "details":
                    trackShareEvent("SharePollOnTelegramClick", "SharePollOnTelegram", true, "Telegram");
                    break;
                case "feed":
                    trackShareEvent("SharePollFromFeedOnTelegramClick", "SharePollFromFeedOnTelegram", true, "Telegram");
            }
        }
        else
        {
            switch (source)
            {
                case "details":
                    trackShareEvent("ShareArticleOnTelegramClick", "ShareArticleOnTelegram", false, "Telegram");
                    break;
                case "feed":
                    trackShareEvent("ShareArticleFromFeedOnTelegramClick", "ShareArticleFromFeedOnTelegram", false, "Telegram");
                    break;
                case "videoList":
                    trackShareEvent("ShareFromVideoListOnTelegram", "ShareFromVideoListOnTelegram", false, "Telegram");
            }
        }
    }
    /**
     * Twitter uses the same poll and source branches, with "Twitter" as the label.
     */
    private void trackTwitter(String isPoll) {
        if(isPoll.equals("1"))
        {
            switch (source)
            {
                case "details":
                    trackShareEvent("SharePollOnTwitterClick", "SharePollOnTwitter", true, "Twitter");
                    break;
                case "feed":
                    trackShareEvent("SharePollFromFeedOnTwitterClick", "SharePollFromFeedOnTwitter", true, "Twitter");
            }
        }
        else
        {
            switch (source)
            {
                case "details":
                    trackShareEvent("ShareArticleOnTwitterClick", "ShareArticleOnTwitter", false, "Twitter");
                    break;
                case "feed":
                    trackShareEvent("ShareArticleFromFeedOnTwitterClick", "ShareArticleFromFeedOnTwitter", false, "Twitter");
                    break;
                case "videoList":
                    trackShareEvent("ShareFromVideoListOnTwitter", "ShareFromVideoListOnTwitter", false, "Twitter");
            }
        }
    }
    /**
     * The Viber tracker follows the same layout, with "Viber" as the label.
     */
    private void trackViber(String isPoll) {
        if(isPoll.equals("1"))
        {
            switch (source)
            {
                case "details":
                    trackShareEvent("SharePollOnViberClick", "SharePollOnViber", true, "Viber");
                    break;
                case "feed":
                    trackShareEvent("SharePollFromFeedOnViberClick", "SharePollFromFeedOnViber", true, "Viber");
            }
        }
        else
        {
            switch (source)
            {
                case "details":
                    trackShareEvent("ShareArticleOnViberClick", "ShareArticleOnViber", false, "Viber");
                    break;
                case "feed":
                    trackShareEvent("ShareArticleFromFeedOnViberClick", "ShareArticleFromFeedOnViber", false, "Viber");
                    break;
                case "videoList":
                    trackShareEvent("ShareFromVideoListOnViber", "ShareFromVideoListOnViber", false, "Viber");
            }
        }
    }
    /**
     * The Messenger tracker follows the same layout, with "Messenger" as the label.
     */
    private void trackMessenger(String isPoll){
        if(isPoll.equals("1"))
        {
            switch (source)
            {
                case "details":
                    trackShareEvent("SharePollOnMessengerClick", "SharePollOnMessenger", true, "Messenger");
                    break;
                case "feed":
                    trackShareEvent("SharePollFromFeedOnMessengerClick", "SharePollFromFeedOnMessenger", true, "Messenger");
            }
        }
        else
        {
            switch (source)
            {
                case "details":
                    trackShareEvent("ShareArticleOnMessengerClick", "ShareArticleOnMessenger", false, "Messenger");
                    break;
                case "feed":
                    trackShareEvent("ShareArticleFromFeedOnMessengerClick", "ShareArticleFromFeedOnMessenger", false, "Messenger");
                    break;
                case "videoList":
                    trackShareEvent("ShareFromVideoListOnMessenger", "ShareFromVideoListOnMessenger", false, "Messenger");
            }
        }
    }
    /**
     * Copy-link names have no "On" or "Via" part, such as "ShareArticleCopyLinkClick".
     */
    private void trackCopyLink(String isPoll) {
        if(isPoll.equals("1"))
        {
            switch (source)
            {
                case "details":
                    trackShareEvent("SharePollCopyLinkClick", "SharePollCopyLink", true, "CopyLink");
                    break;
                case "feed":
                    trackShareEvent("SharePollFromFeedCopyLinkClick", "SharePollFromFeedCopyLink", true, "CopyLink");
            }
        }
        else
        {
            switch (source)
            {
                case "details":
                    trackShareEvent("ShareArticleCopyLinkClick", "ShareArticleCopyLink", false, "CopyLink");
                    break;
                case "feed":
                    trackShareEvent("ShareArticleFromFeedCopyLinkClick", "ShareArticleFromFeedCopyLink", false, "CopyLink");
                    break;
                case "videoList":
                    trackShareEvent( "ShareFromVideoListCopyLink", "ShareFromVideoListCopyLink", false, "CopyLink");
            }
        }
    }
    /**
     * For "feed", the click event is "...FromFeedOnMoreSocialNetworks" while the AppsFlyer name
     * drops the "On".
     */
    private void trackMoreSocialNetworks(String isPoll) {
        if(isPoll.equals("1"))
        {
            switch (source)
            {
                case "details":
                    trackShareEvent("SharePollMoreSocialNetworksClick", "SharePollMoreSocialNetworks", true, "MoreSocialNetworks");
                    break;
                case "feed":
                    trackShareEvent( "SharePollFromFeedOnMoreSocialNetworks", "SharePollFromFeedMoreSocialNetworks", true, "MoreSocialNetworks");
            }
        }
        else
        {
            switch (source)
            {
                case "details":
                    trackShareEvent("ShareArticleMoreSocialNetworksClick", "ShareArticleMoreSocialNetworks", false, "MoreSocialNetworks");
                    break;
                case "feed":
                    trackShareEvent("ShareArticleFromFeedOnMoreSocialNetworks", "ShareArticleFromFeedMoreSocialNetworks", false, "MoreSocialNetworks");
                    break;
                case "videoList":
                    trackShareEvent( "ShareFromVideoListMoreSocialNetworks", "ShareFromVideoListMoreSocialNetworks", false, "MoreSocialNetworks");
            }
        }
    }

    /**
     * Combines the user map and bundles from AppConfig with content IDs, then logs one name to
     * three analytics calls. It optionally logs an AppsFlyer name and sends a server share event.
     * Order of checks: article, then match, then sharable object.
     */
    private void trackShareEvent(String flurryEventName, String appsFlyerEventName, boolean isPoll, String trackLabel)
    {
        Map<String, String> map = AppConfig.getUserMap(activity);
        Bundle bundle = AppConfig.getUserBundle(activity);
        Bundle versionBundle = AppConfig.getVersionBundle(activity);

        if (article != null)
        {
            // isPoll chooses which article ID goes out. Callers pass true only from poll branches
            // of article trackers, so article is non-null here whenever it is true.
            if (isPoll)
            {
                map.put("pollID", article.getPollId());
                bundle.putString("pollID", article.getPollId());
                versionBundle.putString("pollID", article.getPollId());
            }
            else
            {
                map.put("articleID", article.getArticleId());
                bundle.putString("articleID", article.getArticleId());
                versionBundle.putString("articleID", article.getArticleId());
            }
        }
        else
        {
            // A match without basic info gets no ID; it also skips the sharable branch, because
            // that branch is an else.
            if (matchDetails != null && matchDetails.getMatchBasicInfo() != null)
            {
                map.put("matchID", matchDetails.getMatchBasicInfo().getMatchId());
                bundle.putString("matchID", matchDetails.getMatchBasicInfo().getMatchId());
                versionBundle.putString("matchID", matchDetails.getMatchBasicInfo().getMatchId());
            }
            else
                if(sharableObject != null && sharableObject.getEventParameters() != null)
            {
                // Each event parameter of the sharable object is copied into all three containers,
                // so every analytics call sees the same keys.
                for(Map.Entry<String, String> shareParameters: sharableObject.getEventParameters().entrySet())
                {
                    map.put(shareParameters.getKey(),shareParameters.getValue() );
                    bundle.putString(shareParameters.getKey(),shareParameters.getValue() );
                    versionBundle.putString(shareParameters.getKey(),shareParameters.getValue() );
                }
            }
        }

        // The same event name goes to Flurry, Firebase and Facebook, each with its own parameter
        // container.
        AnalyticsManager.getInstance().logFlurryEvent(flurryEventName, map);
        AnalyticsManager.getInstance().logFirebaseEvent(flurryEventName, bundle);
        AnalyticsManager.getInstance().logFacebookEvent(flurryEventName, versionBundle);

        // An empty AppsFlyer name, as sent by the flag tracker, skips that call. A non-empty one
        // is logged without parameters.
        if (appsFlyerEventName.length() > 0)
            AnalyticsManager.getInstance().logAppsFlyerEvent(activity, appsFlyerEventName, null);

        // A server share event needs a non-empty label and either an article or a match. Sharable
        // objects and flag reports never reach ShareEventSender.
        if(!trackLabel.isEmpty())
        {
            if(article != null)
                ShareEventSender.sendArticleShareEvent(activity, "share", trackLabel, article, analyticsEnabled, promoted);
            else if(matchDetails != null)
                ShareEventSender.sendMatchShareEvent(activity, "share", trackLabel, matchDetails, analyticsEnabled, promoted);
        }
    }

    /**
     * The single place every click handler uses to close the sheet.
     */
    private void dismissDialog()
    {
        dismiss();
    }
}
