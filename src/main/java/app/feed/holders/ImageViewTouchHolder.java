/*
 * Plain holder carrying one ImageViewTouch reference, not tied to RecyclerView.
 */
package app.feed.holders;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class ImageViewTouchHolder {
    public ImageViewTouch imageView;
}
