package com.fendevik.nabd.model;

/**
 * The answer to a comment action.
 */
public class CommentStatus {

    private String message = "";
    private String status = "";

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
