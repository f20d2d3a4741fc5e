/*
 * Adds the phone reveal token key to the post code keys.
 */
package app.res;

public class PhoneRevealParams extends PostCodeParams {
    public final String
            phoneRevealTokenKey="phone_reveal_token";
}
