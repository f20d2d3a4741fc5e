package app.prinetia;

import static com.fendevik.nabd.client.activities.video.VideoListActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.nabd.client.activities.CategoriesActivity;
import com.fendevik.nabd.client.activities.SettingsListActivity;
import com.fendevik.nabd.client.activities.SourcesActivity;
import com.fendevik.quarafen.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.config.AppConfig;
import app.xmlparse.StandInNews;

/**
 * The main screen's other sections, each reached as a user does, with what the stand-in server
 * keeps of what they did.
 */
@RunWith(RobolectricTestRunner.class)
public class SectionsTest {

    @Rule
    public final StandInNews news = new StandInNews();

    @Test
    public void categoriesOpenASourceListWhereATapFollowsTheSource() throws IOException {
        AppConfig.categories = null;
        CategoriesActivity categories = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        RecyclerView list = categories.findViewById(R.id.section_recycler_view);
        idleUntil(() -> row(list, "Technology") != null);
        // "my sources" (the followed ones) comes first
        assertEquals("My sources", text(list.getChildAt(0), R.id.category_name));

        row(list, "News").performClick();
        Intent open = shadowOf(categories).getNextStartedActivity();
        assertEquals(SourcesActivity.class.getName(), open.getComponent().getClassName());
        SourcesActivity sources = Robolectric.buildActivity(SourcesActivity.class, open).setup().get();
        RecyclerView sourceList = sources.findViewById(R.id.section_recycler_view);
        idleUntil(() -> row(sourceList, "Morning Ledger") != null);
        assertFalse(serverAnswer("/app/v1.3/user_followed_sources.php?user_id=42").contains("Morning Ledger"));

        row(sourceList, "Morning Ledger").performClick();
        idleUntil(() -> serverAnswer("/app/v1.3/user_followed_sources.php?user_id=42").contains("Morning Ledger"));
        // the app's categories know it too: it is one of "my sources" when the categories show again
        idleUntil(() -> AppConfig.categories.getCategories().get(1).getSubCategories().get(0).getSources().get(1).isFollowed());
    }

    /**
     * The visible row that shows this text, or null.
     */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (contains(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    private static boolean contains(View view, String text) {
        if (view instanceof TextView) return text.contentEquals(((TextView) view).getText());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (contains(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    String serverAnswer(String path) {
        try (InputStream in = new URL(news.url(path)).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
