/*
 * Declares the SAX element tree xml, categories, category, channels, channel for subclasses and
 * maps each channel child element's text, unchanged, onto one Channel. parseChannel only registers
 * listeners; nothing is read until root's content handler is given to a parser. android.sax
 * matches names exactly and ignores elements that have no registered listener, so a renamed tag
 * silently leaves its field unset.
 */
package app.xmlparse;

import android.app.Activity;
import android.sax.Element;
import android.sax.EndTextElementListener;
import android.sax.RootElement;

import com.fendevik.nabd.model.Channel;

public class ChannelParser extends ServerConnection {

    /**
     * The document's top element must be named "xml"; any other root name matches nothing.
     */
    protected RootElement root = new RootElement("xml");
    /**
     * Protected so subclasses can hang their own listeners on the same tree instead of building a
     * second one.
     */
    protected Element categoriesElement = root.getChild("categories");
    protected Element categoryElement = categoriesElement.getChild("category");
    protected Element channelsElement = categoryElement.getChild("channels");
    protected Element channelElement = channelsElement.getChild("channel");

    //channel
    Channel channel = new Channel();

    public ChannelParser(String url, Activity activity) {
        super(url, activity);
    }

    /**
     * Returns the object that the listeners fill, so once a parse has run, the caller's reference
     * holds the parsed values.
     */
    public Channel parseChannel() {

        channelElement.getChild("id").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String etText) {
                channel.setChannelId(etText);
            }
        });
        channelElement.getChild("name").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String etText) {
                channel.setChannelName(etText);
            }
        });
        channelElement.getChild("header").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String etText) {
                channel.setChannelHeader(etText);
            }
        });
        channelElement.getChild("image").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String etText) {
                channel.setChannelImage(etText);
            }
        });
        channelElement.getChild("directLink").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String etText) {
                channel.setChannelDirectLink(etText);
            }
        });
        channelElement.getChild("youtube").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String etText) {
                channel.setChannelYoutube(etText);
            }
        });
        channelElement.getChild("playerType").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String etText) {
                channel.setChannelPlayerType(etText);
            }
        });
        channelElement.getChild("redirectExtension").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String etText) {
                channel.setRedirectExtension(etText);
            }
        });
        channelElement.getChild("showSmallBrowser").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String etText) {
                channel.setChannelShowSmallBrowser(etText);
            }
        });
        // The numeric-looking values here and in size and sizeLand stay strings; conversion is
        // left to whoever reads the Channel.
        channelElement.getChild("smallBrowserHeight").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String etText) {
                channel.setChannelSmallBrowserHeight(etText);
            }
        });
        channelElement.getChild("browserEnableScrolling").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String etText) {
                channel.setChannelBrowserEnableScrolling(etText);
            }
        });
        channelElement.getChild("browserDismissAtVideoEnd").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String etText) {
                channel.setChannelBrowserDismissAtVideoEnd(etText);
            }
        });
        channelElement.getChild("size").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String etText) {
                channel.setChannelSize(etText);
            }
        });
        channelElement.getChild("sizeLand").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String etText) {
                channel.setChannelSizeLand(etText);
            }
        });
        channelElement.getChild("sticky").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String etText) {
                channel.setChannelSticky(etText);
            }
        });
        return channel;
    }
}
