/*
 * Holds one settings row: a container, an icon, a text, and a push area with a switch and a
 * progress bar. The constructor finds the views, tints the progress spinner with the app's
 * progress color and sets the font of the text.
 */
package app.feed.holders;

import android.graphics.Paint;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;

import com.fendevik.nabd.support.FontFitTextView;
import com.fendevik.quarafen.R;

public class SettingsItemViewHolder2 extends RecyclerView.ViewHolder {
    public RelativeLayout mainContainer;
    public ImageView icon;
    public TextView text;
    public FrameLayout pushFrame;
    public CompoundButton switchButton;
    public ProgressBar progressBar;

    public SettingsItemViewHolder2(View itemView) {
        super(itemView);

        mainContainer = (RelativeLayout)itemView.findViewById(R.id.item_main_container);
        icon = (ImageView)itemView.findViewById(R.id.item_icon);
        // The cast requires the layout to hold a FontFitTextView under item_text, though the field
        // types it as a plain TextView.
        text = (FontFitTextView)itemView.findViewById(R.id.item_text);
        pushFrame = (FrameLayout)itemView.findViewById(R.id.push_frame);
        switchButton = (CompoundButton)itemView.findViewById(R.id.item_switch);
        progressBar = (ProgressBar)itemView.findViewById(R.id.push_progress_bar);

        // A failure while tinting, such as a missing progress bar or indeterminate drawable, is
        // only printed, so the font setup below still runs. SRC_IN keeps the drawable's shape and
        // alpha and replaces its color.
        try {
            progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.progress_bar_color), android.graphics.PorterDuff.Mode.SRC_IN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set custom font
        text.setTypeface(AppConfig.typefaceRegular);
        text.setPaintFlags(text.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
