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

    /**
     * Kept per thread, since each constant is shared: a report on one thread never shows the
     * detail that another thread set.
     */
    private final ThreadLocal<String> additionalError = new ThreadLocal<>();

    public String getName() {
        return name();
    }

    public String getAdditionalError() {
        return additionalError.get();
    }

    public void setAdditionalError(String additionalError) {
        this.additionalError.set(additionalError);
    }

    @Override
    public String toString() {
        return getAdditionalError() == null ? name() : name() + " (" + getAdditionalError() + ")";
    }
}
