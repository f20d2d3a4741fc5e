package app.res;

/**
 * Post code key on top of the country and language keys.
 */
public class PostCodeParams extends LocaleWebParams {
    /**
     * Subclasses carry this key together with the inherited country and lang keys.
     */
    public final String
            postCodeKey="post_code";
}
