package tv.melsadex.teadsevent.model;

import java.util.Date;

import tv.melsadex.teadsevent.utils.NetworkSettings;

/**
 * One queued event: the URL to call and its sending schedule. A new message is due at once and
 * expires after NetworkSettings.MAX_AGE; id is -1 until it is stored.
 */
public class EventMessage {
    private long id = -1;
    private String url;
    private Date creationDate;
    private int retryCount;
    private Date lastSending;
    private Date maxSending;
    private Date nextSending;

    public EventMessage() {
    }

    public EventMessage(String url) {
        this.url = url;
        creationDate = new Date();
        nextSending = creationDate;
        maxSending = new Date(creationDate.getTime() + NetworkSettings.MAX_AGE);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public Date getLastSending() {
        return lastSending;
    }

    public void setLastSending(Date lastSending) {
        this.lastSending = lastSending;
    }

    public Date getMaxSending() {
        return maxSending;
    }

    public void setMaxSending(Date maxSending) {
        this.maxSending = maxSending;
    }

    public Date getNextSending() {
        return nextSending;
    }

    public void setNextSending(Date nextSending) {
        this.nextSending = nextSending;
    }
}
