/*
 * Adds country and language key names to the inherited web parameters.
 */
package app.res;

import com.fendevik.support.core_api.model.WebParams;

public class LocaleWebParams extends WebParams {
    public final String countryKey="country",langKey="lang";
}
