/*
 * Plain holder of an image, a progress bar and a frame, with no constructor logic; its fields stay
 * null until other code assigns them.
 */
package com.fendevik.nabd.client.viewholder;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class ImageProgressViewHolder {

    public ImageView image;
    public ProgressBar progress;
    public FrameLayout frame;

}
