package com.fendevik.nabd.model;

/**
 * One entry of the user's interactions list (replies, likes, mentions).
 */
public class Interaction {

    private String addLtr = "";
    private String interactiveUserImage = "";
    private int objectType;
    private String read = "";
    private String time = "";
    private String title = "";
    private String articleId = "0";
    private String commentId = "";
    private String id = "0";
    private String interactiveUserId = "";
    private String interactiveUserName = "";
    private String isMatch = "";
    private String isPoll = "";
    private String matchId = "";
    private String pollId = "0";
    private String type = "";
    private String usersTags = "";

    public String getAddLtr() {
        return addLtr;
    }

    public void setAddLtr(String addLtr) {
        this.addLtr = addLtr;
    }

    public String getInteractiveUserImage() {
        return interactiveUserImage;
    }

    public void setInteractiveUserImage(String interactiveUserImage) {
        this.interactiveUserImage = interactiveUserImage;
    }

    public int getObjectType() {
        return objectType;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public String getTimeToAppear() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInteractiveUserId(String interactiveUserId) {
        this.interactiveUserId = interactiveUserId;
    }

    public void setInteractiveUserName(String interactiveUserName) {
        this.interactiveUserName = interactiveUserName;
    }

    public void setIsMatch(String isMatch) {
        this.isMatch = isMatch;
    }

    public void setIsPoll(String isPoll) {
        this.isPoll = isPoll;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setPollId(String pollId) {
        this.pollId = pollId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsersTags(String usersTags) {
        this.usersTags = usersTags;
    }

    /**
     * The names in usersTags, which the server sends comma-separated; each one occurs in the title.
     */
    public String[] getUsersTagsArray() {
        return usersTags.isEmpty() ? new String[0] : usersTags.split(",");
    }
}
