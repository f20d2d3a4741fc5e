/*
 * Expandable in-read container that, when new content arrives, resets any previous content, stores
 * the new one, attaches the layout listener and binds the view unless a web view container isn't
 * ready yet.
 */
package tv.melsadex.sdk.adContainer;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import tv.melsadex.utils.Logger;
import tv.melsadex.sdk.adContent.AdContent;
import tv.melsadex.sdk.publisher.MelsadexConfiguration;

public class InReadAdContainer extends ExpandableAdContainer
{
    public InReadAdContainer(Context context, AdContainerListener listener, ViewGroup containerView, MelsadexConfiguration configuration,
            WebViewClient webViewClient, ViewGroup firstLayout, ViewGroup secondLayout)
    {
        super(context, listener, containerView, configuration, webViewClient, firstLayout, secondLayout);
    }

    @Override
    public void setAdContent(AdContent adContent)
    {
        Logger.verbose("InReadAdContainer", "setAdContent InReadAdContainer");
        // Content already present is reset before the new one is stored.
        if (getAdContent() != null)
        {
            resetAdContainer();
        }
        super.setAdContent(adContent);
        adContentView.setLayoutListener(this, true);
        // For a WebView container, binding waits until viewReady is set; other container types
        // bind at once.
        if (containerType != AdContainerType.WebView || viewReady)
        {
            setAdContentView();
        }
    }
}
