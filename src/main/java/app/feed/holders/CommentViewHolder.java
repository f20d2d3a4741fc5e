/*
 * Holds every view of one comment row. The comment part has the author's nickname, country, time,
 * body, like, dislike and reply controls, and two circular images. Two further blocks carry
 * article details and match details. All lookups and font setup run once in the constructor, so
 * binding code only writes content into the public fields and can show or hide each block through
 * its container. The article and match blocks use the same view ids as CommentHeaderViewHolder, so
 * this row's layout must contain those ids as well. Every styled view is dereferenced right after
 * lookup, so none of those ids may be missing.
 */
package app.feed.holders;

import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import com.fendevik.nabd.support.CircleImageView;
import com.fendevik.quarafen.R;

public class CommentViewHolder extends RecyclerView.ViewHolder {

    // Main container
    public LinearLayout mainContainer;

    // Comment Details
    public TextView commentTime, nickName, userCountry, commentBody, likesCount, dislikesCount, repliesLabel;
    /**
     * Each button sits in its own container, so a container can take clicks or be hidden together
     * with its button and any count beside it.
     */
    public LinearLayout buttonsContainer, userInfoContainer, likeContainer, dislikeContainer, replyContainer, moreContainer;
    public FrameLayout userLogoFrame;
    /**
     * Two circular image views with separate ids are cached, so each can be given its own image
     * independently.
     */
    public CircleImageView commentUserLogo, replyUserLogo;
    public Button flagButton, deleteButton, dislikeButton, likeButton, replyButton;
    public View separator;

    // Article details
    public LinearLayout articleDetailsContainer;
    public TextView sourceName, articleTime, articleTitle, showCommentsText, showArticleText, showCommentsCount;
    public ImageView sourceLogo;
    public FrameLayout sourceLogoFrame;
    public LinearLayout showCommentsLayout, showArticleLayout;

    // Match details
    public LinearLayout matchDetailsContainer;
    public ImageView leftTeamFlag, rightTeamFlag;
    public TextView leftTeamName, rightTeamName, matchResult, matchDate, matchStatus, showMatchCommentsText, showMatchText, showMatchCommentsCount;
    public LinearLayout showMatchCommentsLayout, showMatchLayout;

    public CommentViewHolder(View v) {
        super(v);

        // Every lookup runs on the view passed in, which the superclass constructor also stores as
        // itemView, so each field refers to a child of this row.
        mainContainer = (LinearLayout) v.findViewById(R.id.comment_view_main_container);

        commentTime = (TextView) v.findViewById(R.id.comment_time);
        nickName = (TextView) v.findViewById(R.id.user_nick_name);
        userCountry = (TextView) v.findViewById(R.id.user_country);
        commentBody = (TextView) v.findViewById(R.id.comment_body);
        likesCount = (TextView) v.findViewById(R.id.likes_count);
        dislikesCount = (TextView) v.findViewById(R.id.dislikes_count);
        repliesLabel = (TextView) v.findViewById(R.id.replies_label);

        buttonsContainer = (LinearLayout) v.findViewById(R.id.comments_buttons_container);
        userInfoContainer = (LinearLayout) v.findViewById(R.id.user_info_container);
        likeContainer = (LinearLayout) v.findViewById(R.id.like_btn_container);
        dislikeContainer = (LinearLayout) v.findViewById(R.id.dislike_btn_container);
        replyContainer = (LinearLayout) v.findViewById(R.id.reply_btn_container);
        moreContainer = (LinearLayout) v.findViewById(R.id.more_btn_container);

        userLogoFrame = (FrameLayout) v.findViewById(R.id.user_logo_frame);
        commentUserLogo = (CircleImageView) v.findViewById(R.id.comment_user_logo);
        replyUserLogo = (CircleImageView) v.findViewById(R.id.reply_user_logo);

        flagButton = (Button) v.findViewById(R.id.flag_btn);
        deleteButton = (Button) v.findViewById(R.id.delete_btn);
        dislikeButton = (Button) v.findViewById(R.id.dislike_btn);
        likeButton = (Button) v.findViewById(R.id.like_btn);
        replyButton = (Button) v.findViewById(R.id.reply_btn);

        separator = v.findViewById(R.id.comment_separator);

        // The body uses the medium face while the meta lines around it use regular, giving the
        // comment text more weight than its details.
        commentTime.setTypeface(AppConfig.typefaceRegular);
        nickName.setTypeface(AppConfig.typefaceRegular);
        userCountry.setTypeface(AppConfig.typefaceRegular);
        repliesLabel.setTypeface(AppConfig.typefaceRegular);
        commentBody.setTypeface(AppConfig.typefaceMedium);

        // The flags are OR-ed so that layout-set paint flags survive; the two count views get the
        // flag even though their face was left unchanged.
        commentTime.setPaintFlags(commentTime.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        nickName.setPaintFlags(nickName.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        userCountry.setPaintFlags(userCountry.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        commentBody.setPaintFlags(commentBody.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        likesCount.setPaintFlags(likesCount.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        dislikesCount.setPaintFlags(dislikesCount.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        repliesLabel.setPaintFlags(repliesLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        // The article block has a source line with a logo, time and title, then two layouts for
        // showing comments and the article. The comments count has its own view, so the number can
        // be set apart from the label text.
        articleDetailsContainer = (LinearLayout) v.findViewById(R.id.comment_view_article_details_main_container);

        sourceName = (TextView) v.findViewById(R.id.comment_source_name);
        articleTime = (TextView) v.findViewById(R.id.comment_article_time);
        articleTitle = (TextView) v.findViewById(R.id.comment_article_title);
        showCommentsText = (TextView) v.findViewById(R.id.show_comments_text);
        showArticleText = (TextView) v.findViewById(R.id.show_article_text);
        showCommentsCount = (TextView) v.findViewById(R.id.show_comments_count);
        sourceLogo = (ImageView) v.findViewById(R.id.comment_source_logo);
        sourceLogoFrame = (FrameLayout) v.findViewById(R.id.comment_source_logo_frame);
        showCommentsLayout = (LinearLayout) v.findViewById(R.id.show_comments_layout);
        showArticleLayout = (LinearLayout) v.findViewById(R.id.show_article_layout);

        // In the article block only the title is bold, and showCommentsCount gets neither a face
        // nor the subpixel flag here.
        sourceName.setTypeface(AppConfig.typefaceRegular);
        articleTime.setTypeface(AppConfig.typefaceRegular);
        articleTitle.setTypeface(AppConfig.typefaceBold);
        showCommentsText.setTypeface(AppConfig.typefaceRegular);
        showArticleText.setTypeface(AppConfig.typefaceRegular);

        sourceName.setPaintFlags(sourceName.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        articleTime.setPaintFlags(articleTime.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        articleTitle.setPaintFlags(articleTitle.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        showCommentsText.setPaintFlags(showCommentsText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        showArticleText.setPaintFlags(showArticleText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        // Match comment
        matchDetailsContainer = (LinearLayout) v.findViewById(R.id.comment_view_match_details_main_container);

        leftTeamFlag = (ImageView) v.findViewById(R.id.left_team_flag);
        leftTeamName = (TextView) v.findViewById(R.id.left_team_name);
        rightTeamFlag = (ImageView) v.findViewById(R.id.right_team_flag);
        rightTeamName = (TextView) v.findViewById(R.id.right_team_name);
        matchResult = (TextView) v.findViewById(R.id.match_result);
        matchDate = (TextView) v.findViewById(R.id.match_date);
        matchStatus = (TextView) v.findViewById(R.id.match_status);

        showMatchCommentsLayout = (LinearLayout) v.findViewById(R.id.show_match_comments_layout);
        showMatchLayout = (LinearLayout) v.findViewById(R.id.show_match_layout);

        showMatchCommentsText = (TextView) v.findViewById(R.id.show_match_comments_text);
        showMatchCommentsCount = (TextView) v.findViewById(R.id.show_match_comments_count);
        showMatchText = (TextView) v.findViewById(R.id.show_match_text);

        // As in the article block, only the result is bold, and showMatchCommentsCount is left
        // unstyled, with neither a face nor the subpixel flag.
        leftTeamName.setTypeface(AppConfig.typefaceRegular);
        rightTeamName.setTypeface(AppConfig.typefaceRegular);
        matchResult.setTypeface(AppConfig.typefaceBold);
        matchDate.setTypeface(AppConfig.typefaceRegular);
        matchStatus.setTypeface(AppConfig.typefaceRegular);
        showMatchCommentsText.setTypeface(AppConfig.typefaceRegular);
        showMatchText.setTypeface(AppConfig.typefaceRegular);

        leftTeamName.setPaintFlags(leftTeamName.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        rightTeamName.setPaintFlags(rightTeamName.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        matchResult.setPaintFlags(matchResult.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        matchDate.setPaintFlags(matchDate.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        matchStatus.setPaintFlags(matchStatus.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        showMatchCommentsText.setPaintFlags(showMatchCommentsText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        showMatchText.setPaintFlags(showMatchText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
