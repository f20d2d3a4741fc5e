/*
 * Fills Comment, Article and Match model objects from an XML feed by registering android.sax
 * listeners on a tree of elements under the inherited rootElement. defineElements() finds the
 * comments/comment, mainComment, mainArticle, mainArticle/poll and match nodes and stores them in
 * fields. bindListeners() then attaches a text or start/end listener to each child tag, so
 * defineElements() must run before bindListeners(), and both must run before the parse starts.
 * Each text listener copies the finished tag's text into the comment, article or match field, and
 * this class never creates those objects, so whoever drives the parse must set them first. Poll
 * options and replies are the only lists built here: a start tag makes a fresh list or item, and
 * the matching end tag stores it.
 */
package app.xmlparse;

import android.app.Activity;
import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.StartElementListener;

import com.fendevik.nabd.model.Article;
import com.fendevik.nabd.model.Comment;
import com.fendevik.nabd.model.PollOption;
import com.fendevik.nabd.model.sport.Match;

import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * Builds on InsideAdsConfigParser: it calls that class's defineElements() first and hangs its own
 * elements off its rootElement. Because the model and element fields are protected, subclasses can
 * supply the objects being filled or attach further listeners.
 */
public class ArticleCommentParser extends InsideAdsConfigParser {

    /**
     * Receives the text of both the comments/comment children and the mainComment children, plus
     * the replies list. It is never assigned in this class, so it must be non-null before any of
     * those tags close.
     */
    protected Comment comment;
    /**
     * Receives the values from mainArticle and mainArticle/poll, including the poll option list.
     * It must be non-null before the first of those tags closes.
     */
    protected Article article;
    /**
     * Receives every match child value. It must be non-null before the first such tag closes, or
     * the setter call throws NullPointerException.
     */
    protected Match match;
    /**
     * Element handles are kept in fields so bindListeners() can attach listeners to them. All of
     * them are set by defineElements() and stay null until it runs.
     */
    protected Element commentsElement;
    protected Element commentElement;
    protected Element mainCommentElement;
    protected Element mainArticleElement;
    protected Element matchElement;
    /**
     * Its path is mainArticle/poll, not a direct child of the root, so a poll block anywhere else
     * in the feed fires no listeners.
     */
    protected Element pollElement;

    /**
     * Scratch state for the poll option list being built. It is replaced with a new list at each
     * pollOptions start tag and handed to article at the end tag.
     */
    private ArrayList<PollOption> pollOptions;
    /**
     * The option currently being filled. It is created at each pollOption start tag and added to
     * pollOptions at the matching end tag.
     */
    private PollOption pollOption;
    /**
     * The reply currently being filled. It is created at each reply start tag and added to replies
     * at the matching end tag.
     */
    private Comment reply;
    /**
     * Reply list for the enclosing comment. A new list is made at each replies start tag, so
     * replies never carry over from one comment to the next.
     */
    private ArrayList<Comment> replies;

    /**
     * Passes the feed URL and activity straight to InsideAdsConfigParser. No element or model
     * object is set up here, so defineElements() and bindListeners() still have to be called.
     */
    public ArticleCommentParser(String feedUrl, Activity activity) {
        super(feedUrl, activity);
    }


    @Override
    public void defineElements() {
        // Runs the parent's element setup first. rootElement must be non-null afterwards, or the
        // getChild calls below throw.
        super.defineElements();

        // android.sax elements match exact paths, so a comment tag is recognised only as a direct
        // child of comments, which must itself be a direct child of the root.
        commentsElement = rootElement.getChild("comments");
        commentElement = commentsElement.getChild("comment");

        mainCommentElement = rootElement.getChild("mainComment");
        mainArticleElement = rootElement.getChild("mainArticle");
        matchElement = rootElement.getChild("match");
        // Uses mainArticleElement from the line above, so these two lines must keep this order.
        pollElement = mainArticleElement.getChild("poll");
    }

    /**
     * Needs defineElements() to have run, since every call below dereferences an element field.
     * Listeners set here act only on events from a parse started afterwards.
     */
    public void bindListeners() {
        // Each listener in this block fires at the closing tag of that child of comments/comment
        // and receives its full text, so a value reaches comment only after the whole tag has been
        // read.
        commentElement.getChild("commentId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                comment.setCommentId(body);
            }
        });

        commentElement.getChild("commenterId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                comment.setCommenterId(body);
            }
        });
        commentElement.getChild("commenterAccountId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                comment.setCommenterAccountId(body);
            }
        });
        commentElement.getChild("commentBody").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                comment.setCommentBody(body);
            }
        });
        commentElement.getChild("commentTime").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                comment.setCommentTime(body);
            }
        });
        commentElement.getChild("userNickName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                comment.setUserNickName(body);
            }
        });

        commentElement.getChild("country").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                comment.setCommentCountry(body);
            }
        });

        commentElement.getChild("userImageUrl").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                comment.setUserImageUrl(body);
            }
        });

        commentElement.getChild("commentLikes").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                comment.setCommentLikes(body);
            }
        });
        commentElement.getChild("isLiked").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                comment.setIsLiked(body);
            }
        });
        commentElement.getChild("commentDislikes").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                comment.setCommentDislikes(body);
            }
        });
        commentElement.getChild("isDisliked").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                comment.setIsDisliked(body);
            }
        });
        commentElement.getChild("isReply").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                comment.setIsReply(body);
            }
        });
        commentElement.getChild("inlineReply").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                comment.setInlineReply(body);
            }
        });
        commentElement.getChild("inlineFlag").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                comment.setInlineFlag(body);
            }
        });
        commentElement.getChild("showRepliesBtn").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                // the object type depends on whether the replies button is shown
                if (body.equals("1")) {
                    // Only the exact text "1" selects 54. Text such as "0", "true" or " 1", or an
                    // empty tag, falls through to 50.
                    comment.setObjectType(54);
                } else {
                    comment.setObjectType(50);
                }
                // The raw text is stored alongside the derived object type, so callers can read
                // either one.
                comment.setShowRepliesBtn(body);
            }
        });
        commentElement.getChild("totalReplies").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                comment.setTotalReplies(body);
            }
        });

        // This block repeats the comments/comment mappings for the same field names and writes
        // into the same comment object. It has no showRepliesBtn, totalReplies or replies
        // handlers, so those fields keep whatever value they already had.
        mainCommentElement.getChild("commentId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                comment.setCommentId(body);
            }
        });

        mainCommentElement.getChild("commenterId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                comment.setCommenterId(body);
            }
        });

        mainCommentElement.getChild("commenterAccountId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                comment.setCommenterAccountId(body);
            }
        });

        mainCommentElement.getChild("commentBody").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                comment.setCommentBody(body);
            }
        });
        mainCommentElement.getChild("commentTime").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                comment.setCommentTime(body);
            }
        });
        mainCommentElement.getChild("userNickName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                comment.setUserNickName(body);
            }
        });
        mainCommentElement.getChild("country").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                comment.setCommentCountry(body);
            }
        });

        mainCommentElement.getChild("userImageUrl").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                comment.setUserImageUrl(body);
            }
        });

        mainCommentElement.getChild("commentLikes").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                comment.setCommentLikes(body);
            }
        });
        mainCommentElement.getChild("isLiked").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                comment.setIsLiked(body);
            }
        });
        mainCommentElement.getChild("commentDislikes").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                comment.setCommentDislikes(body);
            }
        });
        mainCommentElement.getChild("isDisliked").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                comment.setIsDisliked(body);
            }
        });
        mainCommentElement.getChild("isReply").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                comment.setIsReply(body);
            }
        });
        mainCommentElement.getChild("inlineReply").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                comment.setInlineReply(body);
            }
        });
        mainCommentElement.getChild("inlineFlag").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                comment.setInlineFlag(body);
            }
        });

        // From here on, values under mainArticle go into article. Tags with the same names under
        // mainArticle/poll are separate paths with their own listeners further down.
        mainArticleElement.getChild("articleId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setArticleId(body);
            }
        });

        mainArticleElement.getChild("articleTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setArticleTitle(body);
            }
        });
        mainArticleElement.getChild("articleDetailedDate").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setArticleDetailedDate(body);
            }
        });
        mainArticleElement.getChild("sourceId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setSourceId(body);
            }
        });
        mainArticleElement.getChild("sourceImageUrl").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setSourceImageUrl(body);
            }
        });

        mainArticleElement.getChild("sourceName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setSourceName(body);
            }
        });

        mainArticleElement.getChild("hideSourceLogo").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                // Stored as a boolean that is true only for the exact text "1". For example, "0",
                // "true" or an empty tag all give false.
                article.setHideSourceLogo(body.equals("1"));
            }
        });

        mainArticleElement.getChild("hideInsideSourceLogo").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                // Follows the same rule as hideSourceLogo: only "1" yields true.
                article.setHideInsideSourceLogo(body.equals("1"));
            }
        });

        mainArticleElement.getChild("isPoll").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                // isPoll and pollId can arrive both here and inside poll, and both write the same
                // article field. Whichever closing tag comes later in the document decides the
                // final value.
                article.setIsPoll(body);
            }
        });

        mainArticleElement.getChild("pollId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setPollId(body);
            }
        });
        mainArticleElement.getChild("showComments").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                // Only "1" turns comments on, and any other text sets false. A missing tag calls
                // neither setter, so the article keeps its previous value.
                if (body.equals("1")) {
                    article.setShowComments(true);

                } else {
                    article.setShowComments(false);
                }
            }
        });
        mainArticleElement.getChild("articleComments").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setArticleComments(body);
            }
        });

        // This is the second writer of isPoll, for the copy nested in mainArticle/poll. The later
        // closing tag of the two wins, as noted at the mainArticle handler.
        pollElement.getChild("isPoll").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setIsPoll(body);
            }
        });

        pollElement.getChild("pollId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setPollId(body);
            }
        });
        pollElement.getChild("pollTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setPollTitle(body);
            }
        });
        pollElement.getChild("pollSourceImage").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setPollSourceImage(body);
            }
        });
        pollElement.getChild("pollSourceName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setPollSourceName(body);
            }
        });
        pollElement.getChild("pollPubDate").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setPollPubDate(body);
            }
        });
        pollElement.getChild("pollEndDate").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setPollEndDate(body);
            }
        });

        // Local handles for the option level. Only pollOption's listeners are bound through these
        // variables.
        Element pollOptionsElement = pollElement.getChild("pollOptions");
        Element pollOptionElement = pollOptionsElement.getChild("pollOption");

        // getChild returns the same child element each time it is called with a given name, so
        // these start and end listeners attach to the element held in pollOptionsElement.
        pollElement.getChild("pollOptions").setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // Makes a fresh list for each pollOptions block, so two poll blocks in one parse
                // never share options.
                pollOptions = new ArrayList<>();
            }
        });

        pollElement.getChild("pollOptions").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                // Runs after every nested pollOption end tag, so the list passed here is complete.
                // An empty pollOptions block passes an empty list, while a missing block never
                // calls setPollOptions.
                article.setPollOptions(pollOptions);
            }
        });

        pollOptionElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // The start listener fires before any child text listener of this option, so
                // pollOption already exists when the id, title and votes arrive.
                pollOption = new PollOption();
            }
        });

        pollOptionElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                // Adds the option only at its closing tag, after all its fields are set.
                // pollOptions is non-null here because a pollOption tag is matched only inside
                // pollOptions, whose start listener created the list.
                pollOptions.add(pollOption);
            }
        });


        pollOptionElement.getChild("pollOptionId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                pollOption.setId(body);
            }
        });

        pollOptionElement.getChild("pollOptionTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                pollOption.setTitle(body);
            }
        });

        pollOptionElement.getChild("pollOptionVotes").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                pollOption.setVotes(body);
            }
        });

        // pollVotes is a direct child of poll rather than of an option, so it records the
        // poll-wide value on article.
        pollElement.getChild("pollVotes").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setPollVotes(body);
            }
        });
        pollElement.getChild("isVoted").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                // Uses the same exact-"1" rule: "1" marks the article as voted, and any other text
                // marks it as not voted.
                if (body.equals("1")) {
                    article.setVoted(true);
                } else {
                    article.setVoted(false);
                }
            }
        });
        pollElement.getChild("votedOptionId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setVotedOptionId(body);
            }
        });

        pollElement.getChild("showPollVotes").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                // Same rule again: only "1" turns on showing the poll's vote counts.
                if (body.equals("1")) {
                    article.setShowPollVotes(true);
                } else {
                    article.setShowPollVotes(false);
                }
            }
        });

        // Each handler in this block passes one match child's text to the matching setter on
        // match, with no parsing or checking done here. A match tag anywhere other than directly
        // under the root is ignored.
        matchElement.getChild("matchId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchId(body);
            }
        });
        matchElement.getChild("matchTeam2Name").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchTeam2Name(body);
            }
        });
        matchElement.getChild("matchTeam1Flag").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchTeam1Flag(body);
            }
        });
        matchElement.getChild("matchBottomInfo").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchBottomInfo(body);
            }
        });
        matchElement.getChild("matchInnerBottomInfo").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchInnerBottomInfo(body);
            }
        });
        matchElement.getChild("matchTeam2Flag").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchTeam2Flag(body);
            }
        });
        matchElement.getChild("matchStartDateLocal").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchStartDateLocal(body);
            }
        });
        matchElement.getChild("matchTeam2Id").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchTeam2Id(body);
            }
        });
        matchElement.getChild("matchShootoutStatus").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchShootoutStatus(body);
            }
        });
        matchElement.getChild("matchCompetitionName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchCompetitionName(body);
            }
        });
        matchElement.getChild("matchTopInfo").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchTopInfo(body);
            }
        });
        matchElement.getChild("matchTeam1Name").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchTeam1Name(body);
            }
        });

        matchElement.getChild("matchVenueName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchVenueName(body);
            }
        });

        matchElement.getChild("matchStatusId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchStatusId(body);
            }
        });

        matchElement.getChild("matchStatus").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchStatus(body);
            }
        });

        matchElement.getChild("matchStatusName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchStatusName(body);
            }
        });

        matchElement.getChild("matchTime").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchTime(body);
            }
        });
        matchElement.getChild("matchTeam1Id").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchTeam1Id(body);
            }
        });
        matchElement.getChild("matchRoundName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchRoundName(body);
            }
        });

        matchElement.getChild("matchComments").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                match.setMatchComments(body);
            }
        });

        // Replies are recognised only under comments/comment/replies/reply. A replies block inside
        // mainComment has no listeners, so it is skipped.
        Element repliesElement = commentElement.getChild("replies");
        Element replyElement = repliesElement.getChild("reply");

        repliesElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // Creates a new list at each replies start tag. A comment with no replies block
                // never reaches setReplies, so it does not receive the previous comment's list.
                replies = new ArrayList<>();
            }
        });

        repliesElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                // Attaches the finished list to whatever object comment holds at this moment, so
                // comment must still be the object for the enclosing comment tag when replies
                // closes.
                comment.setReplies(replies);
            }
        });

        replyElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // Each reply is a separate Comment, distinct from the comment field, so reply
                // values never overwrite the parent's fields.
                reply = new Comment();
            }
        });

        replyElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                // replies is non-null here because a reply tag is matched only inside replies,
                // whose start listener created the list.
                replies.add(reply);
            }
        });


        // Reply tags have their own names, such as replyId and replyBody, but they map onto the
        // same Comment setters as top-level comments. A reply can therefore be read like any other
        // Comment.
        replyElement.getChild("replyId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                reply.setCommentId(body);
            }
        });

        replyElement.getChild("replyBody").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                reply.setCommentBody(body);
            }
        });

        replyElement.getChild("replyTime").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                reply.setCommentTime(body);
            }
        });

        replyElement.getChild("replyUserNickName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                reply.setUserNickName(body);
            }
        });
        replyElement.getChild("replyUserImageUrl").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                reply.setUserImageUrl(body);
            }
        });

        replyElement.getChild("replyCountry").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                reply.setCommentCountry(body);
            }
        });

        replyElement.getChild("replyLikes").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                reply.setCommentLikes(body);
            }
        });
        // The reply's like and dislike flags are passed to setIsLiked and setIsDisliked as raw
        // text, unlike the article flags above, which are compared with "1" here.
        replyElement.getChild("isReplyLiked").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                reply.setIsLiked(body);
            }
        });

        replyElement.getChild("replyDislikes").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                reply.setCommentDislikes(body);
            }
        });
        // This is the last reply handler registered. Any other child of reply, such as a nested
        // replies block, has no listener and is ignored.
        replyElement.getChild("isReplyDisliked").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                reply.setIsDisliked(body);
            }
        });

    }

}
