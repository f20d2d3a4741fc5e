/*
 * Holds the views of a comment header that comes in two forms. The article form has a source name,
 * logo, time and title. The match form has two team flags and names, a result, a date and a
 * status. Every lookup and font setup runs once in the constructor, and binding code then fills
 * the public fields. Keeping both containers lets that code show one form and hide the other. Each
 * text view found here is dereferenced at once to set its font, so the inflated layout must
 * contain all of their ids.
 */
package app.feed.holders;

import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import com.fendevik.quarafen.R;

public class CommentHeaderViewHolder extends RecyclerView.ViewHolder {

    // Header Details
    public TextView sourceName, articleTime, articleTitle;
    public ImageView sourceLogo;
    public FrameLayout sourceLogoFrame;

    // Match header
    public LinearLayout mainHeaderContainer;
    public LinearLayout matchHeaderContainer;
    public ImageView leftTeamFlag;
    public TextView leftTeamName;
    public ImageView rightTeamFlag;
    public TextView rightTeamName;
    public TextView matchResult;
    public TextView matchDate;
    public TextView matchStatus;

    public CommentHeaderViewHolder(View v) {
        super(v);

        sourceName = (TextView) v.findViewById(R.id.comment_source_name);
        articleTime = (TextView) v.findViewById(R.id.comment_article_time);
        articleTitle = (TextView) v.findViewById(R.id.comment_article_title);
        sourceLogo = (ImageView) v.findViewById(R.id.comment_source_logo);
        sourceLogoFrame = (FrameLayout) v.findViewById(R.id.comment_source_logo_frame);

        sourceName.setTypeface(AppConfig.typefaceRegular);
        articleTime.setTypeface(AppConfig.typefaceRegular);
        articleTitle.setTypeface(AppConfig.typefaceBold);

        // OR-ing SUBPIXEL_TEXT_FLAG into the current flags keeps whatever paint flags the layout
        // or theme already set and only adds subpixel positioning of glyphs.
        sourceName.setPaintFlags(sourceName.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        articleTime.setPaintFlags(articleTime.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        articleTitle.setPaintFlags(articleTitle.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        mainHeaderContainer = (LinearLayout) v.findViewById(R.id.comment_main_header_container);
        matchHeaderContainer = (LinearLayout) v.findViewById(R.id.comment_match_header_container);
        leftTeamFlag = (ImageView) v.findViewById(R.id.left_team_flag);
        leftTeamName = (TextView) v.findViewById(R.id.left_team_name);
        rightTeamFlag = (ImageView) v.findViewById(R.id.right_team_flag);
        rightTeamName = (TextView) v.findViewById(R.id.right_team_name);
        matchResult = (TextView) v.findViewById(R.id.match_result);
        matchDate = (TextView) v.findViewById(R.id.match_date);
        matchStatus = (TextView) v.findViewById(R.id.match_status);

        leftTeamName.setTypeface(AppConfig.typefaceRegular);
        rightTeamName.setTypeface(AppConfig.typefaceRegular);
        // Among the match views, only the result gets the bold face; the team names, date and
        // status stay regular.
        matchResult.setTypeface(AppConfig.typefaceBold);
        matchDate.setTypeface(AppConfig.typefaceRegular);
        matchStatus.setTypeface(AppConfig.typefaceRegular);

        leftTeamName.setPaintFlags(leftTeamName.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        rightTeamName.setPaintFlags(rightTeamName.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        matchResult.setPaintFlags(matchResult.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        matchDate.setPaintFlags(matchDate.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        matchStatus.setPaintFlags(matchStatus.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

    }
}
