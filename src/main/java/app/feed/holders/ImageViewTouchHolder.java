package app.feed.holders;

import com.fendevik.nabd.support.imagezoom.ImageViewTouch;

/**
 * A plain holder, not a RecyclerView.ViewHolder. imageView stays null until a caller assigns it.
 */
public class ImageViewTouchHolder {
    public ImageViewTouch imageView;
}
