/*
 * Holds one settings row: three icons, a label, a counter, a switch with a separate view laid over
 * it, a frame, and a progress bar. The label lookup depends on a package check. Every text then
 * gets its face and subpixel flag, and the progress bar is tinted inside a guarded call.
 */
package app.feed.holders;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import app.util.FrontingUtils;
import com.fendevik.nabd.support.FontFitTextView;
import com.fendevik.quarafen.R;

public class SettingsItemViewHolder extends RecyclerView.ViewHolder {

    // Main container
    public RelativeLayout itemContainer;

    // Item details
    public ImageView itemIcon, arrowIcon, hintIcon;
    public TextView itemText;
    public ProgressBar progressBar;
    public TextView counterText;
    public View pushFrame;
    public CompoundButton itemSwitch;
    public View switchClickLayer;

    public SettingsItemViewHolder(View v) {
        super(v);

        itemIcon = (ImageView) v.findViewById(R.id.item_icon);
        arrowIcon = (ImageView) v.findViewById(R.id.item_arrow);
        hintIcon = (ImageView) v.findViewById(R.id.item_hint_icon);
        // Both branches look up the same id. The first cast requires that view to be a
        // FontFitTextView in the layout, while the field stays typed as TextView, so later code
        // treats both cases alike.
        if(FrontingUtils.isOwnPackage("com.fendevik.quarafen")) {
            itemText = (FontFitTextView) v.findViewById(R.id.item_text);
        }
        else {
            itemText = (TextView) v.findViewById(R.id.item_text);
        }
        counterText = (TextView) v.findViewById(R.id.item_counter_text);

        pushFrame = v.findViewById(R.id.push_frame);
        itemSwitch = (CompoundButton) v.findViewById(R.id.item_switch);
        switchClickLayer = v.findViewById(R.id.switch_clickable_layer);
        progressBar = (ProgressBar) v.findViewById(R.id.push_progress_bar);
        // A failure while tinting is printed and ignored, so the row is still built with the bar's
        // default color.
        try
        {
            progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(v.getContext(), R.color.progress_bar_color), PorterDuff.Mode.SRC_IN);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        itemContainer = (RelativeLayout) v.findViewById(R.id.item_main_container);

        // The label is set in the regular face and the counter in bold, after the lookups, because
        // both views must already be found.
        itemText.setTypeface(AppConfig.typefaceRegular);
        counterText.setTypeface(AppConfig.typefaceBold);

        itemText.setPaintFlags(itemText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        counterText.setPaintFlags(counterText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
