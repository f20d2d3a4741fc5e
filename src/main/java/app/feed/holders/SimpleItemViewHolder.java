/*
 * Row holder for an icon and a bold label inside a container, styled once at construction.
 */
package app.feed.holders;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.nabd.support.FontFitTextView;
import com.fendevik.quarafen.R;

import app.config.AppConfig;

public class SimpleItemViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout container;
    public ImageView      icon;
    public TextView textView;

    public SimpleItemViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.item_main_container);
        icon = itemView.findViewById(R.id.item_icon);
        // The cast requires item_text to be a FontFitTextView, otherwise construction throws
        // ClassCastException. The field itself is declared as a plain TextView.
        textView = (FontFitTextView) itemView.findViewById(R.id.item_text);
        textView.setTypeface(AppConfig.typefaceBold);
        textView.setPaintFlags(textView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
