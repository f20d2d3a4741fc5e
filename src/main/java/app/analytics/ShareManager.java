package app.analytics;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.safedk.android.utils.Logger;
import com.belrorix.creativekit.SnapCreative;
import com.belrorix.creativekit.api.SnapCreativeKitApi;
import com.belrorix.creativekit.exceptions.SnapMediaSizeException;
import com.belrorix.creativekit.media.SnapMediaFactory;
import com.belrorix.creativekit.media.SnapPhotoFile;
import com.belrorix.creativekit.models.SnapContent;
import com.belrorix.creativekit.models.SnapPhotoContent;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.fendevik.nabd.client.popup.MediaScannerWrapper;
import com.fendevik.nabd.model.Article;
import com.fendevik.nabd.model.sport.MatchView.MatchDetails;
import com.fendevik.nabd.support.ShareableMatchView;
import com.fendevik.quarafen.R;
import com.fendevik.support.core_ui.model.SharableObject;
import com.fendevik.support.core_ui.view.SharableView;
import com.fendevik.support.video.utils.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.articles.LeagueAdapter;

import app.config.AppConfig;

import app.log.AppLogger;

import app.net.UrlFetchTask;

import app.share.callbacks.ViewProvider;

import app.locale.ContextExtensionsKtKt;

import app.util.FrontingUtils;

public class ShareManager {
    private final static String TAG = "k";

    /**
     * Receives Facebook share results only when the host activity passes its onActivityResult
     * calls through to the method of the same name below.
     */
    public CallbackManager callbackManager;
    /**
     * Bound to the activity given to the constructor; every other method takes its activity as an
     * argument instead, so this dialog is the only per-activity state.
     */
    private ShareDialog shareDialog;

    /**
     * Read only by shareByEmail, where it fills the footer link for sharable objects; stays null
     * until setAppLink is called.
     */
    private String appLink;
    /**
     * Toast text used by copyLink for sharable objects. When it is null a sharable copy falls
     * through to the default article-copied toast, because isPoll stays "0".
     */
    private String copyMessage;

    /**
     * Picasso keeps only a weak reference to a Target, so each pending target is held here until
     * its load finishes; otherwise it could be collected before its callback runs. The list is
     * cleared on any failure and once the source logo has loaded.
     */
    private List<Target> pendingTargets = new ArrayList<>();

    /**
     * Creates the Facebook dialog and its callback manager once; shareToFacebook registers
     * callbacks on these same objects each time it runs.
     */
    public ShareManager(Activity activity) {
        shareDialog = new ShareDialog(activity);
        callbackManager = CallbackManager.Factory.create();
    }

    /**
     * Shows a bottom sheet with two report reasons in a fixed order. Tapping a row hides the sheet
     * and passes the row index to the listener, 0 for the first string and 1 for the second, which
     * showReportDialog maps to flag types.
     */
    private void showReportSheet(Activity activity, EventBus.EventListener<Integer> eventListener) {
        View view = activity.getLayoutInflater().inflate(R.layout.layout_selection_bottom_sheet, null);
        // The inflated layout is shared with other selection sheets, so its shadow is hidden and
        // its background is set for this use.
        view.findViewById(R.id.fakeShadow).setVisibility(View.GONE);
        view.setBackgroundColor(ContextCompat.getColor(activity, R.color.menu_view_background));

        TextView title = ((TextView) view.findViewById(R.id.bottom_sheet_title));
        title.setVisibility(View.VISIBLE);
        title.setTypeface(AppConfig.typefaceRegular);
        title.setText(activity.getResources().getString(R.string.report_article_sheet_title));

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        ArrayList<String> leagueNames = new ArrayList<>();
        leagueNames.add(activity.getResources().getString(R.string.report_article_inappropriate));
        leagueNames.add(activity.getResources().getString(R.string.report_article_wrong_content));
        // A one-element array lets the anonymous dismiss listener clear the reference, since a
        // captured local must be effectively final.
        final BottomSheetDialog[] dialog = {new BottomSheetDialog(activity)};

        dialog[0].setContentView(view);
        // The behavior is looked up on the parent the dialog gives the view, which exists only
        // after setContentView; moving this line above it would fail.
        final BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
        dialog[0].show();
        dialog[0].setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialog[0] = null;
            }
        });
        LeagueAdapter adapter = new LeagueAdapter(leagueNames, new LeagueAdapter.OnLeagueClickListener() {
            @Override
            public void onLeagueClick(int position) {
                // The sheet is hidden through its behavior before the listener runs, so the
                // listener's work, such as a toast, happens with the sheet already going away.
                behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                eventListener.onEvent(null, position);
            }
        });

        recyclerView.setAdapter(adapter);
    }

    /**
     * Shared by every image-share failure path as the generic retry message.
     */
    private void showTryAgainError(Activity activity) {
        FrontingUtils.showCustomToast(activity.getResources().getString(R.string.try_again_error_msg), activity);
    }

    /**
     * Shares only the URL as link content; if the platform reports it cannot show link content,
     * nothing happens. A null mode lets the dialog pick its own mode, while the error fallback
     * passes WEB explicitly.
     */
    private void showFacebookShareDialog(Activity activity, String url, String message, ShareDialog.Mode mode) {
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(url))
                    .build();

            AppLogger.logInfo(TAG, "Publishing the post using the Share Dialog");
            if (mode == null) {
                shareDialog.show(content);
            } else {
                shareDialog.show(content, mode);
            }
        }
    }

    /**
     * Shows a non-cancelable alert with a single continue button that dismisses it, laid out left
     * to right.
     */
    private void showErrorDialog(Activity activity, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setNeutralButton(activity.getResources().getString(R.string.alert_continue), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        ContextExtensionsKtKt.forceLTR(dialog.getWindow());

        // A finishing activity has no valid window for a new dialog, so nothing is shown there.
        if (activity.isFinishing()) {
            return;
        }
        dialog.show();

        // The message view and button exist only after show(), so the text styling must come after
        // that call; before it, getButton returns null.
        TextView messageText = dialog.findViewById(android.R.id.message);
        TextView buttonTextView = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        if (messageText != null) {
            messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
            messageText.setTypeface(AppConfig.typefaceRegular);
            messageText.setPaintFlags(messageText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        buttonTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
        buttonTextView.setTypeface(AppConfig.typefaceRegular, Typeface.BOLD);
        buttonTextView.setTextColor(ContextCompat.getColor(activity, R.color.alert_dialog_button_text_color));
        buttonTextView.setPaintFlags(buttonTextView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }


    /**
     * First step of the Snapchat card chain: loads the article image, then hands it to
     * loadSourceImageForCard with withImage true. Above API 25 it uses Picasso with a failure
     * callback that dismisses the progress dialog and shows the retry toast; on older versions it
     * uses Glide.
     */
    private void loadArticleImageForCard(final Article article, final Activity activity, final ProgressDialog dialog) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            if (article.getArticleImageUrl() != null && !article.getArticleImageUrl().isEmpty()) {
                // On success the target stays in pendingTargets, so it is still referenced while
                // the source logo loads in the next step.
                Target articleTarget = new Target() {
                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        AppLogger.logInfo(TAG, "onBitmapFailed: Article");
                        pendingTargets.clear();
                        dialog.dismiss();
                        showTryAgainError(activity);
                    }

                    @Override
                    public void onBitmapLoaded(Bitmap articleBitmap, Picasso.LoadedFrom from) {
                        AppLogger.logInfo(TAG, "onBitmapLoaded: Article");
                        loadSourceImageForCard(article, activity, true, articleBitmap, dialog);
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                        AppLogger.logInfo(TAG, "onPrepareLoad: Article");
                    }
                };

                pendingTargets.add(articleTarget);
                Picasso.get()
                        .load(article.getArticleImageUrl())
                        .into(articleTarget);
            }
        } else {
            // This SimpleTarget overrides only onResourceReady, so the only outcome handled here
            // is a loaded bitmap passed on to the next step.
            Glide.with(activity)
                    .asBitmap()
                    .load(article.getArticleImageUrl())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap articleBitmap, @Nullable Transition<? super Bitmap> transition) {
                            loadSourceImageForCard(article, activity, true, articleBitmap, dialog);
                        }
                    });
        }
    }

    /**
     * Second step of the card chain, also the first step when the article has no image (withImage
     * false, articleBitmap null). It loads the source logo and then calls buildSnapchatView with
     * both bitmaps.
     */
    private void loadSourceImageForCard(final Article article, final Activity activity, final boolean withImage, final Bitmap articleBitmap, final ProgressDialog dialog) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            if (article.getSourceImageUrl() != null && !article.getSourceImageUrl().isEmpty()) {
                Target soucreTarget = new Target() {
                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        AppLogger.logInfo(TAG, "onBitmapFailed: Source");
                        pendingTargets.clear();
                        dialog.dismiss();
                        showTryAgainError(activity);
                    }

                    @Override
                    public void onBitmapLoaded(Bitmap sourceBitmap, Picasso.LoadedFrom from) {
                        // Both loads are done at this point, so the held targets can be released
                        // before the card is built.
                        pendingTargets.clear();
                        AppLogger.logInfo(TAG, "onBitmapLoaded: Source");
                        buildSnapchatView(article, activity, withImage, articleBitmap, sourceBitmap, dialog);
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                        AppLogger.logInfo(TAG, "onPrepareLoad: Source");
                    }
                };

                pendingTargets.add(soucreTarget);
                Picasso.get()
                        .load(article.getSourceImageUrl())
                        .into(soucreTarget);
            }
        } else {
            Glide.with(activity)
                    .asBitmap()
                    .load(article.getSourceImageUrl())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap sourceBitmap, @Nullable Transition<? super Bitmap> transition) {
                            buildSnapchatView(article, activity, withImage, articleBitmap, sourceBitmap, dialog);
                        }
                    });
        }
    }

    /**
     * Fills the card layout, with or without the article image, then renders and sends it. The
     * progress dialog is dismissed in the finally block on every outcome; a missing Snapchat app
     * shows its own toast and any other exception shows the retry toast.
     */
    private void buildSnapchatView(Article article, final Activity activity, final boolean withImage, final Bitmap articleBitmap, final Bitmap sourceBitmap, final ProgressDialog dialog) {
        LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View shareableView = withImage ? vi.inflate(R.layout.shareable_article_with_image, null) : vi.inflate(R.layout.shareable_article_without_image, null);
        final ImageView sourceImage = (ImageView) shareableView.findViewById(R.id.article_details_source_logo);
        sourceImage.setImageBitmap(sourceBitmap);
        final TextView breakingView = (TextView) shareableView.findViewById(R.id.breaking_label);
        if (article.isBreaking()) {
            styleTextView(breakingView, AppConfig.typefaceBold);
            breakingView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the label's space in the layout, so the card does
            // not shift whether or not the article is breaking.
            breakingView.setVisibility(View.INVISIBLE);
        }
        if (withImage) {
            ImageView imageView = (ImageView) shareableView.findViewById(R.id.article_details_image);
            imageView.setImageBitmap(articleBitmap);

            ImageView videoImage = shareableView.findViewById(R.id.article_details_video_img);
            // The video marker shows only when the article has a non-empty video URL; it is looked
            // up only in the with-image layout, the one branch that touches it.
            if (article.getArticleVideoUrl() != null && !article.getArticleVideoUrl().equals("")) {
                videoImage.setVisibility(View.VISIBLE);
            } else {
                videoImage.setVisibility(View.INVISIBLE);
            }
        }
        final TextView title = (TextView) shareableView.findViewById(R.id.article_details_title);
        styleTextView(title, AppConfig.typefaceBold);
        // Text fields are prefixed with the article's RTL mark so that mixed-direction titles
        // render in the article's direction on the card.
        title.setText(article.getRtlMark() + article.getArticleTitle());
        final TextView sourceName = (TextView) shareableView.findViewById(R.id.article_details_source_name);
        styleTextView(sourceName, AppConfig.typefaceRegular);
        sourceName.setText(article.getRtlMark() + article.getSourceName());
        TextView nabdScreen = (TextView) shareableView.findViewById(R.id.shared_via);
        styleTextView(nabdScreen, AppConfig.typefaceBold);

        String shareLink = article.getSharingUrl();
        try {
            shareViewToSnapchat(shareableView, activity, shareLink);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            FrontingUtils.showCustomToast(activity.getResources().getString(R.string.snapchat_not_installed_msg), activity);
        } catch (Exception e) {
            e.printStackTrace();
            showTryAgainError(activity);
        } finally {
            dialog.dismiss();
        }
    }

    /**
     * Same two-step load as loadArticleImageForCard, but it ends in buildInstagramView; it is
     * called only when the article image URL is non-empty.
     */
    private void loadArticleImageForInstagram(final Article article, final Activity activity, final ProgressDialog dialog) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            if (article.getArticleImageUrl() != null && !article.getArticleImageUrl().isEmpty()) {
                Target articleTarget = new Target() {
                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        AppLogger.logInfo(TAG, "onBitmapFailed: Article");
                        pendingTargets.clear();
                        dialog.dismiss();
                        showTryAgainError(activity);
                    }

                    @Override
                    public void onBitmapLoaded(Bitmap articleBitmap, Picasso.LoadedFrom from) {
                        AppLogger.logInfo(TAG, "onBitmapLoaded: Article");
                        loadSourceImageForInstagram(article, activity, true, articleBitmap, dialog);
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                        AppLogger.logInfo(TAG, "onPrepareLoad: Article");
                    }
                };
                pendingTargets.add(articleTarget);
                Picasso.get()
                        .load(article.getArticleImageUrl())
                        .into(articleTarget);
            }
        } else {
            Glide.with(activity)
                    .asBitmap()
                    .load(article.getArticleImageUrl())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap articleBitmap, @Nullable Transition<? super Bitmap> transition) {
                            loadSourceImageForInstagram(article, activity, true, articleBitmap, dialog);
                        }
                    });
        }
    }

    /**
     * Loads the source logo for the Instagram card and passes withImage and articleBitmap through
     * unchanged. When the article had no image, this is the only load.
     */
    private void loadSourceImageForInstagram(final Article article, final Activity activity, final boolean withImage, final Bitmap articleBitmap, final ProgressDialog dialog) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            if (article.getSourceImageUrl() != null && !article.getSourceImageUrl().isEmpty()) {
                Target soucreTarget = new Target() {
                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        AppLogger.logInfo(TAG, "onBitmapFailed: Source");
                        pendingTargets.clear();
                        dialog.dismiss();
                        showTryAgainError(activity);
                    }

                    @Override
                    public void onBitmapLoaded(Bitmap sourceBitmap, Picasso.LoadedFrom from) {
                        pendingTargets.clear();
                        AppLogger.logInfo(TAG, "onBitmapLoaded: Source");
                        buildInstagramView(article, activity, withImage, articleBitmap, sourceBitmap, dialog);
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                        AppLogger.logInfo(TAG, "onPrepareLoad: Source");

                    }
                };
                pendingTargets.add(soucreTarget);
                Picasso.get()
                        .load(article.getSourceImageUrl())
                        .into(soucreTarget);
            }
        } else {
            Glide.with(activity)
                    .asBitmap()
                    .load(article.getSourceImageUrl())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap sourceBitmap, @Nullable Transition<? super Bitmap> transition) {
                            buildInstagramView(article, activity, withImage, articleBitmap, sourceBitmap, dialog);
                        }
                    });
        }
    }

    /**
     * Fills the Instagram square layout, choosing between the image and no-image variants, then
     * saves and sends it; the finally block dismisses the progress dialog whatever happens.
     */
    private void buildInstagramView(Article article, final Activity activity, final boolean withImage, final Bitmap articleBitmap, final Bitmap sourceBitmap, final ProgressDialog dialog) {
        LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View shareableView = withImage ? vi.inflate(R.layout.instagram_view, null) : vi.inflate(R.layout.instagram_no_image_view, null);
        final ImageView sourceImage = (ImageView) shareableView.findViewById(R.id.instagram_source_logo);
        sourceImage.setImageBitmap(sourceBitmap);
        // The breaking label is only set up when the article is breaking; otherwise the layout's
        // own visibility for it is left untouched.
        if (article.isBreaking()) {
            TextView breaking = (TextView) shareableView.findViewById(R.id.instagram_breaking_label);
            breaking.setTypeface(AppConfig.typefaceRegular, Typeface.BOLD);
            breaking.setPaintFlags(breaking.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            breaking.setText(activity.getString(R.string.breaking_news_label));
            breaking.setVisibility(View.VISIBLE);
        }

        if (withImage) {
            ImageView imageView = (ImageView) shareableView.findViewById(R.id.instagram_article_image);
            imageView.setImageBitmap(articleBitmap);
        }
        final TextView title = (TextView) shareableView.findViewById(R.id.instagram_article_title);
        title.setTypeface(AppConfig.typefaceRegular, Typeface.BOLD);
        title.setPaintFlags(title.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // The shadow is added only when the title sits over the article image, where it helps
        // legibility; the no-image layout shows the date line instead.
        if (withImage)
            title.setShadowLayer(1, 0, 1, Color.BLACK);
        title.setText(article.getRtlMark() + article.getArticleTitle());
        if (!withImage) {
            TextView time = (TextView) shareableView.findViewById(R.id.instagram_article_time);
            time.setTypeface(AppConfig.typefaceRegular);
            time.setPaintFlags(time.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            time.setText(article.getRtlMark() + article.getArticleDetailedDate());
        }
        final TextView sourceName = (TextView) shareableView.findViewById(R.id.instagram_source_name);
        sourceName.setTypeface(AppConfig.typefaceRegular, Typeface.BOLD);
        sourceName.setPaintFlags(sourceName.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        sourceName.setText(article.getRtlMark() + article.getSourceName());
        TextView nabdScreen = (TextView) shareableView.findViewById(R.id.instagram_via_nabd);
        if (withImage) {
            nabdScreen.setTypeface(AppConfig.typefaceRegular);
        } else {
            nabdScreen.setTypeface(AppConfig.typefaceRegular, Typeface.BOLD);
        }
        nabdScreen.setPaintFlags(nabdScreen.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // The same local is reused for a second footer text view, so the typeface set above
        // applies only to the first one.
        nabdScreen = (TextView) shareableView.findViewById(R.id.instagram_nabd_screen);
        nabdScreen.setTypeface(AppConfig.typefaceRegular);
        nabdScreen.setPaintFlags(nabdScreen.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        try {
            shareViewToInstagram(activity, shareableView);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            FrontingUtils.showCustomToast(activity.getResources().getString(R.string.instagram_not_installed_error_msg), activity);
        } catch (Exception e) {
            e.printStackTrace();
            showTryAgainError(activity);
        } finally {
            dialog.dismiss();
        }
    }

    /**
     * Package-level access to the log tag used throughout this class.
     */
    static String getTag() {
        return TAG;
    }

    /**
     * Opens a cancelable progress dialog and binds the match into an off-screen view. The capture
     * and send run only when the view invokes the Runnable passed to bind, and the dialog is
     * dismissed there on every outcome.
     */
    private void captureMatchForSnapchat(final MatchDetails matchDetails, final Activity activity) {
        final ProgressDialog dialog = ProgressDialog.show(activity, "", "Fetching image...");
        dialog.setCancelable(true);

        final ShareableMatchView view = new ShareableMatchView(activity);
        view.bind(matchDetails, ShareableMatchView.CAPTURE_FOR_SNAPCHAT,
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            shareViewToSnapchat(view, activity, matchDetails.getMatchShare().getSharingUrl());
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            FrontingUtils.showCustomToast(activity.getResources().getString(R.string.snapchat_not_installed_msg), activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showTryAgainError(activity);
                        } finally {
                            dialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Same flow as captureMatchForSnapchat, but the view comes from the caller's provider and the
     * layout captured is the one getSharableLayout returns.
     */
    private void captureSharableForSnapchat(final SharableObject sharableObject, final Activity activity, final ViewProvider<SharableView> viewViewProvider) {
        final ProgressDialog dialog = ProgressDialog.show(activity, "", "Fetching image...");
        dialog.setCancelable(true);
        final SharableView sharableView = viewViewProvider.getView();
        sharableView.bind(activity, sharableObject, 2, new Runnable() {
            @Override
            public void run() {
                try {
                    shareViewToSnapchat(sharableView.getSharableLayout(), activity, sharableObject.getSharingUrl());
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    FrontingUtils.showCustomToast(activity.getResources().getString(R.string.snapchat_not_installed_msg), activity);
                } catch (Exception e) {
                    e.printStackTrace();
                    showTryAgainError(activity);
                } finally {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Renders a bound match view to a square bitmap, saves it and sends it to Instagram. Every
     * exception is caught here and the progress dialog is dismissed in finally, so callers get no
     * error back.
     */
    private void captureMatchForInstagram(ShareableMatchView view, Activity activity, ProgressDialog dialog) {
        try {


            view.setDrawingCacheEnabled(true);
            // The view is never attached to a window, so it has no size until it is measured and
            // laid out by hand; EXACTLY fixes it at 640 by 640 pixels whatever its layout asks
            // for.
            view.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.buildDrawingCache(true);

            // The copy is taken before the drawing cache is turned off on the next line, since
            // turning it off drops the cached bitmap.
            Bitmap b = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);

            Uri uri;
            // From API 29 the image goes through MediaStore; below that it is written as a file in
            // a folder under the external storage root, which needs the storage permission checked
            // by the entry methods.
            if (isAndroidQOrLater()) {
                uri = saveBitmapToMediaStore(activity, b);
            } else {
                String extr = Environment.getExternalStorageDirectory().toString();
                File mFolder = new File(extr, File.separator + "appname/media/Nabd" + File.separator);
                if (!mFolder.isDirectory()) {
                    mFolder.mkdirs();
                }

                // The file name is the current time in milliseconds plus .jpg.
                File f = new File(mFolder, new Date().getTime() + ".jpg");

                OutputStream fout = new FileOutputStream(f);

                b.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                fout.flush();
                fout.close();

                new MediaScannerWrapper(activity.getApplicationContext(), f);
                // A content URI from the app's FileProvider is shared instead of a file URI, since
                // file URIs cannot be passed to other apps from API 24 onward.
                uri = FileProvider.getUriForFile(activity, "com.fendevik.quarafen.provider", f);
            }

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            // Restricting the intent to the Instagram package means a missing app raises
            // ActivityNotFoundException, which the catch below turns into a not-installed toast.
            share.setPackage("com.instagram.android");

            startActivityLogged(activity, share);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            FrontingUtils.showCustomToast(activity.getResources().getString(R.string.instagram_not_installed_error_msg), activity);
        } catch (Exception e) {
            e.printStackTrace();
            showTryAgainError(activity);
        } finally {
            dialog.dismiss();
        }
    }


    /**
     * Resolves a media content URI to its filesystem path by reading the DATA column of the first
     * row. Returns null only when the resolver returns no cursor; the cursor is closed before
     * returning.
     */
    public static String getPathFromUri(Context ctx, Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};

        Cursor cursor = ctx.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) return null;
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String s = cursor.getString(column_index);
        cursor.close();
        return s;
    }


    /**
     * True only on API 29 exactly, the one version for which the share methods request both
     * media-location and write-storage permissions.
     */
    public static boolean isAndroid10() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.Q;
    }

    /**
     * True from API 29 upward, since P is API 28.
     */
    public static boolean isAndroidQOrLater() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.P;
    }

    /**
     * Saves a bitmap as a JPEG in the primary external images collection under a subfolder of the
     * standard pictures directory and returns its content URI. The row is inserted as pending,
     * written, then marked not pending.
     */
    public static Uri saveBitmapToMediaStore(Context ctx, Bitmap bitmap) {
        Uri imageCollection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);

        File mFolder = new File(Environment.DIRECTORY_PICTURES, "Nabd");
        long currentTime = System.currentTimeMillis();
        final ContentValues contentValues = new ContentValues();
        // Bitmap.CompressFormat.JPEG prints as its enum name, so a bitmap saved at time t gets the
        // display name t.JPEG and the MIME type image/JPEG.
        contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, currentTime + "." + Bitmap.CompressFormat.JPEG);
        contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/" + Bitmap.CompressFormat.JPEG);
        contentValues.put(MediaStore.Images.ImageColumns.DATE_ADDED, currentTime);
        contentValues.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, currentTime);
        contentValues.put(MediaStore.Images.ImageColumns.SIZE, bitmap.getByteCount());
        contentValues.put(MediaStore.Images.ImageColumns.WIDTH, bitmap.getWidth());
        contentValues.put(MediaStore.Images.ImageColumns.HEIGHT, bitmap.getHeight());
        contentValues.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, mFolder + File.separator);

        // Keep the entry hidden from other apps until the image is written
        contentValues.put(MediaStore.Images.ImageColumns.IS_PENDING, 1);
        final Uri contentUri = ctx.getContentResolver().insert(imageCollection, contentValues);
        // The stream is closed by try-with-resources. If writing fails, the half-made row is
        // deleted and the error is rethrown unchecked, which callers catch as a generic Exception
        // and answer with the retry toast.
        try (OutputStream outputStream = ctx.getContentResolver().openOutputStream(contentUri, "w")) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        } catch (IOException e) {
            e.printStackTrace();
            ctx.getContentResolver().delete(contentUri, null, null);
            throw new IllegalStateException(e);
        }
        // Values are cleared first so the update changes only IS_PENDING and leaves the fields set
        // at insert alone.
        contentValues.clear();
        contentValues.put(MediaStore.Images.ImageColumns.IS_PENDING, 0);
        ctx.getContentResolver().update(contentUri, contentValues, null, null);

        return contentUri;
    }

    /**
     * Renders any view to 640 by 640 pixels, saves it the same way as captureMatchForInstagram and
     * starts Instagram. Unlike that method it throws, so the caller owns error handling and dialog
     * dismissal.
     */
    private void shareViewToInstagram(Activity activity, final View shareableView) throws IOException {
        shareableView.setDrawingCacheEnabled(true);
        shareableView.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        shareableView.layout(0, 0, shareableView.getMeasuredWidth(), shareableView.getMeasuredHeight());
        shareableView.buildDrawingCache(true);

        Bitmap b = Bitmap.createBitmap(shareableView.getDrawingCache());
        shareableView.setDrawingCacheEnabled(false);

        Uri uri;
        if (isAndroidQOrLater()) {
            uri = saveBitmapToMediaStore(activity, b);
        } else {
            String extr = Environment.getExternalStorageDirectory().toString();
            File mFolder = new File(extr, File.separator + "appname/media/Nabd" + File.separator);
            if (!mFolder.isDirectory()) {
                mFolder.mkdirs();
            }
            File f = new File(mFolder, new Date().getTime() + ".jpg");
            OutputStream fout = new FileOutputStream(f);

            b.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            fout.flush();
            fout.close();

            new MediaScannerWrapper(activity.getApplicationContext(), f);
            uri = FileProvider.getUriForFile(activity, "com.fendevik.quarafen.provider", f);
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.setPackage("com.instagram.android");

        startActivityLogged(activity, share);
    }

    /**
     * Renders a view at full screen size, saves it as a JPEG file and sends it to Snapchat as a
     * photo with the sharing link attached. It throws on failure, and every caller catches the
     * exception and dismisses its own progress dialog.
     */
    private void shareViewToSnapchat(View shareableView, final Activity activity, String shareLink) throws IOException, SnapMediaSizeException {
        shareableView.setDrawingCacheEnabled(true);
        // The measure specs use the screen width and height that FrontingUtils reports in dp,
        // converted with its dpToPx, so the snap matches the screen rather than the fixed square
        // used for Instagram.
        shareableView.measure(View.MeasureSpec.makeMeasureSpec((int) FrontingUtils.dpToPx(FrontingUtils.getScreenWidthDp(activity), activity), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec((int) FrontingUtils.dpToPx(FrontingUtils.getScreenHeightDp(activity), activity), View.MeasureSpec.EXACTLY));
        shareableView.layout(0, 0, shareableView.getMeasuredWidth(), shareableView.getMeasuredHeight());
        shareableView.buildDrawingCache(true);

        Bitmap b = Bitmap.createBitmap(shareableView.getDrawingCache());
        shareableView.setDrawingCacheEnabled(false);
        File f;
        if (isAndroidQOrLater()) {
            Uri uri = saveBitmapToMediaStore(activity, b);
            // The media factory below takes a File, so on API 29+ the MediaStore URI is resolved
            // back to a filesystem path.
            f = new File(getPathFromUri(activity, uri));
        } else {
            String extr = Environment.getExternalStorageDirectory().toString();
            File mFolder = new File(extr, File.separator + "appname/media/Nabd" + File.separator);
            if (!mFolder.isDirectory()) {
                mFolder.mkdirs();
            }
            f = new File(mFolder, new Date().getTime() + ".jpg");

            OutputStream fout = new FileOutputStream(f);

            b.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            fout.flush();
            fout.close();
            new MediaScannerWrapper(activity.getApplicationContext(), f);
        }

        SnapCreativeKitApi snapCreativeKitApi = SnapCreative.getApi(activity);
        SnapMediaFactory snapMediaFactory = SnapCreative.getMediaFactory(activity);

        // May throw SnapMediaSizeException, which is declared and reaches the callers' generic
        // catch as a retry toast.
        SnapPhotoFile snapPhotoFile = snapMediaFactory.getSnapPhotoFromFile(f);
        SnapContent snapContent = new SnapPhotoContent(snapPhotoFile);
        snapContent.setAttachmentUrl(shareLink);
        snapCreativeKitApi.send(snapContent);
    }

    /**
     * Copies the match's link through copyLink and shows the match-specific toast.
     */
    public void copyMatchLink(final MatchDetails matchDetails, final Activity activity, final Runnable executionEvent) {
        copyLink(null, matchDetails, null, activity, executionEvent);
    }

    public void copySharableLink(final SharableObject sharableObject, final Activity activity, final Runnable executionEvent) {
        if (sharableObject == null) return;

        copyLink(null, null, sharableObject, activity, executionEvent);
    }

    /**
     * Shares a match card to Instagram. If Instagram is missing, an error dialog is shown.
     * Otherwise, on API 23+ without the needed permission, it records the channel in
     * AppConfig.lastError and requests permissions with code 67 without sharing on this call. With
     * the permission present, or below API 23 where permissions are granted at install, it renders
     * and sends.
     */
    public void shareMatchToInstagram(final MatchDetails matchDetails, final Activity activity, Runnable executionEvent) {
        if (matchDetails == null)
            return;

        final String packageName = "com.instagram.android";
        if (!FrontingUtils.isPackageInstalled(packageName, activity)) {
            showErrorDialog(activity, activity.getResources().getString(R.string.instagram_not_installed_msg));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Storage counts as available if write access is granted, or, from API 29, if
                // media-location access is. For example, on API 30 with write denied but media
                // location granted, the share proceeds.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        && (!isAndroidQOrLater() || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_MEDIA_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                    AppConfig.lastError = "instagram";
                    if (isAndroidQOrLater()){
                        // Which permissions are requested depends on the version: both on API 29,
                        // media location alone on 30 and above, and write storage alone below 29.
                        if (isAndroid10()) {
                            ActivityCompat.requestPermissions(activity,
                                    new String[]{Manifest.permission.ACCESS_MEDIA_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 67);
                        }else{
                            ActivityCompat.requestPermissions(activity,
                                    new String[]{Manifest.permission.ACCESS_MEDIA_LOCATION}, 67);
                        }

                    }else{
                        ActivityCompat.requestPermissions(activity,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 67);
                    }
                } else {
                    prepareMatchInstagramShare(matchDetails, activity);
                }
            } else {
                prepareMatchInstagramShare(matchDetails, activity);
            }
        }

        // Runs even when the app is missing or a permission request was started instead of the
        // share.
        if (executionEvent != null) {
            executionEvent.run();
        }
    }

    /**
     * Shares through the system chooser, titling it as a poll when getIsPoll() equals "1" and as
     * an article otherwise.
     */
    public void shareArticle(final Article article, final Activity activity, Runnable executionEvent) {
        if (article == null) return;

        String title;
        if (article.getIsPoll().equals("1")) {
            title = activity.getResources().getString(R.string.share_poll);
        } else {
            title = activity.getResources().getString(R.string.share_article);
        }

        shareViaChooser(article, null, null, title, activity, executionEvent);
    }

    /**
     * Returns without sharing when the match has no share data, since shareViaChooser reads the
     * link and title from it.
     */
    public void shareMatch(final MatchDetails matchDetails, final Activity activity, Runnable executionEvent) {
        if (matchDetails == null || matchDetails.getMatchShare() == null) return;

        String title = activity.getResources().getString(R.string.share_match);
        shareViaChooser(null, matchDetails, null, title, activity, executionEvent);
    }

    public void shareSharable(final SharableObject sharableObject, final String title, final Activity activity, Runnable executionEvent) {
        if (sharableObject == null) return;

        shareViaChooser(null, null, sharableObject, title, activity, executionEvent);
    }

    /**
     * Shows a cancelable progress dialog and binds the match for Instagram capture;
     * captureMatchForInstagram, run from the bind callback, dismisses the dialog.
     */
    public void prepareMatchInstagramShare(final MatchDetails matchDetails, final Activity activity) {
        final ProgressDialog dialog = ProgressDialog.show(activity, "", "Fetching image...");
        dialog.setCancelable(true);

        final ShareableMatchView view = new ShareableMatchView(activity);
        view.bind(matchDetails, ShareableMatchView.CAPTURE_FOR_INSTAGRAM,
                new Runnable() {
                    @Override
                    public void run() {
                        captureMatchForInstagram(view, activity, dialog);
                    }
                });
    }

    /**
     * Same install and permission flow as shareMatchToInstagram, ending in
     * prepareSharableInstagramShare.
     */
    public void shareSharableToInstagram(final SharableObject sharableObject, final Activity activity, final ViewProvider<SharableView> instagramViewProvider, Runnable executionEvent) {
        if (sharableObject == null) return;

        final String packageName = "com.instagram.android";
        if (!FrontingUtils.isPackageInstalled(packageName, activity)) {
            showErrorDialog(activity, activity.getResources().getString(R.string.instagram_not_installed_msg));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        && (!isAndroidQOrLater() || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_MEDIA_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                    AppConfig.lastError = "instagram";
                    if (isAndroidQOrLater()){
                        if (isAndroid10()) {
                            ActivityCompat.requestPermissions(activity,
                                    new String[]{Manifest.permission.ACCESS_MEDIA_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 67);
                        }else{
                            ActivityCompat.requestPermissions(activity,
                                    new String[]{Manifest.permission.ACCESS_MEDIA_LOCATION}, 67);
                        }

                    }else{
                        ActivityCompat.requestPermissions(activity,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 67);
                    }
                } else {
                    prepareSharableInstagramShare(sharableObject, activity, instagramViewProvider);
                }
            } else {
                prepareSharableInstagramShare(sharableObject, activity, instagramViewProvider);
            }
        }

        if (executionEvent != null) {
            executionEvent.run();
        }
    }

    /**
     * Binds the caller-provided view with mode 1, the value this class uses for Instagram, then
     * captures and sends it from the bind callback, which also dismisses the progress dialog.
     */
    public void prepareSharableInstagramShare(final SharableObject sharableObject, final Activity activity, final ViewProvider<SharableView> instagramViewProvider) {
        final ProgressDialog dialog = ProgressDialog.show(activity, "", "Fetching image...");
        dialog.setCancelable(true);
        final SharableView sharableView = instagramViewProvider.getView();
        sharableView.bind(activity, sharableObject, 1, new Runnable() {
            @Override
            public void run() {
                shareSharableViewToInstagram(activity, sharableView, dialog);
            }
        });

    }

    public void shareArticleByEmail(final Article article, final Activity activity, Runnable executionEvent) {
        if (article == null) return;

        shareByEmail(article, null, null, activity, executionEvent);
    }

    /**
     * Starts the Instagram image chain: with a non-empty article image URL it loads that image and
     * then the source logo; otherwise it loads only the logo and builds the no-image layout.
     */
    public void prepareArticleInstagramShare(final Article article, final Activity activity) {
        final ProgressDialog dialog = ProgressDialog.show(activity, "", "Fetching image...");
        dialog.setCancelable(true);
        if (article.getArticleImageUrl().length() > 0) {
            loadArticleImageForInstagram(article, activity, dialog);
        } else {
            loadSourceImageForInstagram(article, activity, false, null, dialog);
        }
    }

    /**
     * Same branching as prepareArticleInstagramShare, but it feeds the Snapchat card chain.
     */
    public void prepareArticleSnapchatShare(final Article article, final Activity activity) {
        final ProgressDialog dialog = ProgressDialog.show(activity, "", "Fetching image...");
        dialog.setCancelable(true);
        if (article.getArticleImageUrl().length() > 0) {
            loadArticleImageForCard(article, activity, dialog);
        } else {
            loadSourceImageForCard(article, activity, false, null, dialog);
        }
    }

    public void shareMatchByEmail(final MatchDetails matchDetails, final Activity activity, Runnable executionEvent) {
        if (matchDetails == null || matchDetails.getMatchShare() == null)
            return;

        shareByEmail(null, matchDetails, null, activity, executionEvent);
    }

    /**
     * Applies the typeface only when one is given, but always adds subpixel text rendering.
     */
    void styleTextView(TextView textView, Typeface typeface) {
        if (typeface != null)
            textView.setTypeface(typeface);
        textView.setPaintFlags(textView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

    }

    public void shareSharableByEmail(final SharableObject sharableObject, final Activity activity, Runnable executionEvent) {
        if (sharableObject == null) return;

        shareByEmail(null, null, sharableObject, activity, executionEvent);
    }

    public void shareArticleToFacebook(final Article article, final Activity activity, Runnable executionEvent) {
        if (article == null) return;

        shareToFacebook(article, null, null, activity, executionEvent, null);
    }

    /**
     * The link is taken from the first non-null item in the order article, match, sharable, and
     * stays empty if all are null. The title is chosen in the order sharable, match, article, with
     * the source name in front when getSrcNameWhenShare() is "1".
     */
    public void shareToFacebook(final Article article, final MatchDetails matchDetails, final SharableObject sharableObject, final Activity activity, Runnable executionEvent, final ViewProvider<SharableView> sharableViewProvider) {
        String shareLink = "";
        if (article != null) {
            shareLink = article.getSharingUrl();
        } else if (matchDetails != null) {
            shareLink = matchDetails.getMatchShare().getSharingUrl();
        } else {
            if (sharableObject != null && sharableObject.getSharingUrl() != null)
                shareLink = sharableObject.getSharingUrl();
        }

        String title;
        if (sharableObject != null) {
            title = sharableObject.getSharingInfo().getRtlMark() + sharableObject.getSharingTitle();

        } else if (matchDetails != null) {
            title = matchDetails.getMatchShare().getRtlMark() + matchDetails.getMatchShare().getShareTitle();

        } else if (article.getSrcNameWhenShare().equals("1"))
            title = article.getSourceName() + "/ " + article.getRtlMark() + article.getArticleSharingTitle();
        else
            title = article.getRtlMark() + article.getArticleSharingTitle();

        // Final copies are needed because the anonymous callback below captures them for the web
        // fallback.
        final String finalShareLink = shareLink;
        final String finalTitle = title;

        // Registered before the dialog is shown so that an error from this show reaches the
        // fallback; results are only delivered through onActivityResult.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {}

            @Override
            public void onCancel() {}

            @Override
            public void onError(FacebookException e) {
                // Fall back to the web share dialog when the native one fails
                showFacebookShareDialog(activity, finalShareLink, finalTitle, ShareDialog.Mode.WEB);
            }
        });
        showFacebookShareDialog(activity, shareLink, title, null);

        if (executionEvent != null) {
            executionEvent.run();
        }
    }

    /**
     * Forwards a match to shareToFacebook, whose link comes from the match's share data.
     */
    public void shareMatchToFacebook(final MatchDetails matchDetails, final Activity activity, Runnable executionEvent) {
        if (matchDetails == null) return;

        shareToFacebook(null, matchDetails, null, activity, executionEvent, null);
    }

    public void shareSharableToFacebook(final SharableObject sharableObject, final Activity activity, Runnable executionEvent, final ViewProvider<SharableView> sharableViewProvider) {
        if (sharableObject == null) return;

        shareToFacebook(null, null, sharableObject, activity, executionEvent, sharableViewProvider);

    }

    /**
     * Same install and permission flow as shareMatchToInstagram, ending in
     * prepareArticleInstagramShare.
     */
    public void shareArticleToInstagram(final Article article, final Activity activity, Runnable executionEvent) {
        if (article == null) return;

        final String packageName = "com.instagram.android";
        if (!FrontingUtils.isPackageInstalled(packageName, activity)) {
            showErrorDialog(activity, activity.getResources().getString(R.string.instagram_not_installed_msg));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        && (!isAndroidQOrLater() || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_MEDIA_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                    AppConfig.lastError = "instagram";
                    if (isAndroidQOrLater()){
                        if (isAndroid10()) {
                            ActivityCompat.requestPermissions(activity,
                                    new String[]{Manifest.permission.ACCESS_MEDIA_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 67);
                        }else{
                            ActivityCompat.requestPermissions(activity,
                                    new String[]{Manifest.permission.ACCESS_MEDIA_LOCATION}, 67);
                        }

                    }else{
                        ActivityCompat.requestPermissions(activity,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 67);
                    }
                } else {
                    prepareArticleInstagramShare(article, activity);
                }
            } else {
                prepareArticleInstagramShare(article, activity);
            }
        }

        if (executionEvent != null) {
            executionEvent.run();
        }
    }

    public void shareArticleToMessenger(final Article article, final Activity activity, final Runnable executionEvent) {
        shareToMessenger(article, null, null, activity, executionEvent);
    }

    /**
     * Sends plain text to Messenger: title, a newline and a space, the link, then the item's
     * signature with each "~" turned into a newline. Runs of spaces and tabs are then collapsed.
     * For example, title "A  B", link "L" and signature "x~y" give "A B\n Lx\ny". A missing app
     * shows a dialog; other errors are only printed.
     */
    public void shareToMessenger(final Article article, final MatchDetails matchDetails, final SharableObject sharableObject, final Activity activity, Runnable executionEvent) {
        String packageName = "com.facebook.orca";
        if (!FrontingUtils.isPackageInstalled(packageName, activity)) {
            showErrorDialog(activity, activity.getResources().getString(R.string.messenger_not_installed_msg));
        } else {
            String shareLink = "";
            if (article != null) {
                shareLink = article.getSharingUrl();
            } else if (matchDetails != null) {
                shareLink = matchDetails.getMatchShare().getSharingUrl();
            } else if (sharableObject != null) {
                shareLink = sharableObject.getSharingUrl();
            }
            try {
                String title;
                if (sharableObject != null) {
                    title = sharableObject.getSharingInfo().getRtlMark() + sharableObject.getSharingTitle() + "\n " + shareLink;
                } else if (matchDetails != null) {
                    title = matchDetails.getMatchShare().getRtlMark() + matchDetails.getMatchShare().getShareTitle() + "\n " + shareLink;
                } else if (article.getSrcNameWhenShare().equals("1"))
                    title = article.getSourceName() + "/ " + article.getRtlMark() + article.getArticleSharingTitle() + "\n " + shareLink;
                else
                    title = article.getRtlMark() + article.getArticleSharingTitle() + "\n " + shareLink;

                String signature;
                if (article != null) {
                    signature = article.getWhatsAppSignature();
                } else if (matchDetails != null) {
                    signature = matchDetails.getMatchShare().getWhatsAppSignature();
                } else {
                    signature = sharableObject.getSharingInfo().getWhatsAppSignature();
                }

                // The signature is added straight after the link with no separator, so any spacing
                // must come from the signature text itself.
                title += signature.replaceAll("~", "\n");
                // The pattern matches only spaces and tabs, so the newlines added above survive
                // the collapse.
                title = title.replaceAll("[ \t]+", " ");

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.setPackage(packageName);
                share.putExtra(Intent.EXTRA_TITLE, activity.getResources().getString(R.string.share_from_nabdapp));
                share.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.share_from_nabdapp));
                share.putExtra(Intent.EXTRA_TEXT, title);

                startActivityLogged(activity, share);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                FrontingUtils.showCustomToast(activity.getResources().getString(R.string.messenger_not_installed_error_msg), activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (executionEvent != null) {
            executionEvent.run();
        }
    }

    public void shareMatchToMessenger(final MatchDetails matchDetails, final Activity activity, Runnable executionEvent) {
        shareToMessenger(null, matchDetails, null, activity, executionEvent);
    }

    public void shareSharableToMessenger(final SharableObject sharableObject, final Activity activity, Runnable executionEvent) {
        if (sharableObject == null) return;

        shareToMessenger(null, null, sharableObject, activity, executionEvent);
    }

    public void shareArticleBySms(final Article article, final Activity activity, Runnable executionEvent) {
        if (article == null) return;

        shareBySms(article, null, null, activity, executionEvent);
    }

    /**
     * Opens an SMS composer through a plain sms: URI and puts the text in the sms_body extra, so
     * the recipient is left for the user to choose. There is no install check, and every exception
     * is only printed.
     */
    public void shareBySms(final Article article, final MatchDetails matchDetails, final SharableObject sharableObject, final Activity activity, Runnable executionEvent) {
        String shareLink = "";
        if (article != null) {
            shareLink = article.getSharingUrl();
        } else if (matchDetails != null) {
            shareLink = matchDetails.getMatchShare().getSharingUrl();
        } else {
            if (sharableObject != null) {
                shareLink = sharableObject.getSharingUrl();
            }
        }

        try {
            String title = "";
            if (sharableObject != null) {
                title = sharableObject.getSharingInfo().getRtlMark() + sharableObject.getSharingTitle() + " \n " + shareLink;
            } else if (matchDetails != null) {
                title = matchDetails.getMatchShare().getRtlMark() + matchDetails.getMatchShare().getShareTitle() + " \n " + shareLink;
            } else if (article.getSrcNameWhenShare().equals("1"))
                title = article.getSourceName() + "/ " + article.getRtlMark() + article.getArticleSharingTitle() + " \n " + shareLink;
            else
                title = article.getRtlMark() + article.getArticleSharingTitle() + " \n " + shareLink;

            // Three fixed resource strings are appended after a blank line, each on its own line.
            title += " \n\n " + activity.getResources().getString(R.string.sharing_sms_message_body_1) + " \n " + activity.getResources().getString(R.string.sharing_sms_message_body_2) + " \n " + activity.getResources().getString(R.string.sharing_sms_message_link);

            Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("sms:"));
            intent.putExtra("sms_body", title);

            startActivityLogged(activity, intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (executionEvent != null) {
            executionEvent.run();
        }
    }

    public void shareMatchBySms(final MatchDetails matchDetails, final Activity activity, Runnable executionEvent) {
        if (matchDetails == null || matchDetails.getMatchShare() == null) return;
        
        shareBySms(null, matchDetails, null, activity, executionEvent);
    }

    public void shareSharableBySms(final SharableObject sharableObject, final Activity activity, Runnable executionEvent) {
        if (sharableObject == null) return;

        shareBySms(null, null, sharableObject, activity, executionEvent);
    }

    public void shareArticleToSnapchat(final Article article, final Activity activity, Runnable executionEvent) {
        shareToSnapchat(article, null, null, activity, executionEvent, null);
    }

    /**
     * Checks that Snapchat is installed and that storage permissions are granted, as in the
     * Instagram methods, then sends the first non-null item. Articles go through the image-loading
     * card chain, matches through a ShareableMatchView capture and sharable objects through the
     * provider's view.
     */
    public void shareToSnapchat(final Article article, final MatchDetails matchDetails, final SharableObject sharableObject, final Activity activity, Runnable executionEvent, final ViewProvider<SharableView> sharableViewProvider) {
        String packageName = "com.snapchat.android";
        if (!FrontingUtils.isPackageInstalled(packageName, activity)) {
            showErrorDialog(activity, activity.getResources().getString(R.string.snapchat_not_installed_msg));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permission != PackageManager.PERMISSION_GRANTED
                        && (!isAndroidQOrLater() || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_MEDIA_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                        (isAndroid10() && permission != PackageManager.PERMISSION_GRANTED))) {
                    // Marks Snapchat as the channel that was waiting on permission; the share
                    // itself does not run on this call.
                    AppConfig.lastError = "snapchat";
                    if (isAndroidQOrLater()){
                        if (isAndroid10()) {
                           ActivityCompat.requestPermissions(activity,
                                   new String[]{Manifest.permission.ACCESS_MEDIA_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 67);
                        }else{
                            ActivityCompat.requestPermissions(activity,
                                    new String[]{Manifest.permission.ACCESS_MEDIA_LOCATION}, 67);
                        }

                    }else{
                        ActivityCompat.requestPermissions(activity,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 67);
                    }
                } else {
                    if (article != null) {
                        prepareArticleSnapchatShare(article, activity);
                    } else if (matchDetails != null) {
                        captureMatchForSnapchat(matchDetails, activity);
                    } else if (sharableObject != null) {
                        captureSharableForSnapchat(sharableObject, activity, sharableViewProvider);
                    }
                }
            } else {
                if (article != null) {
                    prepareArticleSnapchatShare(article, activity);
                } else if (matchDetails != null) {
                    captureMatchForSnapchat(matchDetails, activity);
                } else if (sharableObject != null) {
                    captureSharableForSnapchat(sharableObject, activity, sharableViewProvider);
                }
            }
        }
        if (executionEvent != null) {
            executionEvent.run();
        }
    }

    public void shareMatchToSnapchat(final MatchDetails matchDetails, final Activity activity, Runnable executionEvent) {
        shareToSnapchat(null, matchDetails, null, activity, executionEvent, null);
    }

    public void shareSharableToSnapchat(final SharableObject sharableObject, final Activity activity, Runnable executionEvent, final ViewProvider<SharableView> sharableViewProvider) {
        shareToSnapchat(null, null, sharableObject, activity, executionEvent, sharableViewProvider);
    }

    public void shareArticleToTelegram(final Article article, final Activity activity, Runnable executionEvent) {
        if (article == null) return;

        shareToTelegram(article, null, null, activity, executionEvent);
    }

    /**
     * Same text layout and whitespace collapse as shareToMessenger, sent to Telegram. The
     * signature is picked inline and becomes an empty string when every item is null.
     */
    public void shareToTelegram(final Article article, final MatchDetails matchDetails, final SharableObject sharableObject, final Activity activity, Runnable executionEvent) {
        String packageName = "org.telegram.messenger";
        if (!FrontingUtils.isPackageInstalled(packageName, activity)) {
            showErrorDialog(activity, activity.getResources().getString(R.string.telegram_not_installed_msg));
        } else {
            String shareLink = "";
            if (article != null) {
                shareLink = article.getSharingUrl();
            } else if (matchDetails != null) {
                shareLink = matchDetails.getMatchShare().getSharingUrl();
            } else {
                if (sharableObject != null) {
                    shareLink = sharableObject.getSharingUrl();
                }
            }
            try {
                String title;
                if (sharableObject != null) {
                    title = sharableObject.getSharingInfo().getRtlMark() + sharableObject.getSharingTitle() + "\n " + shareLink;

                } else if (matchDetails != null) {
                    title = matchDetails.getMatchShare().getRtlMark() + matchDetails.getMatchShare().getShareTitle() + "\n " + shareLink;

                } else if (article.getSrcNameWhenShare().equals("1"))
                    title = article.getSourceName() + "/ " + article.getRtlMark() + article.getArticleSharingTitle() + "\n " + shareLink;
                else
                    title = article.getRtlMark() + article.getArticleSharingTitle() + "\n " + shareLink;

                title += (article != null ? article.getWhatsAppSignature() : (matchDetails != null) ? matchDetails.getMatchShare().getWhatsAppSignature() : (sharableObject != null) ? sharableObject.getSharingInfo().getWhatsAppSignature() : "").replaceAll("~", "\n");
                title = title.replaceAll("[ \t]+", " ");

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.setPackage(packageName);
                share.putExtra(Intent.EXTRA_TITLE, activity.getResources().getString(R.string.share_from_nabdapp));
                share.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.share_from_nabdapp));
                share.putExtra(Intent.EXTRA_TEXT, title);

                startActivityLogged(activity, share);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                FrontingUtils.showCustomToast(activity.getResources().getString(R.string.telegram_not_installed_error_msg), activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (executionEvent != null) {
            executionEvent.run();
        }
    }

    public void shareMatchToTelegram(final MatchDetails matchDetails, final Activity activity, Runnable executionEvent) {
        if (matchDetails == null || matchDetails.getMatchShare() == null) return;
        
        shareToTelegram(null, matchDetails, null, activity, executionEvent);
    }

    public void shareSharableToTelegram(final SharableObject sharableObject, final Activity activity, Runnable executionEvent) {
        if (sharableObject == null) return;

        shareToTelegram(null, null, sharableObject, activity, executionEvent);
    }

    public void shareArticleToTwitter(final Article article, final Activity activity, Runnable executionEvent) {
        if (article == null) return;

        shareToTwitter(article, null, null, activity, executionEvent);
    }

    /**
     * Builds one tweet from title, signature and link and opens it in the Twitter app, falling
     * back to the web tweet-intent address. Unlike the other channels, the title prefers article,
     * then sharable, then match.
     */
    public void shareToTwitter(final Article article, final MatchDetails matchDetails, final SharableObject sharableObject, final Activity activity, Runnable executionEvent) {
        String shareLink = "";
        if (article != null) {
            shareLink = article.getSharingUrl();
        } else if (matchDetails != null) {
            shareLink = matchDetails.getMatchShare().getSharingUrl();
        } else {
            if (sharableObject != null) {
                shareLink = sharableObject.getSharingUrl();
            }
        }

        String signature = "";
        // Each signature is the Twitter signature, a space, the sharing screen text and a trailing
        // space; after collapsing, a result of a single space means both parts were empty, so it
        // is dropped.
        signature = (article != null) ? article.getTwitterSignature() + " " + article.getTwitterSharingScreen() + " " :
                (sharableObject != null) ? sharableObject.getSharingInfo().getTwitterSignature() + " " + sharableObject.getSharingInfo().getTwitterSharingScreen() + " " :
                        (matchDetails != null) ? matchDetails.getMatchShare().getTwitterSignature() + " " + matchDetails.getMatchShare().getTwitterSharingScreen() + " " : "";
        signature = signature.replaceAll("[ \t]+", " ");
        if (signature.equals(" ")) {
            signature = "";
        }

        String title = "";
        if (article != null) {
            if (article.getSrcNameWhenShare().equals("1"))
                title = article.getSourceName() + "/ " + article.getRtlMark() + article.getArticleSharingTitle();
            else
                title = article.getRtlMark() + article.getArticleSharingTitle();
        } else if (sharableObject != null) {
            title = sharableObject.getSharingInfo().getRtlMark() + sharableObject.getSharingTitle();
        } else if (matchDetails.getMatchShare() != null) {
            title = matchDetails.getMatchShare().getRtlMark() + matchDetails.getMatchShare().getShareTitle();
        }

        String tweetlen = "0";
        if (article != null)
            tweetlen = article.getTweetLength();
        else if (matchDetails != null && matchDetails.getMatchShare() != null)
            tweetlen = matchDetails.getMatchShare().getTweetLength();
        else if (sharableObject != null)
            tweetlen = String.valueOf(sharableObject.getSharingInfo().getTweetLength());
        // The maximum tweet length and the link length come as strings from the item's share data
        // and default to "0" when no item supplies them. The link length is a configured figure,
        // not the length of shareLink.
        int tweetMaxLength = Integer.parseInt(tweetlen);

        String tweetlinklen = "0";
        if (article != null) {
            tweetlinklen = article.getTweetLinkLength();
        } else if (matchDetails != null && matchDetails.getMatchShare() != null) {
            tweetlinklen = matchDetails.getMatchShare().getTweetLinkLength();
        } else if (sharableObject != null) {
            tweetlinklen = String.valueOf(sharableObject.getSharingInfo().getTweetLinkLength());
        }
        int tweetLinkLength = Integer.parseInt(tweetlinklen);
        // Shorten the title so that title, signature and link fit in one tweet
        if (title.length() + signature.length() + tweetLinkLength > tweetMaxLength) {
            // Example: a 100-char title, 20-char signature, link length 23 and maximum 140 total
            // 143, so the cut is 143+1-140 = 4. The title keeps 100-(4+4) = 92 chars plus "...",
            // giving 95, and 95+20+23 = 138 fits.
            int indexToSplit = title.length() + signature.length() + tweetLinkLength + 1 - tweetMaxLength;
            title = title.substring(0, title.length() - (indexToSplit + 4)) + "...";
        }

        String message = title + signature + " \n" + shareLink;
        message = message.replaceAll("[ \t]+", " ");

        final Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        try {
            // The message is percent-encoded with Uri.encode so newlines and spaces survive in the
            // query. If no app handles the app scheme, the catch retries with the web address
            // using the same intent object.
            browserIntent.setData(Uri.parse("twitter://post?message=" + Uri.encode(message)));
            startActivityLogged(activity, browserIntent);
        } catch (ActivityNotFoundException e) {
            try {
                browserIntent.setData(Uri.parse("https://twitter.com/intent/tweet?text=" + Uri.encode(message)));
                startActivityLogged(activity, browserIntent);
            } catch (Exception e2) {
                e.printStackTrace();
                FrontingUtils.showCustomToast(activity.getResources().getString(R.string.try_again_error_msg),activity);
            }
        }

        if (executionEvent != null) {
            executionEvent.run();
        }

    }

    public void shareMatchToTwitter(final MatchDetails matchDetails, final Activity activity, Runnable executionEvent) {
        if (matchDetails == null || matchDetails.getMatchShare() == null) return;

        shareToTwitter(null, matchDetails, null, activity, executionEvent);
    }

    public void shareSharableToTwitter(final SharableObject sharableObject, final Activity activity, Runnable executionEvent) {
        if (sharableObject == null) return;

        shareToTwitter(null, null, sharableObject, activity, executionEvent);
    }

    public void shareArticleToViber(final Article article, final Activity activity, Runnable executionEvent) {
        if (article == null) return;

        shareToViber(article, null, null, activity, executionEvent);
    }

    /**
     * Same text layout and whitespace collapse as shareToTelegram, sent to Viber with its own
     * not-installed messages.
     */
    public void shareToViber(final Article article, final MatchDetails matchDetails, final SharableObject sharableObject, final Activity activity, Runnable executionEvent) {
        String packageName = "com.viber.voip";
        if (!FrontingUtils.isPackageInstalled(packageName, activity)) {
            showErrorDialog(activity, activity.getResources().getString(R.string.viber_not_installed_msg));
        } else {
            String shareLink = "";
            if (article != null) {
                shareLink = article.getSharingUrl();
            } else if (matchDetails != null) {
                shareLink = matchDetails.getMatchShare().getSharingUrl();
            } else {
                if (sharableObject != null) {
                    shareLink = sharableObject.getSharingUrl();
                }
            }
            try {
                String title;
                if (sharableObject != null) {
                    title = sharableObject.getSharingInfo().getRtlMark() + sharableObject.getSharingTitle() + "\n " + shareLink;
                } else if (matchDetails != null) {
                    title = matchDetails.getMatchShare().getRtlMark() + matchDetails.getMatchShare().getShareTitle() + "\n " + shareLink;
                } else if (article.getSrcNameWhenShare().equals("1"))
                    title = article.getSourceName() + "/ " + article.getRtlMark() + article.getArticleSharingTitle() + "\n " + shareLink;
                else
                    title = article.getRtlMark() + article.getArticleSharingTitle() + "\n " + shareLink;

                title += ((article != null) ? article.getWhatsAppSignature() : (matchDetails != null) ? matchDetails.getMatchShare().getWhatsAppSignature() : (sharableObject != null) ? sharableObject.getSharingInfo().getWhatsAppSignature() : "").replaceAll("~", "\n");
                title = title.replaceAll("[ \t]+", " ");

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.setPackage(packageName);
                share.putExtra(Intent.EXTRA_TITLE, activity.getResources().getString(R.string.share_from_nabdapp));
                share.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.share_from_nabdapp));
                share.putExtra(Intent.EXTRA_TEXT, title);

                startActivityLogged(activity, share);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                FrontingUtils.showCustomToast(activity.getResources().getString(R.string.viber_not_installed_error_msg), activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (executionEvent != null) {
            executionEvent.run();
        }
    }

    public void shareMatchToViber(final MatchDetails matchDetails, final Activity activity, Runnable executionEvent) {
        if (matchDetails == null || matchDetails.getMatchShare() == null) return;

        shareToViber(null, matchDetails, null, activity, executionEvent);
    }

    public void shareSharableToViber(final SharableObject sharableObject, final Activity activity, Runnable executionEvent) {
        if (sharableObject == null) return;

        shareToViber(null, null, sharableObject, activity, executionEvent);
    }

    public void shareArticleToWhatsApp(final Article article, final Activity activity, Runnable executionEvent) {
        if (article == null) return;

        shareToWhatsApp(article, null, null, activity, executionEvent);
    }

    /**
     * Sends plain text to WhatsApp in the same layout as Messenger. Here the link prefers article,
     * then sharable, then match, and the title stays empty if no item qualifies. The title and
     * subject extras are left empty.
     */
    public void shareToWhatsApp(final Article article, final MatchDetails matchDetails, final SharableObject sharableObject, final Activity activity, Runnable executionEvent) {
        String packageName = "com.whatsapp";
        if (!FrontingUtils.isPackageInstalled(packageName, activity)) {
            showErrorDialog(activity, activity.getResources().getString(R.string.whatsapp_not_installed_msg));
        } else {
            String shareLink = "";
            if (article != null) {
                shareLink = article.getSharingUrl();
            } else if (sharableObject != null) {
                shareLink = sharableObject.getSharingUrl();
            } else if (matchDetails != null && matchDetails.getMatchShare() != null) {
                shareLink = matchDetails.getMatchShare().getSharingUrl();
            }
            try {
                String title = "";
                if (article != null)
                    title = article.getSrcNameWhenShare().equals("1") ?
                            article.getSourceName() + "/ " + article.getRtlMark() + article.getArticleSharingTitle() + "\n " + shareLink :
                            article.getRtlMark() + article.getArticleSharingTitle() + "\n " + shareLink;
                else if (sharableObject != null)
                    title = sharableObject.getSharingInfo().getRtlMark() + sharableObject.getSharingTitle() + "\n " + shareLink;
                else if (matchDetails != null && matchDetails.getMatchShare() != null)
                    title = matchDetails.getMatchShare().getRtlMark() + matchDetails.getMatchShare().getShareTitle() + "\n " + shareLink;


                String signature = "";
                if (article != null) {
                    signature = article.getWhatsAppSignature();
                } else if (matchDetails != null) {
                    signature = matchDetails.getMatchShare().getWhatsAppSignature();
                } else if (sharableObject != null) {
                    signature = sharableObject.getSharingInfo().getWhatsAppSignature();
                }


                title += signature.replaceAll("~", "\n");
                title = title.replaceAll("[ \t]+", " ");

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.setPackage(packageName);
                share.putExtra(Intent.EXTRA_TITLE, "");
                share.putExtra(Intent.EXTRA_SUBJECT, "");
                share.putExtra(Intent.EXTRA_TEXT, title);

                startActivityLogged(activity, share);
            } catch (ActivityNotFoundException e) {
                // Unlike the other channels, this catch shows the not-installed toast without
                // printing the stack trace.
                FrontingUtils.showCustomToast(activity.getResources().getString(R.string.whatsapp_not_installed_error_msg), activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (executionEvent != null) {
            executionEvent.run();
        }
    }

    public void shareMatchToWhatsApp(final MatchDetails matchDetails, final Activity activity, Runnable executionEvent) {
        if (matchDetails == null || matchDetails.getMatchShare() == null) return;

        shareToWhatsApp(null, matchDetails, null, activity, executionEvent);
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public void shareSharableToWhatsApp(final SharableObject sharableObject, final Activity activity, Runnable executionEvent) {
        if (sharableObject == null) return;

        shareToWhatsApp(null, null, sharableObject, activity, executionEvent);
    }

    public void setCopyMessage(String copyMessage) {
        this.copyMessage = copyMessage;
    }

    public void copyArticleLink(final Article article, final Activity activity, final Runnable executionEvent) {
        if (article == null) return;

        copyLink(article, null, null, activity, executionEvent);
    }

    /**
     * Copies the first non-null item's link to the clipboard, then picks a toast. A sharable
     * object with a copyMessage set shows that message, a match shows the match toast, and
     * everything else shows the poll or article toast depending on whether the article's
     * getIsPoll() is "1".
     */
    public void copyLink(final Article article, final MatchDetails matchDetails, final SharableObject sharableObject, final Activity activity, final Runnable executionEvent) {
        String shareLink = "";
        if (article != null) {
            shareLink = article.getSharingUrl();
        } else if (matchDetails != null) {
            shareLink = matchDetails.getMatchShare().getSharingUrl();
        } else if (sharableObject != null) {
            shareLink = sharableObject.getSharingUrl();
        }
        try {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Article URL", shareLink);
            clipboard.setPrimaryClip(clip);
            String isPoll = "0";
            if (article != null)
                isPoll = article.getIsPoll();

            if (sharableObject != null && copyMessage != null) {
                FrontingUtils.showCustomToast(copyMessage,activity);
            } else if (matchDetails != null) {
                FrontingUtils.showCustomToast(activity.getResources().getString(R.string.match_link_copied),activity);
            } else {
                if (isPoll.equals("1")) {
                    FrontingUtils.showCustomToast(activity.getResources().getString(R.string.poll_link_copied),activity);
                } else {
                    FrontingUtils.showCustomToast(activity.getResources().getString(R.string.article_link_copied),activity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (executionEvent != null) {
            executionEvent.run();
        }
    }

    /**
     * Shows the report sheet and maps the chosen row to a flag type: row 0 becomes "inappropriate"
     * and row 1 "wrong_content". Nothing is sent for a null article. The Runnable runs as soon as
     * the sheet is shown, not after a choice is made.
     */
    public void showReportDialog(final Article article, final Activity activity, final boolean push, final boolean interactionReplies, final Runnable executionEvent) {
        try {

            showReportSheet(activity, new EventBus.EventListener<Integer>() {

                @Override
                public void onEvent(EventBus.COMMON_ACTION action, Integer data) {
                    switch (data) {
                        case 0: // Inappropriate
                            if (article != null) {
                                flagArticle(activity, article, "inappropriate", push, interactionReplies);
                            }
                            break;
                        case 1: // Wrong content
                            if (article != null) {
                                flagArticle(activity, article, "wrong_content", push, interactionReplies);
                            }
                            break;
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (executionEvent != null) {
            executionEvent.run();
        }
    }

    /**
     * Sends the report as a GET request built from the configured base URL, carrying the article
     * and poll ids, the flag type and push and interaction flags as "1" or "0". It runs on the
     * thread-pool executor so it does not queue behind other tasks. The thank-you toast appears at
     * once, without waiting for the server.
     */
    private void flagArticle(Activity activity, Article article, String type, boolean push, boolean interactionReplies) {
        String pushVal = push ? "1" : "0";

        String interactionRepliesVal = interactionReplies ? "1" : "0";

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);
        if (article != null) {
            new UrlFetchTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, FrontingUtils.getBaseUrl(sharedPref) + "/app/v1.3/flag_article.php?article_id=" + article.getArticleId() + "&flag_type=" + type + "&poll=" + article.getIsPoll() + "&poll_id=" + article.getPollId() + "&flag=" + article.getRandomFlag() + "&push=" + pushVal + "&interaction_replies=" + interactionRepliesVal);
        }

        FrontingUtils.showCustomToast(activity.getResources().getString(R.string.report_article_thank_msg),activity);
    }

    /**
     * Renders and sends the sharable layout to Instagram, turning failures into toasts and
     * dismissing the progress dialog in every case.
     */
    private void shareSharableViewToInstagram(Activity activity, SharableView sharableView, ProgressDialog dialog) {
        try {
            shareViewToInstagram(activity, sharableView.getSharableLayout());
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            FrontingUtils.showCustomToast(activity.getResources().getString(R.string.instagram_not_installed_error_msg), activity);
        } catch (Exception e) {
            e.printStackTrace();
            showTryAgainError(activity);
        } finally {
            dialog.dismiss();
        }
    }

    /**
     * Builds a right-aligned HTML body with the bold title and the link, plus a footer. The footer
     * uses appLink for sharable objects, an empty anchor for matches and a fixed download address
     * for articles. The HTML is converted with Html.fromHtml into styled text for the mail app.
     */
    public void shareByEmail(final Article article, final MatchDetails matchDetails, final SharableObject sharableObject, final Activity activity, Runnable executionEvent) {
        String shareLink = "";
        if (article != null) {
            shareLink = article.getSharingUrl();
        } else if (matchDetails != null) {
            shareLink = matchDetails.getMatchShare().getSharingUrl();
        } else {
            if (sharableObject != null) {
                shareLink = sharableObject.getSharingUrl();
            }
        }
        try {
            String html;
            if (sharableObject != null) {
                html = "<div style='width:auto; float:right'><p align='right'><b>" + sharableObject.getSharingInfo().getRtlMark() + sharableObject.getSharingTitle() + "</b><br />";
                html += "<a href='" + shareLink + "'>" + shareLink + "</a><br />";
                html += "<br /><a href=''></a>" + activity.getResources().getString(R.string.send_via_nabdapp) + "<br/><a href='" + appLink + "'>" + appLink + "</a><br />";
            } else if (matchDetails != null) {
                html = "<div style='width:auto; float:right'><p align='right'><b>" + matchDetails.getMatchShare().getRtlMark() + matchDetails.getMatchShare().getShareTitle() + "</b><br />";
                html += "<a href='" + shareLink + "'>" + shareLink + "</a><br />";
                html += "<br /><a href=''></a>" + activity.getResources().getString(R.string.send_via_nabdapp) + "<br/><a href=''></a><br />";
            } else {
                if (article.getSrcNameWhenShare().equals("1")) {
                    html = "<div style='width:auto; float:right'><p align='right'><b>" + article.getSourceName() + "/ " + article.getRtlMark() + article.getArticleSharingTitle() + "</b><br />";
                    html += "<a href='" + shareLink + "'>" + shareLink + "</a><br />";
                } else {
                    html = "<div style='width:auto; float:right'><p align='right'><b>" + article.getRtlMark() + article.getArticleSharingTitle() + "</b><br />";
                    html += "<a href='" + shareLink + "'>" + shareLink + "</a><br />";
                }

                html += "<br /><a href='https://app.example/get'></a>" + activity.getResources().getString(R.string.send_via_nabdapp) + "<br/><a href='https://app.example/get'>https://app.example/get</a><br />";
            }

            html += "</p></div>";

            Intent email = new Intent(android.content.Intent.ACTION_SEND);
            // The message/rfc822 type limits the chooser mostly to mail clients; only
            // ActivityNotFoundException is caught in this method.
            email.setType("message/rfc822");
            email.putExtra(android.content.Intent.EXTRA_EMAIL, "");
            email.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.share_from_nabdapp));

            email.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(html));
            startActivityLogged(activity, Intent.createChooser(email, "Sending e-mail ..."));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

        if (executionEvent != null) {
            executionEvent.run();
        }
    }

    /**
     * Same text layout and whitespace collapse as the messaging channels, but it uses the
     * more-social-networks signature and offers the text to any app through a chooser with the
     * caller's title.
     */
    public void shareViaChooser(final Article article, final MatchDetails matchDetails, final SharableObject sharableObject, String chooserTitle, final Activity activity, Runnable executionEvent) {
        String shareLink = "";
        if (article != null) {
            shareLink = article.getSharingUrl();
        } else if (matchDetails != null) {
            shareLink = matchDetails.getMatchShare().getSharingUrl();
        } else {
            if (sharableObject != null) {
                shareLink = sharableObject.getSharingUrl();
            }
        }
        try {
            String title;
            if (sharableObject != null) {
                title = sharableObject.getSharingInfo().getRtlMark() + sharableObject.getSharingTitle() + "\n " + shareLink;
            } else if (matchDetails != null) {
                title = matchDetails.getMatchShare().getRtlMark() + matchDetails.getMatchShare().getShareTitle() + "\n " + shareLink;
            } else if (article.getSrcNameWhenShare().equals("1"))
                title = article.getSourceName() + "/ " + article.getRtlMark() + article.getArticleSharingTitle() + "\n " + shareLink;
            else
                title = article.getRtlMark() + article.getArticleSharingTitle() + "\n " + shareLink;

            title += (article != null ? article.getMoreSocialNetworksSignature() : (matchDetails != null) ? matchDetails.getMatchShare().getMoreSocialNetworksSignature() : (sharableObject != null) ? sharableObject.getSharingInfo().getMoreSocialNetworksSignature() : "").replaceAll("~", "\n");
            title = title.replaceAll("[ \t]+", " ");

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TITLE, "");
            share.putExtra(Intent.EXTRA_SUBJECT, "");
            share.putExtra(Intent.EXTRA_TEXT, title);
            startActivityLogged(activity, Intent.createChooser(share, chooserTitle));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (executionEvent != null) {
            executionEvent.run();
        }
    }

    /**
     * Must be called from the host activity's onActivityResult; otherwise the Facebook callbacks,
     * including the web fallback on error, never fire.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null)
            callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Logs a fixed marker line, then starts the activity, ignoring a null intent.
     * ActivityNotFoundException is not caught here, which is why each caller catches it to show
     * its not-installed message.
     */
    public static void startActivityLogged(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        activity.startActivity(intent);
    }
}
