package app.prinetia;

import com.fendevik.nabd.model.Channel;

/**
 * Told of each live channel the user taps, before it plays.
 */
public interface ChannelSelectionListener {
    void onChannelSelected(Channel channel);
}
