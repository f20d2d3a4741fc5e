package com.fendevik.nabd.model;

/**
 * A status answer with a message.
 */
public class StatusWithMessage {

    private String accountId = "";
    private String message = "";
    private String status = "";

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
