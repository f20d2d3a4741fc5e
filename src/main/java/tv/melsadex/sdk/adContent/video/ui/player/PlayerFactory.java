package tv.melsadex.sdk.adContent.video.ui.player;

import android.content.Context;
import android.text.TextUtils;

import tv.melsadex.adserver.adData.AssetInfo;

/**
 * Makes the player of a video file; none for a creative without a file.
 */
public class PlayerFactory {
    public static VideoPlayer create(Context context, AssetInfo creative, NativeVideoPlayerListener listener, boolean autoStart) {
        if (creative == null || TextUtils.isEmpty(creative.uri)) {
            return null;
        }
        return new NativeVideoPlayer(context, creative, listener, autoStart);
    }
}
