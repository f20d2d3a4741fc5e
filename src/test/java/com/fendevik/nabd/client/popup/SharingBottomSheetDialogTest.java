package com.fendevik.nabd.client.popup;

import static com.fendevik.nabd.client.activities.video.VideoListActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.fendevik.nabd.model.Article;
import com.fendevik.quarafen.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.xmlparse.StandInNews;

@RunWith(RobolectricTestRunner.class)
public class SharingBottomSheetDialogTest {
    @Rule
    public final StandInNews news = new StandInNews();

    @Test
    public void anArticleSharedToWhatsAppGoesAsTitleLinkAndSignature() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(activity.getPackageManager()).installPackage(whatsApp);
        Article article = new Article();
        article.setArticleId("1001");
        article.setIsPoll("0");
        article.setSrcNameWhenShare("1");
        article.setSourceName("Daily News");
        article.setArticleSharingTitle("Rain   expected tomorrow");
        article.setSharingUrl("https://newsportal.example/a/1001");
        article.setWhatsAppSignature("~Sent via Quarafen");

        SharingBottomSheetDialog sheet = new SharingBottomSheetDialog(activity, article, "feed", false, false, false);
        sheet.show();
        sheet.findViewById(R.id.sharing_whatsapp_bs).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("Daily News/ Rain expected tomorrow\n https://newsportal.example/a/1001\nSent via Quarafen",
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void anInstagramShareWhoseImageIsMissingClosesTheProgressAndSaysTryAgain() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.fendevik.quarafen.com.squareup.picasso");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        shadowOf(activity.getPackageManager()).installPackage(instagram);
        Article article = new Article();
        article.setArticleId("1001");
        article.setIsPoll("0");
        article.setArticleImageUrl(news.url("/app/gone.png"));

        SharingBottomSheetDialog sheet = new SharingBottomSheetDialog(activity, article, "feed", false, false, false);
        sheet.show();
        sheet.findViewById(R.id.sharing_instagram_bs).performClick();
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.try_again_error_msg), ShadowToast.getTextOfLatestToast());
    }
}
