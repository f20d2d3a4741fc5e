/*
 * Binds a list of Comment entries to a RecyclerView, picking each row's layout from the entry's
 * object type, so one list carries header, footer, banner, loader and show-replies rows beside the
 * comments. Constructor mode flags and the public inlineReplies and showExtraLabel flags set
 * padding, colors, visible controls and click targets at bind time. Like and dislike taps first
 * change the shared list on the main thread and refresh the adapter, then send a request through
 * StatusParser on the thread pool. Flag, report and block ask for confirmation first. Navigation
 * taps start other activities and log analytics events.
 */
package app.articles;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsManager;
import app.analytics.CommentBlocklist;
import app.config.AppConfig;
import app.feed.holders.BannerAdViewHolder2;
import app.feed.holders.CommentHeaderViewHolder;
import app.feed.holders.CommentViewHolder;
import app.feed.holders.LoadingProgressViewHolder;
import app.feed.holders.PrivacyPolicyViewHolder;
import app.feed.holders.RepliesViewHolder;
import app.log.AppLogger;
import app.util.FormatUtils;
import app.util.FrontingUtils;
import app.xmlparse.StatusParser;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.safedk.android.utils.Logger;
import com.squareup.picasso.Picasso;
import com.fendevik.nabd.client.activities.ArticleDetailsActivity;
import com.fendevik.nabd.client.activities.CommentsActivity;
import com.fendevik.nabd.client.activities.MatchDetailsActivity;
import com.fendevik.nabd.client.activities.TeamDetailsActivity;
import com.fendevik.nabd.model.Article;
import com.fendevik.nabd.model.Comment;
import com.fendevik.nabd.model.sport.Match;
import com.fendevik.nabd.model.sport.MatchView.UserTeam;
import com.fendevik.quarafen.R;
import com.fendevik.support.video.utils.EventBus;

import java.util.ArrayList;
import java.util.Map;

public class CommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "p";
    /**
     * The adapter's whole data set, shared by reference. Entries that are not comments (header,
     * footer, banner, loader, show-replies) live here too and are told apart only by objectType.
     * addComment, removeComment and setComments change it without notifying, so a caller that uses
     * them must call a notify method afterwards.
     */
    public ArrayList<Comment> comments;
    /**
     * Host activity. Besides serving as context, it is cast to CommentsActivity for header taps,
     * banner ads and deletion, so those paths need it to be one.
     */
    private Activity activity;
    /**
     * Article whose comments are shown. Its poll flag and poll id go into every like, dislike and
     * flag request URL, and it is the extra handed to comment screens opened from here.
     */
    private Article article;
    /**
     * May be null: request URLs then send match_id=0. Header binding in matchMode dereferences it,
     * so matchMode needs a match.
     */
    private Match match;
    /**
     * Public switch read at bind time. It turns rows into the inline preview style, where tapping
     * a comment opens the full comments screen and the reply and more controls follow each entry's
     * inlineReply and inlineFlag values.
     */
    public boolean inlineReplies =false;
    /**
     * Read only for top-level comments outside reply mode. False hides buttonsContainer with
     * INVISIBLE, so the row keeps the space the buttons take.
     */
    public boolean showExtraLabel =true;
    /**
     * Signed-in user id, read once from default preferences under USER_ID and falling back to "0".
     * It decides which comments count as the user's own and is part of every request hash.
     */
    private String userId;
    private String articleId;
    /**
     * True when the list shows one comment with its replies. It changes indents, backgrounds and
     * separator rules, and it is one condition for the interactions card.
     */
    private boolean replyMode;
    /**
     * Selects the match header instead of the article header and is passed on to the replies
     * screen as isMatchComments.
     */
    private boolean matchMode;
    /**
     * When true, the constructor drops blocked commenters and the report button opens the
     * three-choice sheet. When false, the report button goes straight to flagging the comment.
     */
    private boolean showComments;
    /**
     * Sent in request URLs as "1" or "0". Together with replyMode it shows the article or match
     * card above a top-level comment.
     */
    private boolean fromInteractions;
    private LayoutInflater inflater;
    public PopupMenu popupMenu;
    /**
     * Sent in request URLs as push=1 when true, else push=0.
     */
    private boolean pushEnabled;
    /**
     * Built once in the constructor and forwards to CommentsActivity.onHeaderClick, so the views
     * it is set on only work when the host is that activity.
     */
    private View.OnClickListener openCommentsListener;
    /**
     * These holder fields are overwritten by every create and bind of their kind. Each therefore
     * refers to whichever such row was handled last, not to a fixed row.
     */
    private CommentHeaderViewHolder headerHolder;
    private PrivacyPolicyViewHolder footerHolder;
    private RepliesViewHolder showRepliesHolder;
    private CommentViewHolder commentHolder;
    private BannerAdViewHolder2 bannerHolder;


    /**
     * article must be non-null because its id is read at once; match may be null unless matchMode
     * is set. The comment list is kept as given, and this code makes no copy of it.
     */
    public CommentsAdapter(Activity context, ArrayList<Comment> comments, Article article, Match match, boolean matchMode, boolean replyMode, boolean pushEnabled,boolean fromInteractions,boolean showComments) {
        activity = context;
        this.comments = comments;

        // Blocked commenters are removed from the very list object the adapter keeps, before any
        // row is laid out.
        if(showComments) {
            CommentBlocklist.INSTANCE.removeBlockedComments(comments);
        }

        articleId = article.getArticleId();
        this.article = article;
        this.match = match;
        this.matchMode = matchMode;
        this.replyMode = replyMode;
        this.pushEnabled = pushEnabled;
        this.showComments=showComments;
        this.fromInteractions = fromInteractions;
        // Inflater kept for onCreateViewHolder, which inflates every row layout through it.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        openCommentsListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CommentsActivity)activity).onHeaderClick();
            }
        };

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
        userId = sharedPrefs.getString("USER_ID", "0");

        // Stable ids come from getItemId. With them RecyclerView can match rows to ids across the
        // many notifyDataSetChanged calls made here.
        setHasStableIds(true);
    }

    /**
     * Called from the flag dialog's BLOCK_USER branch right after the user confirms and before the
     * block request goes out, so the rows vanish even if the server later answers with failure.
     * Several rows by the same commenter may disappear at once, hence the full refresh rather than
     * a single-item notify.
     */
    private void addToBlockList(String commenterId) {
        CommentBlocklist blocklist = CommentBlocklist.INSTANCE;
        blocklist.block(commenterId);
        blocklist.removeBlockedComments(comments);
        notifyDataSetChanged();
    }

    /**
     * Sets object type 53 before appending, which getItemViewType turns into the loading-progress
     * row, so the passed entry shows as the loader. The caller must notify the adapter.
     */
    public void addComment(Comment comment) {
        comment.setObjectType(53);
        comments.add(comment);
    }

    public boolean isShowComments() {
        return showComments;
    }

    /**
     * Removes by index with no notify. An index outside 0..size-1 throws IndexOutOfBoundsException
     * from ArrayList.
     */
    public void removeComment(int position) {
        comments.remove(position);
    }

    /**
     * Shows a yes/no dialog, and only the yes button acts. It computes the request hash, runs the
     * action's local side effects and tracking, and sends one request to endPointUrl. endPointUrl
     * must already end in "?" or "&" because the query parameters are appended straight after it.
     */
    private void showFlagDialog(Comment comment, String articleId, String action, String message, String endPointUrl) {
        AppLogger.logInfo(TAG, "flagUserOrComment: ");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
        builder.setMessage(message).setPositiveButton(activity.getResources().getString(R.string.alert_yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Preferences are read here only so FrontingUtils.getBaseUrl can build the base
                // URL.
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
                String deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
                // the request hash is built from the device, the user and the flagged comment or user
                String hashInput = deviceId + userId+ comment.getCommentId() + "HASH_SALT_PLACEHOLDER";
                // The switch replaces the default hash input: user-level actions hash the
                // commenter id, and flagging hashes the comment id. Example: FLAG_USER on a
                // comment with commenter id 42 hashes deviceId + userId + "42" + the suffix. An
                // action outside these three keeps the comment-id input and does no tracking or
                // blocking.
                switch (action) {
                    case "FLAG_USER": {
                        hashInput = deviceId + userId + comment.getCommenterId() + "HASH_SALT_PLACEHOLDER";
                        trackFlagUser();
                        break;
                    }
                    case "FLAG_COMMENT": {
                        hashInput = deviceId + userId + comment.getCommentId() + "HASH_SALT_PLACEHOLDER";
                        trackFlagEvent(comment.getIsReply());
                        break;
                    }
                    // Blocking takes effect locally at once, before the request is sent.
                    case "BLOCK_USER": {
                        hashInput = deviceId + userId+comment.getCommenterId() + "HASH_SALT_PLACEHOLDER";
                        addToBlockList(comment.getCommenterId());
                        trackBlockUser();
                        break;
                    }
                }
                // The MD5 hex digest of the chosen input is sent as the hash parameter.
                String hash = FormatUtils.md5Hex(hashInput);
                AppLogger.logInfo(TAG, "Hash: " + hash);
                int pushFlag = 0;
                if (pushEnabled) {
                    pushFlag = 1;
                }
                String fromInteractionsFlag = (fromInteractions)?"1":"0";
                // The request runs on the shared thread pool, so several can overlap. Its URL
                // appends comment, commenter, poll, article, match ("0" without a match),
                // interaction, push and hash parameters after endPointUrl. onPostExecute runs back
                // on the main thread to show the toast.
                new AsyncTask<String, Void, String>() {
                    @Override
                    protected String doInBackground(String... params) {
                        StatusParser statusParser = new StatusParser(params[0], activity);
                        return statusParser.fetchState();
                    }

                    @Override
                    protected void onPostExecute(String result) {
                        super.onPostExecute(result);
                        // Any non-null answer other than "0" counts as success. On failure every
                        // action shows the flag error message, and a block already applied locally
                        // stays in place.
                        if(result != null && !result.equals("0")){
                            if(action.equals("BLOCK_USER")){
                                FrontingUtils.showCustomToast(activity.getResources().getString(R.string.block_user_success_msg),activity);
                            }else {
                                FrontingUtils.showCustomToast(activity.getResources().getString(R.string.flag_comment_success_msg), activity);
                            }
                        }else{
                                FrontingUtils.showCustomToast(activity.getResources().getString(R.string.flag_comment_error_msg), activity);
                        }
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, FrontingUtils.getBaseUrl(sharedPreferences) + endPointUrl + "comment_id=" + comment.getCommentId() + "&commenter_id=" + comment.getCommenterId() + "&poll=" + article.getIsPoll() + "&poll_id=" + article.getPollId() + "&article_id=" + articleId + "&match_id=" + (match != null?match.getMatchId():"0") + "&from_interactions=" + fromInteractionsFlag+ "&push=" + pushFlag + "&hash=" + hash + "&");
            }
        })
                .setNegativeButton(activity.getResources().getString(R.string.alert_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        // The dialog is shown before styling because AlertDialog creates its message view and
        // buttons during show(); before that, getButton returns null.
        AlertDialog alert = builder.create();
        alert.show();
        TextView messageView = alert.findViewById(android.R.id.message);
        TextView yesButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        TextView noButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        // Only the message view is null-checked. The two buttons exist because both were set on
        // the builder.
        if (messageView != null) {
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            messageView.setTypeface(AppConfig.typefaceRegular);
            messageView.setPaintFlags(messageView.getPaintFlags() |
                    Paint.SUBPIXEL_TEXT_FLAG);
        }
        yesButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        noButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        yesButton.setTypeface(AppConfig.typefaceRegular, Typeface.BOLD);
        noButton.setTypeface(AppConfig.typefaceRegular, Typeface.BOLD);
        yesButton.setPaintFlags(yesButton.getPaintFlags() |
                Paint.SUBPIXEL_TEXT_FLAG);
        noButton.setPaintFlags(noButton.getPaintFlags() |
                Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public int getItemCount() {
        // Counts every entry, including header, footer, banner and loader rows, since they all
        // live in the same list.
        return comments.size();
    }

    @Override
    public long getItemId(int position) {

        // Ids come from each entry's hashCode. For stable ids to hold, an entry must keep the same
        // hash while it stays in the list.
        return comments.get(position).hashCode();
    }

    // view types: 51 header, 52 footer, 56 banner ad, 53 loading, 54 show all replies, 50 comment
    @Override
    public int getItemViewType(int position) {
        // Any object type other than the five listed falls through to 50 and is drawn as a comment
        // row.
        if (comments.get(position).getObjectType() == 51) {
            return 51;
        } else if (comments.get(position).getObjectType() == 52) {
            return 52;
        } else if (comments.get(position).getObjectType() == 56) {
            return 56;
        } else if (comments.get(position).getObjectType() == 53) {
            return 53;
        } else if (comments.get(position).getObjectType() == 54) {
            return 54;
        }

        comments.get(position).getObjectType();
        return 50;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, which onCreateViewHolder chose from the view type, so each
        // entry is read through the layout made for its type.
        final Comment commentObj = comments.get(position);
        if (holder instanceof CommentHeaderViewHolder) {
            AppLogger.logInfo(TAG, "onBindViewHolder: "+position);
            headerHolder = (CommentHeaderViewHolder) holder;
            // In matchMode the header shows the two teams, the score line and the status from the
            // match field; match must be non-null here.
            if (matchMode) {
                headerHolder.matchHeaderContainer.setVisibility(View.VISIBLE);
                headerHolder.mainHeaderContainer.setVisibility(View.GONE);
                // A flag image loads only when the URL is non-null and non-empty, and the URL is
                // trimmed before Picasso gets it.
                if (!(match.getMatchTeam1Flag() == null) && !(match.getMatchTeam1Flag().isEmpty()))
                    Picasso.get().load(match.getMatchTeam1Flag().trim()).into(headerHolder.leftTeamFlag);
                headerHolder.leftTeamName.setText(match.getMatchTeam1Name());
                if (!(match.getMatchTeam2Flag() == null) && !(match.getMatchTeam2Flag().isEmpty()))
                    Picasso.get().load(match.getMatchTeam2Flag().trim()).into(headerHolder.rightTeamFlag);
                headerHolder.rightTeamName.setText(match.getMatchTeam2Name());
                headerHolder.matchResult.setText(match.getMatchTopInfo());
                // New listeners are made on every bind and receive the match through their field,
                // which must be set before a tap.
                Team1ClickListener team1ClickListener = new Team1ClickListener();
                team1ClickListener.match = match;
                headerHolder.leftTeamFlag.setOnClickListener(team1ClickListener);
                headerHolder.leftTeamName.setOnClickListener(team1ClickListener);
                Team2ClickListener team2ClickListener = new Team2ClickListener();
                team2ClickListener.match = match;
                headerHolder.rightTeamFlag.setOnClickListener(team2ClickListener);
                headerHolder.rightTeamName.setOnClickListener(team2ClickListener);
                // A status of live or break, in any letter case, shows the status name and hides
                // the date. Every other status shows the bottom info line instead.
                if (match.getMatchStatus().equalsIgnoreCase("live") || match.getMatchStatus().equalsIgnoreCase("break")) {
                    headerHolder.matchStatus.setVisibility(View.VISIBLE);
                    headerHolder.matchDate.setVisibility(View.GONE);
                    headerHolder.matchStatus.setText(match.getMatchStatusName());
                } else {
                    headerHolder.matchStatus.setVisibility(View.GONE);
                    headerHolder.matchDate.setVisibility(View.VISIBLE);
                    headerHolder.matchDate.setText(match.getMatchBottomInfo());
                }
            } else {
                // Outside matchMode, the header row's own Comment fields stand in for the article:
                // nickname as source name, body as title and comment time as article time.
                headerHolder.matchHeaderContainer.setVisibility(View.GONE);
                headerHolder.mainHeaderContainer.setVisibility(View.VISIBLE);
                headerHolder.sourceName.setText(commentObj.getUserNickName());
                headerHolder.articleTitle.setText(commentObj.getCommentBody());
                headerHolder.articleTime.setText(commentObj.getCommentTime());

                // An empty image URL hides the whole logo frame. The URL must be non-null for
                // equals to be called.
                if(commentObj.getUserImageUrl().equals("")){
                    headerHolder.sourceLogoFrame.setVisibility(View.GONE);
                }else{
                    headerHolder.sourceLogoFrame.setVisibility(View.VISIBLE);
                    RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(ContextCompat.getDrawable(activity, R.drawable.image_placeholder)).fitCenter();
                    // The URL goes through FrontingUtils.addFacebookToken before loading. Glide
                    // caches the fetched data on disk and shows the placeholder while it loads.
                    Glide.with(activity).load(FrontingUtils.addFacebookToken(activity, commentObj.getUserImageUrl())).apply(requestOptions).into(headerHolder.sourceLogo);
                }

                // Source name, time and logo all lead to CommentsActivity.onHeaderClick.
                headerHolder.sourceName.setOnClickListener(openCommentsListener);
                headerHolder.articleTime.setOnClickListener(openCommentsListener);
                headerHolder.sourceLogo.setOnClickListener(openCommentsListener);
            }
        } else if (holder instanceof BannerAdViewHolder2) {
            AppLogger.logInfo("on bind ", " Binding comment banner Ad item");
            // The ad is handed to CommentsActivity.showBannerAd only when the entry carries a top
            // banner item; otherwise the row is left as inflated.
            if(commentObj.getTopBannerListItem() != null) {
                bannerHolder = (BannerAdViewHolder2) holder;
                ((CommentsActivity) activity).showBannerAd(commentObj.getTopBannerListItem(), bannerHolder.bannerAdView);
            }
        } else if (holder instanceof PrivacyPolicyViewHolder) {
            AppLogger.logInfo("on bind ", " Binding footer item");
            footerHolder = (PrivacyPolicyViewHolder) holder;
            // The footer background matches the list background of the current mode.
            if (replyMode) {
                footerHolder.footerContainer.setBackgroundColor(ContextCompat.getColor(activity, R.color.reply_background_color));
            } else {
                footerHolder.footerContainer.setBackgroundColor(ContextCompat.getColor(activity, R.color.comments_recycler_view_background));
            }
        } else if (holder instanceof LoadingProgressViewHolder) {
            AppLogger.logInfo("on bind ", " Binding loader item");
        } else if (holder instanceof RepliesViewHolder) {
            showRepliesHolder = (RepliesViewHolder) holder;
            // isOwnPackage decides which side gets the indent: for that package the reply indent
            // is a left margin, otherwise a right margin. Both get a 3dp bottom margin.
            if (FrontingUtils.isOwnPackage("com.fendevik.quarafen")) {
                FrontingUtils.setViewMargins(showRepliesHolder.repliesContainer,
                        (int) activity.getResources().getDimension(R.dimen.reply_to_comment_padding_left_right)
                        , 0
                        , 0
                        , (int) FrontingUtils.dpToPx(3, activity));
            } else {
                FrontingUtils.setViewMargins(showRepliesHolder.repliesContainer,
                        0
                        , 0
                        , (int) activity.getResources().getDimension(R.dimen.reply_to_comment_padding_left_right)
                        , (int) FrontingUtils.dpToPx(3, activity));
            }

            // The count shows in parentheses, so "12" becomes " (12) ". A count of "0" or an empty
            // string hides the row. The value must be non-null.
            if(!(commentObj.getTotalReplies().equals("0")) && !(commentObj.getTotalReplies().isEmpty())) {
                showRepliesHolder.totalReplies.setText(" (" + commentObj.getTotalReplies() + ") ");
                showRepliesHolder.repliesContainer.setVisibility(View.VISIBLE);
            }else {
                showRepliesHolder.totalReplies.setText("");
                showRepliesHolder.repliesContainer.setVisibility(View.GONE);
            }

            // Looks up the first entry whose comment id equals this row's and opens the replies
            // screen for it; without a match the row stops taking taps. The search runs twice,
            // once for the test and once for the listener.
            if(findCommentById(commentObj.getCommentId()) != null) {
                showRepliesHolder.repliesContainer.setOnClickListener(new ReplyClickListener(findCommentById(commentObj.getCommentId()),false,"showAllRepliesCell"));
            }else{
                showRepliesHolder.repliesContainer.setOnClickListener(null);
            }

            // Inline mode uses its own container color.
            if (inlineReplies) {
                showRepliesHolder.repliesContainer.setBackgroundColor(ContextCompat.getColor(activity, R.color.inline_reply_container_bg_color));
            } else {
                showRepliesHolder.repliesContainer.setBackgroundColor(ContextCompat.getColor(activity, R.color.reply_background_color));
            }
        } else {
            commentHolder = (CommentViewHolder) holder;
            // Line separators and every "~" become newlines and the ends are trimmed, so "Hi~there
            // " shows as the two lines "Hi" and "there". replaceAll treats both patterns as
            // regular expressions.
            String modifiedComment = commentObj.getCommentBody().replaceAll(System.getProperty("line.separator"), "\n");
            modifiedComment = modifiedComment.replaceAll("~", "\n").trim();
            commentHolder.commentBody.setText(modifiedComment);
            // A trailing space is appended to the time text.
            commentHolder.commentTime.setText(commentObj.getTimeToAppear() + " ");
            commentHolder.nickName.setText(commentObj.getUserNickName());

            if (commentObj.getCommentCountry().trim().isEmpty()) {
                commentHolder.userCountry.setVisibility(View.GONE);
            } else {
                commentHolder.userCountry.setVisibility(View.GONE);
                commentHolder.userCountry.setText(commentObj.getCommentCountry());
            }

            // One set of request options serves both avatars here and the source logo of the
            // interactions card later. Unlike the header logo, it sets no placeholder.
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).fitCenter();
            Glide.with(activity).load(FrontingUtils.addFacebookToken(activity, commentObj.getUserImageUrl())).apply(requestOptions).into(commentHolder.commentUserLogo);
            Glide.with(activity).load(FrontingUtils.addFacebookToken(activity, commentObj.getUserImageUrl())).apply(requestOptions).into(commentHolder.replyUserLogo);
            commentHolder.likesCount.setText(commentObj.getCommentLikes());
            commentHolder.dislikesCount.setText(commentObj.getCommentDislikes());

            // Counts are parsed as int, so a non-numeric or empty count throws
            // NumberFormatException during bind. Zero or less hides the number with INVISIBLE,
            // which keeps the button positions fixed.
            if (Integer.parseInt(commentObj.getCommentLikes()) <= 0) {
                commentHolder.likesCount.setVisibility(View.INVISIBLE);
            } else {
                commentHolder.likesCount.setVisibility(View.VISIBLE);
            }

            if (Integer.parseInt(commentObj.getCommentDislikes()) <= 0) {
                commentHolder.dislikesCount.setVisibility(View.INVISIBLE);
            } else {
                commentHolder.dislikesCount.setVisibility(View.VISIBLE);
            }

            // If both flags are "1", liked wins because its branch is tested first. The other
            // button always gets its neutral selector, so recycled rows lose stale highlights.
            if (commentObj.getIsLiked().equals("1")) {
                commentHolder.likeButton.setBackgroundResource(R.drawable.liked_comment);
                commentHolder.dislikeButton.setBackgroundResource(R.drawable.comment_dislike_btn_selector);
            } else if (commentObj.getIsDisliked().equals("1")) {
                commentHolder.dislikeButton.setBackgroundResource(R.drawable.disliked_comment);
                commentHolder.likeButton.setBackgroundResource(R.drawable.comment_like_btn_selector);
            } else {
                commentHolder.likeButton.setBackgroundResource(R.drawable.comment_like_btn_selector);
                commentHolder.dislikeButton.setBackgroundResource(R.drawable.comment_dislike_btn_selector);
            }

            // Each listener copies the comment's state when it is created. Every like or dislike
            // tap ends in notifyDataSetChanged, so rows are rebound and get listeners with the new
            // state before the next tap.
            commentHolder.likeContainer.setOnClickListener(new LikeClickListener(commentObj, articleId, commentHolder));
            commentHolder.likeButton.setOnClickListener(new LikeClickListener(commentObj, articleId, commentHolder));
            commentHolder.dislikeContainer.setOnClickListener(new DislikeClickListener(commentObj, articleId, commentHolder));
            commentHolder.dislikeButton.setOnClickListener(new DislikeClickListener(commentObj, articleId, commentHolder));

            // A comment is the user's own only when its commenter id matches userId and is not
            // "0", so a user whose id is "0" never sees delete. Own comments get delete and others
            // get flag, and moreContainer gets the matching listener.
            if (!(commentObj.getCommenterId().equals("0")) && commentObj.getCommenterId().equals(userId)) {
                commentHolder.deleteButton.setVisibility(View.VISIBLE);
                commentHolder.flagButton.setVisibility(View.GONE);
                commentHolder.moreContainer.setOnClickListener(new DeleteCommentListener(commentObj, articleId));
                commentHolder.deleteButton.setOnClickListener(new DeleteCommentListener(commentObj, articleId));
            } else {
                commentHolder.deleteButton.setVisibility(View.GONE);
                commentHolder.flagButton.setVisibility(View.VISIBLE);
                commentHolder.moreContainer.setOnClickListener(new ReportClickListener(commentObj, articleId));
                commentHolder.flagButton.setOnClickListener(new ReportClickListener(commentObj, articleId));
            }

            // Four layouts follow from isReply and replyMode: a reply in the main list, a reply on
            // the replies screen, the parent comment on the replies screen, and a top-level
            // comment in the main list.
            if (commentObj.getIsReply().equals("1") && !replyMode) {
                commentHolder.replyContainer.setVisibility(View.GONE);

                // In the main list a reply is indented by a margin, and its body and buttons are
                // padded past the small reply avatar (reply_logo_dimen plus 7dp). The side depends
                // on isOwnPackage, as for the show-replies row.
                if (FrontingUtils.isOwnPackage("com.fendevik.quarafen")) {
                    FrontingUtils.setViewMargins(commentHolder.mainContainer,
                            (int) activity.getResources().getDimension(R.dimen.reply_to_comment_padding_left_right)
                            , 0
                            , 0
                            , (int) FrontingUtils.dpToPx(3, activity));

                    commentHolder.commentBody.setPadding((int) activity.getResources().getDimension(R.dimen.reply_logo_dimen) + (int) FrontingUtils.dpToPx(7, activity), 0, (int) FrontingUtils.dpToPx(2, activity), 0);
                    commentHolder.buttonsContainer.setPadding((int) activity.getResources().getDimension(R.dimen.reply_logo_dimen) + (int) FrontingUtils.dpToPx(7, activity), 0, (int) FrontingUtils.dpToPx(2, activity), 0);
                } else {
                    FrontingUtils.setViewMargins(commentHolder.mainContainer,
                            0
                            , 0
                            , (int) activity.getResources().getDimension(R.dimen.reply_to_comment_padding_left_right)
                            , (int) FrontingUtils.dpToPx(3, activity));
                    commentHolder.commentBody.setPadding((int) (FrontingUtils.dpToPx(2, activity)), 0, (int) activity.getResources().getDimension(R.dimen.reply_logo_dimen) + (int) FrontingUtils.dpToPx(7, activity), 0);
                }

                // The parent is the nearest entry at or before this position whose isReply is "0",
                // whatever its object type. Tapping the reply opens that entry's replies without
                // the keyboard.
                if (findParentComment(position,commentObj.getCommentId()) != null) {
                    commentHolder.mainContainer.setOnClickListener(new ReplyClickListener(findParentComment(position, commentObj.getCommentId()), false, "replyCell"));
                } else {
                    commentHolder.mainContainer.setOnClickListener(null);
                }

                if (inlineReplies) {
                    // In inline mode the reply control follows inlineReply = "1". The more control
                    // shows only when inlineFlag is "1" and the comment is not the user's own.
                    if (commentObj.getInlineReply().equals("1")) {
                        commentHolder.replyContainer.setVisibility(View.VISIBLE);
                    } else {
                        commentHolder.replyContainer.setVisibility(View.GONE);
                    }

                    if (commentObj.getInlineFlag().equals("1") && (commentObj.getCommenterId().equals("0") || !(commentObj.getCommenterId().equals(userId)))) {
                        commentHolder.moreContainer.setVisibility(View.VISIBLE);
                    } else {
                        commentHolder.moreContainer.setVisibility(View.GONE);
                    }

                    // Inline replies get their own row and container colors; otherwise only the
                    // container is tinted.
                    commentHolder.itemView.setBackgroundColor(ContextCompat.getColor(activity, R.color.inline_reply_background_color));
                    commentHolder.mainContainer.setBackgroundColor(ContextCompat.getColor(activity, R.color.inline_reply_container_bg_color));
                } else {
                    commentHolder.mainContainer.setBackgroundColor(ContextCompat.getColor(activity, R.color.reply_background_color));
                }

                // Replies use the small reply avatar in place of the comment avatar.
                commentHolder.commentUserLogo.setVisibility(View.GONE);
                commentHolder.replyUserLogo.setVisibility(View.VISIBLE);
                commentHolder.userInfoContainer.setPadding(0, 0, 0, 0);
            } else if (commentObj.getIsReply().equals("1") && replyMode) {
                commentHolder.replyContainer.setVisibility(View.GONE);

                if (FrontingUtils.isOwnPackage("com.fendevik.quarafen")) {
                    commentHolder.commentBody.setPadding((int) activity.getResources().getDimension(R.dimen.comment_logo_dimen) + (int) FrontingUtils.dpToPx(7, activity), 0, (int) FrontingUtils.dpToPx(2, activity), 0);
                    commentHolder.buttonsContainer.setPadding((int) activity.getResources().getDimension(R.dimen.comment_logo_dimen) + (int) FrontingUtils.dpToPx(7, activity), 0, (int) FrontingUtils.dpToPx(2, activity), 0);
                    commentHolder.userInfoContainer.setPadding((int) FrontingUtils.dpToPx(10, activity), 0, 0, 0);
                    FrontingUtils.setViewMargins(commentHolder.userLogoFrame, (int) FrontingUtils.dpToPx(5, activity), 0, 0, 0);
                } else {
                    commentHolder.commentBody.setPadding((int) (FrontingUtils.dpToPx(2, activity)), 0, (int) activity.getResources().getDimension(R.dimen.comment_logo_dimen) + (int) FrontingUtils.dpToPx(7, activity), 0);
                    commentHolder.userInfoContainer.setPadding(0, 0, (int) FrontingUtils.dpToPx(10, activity), 0);
                    FrontingUtils.setViewMargins(commentHolder.userLogoFrame, 0, 0, (int) FrontingUtils.dpToPx(5, activity), 0);
                }

                commentHolder.mainContainer.setBackgroundColor(ContextCompat.getColor(activity, R.color.reply_background_color));

                // Inline mode sends taps on a reply to the article's comments screen.
                if(inlineReplies) {
                    commentHolder.mainContainer.setOnClickListener(this::openArticleComments);
                }else{
                    commentHolder.mainContainer.setOnClickListener(null);
                }

                commentHolder.commentUserLogo.setVisibility(View.GONE);
                commentHolder.replyUserLogo.setVisibility(View.VISIBLE);
            } else if (!commentObj.getIsReply().equals("1") && replyMode) {
                commentHolder.replyContainer.setVisibility(View.GONE);
                FrontingUtils.setViewMargins(commentHolder.mainContainer, 0, 0, 0, 0);

                if (FrontingUtils.isOwnPackage("com.fendevik.quarafen")) {
                    commentHolder.commentBody.setPadding((int) activity.getResources().getDimension(R.dimen.comment_logo_dimen) + (int) FrontingUtils.dpToPx(7, activity), 0, (int) FrontingUtils.dpToPx(2, activity), 0);
                    commentHolder.buttonsContainer.setPadding((int) activity.getResources().getDimension(R.dimen.comment_logo_dimen) + (int) FrontingUtils.dpToPx(7, activity), 0, (int) FrontingUtils.dpToPx(2, activity), 0);
                    FrontingUtils.setViewMargins(commentHolder.userLogoFrame, 0, 0, (int) FrontingUtils.dpToPx(5, activity), 0);
                } else {
                    commentHolder.commentBody.setPadding((int) (FrontingUtils.dpToPx(2, activity)), 0, (int) activity.getResources().getDimension(R.dimen.comment_logo_dimen) + (int) FrontingUtils.dpToPx(7, activity), 0);
                    FrontingUtils.setViewMargins(commentHolder.userLogoFrame, (int) FrontingUtils.dpToPx(5, activity), 0, 0, 0);
                }

                commentHolder.mainContainer.setBackgroundColor(ContextCompat.getColor(activity, R.color.comments_recycler_view_background));
                commentHolder.mainContainer.setPadding(0, (int) FrontingUtils.dpToPx(7, activity), 0, 0);
                commentHolder.mainContainer.setOnClickListener(null);
                commentHolder.commentUserLogo.setVisibility(View.VISIBLE);
                commentHolder.replyUserLogo.setVisibility(View.GONE);
                commentHolder.userInfoContainer.setPadding(0, 0, 0, 0);
            } else {
                // A top-level comment in the main list.
                FrontingUtils.setViewMargins(commentHolder.mainContainer, 0, 0, 0, 0);

                if(showExtraLabel) {
                    commentHolder.buttonsContainer.setVisibility(View.VISIBLE);
                }else {
                    commentHolder.buttonsContainer.setVisibility(View.INVISIBLE);
                }

                // Inline mode follows the entry's inlineReply and inlineFlag values and makes the
                // row transparent. Otherwise the reply and more controls always show on the list
                // background.
                if (inlineReplies) {
                    if (commentObj.getInlineReply().equals("1")) {
                        commentHolder.replyContainer.setVisibility(View.VISIBLE);
                    } else {
                        commentHolder.replyContainer.setVisibility(View.GONE);
                    }

                    if (commentObj.getInlineFlag().equals("1") && (commentObj.getCommenterId().equals("0") || !(commentObj.getCommenterId().equals(userId)))) {
                        commentHolder.moreContainer.setVisibility(View.VISIBLE);
                    } else {
                        commentHolder.moreContainer.setVisibility(View.GONE);
                    }

                    commentHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
                    commentHolder.mainContainer.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    commentHolder.replyContainer.setVisibility(View.VISIBLE);
                    commentHolder.moreContainer.setVisibility(View.VISIBLE);
                    commentHolder.itemView.setBackgroundColor(ContextCompat.getColor(activity, R.color.comments_recycler_view_background));
                    commentHolder.mainContainer.setBackgroundColor(ContextCompat.getColor(activity, R.color.comments_recycler_view_background));
                }

                // The body and buttons are padded past the comment avatar (comment_logo_dimen plus
                // 7dp) on the side chosen by isOwnPackage. In the other case only the body gets
                // padding.
                if (FrontingUtils.isOwnPackage("com.fendevik.quarafen")) {
                    commentHolder.commentBody.setPadding((int) activity.getResources().getDimension(R.dimen.comment_logo_dimen) + (int) FrontingUtils.dpToPx(7, activity), 0, (int) FrontingUtils.dpToPx(2, activity), 0);
                    commentHolder.buttonsContainer.setPadding((int) activity.getResources().getDimension(R.dimen.comment_logo_dimen) + (int) FrontingUtils.dpToPx(7, activity), 0, (int) FrontingUtils.dpToPx(2, activity), 0);
                } else {
                    commentHolder.commentBody.setPadding((int) (FrontingUtils.dpToPx(2, activity)), 0, (int) activity.getResources().getDimension(R.dimen.comment_logo_dimen) + (int) FrontingUtils.dpToPx(7, activity), 0);
                }

                // Inline mode turns a tap on the comment into opening the full comments screen.
                if(inlineReplies) {
                    commentHolder.mainContainer.setOnClickListener(this::openInlineComments);
                }else{
                    commentHolder.mainContainer.setOnClickListener(null);
                }

                commentHolder.commentUserLogo.setVisibility(View.VISIBLE);
                commentHolder.replyUserLogo.setVisibility(View.GONE);
                commentHolder.userInfoContainer.setPadding(0, 0, 0, 0);
            }

            // The interactions card reads the article held by the host CommentsActivity, not this
            // adapter's article field. Any other host yields null and hides the card.
            Article articleObject = (activity instanceof CommentsActivity) ? ((CommentsActivity)activity).article: null;
            // The card shows only above a top-level comment on a replies screen opened from
            // interactions.
            if(!commentObj.getIsReply().equals("1") && replyMode && fromInteractions && articleObject != null) {
                commentHolder.articleDetailsContainer.setVisibility(View.VISIBLE);
                // For a poll, the article's title, source image, source name and date are
                // overwritten with the poll's values on that shared Article object each time the
                // row binds. The date is formatted with FormatUtils.timeAgo.
                if(articleObject.getIsPoll().equals("1")){
                    articleObject.setArticleTitle(articleObject.getPollTitle());
                    articleObject.setSourceImageUrl(articleObject.getPollSourceImage());
                    articleObject.setSourceName(articleObject.getPollSourceName());
                    articleObject.setArticleDetailedDate(FormatUtils.timeAgo(activity, articleObject.getPollPubDate()));
                    commentHolder.showArticleText.setText(R.string.show_poll);
                }else{
                    commentHolder.showArticleText.setText(R.string.show_article);
                }
                commentHolder.articleTitle.setText(articleObject.getArticleTitle());
                commentHolder.articleTime.setText(articleObject.getArticleDetailedDate());
                commentHolder.sourceName.setText(articleObject.getSourceName());

                if (articleObject.isHideSourceLogo()) {
                    commentHolder.sourceLogo.setVisibility(View.GONE);
                } else {
                    commentHolder.sourceLogo.setVisibility(View.VISIBLE);
                    Glide.with(activity).load(articleObject.getSourceImageUrl()).apply(requestOptions).into(commentHolder.sourceLogo);
                }

                // These three views go to CommentsActivity.onHeaderClick, as in the header row.
                commentHolder.sourceName.setOnClickListener(openCommentsListener);
                commentHolder.articleTime.setOnClickListener(openCommentsListener);
                commentHolder.sourceLogo.setOnClickListener(openCommentsListener);

                // A count of "0" or an empty string hides the comment counter.
                if (articleObject.getArticleComments().equals("0") || articleObject.getArticleComments().isEmpty()) {
                    commentHolder.showCommentsCount.setVisibility(View.GONE);
                } else {
                    commentHolder.showCommentsCount.setVisibility(View.VISIBLE);
                    commentHolder.showCommentsCount.setText(articleObject.getArticleComments());
                }

                // Final copy captured by the three listeners below.
                Article finalArticleObject = articleObject;
                commentHolder.showCommentsLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openCommentsFromInteractions(finalArticleObject);
                    }
                });

                // Both the show-article control and the title open the article or poll details.
                commentHolder.showArticleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openArticleFromInteractions(finalArticleObject);
                    }
                });

                commentHolder.articleTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openArticleFromInteractions(finalArticleObject);
                    }
                });
            }else{
                commentHolder.articleDetailsContainer.setVisibility(View.GONE);
            }

            // The same card for a match, read from the host CommentsActivity. It shows under the
            // same conditions as the article card, so both appear together if the activity holds
            // both.
            Match matchObject = (activity instanceof CommentsActivity) ? ((CommentsActivity)activity).match: null;
            if(!commentObj.getIsReply().equals("1") && replyMode && fromInteractions && matchObject != null) {
                commentHolder.matchDetailsContainer.setVisibility(View.VISIBLE);
                if (!(matchObject.getMatchTeam1Flag() == null) && !(matchObject.getMatchTeam1Flag().isEmpty()))
                    Picasso.get().load(matchObject.getMatchTeam1Flag().trim()).into(commentHolder.leftTeamFlag);
                commentHolder.leftTeamName.setText(matchObject.getMatchTeam1Name());
                if (!(matchObject.getMatchTeam2Flag() == null) && !(matchObject.getMatchTeam2Flag().isEmpty()))
                    Picasso.get().load(matchObject.getMatchTeam2Flag().trim()).into(commentHolder.rightTeamFlag);
                commentHolder.rightTeamName.setText(matchObject.getMatchTeam2Name());
                commentHolder.matchResult.setText(matchObject.getMatchTopInfo());
                Team1ClickListener team1ClickListener = new Team1ClickListener();
                team1ClickListener.match = matchObject;
                commentHolder.leftTeamFlag.setOnClickListener(team1ClickListener);
                commentHolder.leftTeamName.setOnClickListener(team1ClickListener);
                Team2ClickListener team2ClickListener = new Team2ClickListener();
                team2ClickListener.match = matchObject;
                commentHolder.rightTeamFlag.setOnClickListener(team2ClickListener);
                commentHolder.rightTeamName.setOnClickListener(team2ClickListener);
                // Live or break shows the status name in showMatchText; other statuses show the
                // bottom info in matchDate.
                if (matchObject.getMatchStatus().equalsIgnoreCase("live") || matchObject.getMatchStatus().equalsIgnoreCase("break")) {
                    commentHolder.showMatchText.setVisibility(View.VISIBLE);
                    commentHolder.matchDate.setVisibility(View.GONE);
                    commentHolder.showMatchText.setText(matchObject.getMatchStatusName());
                } else {
                    commentHolder.showMatchText.setVisibility(View.GONE);
                    commentHolder.matchDate.setVisibility(View.VISIBLE);
                    commentHolder.matchDate.setText(matchObject.getMatchBottomInfo());
                }

                // The counter is hidden for "0" or an empty string, as for articles.
                if (matchObject.getMatchComments().equals("0") || matchObject.getMatchComments().isEmpty()) {
                    commentHolder.showMatchCommentsCount.setVisibility(View.GONE);
                } else {
                    commentHolder.showMatchCommentsCount.setVisibility(View.VISIBLE);
                    commentHolder.showMatchCommentsCount.setText(matchObject.getMatchComments());
                }

                Match finalMatchObject = matchObject;
                commentHolder.showMatchCommentsLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openMatchComments(finalMatchObject);
                    }
                });

                commentHolder.showMatchLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openMatchDetails(finalMatchObject);
                    }
                });
            }else{
                commentHolder.matchDetailsContainer.setVisibility(View.GONE);
            }

            // with inline replies the separator stays unless the next row is a reply of this comment
            if (inlineReplies && (position + 1 >= comments.size() || !(comments.get(position + 1).getIsReply().equals("1")) || replyMode || position + 1 >= comments.size())) {
                commentHolder.separator.setVisibility(View.VISIBLE);
            } else if (position + 1 >= comments.size()) {
                commentHolder.separator.setVisibility(View.GONE);
            } else if (position + 1 < comments.size() && (comments.get(position + 1).getIsReply().equals("1")) && !replyMode ) {
                commentHolder.separator.setVisibility(View.GONE);
            }  else if (comments.get(position + 1).getIsReply().equals("0") && !replyMode ) {
                commentHolder.separator.setVisibility(View.VISIBLE);
            }  else if (replyMode) {
                commentHolder.separator.setVisibility(View.VISIBLE);
            }

            // All three reply controls open the replies screen for this entry with the keyboard
            // up.
            commentHolder.replyContainer.setOnClickListener(new ReplyClickListener(commentObj, true, "replyBtn"));
            commentHolder.replyButton.setOnClickListener(new ReplyClickListener(commentObj, true, "replyBtn"));
            commentHolder.repliesLabel.setOnClickListener(new ReplyClickListener(commentObj, true, "replyBtn"));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type number inflates its own layout, using the parent for layout params but leaving
        // the view unattached. Any type not matched here becomes a comment cell, in line with
        // getItemViewType.
        if (viewType == 51) {
            View headerView = inflater.inflate(R.layout.comments_header_view, parent, false);
            headerHolder = new CommentHeaderViewHolder(headerView);
            return headerHolder;
        } else if (viewType == 56) {
            View bannerView = inflater.inflate(R.layout.comments_banner_ad_cell_view, parent, false);
            bannerHolder = new BannerAdViewHolder2(bannerView);
            return bannerHolder;
        } else if (viewType == 52) {
            View footerView = inflater.inflate(R.layout.comments_footer_cell_view, parent, false);
            footerHolder = new PrivacyPolicyViewHolder(footerView);
            return footerHolder;
        } else if (viewType == 53) {
            View loadingView = inflater.inflate(R.layout.loading_more_cell_view, parent, false);
            // The loader holder is not stored in a field.
            return new LoadingProgressViewHolder(loadingView);
        } else if (viewType == 54) {
            View showRepliesView = inflater.inflate(R.layout.comments_show_all_replies_cell_view, parent, false);
            showRepliesHolder = new RepliesViewHolder(showRepliesView);
            return showRepliesHolder;
        } else {
            View commentView = inflater.inflate(R.layout.comments_cell_view, parent, false);
            commentHolder = new CommentViewHolder(commentView);
            return commentHolder;
        }
    }

    // starts the activity through the SafeDK call logger
    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored rather than passed on.
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    // starts the activity for a result through the SafeDK call logger
    public static void safeStartActivityForResult(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        // The same null guard applies here. The result comes back to the activity's
        // onActivityResult with the given request code.
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * A linear scan that returns the first entry with an equal id, or null. Every entry checked
     * before the match must have a non-null id, or equals throws.
     */
    private Comment findCommentById(String commentId){
        for(int i=0;i<comments.size();i++){
            if(comments.get(i).getCommentId().equals(commentId)){
                return comments.get(i);
            }
        }

        return null;
    }

    /**
     * Walks backwards from currentIndex down to 0 and returns the first entry whose isReply is
     * "0". currentIndex must be a valid position.
     */
    private Comment findParentComment(int currentIndex,String replyCommentId){
        for(int i=currentIndex;i >=0;i--){
            if(comments.get(i).getIsReply().equals("0")){
                return comments.get(i);
            }
        }
        return null;
    }

    /**
     * Attached to the delete and more controls of the user's own comments.
     */
    private class DeleteCommentListener implements View.OnClickListener {
        public Comment comment;
        public String articleId;

        public DeleteCommentListener(Comment comment, String articleId) {
            this.comment = comment;
            this.articleId = articleId;
        }

        /**
         * Asks for confirmation, with different wording for replies and comments, then hands the
         * deletion to CommentsActivity.deleteComment. This adapter's list is not touched here, so
         * removing the row is up to the activity.
         */
        @Override
        public void onClick(final View view) {
            AppLogger.logInfo(TAG, comment.getCommentId());
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
            if (comment.getIsReply().equals("1")) {
                builder.setMessage(activity.getResources().getString(R.string.reply_delete_msg));
            } else {
                builder.setMessage(activity.getResources().getString(R.string.comment_delete_msg));
            }
            builder.setPositiveButton(activity.getResources().getString(R.string.alert_yes), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    AppLogger.logInfo("Deleting Comment", "article Id: " + CommentsAdapter.this.articleId + " Comment ID: " + comment.getCommentId() + " User ID: " + userId + " isReply: " + comment.getIsReply() + " Comment: " + comment.getCommentBody());
                    ((CommentsActivity) activity).deleteComment(comment, CommentsAdapter.this.articleId);
                    // Tracking runs once deleteComment returns, with the event name chosen by
                    // isReply.
                    trackDeleteEvent(comment.getIsReply());
                }
            })
                    .setNegativeButton(activity.getResources().getString(R.string.alert_no), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            // Styled after show() for the same reason as in showFlagDialog.
            AlertDialog alert = builder.create();
            alert.show();
            TextView messageView = alert.findViewById(android.R.id.message);
            TextView yesButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
            TextView noButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (messageView != null) {
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                messageView.setTypeface(AppConfig.typefaceRegular);
                messageView.setPaintFlags(messageView.getPaintFlags() |
                        Paint.SUBPIXEL_TEXT_FLAG);
            }
            yesButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            noButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            yesButton.setTypeface(AppConfig.typefaceRegular, Typeface.BOLD);
            noButton.setTypeface(AppConfig.typefaceRegular, Typeface.BOLD);
            yesButton.setPaintFlags(yesButton.getPaintFlags() |
                    Paint.SUBPIXEL_TEXT_FLAG);
            noButton.setPaintFlags(noButton.getPaintFlags() |
                    Paint.SUBPIXEL_TEXT_FLAG);
        }
    }

    /**
     * The match is assigned after construction by the binder; a tap before that would pass null to
     * buildTeam1.
     */
    private class Team1ClickListener implements View.OnClickListener {
        Match match;
        @Override
        public void onClick(View view) {
            openTeamDetails(buildTeam1(match));
        }
    }

    private class Team2ClickListener implements View.OnClickListener {
        Match match;
        @Override
        public void onClick(View view) {
            openTeamDetails(buildTeam2(match));
        }
    }

    /**
     * Copies the first team's id, name and flag into a new UserTeam for TeamDetailsActivity.
     */
    private UserTeam buildTeam1(Match match){
        UserTeam team = new UserTeam();
        team.setTeamId(match.getMatchTeam1Id());
        team.setTeamName(match.getMatchTeam1Name());
        team.setTeamFlag(match.getMatchTeam1Flag());
        return team;
    }

    private UserTeam buildTeam2(Match match){
        UserTeam team = new UserTeam();
        team.setTeamId(match.getMatchTeam2Id());
        team.setTeamName(match.getMatchTeam2Name());
        team.setTeamFlag(match.getMatchTeam2Flag());
        return team;
    }

    /**
     * Opens the comments screen for this adapter's article and logs the inline-comment click with
     * its id. openInlineComments does the same: this one serves reply rows and the other serves
     * top-level rows.
     */
    private void openArticleComments(View view){
        Bundle _args = new Bundle();
        _args.putSerializable("article", article);
        trackInlineCommentClick(article.getArticleId());
        Intent in = new Intent(activity, CommentsActivity.class);
        in.putExtras(_args);
        safeStartActivity(activity, in);
    }

    private void openInlineComments(View view){
        Bundle _args = new Bundle();
        _args.putSerializable("article", article);
        trackInlineCommentClick(article.getArticleId());
        Intent in = new Intent(activity, CommentsActivity.class);
        in.putExtras(_args);
        safeStartActivity(activity, in);
    }

    /**
     * Opens the comments screen for the article from the interactions card and marks the launch
     * with isComingFromInteractions. It then logs one event name through four analytics calls.
     */
    private void openCommentsFromInteractions(Article article) {
        Bundle _args = new Bundle();
        _args.putSerializable("article", article);
        _args.putBoolean("isComingFromInteractions",true);
        Intent in = new Intent(activity, CommentsActivity.class);
        in.putExtras(_args);
        safeStartActivity(activity, in);
        boolean isPoll = article.getIsPoll().equals("1");
        AnalyticsManager.getInstance().logFlurryEvent("OpenCommentsFromInteractionClick", AppConfig.getUserMap(activity));
        AnalyticsManager.getInstance().logFirebaseEvent("OpenCommentsFromInteractionClick", AppConfig.getUserBundle(activity));
        AnalyticsManager.getInstance().logFacebookEvent("OpenCommentsFromInteractionClick",AppConfig.getVersionBundle(activity));
        AnalyticsManager.getInstance().logAppsFlyerEvent(activity,"OpenCommentsFromInteractionClick",null);

    }

    /**
     * Polls are opened by pollId with isPoll true, and articles by articleId with isPoll false;
     * the event name follows the same choice. more_from_this_source_page is always 1 here.
     */
    private void openArticleFromInteractions(Article article) {
        Bundle _args = new Bundle();
        String FLURRY_FIREBASE_EVENT = "";
        if (article.getIsPoll().equals("1")) {
            _args.putBoolean("isPoll", true);
            _args.putString("pollId", article.getPollId());
            FLURRY_FIREBASE_EVENT = "OpenPollFromInteractionBtnClick";
        } else {
            _args.putBoolean("isPoll", false);
            _args.putString("articleId", article.getArticleId());
            FLURRY_FIREBASE_EVENT = "OpenArticleFromInteractionBtnClick";
        }
        _args.putInt("more_from_this_source_page", 1);
        _args.putBoolean("isComingFromInteractions",true);
        Intent i = new Intent(activity, ArticleDetailsActivity.class);
        i.putExtras(_args);
        safeStartActivity(activity, i);

        AnalyticsManager.getInstance().logFlurryEvent(FLURRY_FIREBASE_EVENT, AppConfig.getUserMap(activity));
        AnalyticsManager.getInstance().logFirebaseEvent(FLURRY_FIREBASE_EVENT, AppConfig.getUserBundle(activity));
        AnalyticsManager.getInstance().logFacebookEvent(FLURRY_FIREBASE_EVENT, AppConfig.getVersionBundle(activity));
        AnalyticsManager.getInstance().logAppsFlyerEvent(activity, FLURRY_FIREBASE_EVENT, null);
    }

    /**
     * Opens the match's comments screen with isMatchComments set and the match under
     * MatchDetailsActivity.MATCH_KEY.
     */
    private void openMatchComments(Match match) {
        Bundle _args = new Bundle();
        _args.putBoolean("isMatchComments", true);
        _args.putSerializable(MatchDetailsActivity.MATCH_KEY, match);
        Intent i = new Intent(activity, CommentsActivity.class);
        i.putExtras(_args);
        safeStartActivity(activity, i);

        AnalyticsManager.getInstance().logFlurryEvent("OpenMatchCommentsFromInteraction", AppConfig.getUserMap(activity));
        AnalyticsManager.getInstance().logFirebaseEvent("OpenMatchCommentsFromInteraction", AppConfig.getUserBundle(activity));
        AnalyticsManager.getInstance().logFacebookEvent("OpenMatchCommentsFromInteraction", AppConfig.getUserBundle(activity));
        AnalyticsManager.getInstance().logAppsFlyerEvent(activity,"OpenMatchCommentsFromInteraction",null);
    }

    private void openMatchDetails(Match match) {
        Intent in = new Intent(activity, MatchDetailsActivity.class);
        in.putExtra(MatchDetailsActivity.MATCH_KEY, match);
        safeStartActivity(activity, in);

        AnalyticsManager.getInstance().logFlurryEvent("OpenMatchFromInteraction", AppConfig.getUserMap(activity));
        AnalyticsManager.getInstance().logFirebaseEvent("OpenMatchFromInteraction", AppConfig.getUserBundle(activity));
        AnalyticsManager.getInstance().logFacebookEvent("OpenMatchFromInteraction",AppConfig.getUserBundle(activity));
        AnalyticsManager.getInstance().logAppsFlyerEvent(activity,"OpenMatchFromInteraction",null);
    }

    /**
     * Opens team details with the team under teamKey; three analytics calls are made here.
     */
    private void openTeamDetails(UserTeam team) {
        Intent in = new Intent(activity, TeamDetailsActivity.class);
        in.putExtra("teamKey", team);
        safeStartActivity(activity, in);
        AnalyticsManager.getInstance().logFirebaseEvent("OpenTeamFromComments", AppConfig.getUserBundle(activity));
        AnalyticsManager.getInstance().logFlurryEvent("OpenTeamFromComments", AppConfig.getUserMap(activity));
        AnalyticsManager.getInstance().logFacebookEvent("OpenTeamFromComments",AppConfig.getVersionBundle(activity));
    }

    /**
     * The event name depends on isReply ("1" means reply), which must be non-null. The article id
     * is added as articleID to the user map and to both bundles before logging.
     */
    private void trackDeleteEvent(String isReply) {
        if (isReply.equals("1")) {
            Map<String, String> map_reply = AppConfig.getUserMap(activity);
            map_reply.put("articleID", article.getArticleId());
            AnalyticsManager.getInstance().logFlurryEvent("DeleteReplyButtonClick", map_reply);
            Bundle bundle = AppConfig.getUserBundle(activity);
            bundle.putString("articleID", article.getArticleId());
            Bundle bundle_version_features = AppConfig.getVersionBundle(activity);
            bundle_version_features.putString("articleID", article.getArticleId());
            AnalyticsManager.getInstance().logFirebaseEvent("DeleteReplyButtonClick", bundle);
            AnalyticsManager.getInstance().logFacebookEvent("DeleteReplyButtonClick",bundle_version_features );
            AnalyticsManager.getInstance().logAppsFlyerEvent(activity,"DeleteReplyButtonClick",null);
        } else {
            Map<String, String> map_reply = AppConfig.getUserMap(activity);
            map_reply.put("articleID", article.getArticleId());
            AnalyticsManager.getInstance().logFlurryEvent("DeleteCommentButtonClick", map_reply);
            Bundle bundle = AppConfig.getUserBundle(activity);
            bundle.putString("articleID", article.getArticleId());
            Bundle bundle_version_features = AppConfig.getVersionBundle(activity);
            bundle_version_features.putString("articleID", article.getArticleId());
            AnalyticsManager.getInstance().logFirebaseEvent("DeleteCommentButtonClick", bundle);
            AnalyticsManager.getInstance().logFacebookEvent("DeleteCommentButtonClick",bundle_version_features );
            AnalyticsManager.getInstance().logAppsFlyerEvent(activity,"DeleteCommentButtonClick",null);
        }
    }

    /**
     * Same pattern as trackDeleteEvent, with flag event names; called only for FLAG_COMMENT.
     */
    private void trackFlagEvent(String isReply) {
        if (isReply.equals("1")) {
            Map<String, String> map_reply = AppConfig.getUserMap(activity);
            map_reply.put("articleID", article.getArticleId());
            AnalyticsManager.getInstance().logFlurryEvent("FlagReplyButtonClick", map_reply);

            Bundle bundle = AppConfig.getUserBundle(activity);
            bundle.putString("articleID", article.getArticleId());
            Bundle bundle_version_features = AppConfig.getVersionBundle(activity);
            bundle_version_features.putString("articleID", article.getArticleId());
            AnalyticsManager.getInstance().logFirebaseEvent("FlagReplyButtonClick", bundle);
            AnalyticsManager.getInstance().logFacebookEvent("FlagReplyButtonClick",bundle_version_features );
            AnalyticsManager.getInstance().logAppsFlyerEvent(activity,"FlagReplyButtonClick",null);

        } else {
            Map<String, String> map_reply = AppConfig.getUserMap(activity);
            map_reply.put("articleID", article.getArticleId());
            AnalyticsManager.getInstance().logFlurryEvent("FlagCommentButtonClick", map_reply);

            Bundle bundle = AppConfig.getUserBundle(activity);
            bundle.putString("articleID", article.getArticleId());
            Bundle bundle_version_features = AppConfig.getVersionBundle(activity);
            bundle_version_features.putString("articleID", article.getArticleId());
            AnalyticsManager.getInstance().logFirebaseEvent("FlagCommentButtonClick", bundle);
            AnalyticsManager.getInstance().logFacebookEvent("FlagCommentButtonClick",bundle_version_features );
            AnalyticsManager.getInstance().logAppsFlyerEvent(activity,"FlagCommentButtonClick",null);
        }
    }

    /**
     * Logs the inline click with the given article id under articleID.
     */
    private void trackInlineCommentClick(String articleId) {
        Map<String, String> map_reply = AppConfig.getUserMap(activity);
        map_reply.put("articleID", articleId);
        AnalyticsManager.getInstance().logFlurryEvent("InlineCommentClick", map_reply);
        Bundle bundle = AppConfig.getUserBundle(activity);
        bundle.putString("articleID", articleId);
        Bundle bundle_version_features = AppConfig.getVersionBundle(activity);
        bundle_version_features.putString("articleID", articleId);
        AnalyticsManager.getInstance().logFirebaseEvent("InlineCommentClick", bundle);
        AnalyticsManager.getInstance().logFacebookEvent("InlineCommentClick", bundle_version_features);
        AnalyticsManager.getInstance().logAppsFlyerEvent(activity, "InlineCommentClick", null);

    }

    /**
     * Logs the block without an article id.
     */
    private void trackBlockUser() {

        Map<String, String> map = AppConfig.getUserMap(activity);
        AnalyticsManager.getInstance().logFlurryEvent("BlockUserButtonClick", map);

        Bundle bundle = AppConfig.getUserBundle(activity);
        Bundle bundle_version_features = AppConfig.getVersionBundle(activity);
        AnalyticsManager.getInstance().logFirebaseEvent("BlockUserButtonClick", bundle);
        AnalyticsManager.getInstance().logFacebookEvent("BlockUserButtonClick",bundle_version_features );
        AnalyticsManager.getInstance().logAppsFlyerEvent(activity,"BlockUserButtonClick",null);
    }

    private void trackFlagUser() {

        Map<String, String> map = AppConfig.getUserMap(activity);
        AnalyticsManager.getInstance().logFlurryEvent("FlagUserButtonClick", map);

        Bundle bundle = AppConfig.getUserBundle(activity);
        Bundle bundle_version_features = AppConfig.getVersionBundle(activity);
        AnalyticsManager.getInstance().logFirebaseEvent("FlagUserButtonClick", bundle);
        AnalyticsManager.getInstance().logFacebookEvent("FlagUserButtonClick",bundle_version_features );
        AnalyticsManager.getInstance().logAppsFlyerEvent(activity,"FlagUserButtonClick",null);
    }

    /**
     * Swaps in a new list reference without notifying. When filterBlocked is true, blocked
     * commenters are dropped from that list first.
     */
    public void setComments(ArrayList<Comment> comments, boolean filterBlocked) {
        this.comments = comments;

        if(filterBlocked) {
            CommentBlocklist.INSTANCE.removeBlockedComments(comments);
        }
    }

    /**
     * Only changes how later report taps behave; existing rows are not refiltered.
     */
    public void setShowComments(boolean showComments) {
        this.showComments = showComments;
    }

    /**
     * Snapshots the comment's ids and liked state when a row is bound, so a tap acts on the state
     * the row showed.
     */
    private class LikeClickListener implements View.OnClickListener {
        String articleId;
        String commentId;
        String commenterId;
        String commenterAccountId;
        String isReply;
        String liked;
        int pushFlag = 0;
        CommentViewHolder holder;
        String fromInteractions;

        LikeClickListener(Comment comment, String articleId, CommentViewHolder holder) {
            isReply = comment.getIsReply();
            commentId = comment.getCommentId();
            commenterId = comment.getCommenterId();
            commenterAccountId = comment.getCommenterAccountId();
            this.articleId = articleId;
            this.holder = holder;
            liked = comment.getIsLiked();
            // The push flag and the interactions flag are fixed at construction, from the
            // adapter's fields at that time.
            if (pushEnabled) {
                pushFlag = 1;
            }

            this.fromInteractions = (CommentsAdapter.this.fromInteractions)?"1":"0";
        }

        @Override
        public void onClick(View view) {
            AppLogger.logInfo(TAG, commentId);
            AppLogger.logInfo("Like btn clicked for: ", "article Id: " + CommentsAdapter.this.articleId + " Comment ID: " + commentId);
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
            String deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            // The hash input is device id, user id and comment id plus a fixed suffix, the same
            // recipe used for flagging a comment.
            String hashInput = deviceId + userId + commentId + "HASH_SALT_PLACEHOLDER";
            String hash = FormatUtils.md5Hex(hashInput);
            AppLogger.logInfo(TAG, "Hash: " + hash);
            // A liked comment gets the remove-like request; any other value sends a like.
            if (liked.equals("1")) {
                (new AsyncTask<String, Void, String>() {
                    @Override
                    protected String doInBackground(String... params) {
                        StatusParser statusParser = new StatusParser(params[0], activity);
                        return statusParser.fetchState();
                    }

                    @Override
                    protected void onPostExecute(String result) {
                        super.onPostExecute(result);
                        // The result is only logged; the change made in onPreExecute is kept
                        // either way.
                        if (result == null || result.equals("0")) {
                            AppLogger.logInfo(TAG, "removing comment like failed");
                        } else {
                            AppLogger.logInfo(TAG, "removing comment like Success");
                        }
                    }

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        // onPreExecute runs on the main thread before the request, so the list and
                        // UI change at once. Every entry with this id loses one like and is marked
                        // not liked, so a count of "5" becomes "4".
                        Comment currentComment = null;
                        for (int i = 0; i < comments.size(); i++) {
                            currentComment = comments.get(i);
                            if (currentComment.getCommentId() != null && currentComment.getCommentId().equals(commentId)) {
                                int currentLikes = Integer.parseInt(comments.get(i).getCommentLikes()) - 1;
                                comments.get(i).setCommentLikes(String.valueOf(currentLikes));
                                comments.get(i).setIsLiked("0");
                            }
                        }

                        // The captured holder's button is reset immediately, and the full refresh
                        // then rebinds every row.
                        holder.likeButton.setBackgroundResource(R.drawable.comment_like_btn_selector);
                        CommentsAdapter.this.notifyDataSetChanged();
                        AppConfig.isNativeShown = true;
                    }
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{FrontingUtils.getBaseUrl(sharedPreferences) + "/app/remove_like_comment.php?" + "comment_id=" + commentId + "&is_reply=" + isReply + "&poll=" + article.getIsPoll() + "&poll_id=" + article.getPollId() + "&article_id=" + articleId + "&match_id=" + (match != null?match.getMatchId():"0") + "&commenter_id=" + commenterId + "&commenter_account_id=" + commenterAccountId + "&from_interactions=" + fromInteractions + "&push=" + pushFlag + "&hash=" + hash +"&"});
            } else {
                (new AsyncTask<String, Void, String>() {
                    @Override
                    protected String doInBackground(String... params) {
                        StatusParser statusParser = new StatusParser(params[0], activity);
                        return statusParser.fetchState();
                    }

                    @Override
                    protected void onPostExecute(String result) {
                        super.onPostExecute(result);

                        if (result == null || result.equals("0")) {
                            AppLogger.logInfo(TAG, "like comment failed");
                        } else {
                            AppLogger.logInfo(TAG, "like comment Success");
                        }
                    }

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        Comment currentComment = null;
                        for (int i = 0; i < comments.size(); i++) {
                            currentComment = comments.get(i);
                            if (currentComment.getCommentId() != null && currentComment.getCommentId().equals(commentId)) {
                                // Liking a disliked comment also removes the dislike, never taking
                                // the count below 0. Example: likes "2", dislikes "1", disliked
                                // "1" ends as likes "3", dislikes "0", liked "1", disliked "0".
                                if (comments.get(i).getIsDisliked().equals("1")) {
                                    int currentDislikes = Integer.parseInt(comments.get(i).getCommentDislikes());
                                    if (currentDislikes > 0) {
                                        currentDislikes--;
                                        comments.get(i).setCommentDislikes(String.valueOf(currentDislikes));
                                    }
                                }
                                int currentLikes = Integer.parseInt(comments.get(i).getCommentLikes()) + 1;
                                comments.get(i).setCommentLikes(String.valueOf(currentLikes));
                                comments.get(i).setIsLiked("1");
                                comments.get(i).setIsDisliked("0");
                            }
                        }

                        // No direct button change here; the refresh redraws the liked state.
                        CommentsAdapter.this.notifyDataSetChanged();
                        AppConfig.isNativeShown = true;
                    }
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{FrontingUtils.getBaseUrl(sharedPreferences) + "/app/like_comment.php?" + "comment_id=" + commentId + "&is_reply=" + isReply + "&poll=" + article.getIsPoll() + "&poll_id=" + article.getPollId() + "&article_id=" + articleId + "&match_id=" + (match != null?match.getMatchId():"0") + "&commenter_id=" + commenterId + "&commenter_account_id=" + commenterAccountId + "&from_interactions=" + fromInteractions + "&push=" + pushFlag + "&hash=" + hash + "&"});
            }
        }
    }

    /**
     * Mirror of LikeClickListener for dislikes, with the roles of the two counts swapped.
     */
    private class DislikeClickListener implements View.OnClickListener {
        String articleId;
        String commentId;
        String commenterId;
        int pushFlag = 0;
        String commenterAccountId;
        String isReply;
        String disliked;
        CommentViewHolder holder;
        String fromInteractions;

        DislikeClickListener(Comment comment, String articleId, CommentViewHolder holder) {
            isReply = comment.getIsReply();
            commentId = comment.getCommentId();
            commenterId = comment.getCommenterId();
            commenterAccountId = comment.getCommenterAccountId();
            this.articleId = articleId;
            this.holder = holder;
            disliked = comment.getIsDisliked();

            if (pushEnabled) {
                pushFlag = 1;
            }

            this.fromInteractions = (CommentsAdapter.this.fromInteractions)?"1":"0";
        }

        @Override
        public void onClick(View view) {
            AppLogger.logInfo(TAG, commentId);
            AppLogger.logInfo("Disliking: ", "article Id: " + CommentsAdapter.this.articleId + " Comment ID: " + commentId);
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
            String deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            String hashInput = deviceId + userId + commentId + "HASH_SALT_PLACEHOLDER";
            String hash = FormatUtils.md5Hex(hashInput);
            AppLogger.logInfo(TAG, "Hash: " + hash);
            // A disliked comment gets the remove-dislike request; any other value sends a dislike.
            if (disliked.equals("1")) {
                (new AsyncTask<String, Void, String>() {
                    @Override
                    protected String doInBackground(String... params) {
                        StatusParser statusParser = new StatusParser(params[0], activity);
                        return statusParser.fetchState();
                    }

                    @Override
                    protected void onPostExecute(String result) {
                        super.onPostExecute(result);
                        if (result == null || result.equals("0")) {
                            AppLogger.logInfo(TAG, "removing comment dislike failed");
                        } else {
                            AppLogger.logInfo(TAG, "removing comment dislike success");
                        }
                    }

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        // Each matching entry loses one dislike and is marked not disliked before
                        // the request.
                        Comment currentComment = null;
                        for (int i = 0; i < comments.size(); i++) {
                            currentComment = comments.get(i);
                            if (currentComment.getCommentId() != null && currentComment.getCommentId().equals(commentId)) {
                                int currentDislikes = Integer.parseInt(comments.get(i).getCommentDislikes()) - 1;
                                comments.get(i).setCommentDislikes(String.valueOf(currentDislikes));
                                comments.get(i).setIsDisliked("0");
                            }
                        }

                        holder.dislikeButton.setBackgroundResource(R.drawable.comment_dislike_btn_selector);
                        CommentsAdapter.this.notifyDataSetChanged();
                        AppConfig.isNativeShown = true;
                    }
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{FrontingUtils.getBaseUrl(sharedPreferences) + "/app/remove_dislike_comment.php?" + "comment_id=" + commentId + "&is_reply=" + isReply + "&poll=" + article.getIsPoll() + "&poll_id=" + article.getPollId() + "&article_id=" + articleId + "&match_id=" + (match != null?match.getMatchId():"0") + "&commenter_id=" + commenterId + "&commenter_account_id=" + commenterAccountId + "&from_interactions=" + fromInteractions + "&push=" + pushFlag + "&hash=" + hash +"&"});
            } else {
                (new AsyncTask<String, Void, String>() {
                    @Override
                    protected String doInBackground(String... params) {
                        StatusParser statusParser = new StatusParser(params[0], activity);
                        return statusParser.fetchState();
                    }

                    @Override
                    protected void onPostExecute(String result) {
                        super.onPostExecute(result);
                        if (result == null || result.equals("0")) {
                            AppLogger.logInfo(TAG, "dislike comment failed");
                        } else {
                            AppLogger.logInfo(TAG, "dislike comment success");
                        }
                    }

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        Comment currentComment = null;
                        for (int i = 0; i < comments.size(); i++) {
                            currentComment = comments.get(i);
                            if (currentComment.getCommentId() != null && currentComment.getCommentId().equals(commentId)) {
                                // Disliking a liked comment drops the like, never below 0.
                                // Example: likes "4", dislikes "0", liked "1" ends as likes "3",
                                // dislikes "1", liked "0", disliked "1".
                                if (comments.get(i).getIsLiked().equals("1")) {
                                    int currentLikes = Integer.parseInt(comments.get(i).getCommentLikes());
                                    if (currentLikes > 0) {
                                        currentLikes--;
                                        comments.get(i).setCommentLikes(String.valueOf(currentLikes));
                                    }
                                }
                                int currentDislikes = Integer.parseInt(comments.get(i).getCommentDislikes()) + 1;
                                comments.get(i).setCommentDislikes(String.valueOf(currentDislikes));
                                comments.get(i).setIsLiked("0");
                                comments.get(i).setIsDisliked("1");
                            }
                        }

                        CommentsAdapter.this.notifyDataSetChanged();
                        AppConfig.isNativeShown = true;
                    }
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{FrontingUtils.getBaseUrl(sharedPreferences) + "/app/dislike_comment.php?" + "comment_id=" + commentId + "&is_reply=" + isReply + "&poll=" + article.getIsPoll() + "&poll_id=" + article.getPollId() + "&article_id=" + articleId + "&match_id=" + (match != null?match.getMatchId():"0") + "&commenter_id=" + commenterId + "&commenter_account_id=" + commenterAccountId + "&from_interactions=" + fromInteractions + "&push=" + pushFlag + "&hash=" + hash +"&"});
            }
        }
    }

    /**
     * Attached to the flag and more controls of other users' comments.
     */
    private class ReportClickListener implements View.OnClickListener {
        public Comment comment;
        public String articleId;

        public ReportClickListener(Comment comment, String articleId) {
            this.comment = comment;
            this.articleId = articleId;
        }

        /**
         * The sheet and its behavior are kept so the item callback can hide the sheet; bottomSheet
         * is cleared on dismiss.
         */
        private BottomSheetDialog bottomSheet;
        private BottomSheetBehavior sheetBehavior;

        /**
         * Lists flag comment, report user and block user in that order, using LeagueAdapter as a
         * plain text list. The tapped position goes to the listener, whose switch relies on this
         * order.
         */
        private void showBottomSheet(EventBus.EventListener<Integer> listener) {
            View sheetView = activity.getLayoutInflater().inflate(R.layout.layout_selection_bottom_sheet, null);
            sheetView.findViewById(R.id.fakeShadow).setVisibility(View.GONE);
            sheetView.setBackgroundColor(ContextCompat.getColor(activity,R.color.menu_view_background));
            RecyclerView recycler = sheetView.findViewById(R.id.recyclerView);
            recycler.setHasFixedSize(true);
            recycler.setLayoutManager(new LinearLayoutManager(activity));
            ArrayList<String> menuItems = new ArrayList<>();
            menuItems.add(activity.getResources().getString(R.string.flag_comment));
            menuItems.add(activity.getResources().getString(R.string.report_user));
            menuItems.add(activity.getResources().getString(R.string.block_user));
            recycler.setAdapter(new LeagueAdapter(menuItems, new LeagueAdapter.OnLeagueClickListener() {
                @Override
                public void onLeagueClick(int position) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    listener.onEvent(null, position);
                }
            }));
            bottomSheet = new BottomSheetDialog(activity);
            bottomSheet.setContentView(sheetView);
            // The behavior comes from the sheet view's parent, which exists only after
            // setContentView.
            sheetBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
            bottomSheet.show();
            bottomSheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    bottomSheet = null;
                }
            });
        }

        @Override
        public void onClick(View view) {
            AppLogger.logInfo(TAG, comment.getCommentId());

            // With showComments, the user picks an action from the sheet; without it, the tap
            // flags the comment directly.
            if(showComments) {
                showBottomSheet(new EventBus.EventListener<Integer>() {
                    @Override
                    public void onEvent(EventBus.COMMON_ACTION type, Integer itemPos) {
                        // Positions 0, 1 and 2 map to flag comment, report user and block user,
                        // each with its own message and endpoint. The report and block endpoints
                        // differ only in the type parameter.
                        switch (itemPos) {
                            case 0: {
                                showFlagDialog(comment, articleId, "FLAG_COMMENT", activity.getResources().getString(R.string.comment_report_msg), "/app/update_comment_flags.php?");
                                break;
                            }
                            case 1: {
                                showFlagDialog(comment, articleId, "FLAG_USER", activity.getResources().getString(R.string.report_user_msg), "/app/report_abuse_user.php?type=flag&");
                                break;
                            }
                            case 2: {
                                showFlagDialog(comment, articleId, "BLOCK_USER", activity.getResources().getString(R.string.block_user_msg), "/app/report_abuse_user.php?type=block&");
                                break;
                            }
                        }
                    }
                });
            } else {
                showFlagDialog(comment, articleId, "FLAG_COMMENT", activity.getResources().getString(R.string.comment_report_msg), "/app/update_comment_flags.php?");
            }
        }
    }


    /**
     * Opens the replies screen for one comment. It is used by reply controls, reply rows and the
     * show-all-replies row.
     */
    private class ReplyClickListener implements View.OnClickListener {
        public Comment comment;
        boolean showKeyboard;
        String source;

        ReplyClickListener(Comment comment, Boolean showKeyboard, String source) {
            this.comment = comment;
            this.source = source;
            this.showKeyboard = showKeyboard;
        }

        @Override
        public void onClick(View view) {
            // The replies screen gets the article, the comment and its id, the keyboard choice,
            // isMatchComments from matchMode, and the match, which may be null. isComingFromPush
            // is false.
            Bundle _args = new Bundle();
            _args.putSerializable("article", article);
            _args.putSerializable("comment", comment);
            _args.putString("commentID", comment.getCommentId());
            _args.putBoolean("isReplies", true);
            _args.putBoolean("showKeyboard", showKeyboard);
            _args.putBoolean("isComingFromPush",false);
            _args.putBoolean("isMatchComments", matchMode);
            _args.putSerializable(MatchDetailsActivity.MATCH_KEY, match);
            Intent i = new Intent(activity, CommentsActivity.class);
            i.putExtras(_args);
            // Started for a result with request code 5000, so the host activity's onActivityResult
            // receives it.
            safeStartActivityForResult(activity, i, 5000);

            switch (source) {

                default:
                    break;
            }

            // The same event is logged whichever control was tapped.
            AnalyticsManager.getInstance().logFlurryEvent("OpenRepliesPageClick", AppConfig.getUserMap(activity));
            AnalyticsManager.getInstance().logFirebaseEvent("OpenRepliesPageClick", AppConfig.getUserBundle(activity));
            AnalyticsManager.getInstance().logFacebookEvent("OpenRepliesPageClick", AppConfig.getVersionBundle(activity));
            AnalyticsManager.getInstance().logAppsFlyerEvent(activity,"OpenRepliesPageClick",null);
        }
    }
}
