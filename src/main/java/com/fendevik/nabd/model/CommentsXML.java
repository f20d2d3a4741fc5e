package com.fendevik.nabd.model;

import com.fendevik.nabd.model.sport.Match;
import com.fendevik.support.core_api.model.ListItem;
import com.fendevik.support.native_ads.model.Ad;
import java.util.ArrayList;
import java.util.List;

/**
 * The comments answer of an article or a match.
 */
public class CommentsXML {

    private String allowToComment = "";
    private String commentMaxChars = "";
    private String commentReportUser = "";
    private ArrayList<Comment> comments = new ArrayList<>();
    private ArrayList<InterstitialAd> interstitialAds = new ArrayList<>();
    private Article mainArticle;
    private Comment mainComment;
    private Match match;
    private ListItem<List<Ad>> topBanner;
    private ListItem<List<Ad>> bottomBanner;

    public void setAllowToComment(String allowToComment) {
        this.allowToComment = allowToComment;
    }

    public void setCommentMaxChars(String commentMaxChars) {
        this.commentMaxChars = commentMaxChars;
    }

    public void setCommentReportUser(String commentReportUser) {
        this.commentReportUser = commentReportUser;
    }

    public void setComments(ArrayList<Comment> comments) {
        this.comments = comments;
    }

    public void setInterstitialAds(ArrayList<InterstitialAd> interstitialAds) {
        this.interstitialAds = interstitialAds;
    }

    public void setMainArticle(Article mainArticle) {
        this.mainArticle = mainArticle;
    }

    public void setMainComment(Comment mainComment) {
        this.mainComment = mainComment;
    }

    public void setMatch(Match match) {
        this.match = match;
    }

    public void setTopBanner(ListItem<List<Ad>> topBanner) {
        this.topBanner = topBanner;
    }

    public void setBottomBanner(ListItem<List<Ad>> bottomBanner) {
        this.bottomBanner = bottomBanner;
    }

    public String getAllowToComment() {
        return allowToComment;
    }

    public String getCommentMaxChars() {
        return commentMaxChars;
    }

    public String getCommentReportUser() {
        return commentReportUser;
    }

    public ArrayList<Comment> getComments() {
        return comments;
    }

    public Article getMainArticle() {
        return mainArticle;
    }

    public Comment getMainComment() {
        return mainComment;
    }

    public Match getMatch() {
        return match;
    }

    public ListItem<List<Ad>> getTopBanner() {
        return topBanner;
    }
}
