/*
 * Caches the cover image, the container and two auto-fitting text views of a magazine row. Both
 * texts are styled once at construction, so every bind reuses the same bold, subpixel and shadowed
 * look.
 */
package app.feed.holders;

import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.nabd.support.FontFitTextView;
import com.fendevik.quarafen.R;

import app.config.AppConfig;

public class MagazineViewHolder extends RecyclerView.ViewHolder {
    public ImageView   coverImage;
    /**
     * This initializer runs after super(itemView), so itemView is already set; the constructor
     * then replaces the field with the layout's item_container view.
     */
    public FrameLayout container = new FrameLayout(itemView.getContext());

    public FontFitTextView titleView;
    public FontFitTextView descriptionView;

    public MagazineViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.item_container);
        coverImage = itemView.findViewById(R.id.magazine_image);

        titleView = itemView.findViewById(R.id.magazine_title);
        descriptionView = itemView.findViewById(R.id.magazine_description);

        descriptionView.setTypeface(AppConfig.typefaceBold);
        titleView.setTypeface(AppConfig.typefaceBold);

        // OR-ing the flag keeps the paint flags the view already had and only adds subpixel text
        // positioning.
        titleView.setPaintFlags(titleView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        descriptionView.setPaintFlags(descriptionView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        // Draws a black shadow of radius 1, shifted one unit down with no horizontal offset, under
        // each glyph of both texts.
        titleView.setShadowLayer(1, 0, 1, ContextCompat.getColor(itemView.getContext(), R.color.black));
        descriptionView.setShadowLayer(1, 0, 1, ContextCompat.getColor(itemView.getContext(), R.color.black));
    }
}
