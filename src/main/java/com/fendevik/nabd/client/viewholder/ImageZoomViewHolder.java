/*
 * Plain holder for one ImageViewTouch, which stays null until other code assigns it.
 */
package com.fendevik.nabd.client.viewholder;

import com.fendevik.nabd.support.imagezoom.ImageViewTouch;

public class ImageZoomViewHolder {

    public ImageViewTouch imageView;
}
