/*
 * Caches a card header row's card, separator line, header container and label, so they are found
 * once rather than on every bind. The label gets the bold face and subpixel text positioning here,
 * so binding code only sets its text.
 */
package app.feed.holders;

import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import com.fendevik.quarafen.R;

public class CardHeaderViewHolder extends RecyclerView.ViewHolder {

    public CardView cardView;
    public View separator;
    public LinearLayout headerContainer;
    public TextView headerText;
    public CardHeaderViewHolder(View v)
    {
        super(v);

        cardView = (CardView) v.findViewById(R.id.card_view);
        separator = v.findViewById(R.id.separator);
        headerContainer = (LinearLayout) v.findViewById(R.id.header_textview_container);
        headerText = (TextView) v.findViewById(R.id.header_textview);
        // If this label is missing from the inflated layout, findViewById returns null and this
        // call throws, so the layout must contain header_textview.
        headerText.setTypeface(AppConfig.typefaceBold);
        headerText.setPaintFlags(headerText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

}
