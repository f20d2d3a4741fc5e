package app.resources;

import android.graphics.Color;
import android.graphics.Typeface;

import com.fendevik.quarafen.R;
import com.fendevik.support.videolist.model.ListConfiguration;
import com.fendevik.support.videolist.model.NabdVideo;

import java.util.Hashtable;

import app.ads.manager.VideoManager2;
import app.videolist.VideoListManager;
import app.videolist.listener.TextStyleProvider;
import app.videolist.listener.VideoActions;

/**
 * The video lists' settings, one set for the whole app: the list configurations by parent key
 * (sent by the server with the feed), the actions that load and act on the videos, the text style
 * of the rows and the YouTube player's key.
 */
public class AppConfig {

    private static final AppConfig instance = new AppConfig();
    private final Hashtable<String, ListConfiguration> listConfigurations = new Hashtable<>();
    private String youtubeApiKey = "";
    private VideoCallback videoCallback;

    /**
     * Titles and buttons are bold; titles are dark and the other texts grey.
     */
    private final TextStyleProvider textStyleProvider = new TextStyleProvider() {
        @Override
        public Typeface getTitleTypeface() {
            return Typeface.DEFAULT_BOLD;
        }

        @Override
        public int getTitleSize() {
            return 16;
        }

        @Override
        public int getTitleColor() {
            return Color.parseColor("#212121");
        }

        @Override
        public Typeface getBodyTypeface() {
            return Typeface.DEFAULT;
        }

        @Override
        public int getBodySize() {
            return 14;
        }

        @Override
        public int getBodyColor() {
            return Color.parseColor("#757575");
        }

        @Override
        public Typeface getCaptionTypeface() {
            return Typeface.DEFAULT;
        }

        @Override
        public int getCaptionSize() {
            return 12;
        }

        @Override
        public Typeface getButtonTypeface() {
            return Typeface.DEFAULT_BOLD;
        }

        @Override
        public Typeface getIconTypeface() {
            return Typeface.DEFAULT;
        }
    };

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return instance;
    }

    /**
     * A key the server sent no configuration for gets the defaults, kept for later calls.
     */
    public ListConfiguration getListConfiguration(String parentKey) {
        ListConfiguration configuration = listConfigurations.get(parentKey);
        if (configuration == null) {
            configuration = new ListConfiguration();
            listConfigurations.put(parentKey, configuration);
        }
        return configuration;
    }

    public void addListConfiguration(String parentKey, ListConfiguration configuration) {
        listConfigurations.put(parentKey, configuration);
    }

    public VideoActions getVideoActions() {
        return VideoListManager.getInstance();
    }

    public TextStyleProvider getTextStyleProvider() {
        return textStyleProvider;
    }

    public String getErrorMessage() {
        return VideoManager2.getInstance().getContext().getString(R.string.error_no_connection_txt);
    }

    public String getYoutubeApiKey() {
        return youtubeApiKey;
    }

    public void setYoutubeKey(String youtubeApiKey) {
        this.youtubeApiKey = youtubeApiKey;
    }

    public VideoCallback getVideoCallback() {
        return videoCallback;
    }

    /**
     * Told of each video a row binds.
     */
    public interface VideoCallback {
        void onBindVideo(NabdVideo video);
    }
}
