/*
 * Holds a weather card: the custom weather view plus a progress container and spinner. The spinner
 * is tinted once in the app's progress color.
 */
package app.feed.holders;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.nabd.support.WeatherView;
import com.fendevik.quarafen.R;

public class WeatherViewHolder extends RecyclerView.ViewHolder {
    public CardView      cardView;
    public WeatherView   weatherView;
    public LinearLayout  progressContainer;
    public ProgressBar   progressBar;

    public WeatherViewHolder(View itemView) {
        super(itemView);
        cardView = itemView.findViewById(R.id.weather_card_view);
        weatherView = itemView.findViewById(R.id.weather_view);
        progressContainer = itemView.findViewById(R.id.weather_progress_container);
        progressBar = itemView.findViewById(R.id.weather_progress_bar);
        // Tinting errors are printed and ignored, so the holder is still built with the spinner's
        // default color.
        try {
            progressBar.getIndeterminateDrawable()
                    .setColorFilter(ContextCompat.getColor(itemView.getContext(),
                            R.color.progress_bar_color), PorterDuff.Mode.SRC_IN);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
