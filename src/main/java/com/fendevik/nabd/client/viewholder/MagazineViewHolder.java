/*
 * Holder for a magazine tile. It binds the container, image, title and description by id, and sets
 * both texts to AppConstants.TITLE_FONT with subpixel rendering. Each text also gets a small drop
 * shadow colored from R.color.black.
 */
package com.fendevik.nabd.client.viewholder;

import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fendevik.nabd.constants.AppConstants;
import com.fendevik.nabd.support.FontFitTextView;
import com.fendevik.quarafen.R;

public class MagazineViewHolder extends RecyclerView.v {

    public FrameLayout itemContainer = new FrameLayout(itemView.getContext());
    public ImageView image;
    public FontFitTextView title;
    public FontFitTextView description;

    public MagazineViewHolder(View itemView) {
        super(itemView);
        itemContainer = (FrameLayout) itemView.findViewById(R.id.item_container);
        image = (ImageView) itemView.findViewById(R.id.magazine_image);
        // Title and description must be FontFitTextView in the layout, or these casts throw.
        title = (FontFitTextView) itemView.findViewById(R.id.magazine_title);
        description = (FontFitTextView) itemView.findViewById(R.id.magazine_description);
        description.setTypeface(AppConstants.TITLE_FONT);
        title.setTypeface(AppConstants.TITLE_FONT);
        title.setPaintFlags(title.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        description.setPaintFlags(description.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // setShadowLayer(radius 1, dx 0, dy 1, color) gives a 1-pixel blur shifted 1 pixel down,
        // using the value ContextCompat.c returns for R.color.black.
        title.setShadowLayer(1, 0, 1, ContextCompat.c(itemView.getContext(), R.color.black));
        description.setShadowLayer(1, 0, 1, ContextCompat.c(itemView.getContext(), R.color.black));
    }
}
