package com.fendevik.nabd.client.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.nabd.model.Article;
import com.fendevik.nabd.model.Comment;
import com.fendevik.quarafen.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.articles.CommentsAdapter;
import app.xmlparse.StandInNews;

/**
 * The comments screen as the feed opens it (the article): the article's comments from the news
 * server with their replies, and the next page on reaching the list's end; a reply posted in a comment's replies; a like, then a
 * dislike that takes it back, counted by the server; posting within commentMaxChars and refusing an empty comment; a flagged
 * comment and a reported user's comments gone from the server's list; a blocked commenter's comments hidden; one's own comment
 * deleted, and put back when the server cannot be reached.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentsActivityTest {
    @Rule
    public final StandInNews news = new StandInNews();
    private CommentsActivity screen;

    @Before
    public void openTheComments() {
        Article article = new Article();
        article.setArticleId("1001");
        screen = Robolectric.buildActivity(CommentsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommentsActivity.class).putExtra("article", article)).setup().get();
        Idle.until(() -> bodies().size() > 0);
    }

    private CommentsAdapter adapter() {
        return (CommentsAdapter) ((RecyclerView) screen.findViewById(R.id.comments_list)).getAdapter();
    }

    /** The comment rows (and the "show replies" row's count) as the list shows them. */
    private List<String> bodies() {
        List<String> rows = new ArrayList<>();
        if (adapter() == null)
            return rows;
        for (Comment c : adapter().comments) {
            if (c.getObjectType() == 54)
                rows.add("replies " + c.getTotalReplies());
            else if (c.getObjectType() != 51 && c.getObjectType() != 52 && c.getObjectType() != 53)
                rows.add(c.getCommenterId() + " " + c.getCommentBody() + " " + c.getCommentLikes() + "/" + c.getIsLiked());
        }
        return rows;
    }

    /** Loads the list again from the server (as on coming back from a comment's replies). */
    private void reload() {
        Comment shown = adapter().comments.get(1);
        screen.onActivityResult(5000, 0, null);
        Idle.until(() -> adapter().comments.size() > 1 && adapter().comments.get(1) != shown);
    }

    private RecyclerView.ViewHolder row(int position) {
        RecyclerView list = screen.findViewById(R.id.comments_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        return list.findViewHolderForAdapterPosition(position);
    }

    private void post(String text) {
        ((EditText) screen.findViewById(R.id.comments_input)).setText(text);
        screen.findViewById(R.id.comments_send).performClick();
    }

    @Test
    public void listsTheCommentsAndALikeThenADislikeAreCounted() {
        assertEquals(List.of("74 Thanks for the news. 0/0", "73 The road should have closed yesterday. 0/0",
                "71 Stay safe on the inland route, it is slow but open. 0/0", "72 The buses were on time this morning. 0/0",
                "replies 1"), bodies());

        row(1).itemView.findViewById(R.id.like_btn).performClick();
        assertEquals("74 Thanks for the news. 1/1", bodies().get(0));
        Idle.until(() -> {
            reload();
            return bodies().get(0).equals("74 Thanks for the news. 1/1");
        });

        row(1).itemView.findViewById(R.id.dislike_btn).performClick();
        assertEquals("74 Thanks for the news. 0/0 1", bodies().get(0) + " " + adapter().comments.get(1).getCommentDislikes());
        Idle.until(() -> {
            reload();
            return (bodies().get(0) + " " + adapter().comments.get(1).getCommentDislikes()).equals("74 Thanks for the news. 0/0 1");
        });
    }

    @Test
    public void loadsTheNextPageAtTheEnd() {
        post("Mine");
        Idle.until(() -> bodies().get(0).startsWith("42 Mine"));
        row(0);
        Idle.until(() -> bodies().size() == 6);
        assertEquals(List.of("42 Mine 0/0", "74 Thanks for the news. 0/0", "73 The road should have closed yesterday. 0/0",
                "71 Stay safe on the inland route, it is slow but open. 0/0", "72 The buses were on time this morning. 0/0",
                "replies 1"), bodies());
    }

    @Test
    public void aFlaggedCommentAndAReportedUsersCommentsAreGone() {
        choose(1, 0);
        Idle.until(() -> screen.getString(R.string.flag_comment_success_msg).equals(ShadowToast.getTextOfLatestToast()));
        choose(3, 1);
        Idle.until(() -> {
            reload();
            return bodies().equals(List.of("73 The road should have closed yesterday. 0/0"));
        });
    }

    @Test
    public void postsWithinTheMaximumAndRefusesAnEmptyComment() {
        assertShowsItsWord(screen.findViewById(R.id.comments_send));
        EditText input = screen.findViewById(R.id.comments_input);
        input.setText("x".repeat(400));
        assertEquals(300, input.getText().length());

        post("   ");
        assertEquals(screen.getString(R.string.comment_empty_error), ShadowToast.getTextOfLatestToast());

        post("Drive carefully");
        Idle.until(() -> bodies().get(0).equals("42 Drive carefully 0/0"));
        assertEquals("", input.getText().toString());
    }

    @Test
    public void aReplyIsPostedInTheCommentsReplies() {
        row(3).itemView.findViewById(R.id.reply_btn).performClick();
        Intent replies = shadowOf(screen).getNextStartedActivityForResult().intent;
        screen = Robolectric.buildActivity(CommentsActivity.class, replies).setup().get();
        Idle.until(() -> bodies().contains("72 The buses were on time this morning. 0/0"));

        post("Agreed");
        Idle.until(() -> String.join("|", bodies()).contains("42 Agreed"));
    }

    @Test
    public void aBlockedCommenterIsHidden() {
        choose(2, 2);

        assertFalse(String.join("|", bodies()).contains("73 "));
        Idle.until(() -> screen.getString(R.string.block_user_success_msg).equals(ShadowToast.getTextOfLatestToast()));
        reload();
        assertEquals(4, bodies().size());
        assertFalse(String.join("|", bodies()).contains("73 "));
    }

    @Test
    public void ownCommentIsDeletedAndComesBackWhenTheServerIsGone() {
        post("Mine");
        Idle.until(() -> bodies().get(0).startsWith("42 Mine"));

        news.server.stop();
        deleteFirst();
        Idle.until(() -> screen.getString(R.string.comment_delete_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("42 Mine 0/0", bodies().get(0));
        assertEquals(3, bodies().size());
    }

    @Test
    public void ownCommentIsDeleted() {
        post("Mine");
        Idle.until(() -> bodies().get(0).startsWith("42 Mine"));

        deleteFirst();
        reload();
        assertTrue(bodies().get(0).startsWith("74 "));
    }

    /** Words in this colour read on this opaque background (contrast of 4.5 to 1). */
    public static boolean readable(int text, int background) {
        return ColorUtils.calculateContrast(text, background) >= 4.5;
    }

    /** The button's word reads on what it is drawn on: the tint over its background, or the background's own colour. */
    public static void assertShowsItsWord(TextView button) {
        ColorStateList tint = button.getBackgroundTintList();
        int[] state = button.getDrawableState();
        int fill = tint != null ? tint.getColorForState(state, 0)
                : ((GradientDrawable) button.getBackground().getCurrent()).getColor().getColorForState(state, 0);
        assertTrue(button.getText() + " on " + Integer.toHexString(fill), readable(button.getCurrentTextColor(), fill));
    }

    /** Picks a choice of a comment's flag menu (0 flag the comment, 1 report the user, 2 block) and confirms it. */
    private void choose(int position, int choice) {
        row(position).itemView.findViewById(R.id.flag_btn).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        RecyclerView choices = sheet.findViewById(R.id.recyclerView);
        choices.measure(0, 0);
        choices.layout(0, 0, 1080, 2000);
        choices.findViewHolderForAdapterPosition(choice).itemView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void deleteFirst() {
        row(1).itemView.findViewById(R.id.delete_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }
}
