package tv.melsadex.sdk.adContent.image.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

import tv.melsadex.network.NetworkCall;
import tv.melsadex.network.NetworkCallback;
import tv.melsadex.network.NetworkClient;
import tv.melsadex.network.NetworkFactory;
import tv.melsadex.network.NetworkResponse;

/**
 * Downloads images (the brand logo, the display creative) with the SDK's network client. The
 * listener hears the result on the network thread.
 */
public class ImageDownloader {

    public interface Listener {
        void onImageLoaded(Bitmap bitmap);

        void onImageFailed(Exception e);
    }

    private static ImageDownloader instance;
    private final NetworkFactory factory = new NetworkFactory();
    private final NetworkClient client = factory.createClient();

    public static synchronized ImageDownloader getInstance() {
        if (instance == null) {
            instance = new ImageDownloader();
        }
        return instance;
    }

    public void download(String url, final Listener listener) {
        client.newCall(factory.createRequestBuilder().url(url).build()).enqueue(new NetworkCallback() {
            @Override
            public void onFailure(NetworkCall call, Exception exception) {
                listener.onImageFailed(exception);
            }

            @Override
            public void onResponse(NetworkCall call, NetworkResponse response) {
                Bitmap bitmap = null;
                try {
                    if (response.isSuccessful()) {
                        byte[] bytes = response.getBody().bytes();
                        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    }
                } catch (IOException e) {
                    listener.onImageFailed(e);
                    return;
                }
                if (bitmap == null) {
                    listener.onImageFailed(new IOException("No image at " + call.request().getUrl() + " (" + response.getCode() + ")"));
                } else {
                    listener.onImageLoaded(bitmap);
                }
            }
        });
    }
}
