package com.fendevik.nabd.model;

/**
 * The signed-in user's account answer.
 */
public class User {

    private String accountId = "";
    private String message = "";
    private String status = "";
    private String userEmail = "";
    private String userFullname = "";
    private String userImageUrl = "";
    private String userInteractions = "";
    private String userPassword = "";
    private String userPrineTia = "";

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserFullname(String userFullname) {
        this.userFullname = userFullname;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    public void setUserInteractions(String userInteractions) {
        this.userInteractions = userInteractions;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public void setUserPrineTia(String userPrineTia) {
        this.userPrineTia = userPrineTia;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserFullname() {
        return userFullname;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }
}
