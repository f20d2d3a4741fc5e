package tv.melsadex.utils;

/**
 * The errors the SDK reports to the publisher. additionalError carries a detail such as the VAST
 * error code ("100", "403", ...).
 */
public enum MelsadexError {
    InternalError,
    ConnectionError,
    Timeout,
    VastParseTimeout,
    AdServerError,
    AdServerBadResponse,
    NotFilled,
    WrongSettings,
    XmlError,
    NoSlotAvailable;

    private String additionalError;

    public String getName() {
        return name();
    }

    public String getAdditionalError() {
        return additionalError;
    }

    public void setAdditionalError(String additionalError) {
        this.additionalError = additionalError;
    }

    @Override
    public String toString() {
        return additionalError == null ? name() : name() + " (" + additionalError + ")";
    }
}
