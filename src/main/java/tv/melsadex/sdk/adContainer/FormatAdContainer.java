/*
 * Abstract base for ad-format containers that adds nothing to AdContainerBase; its constructor
 * only forwards context, listener and configuration.
 */
package tv.melsadex.sdk.adContainer;

import android.content.Context;

import tv.melsadex.sdk.publisher.MelsadexConfiguration;

public abstract class FormatAdContainer extends AdContainerBase
{
    protected FormatAdContainer(Context context, AdContainerListener listener, MelsadexConfiguration configuration)
    {
        super(context, listener, configuration);
    }
}
