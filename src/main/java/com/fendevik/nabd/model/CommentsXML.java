package com.fendevik.nabd.model;

import com.fendevik.nabd.model.sport.Match;
import java.util.ArrayList;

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
}
