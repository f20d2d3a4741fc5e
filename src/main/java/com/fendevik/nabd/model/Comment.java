package com.fendevik.nabd.model;

import com.fendevik.support.core_api.model.ListItem;
import com.fendevik.support.native_ads.model.Ad;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A comment or a reply under an article or a match.
 */
public class Comment implements Serializable {

    private String commentBody = "";
    private String commentCountry = "";
    private String commentDislikes = "0";
    private String commentId = "";
    private String commentLikes = "0";
    private String commentTime = "";
    private String commenterAccountId = "";
    private String commenterId = "0";
    private String inlineFlag = "";
    private String inlineReply = "";
    private String isDisliked = "";
    private String isLiked = "";
    private String isReply = "0";
    private int objectType;
    private String totalReplies = "0";
    private String userImageUrl = "";
    private String userNickName = "";
    private boolean mainComment;
    private ArrayList<Comment> replies = new ArrayList<>();
    private String showRepliesBtn = "";
    private transient ListItem<List<Ad>> topBannerListItem;

    public String getCommentBody() {
        return commentBody;
    }

    public void setCommentBody(String commentBody) {
        this.commentBody = commentBody;
    }

    public String getCommentCountry() {
        return commentCountry;
    }

    public void setCommentCountry(String commentCountry) {
        this.commentCountry = commentCountry;
    }

    public String getCommentDislikes() {
        return commentDislikes;
    }

    public void setCommentDislikes(String commentDislikes) {
        this.commentDislikes = commentDislikes;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCommentLikes() {
        return commentLikes;
    }

    public void setCommentLikes(String commentLikes) {
        this.commentLikes = commentLikes;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getTimeToAppear() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getCommenterAccountId() {
        return commenterAccountId;
    }

    public void setCommenterAccountId(String commenterAccountId) {
        this.commenterAccountId = commenterAccountId;
    }

    public String getCommenterId() {
        return commenterId;
    }

    public void setCommenterId(String commenterId) {
        this.commenterId = commenterId;
    }

    public String getInlineFlag() {
        return inlineFlag;
    }

    public void setInlineFlag(String inlineFlag) {
        this.inlineFlag = inlineFlag;
    }

    public String getInlineReply() {
        return inlineReply;
    }

    public void setInlineReply(String inlineReply) {
        this.inlineReply = inlineReply;
    }

    public String getIsDisliked() {
        return isDisliked;
    }

    public void setIsDisliked(String isDisliked) {
        this.isDisliked = isDisliked;
    }

    public String getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(String isLiked) {
        this.isLiked = isLiked;
    }

    public String getIsReply() {
        return isReply;
    }

    public void setIsReply(String isReply) {
        this.isReply = isReply;
    }

    public int getObjectType() {
        return objectType;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public String getTotalReplies() {
        return totalReplies;
    }

    public void setTotalReplies(String totalReplies) {
        this.totalReplies = totalReplies;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public void setMainComment(boolean mainComment) {
        this.mainComment = mainComment;
    }

    public void setReplies(ArrayList<Comment> replies) {
        this.replies = replies;
    }

    public void setShowRepliesBtn(String showRepliesBtn) {
        this.showRepliesBtn = showRepliesBtn;
    }

    public ListItem<List<Ad>> getTopBannerListItem() {
        return topBannerListItem;
    }

    public void setTopBannerListItem(ListItem<List<Ad>> topBannerListItem) {
        this.topBannerListItem = topBannerListItem;
    }
}
