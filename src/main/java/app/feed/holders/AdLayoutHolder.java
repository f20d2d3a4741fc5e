/*
 * Plain container grouping a frame, an image and a spinner for one ad slot; it holds no logic.
 */
package app.feed.holders;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class AdLayoutHolder {
    public FrameLayout frame;
    public ImageView imageView;
    public ProgressBar progressBar;
}
