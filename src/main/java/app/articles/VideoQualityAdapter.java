/*
 * Lists video quality labels and shows an icon only on the row at selectedIndex. Tapping any row
 * reports its position to QualitySelectionListener. Nothing in the adapter changes selectedIndex
 * after construction, so a tap alone does not move the icon.
 */
package app.articles;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.quarafen.R;

import java.util.List;

public class VideoQualityAdapter extends RecyclerView.Adapter<VideoQualityAdapter.VideoQualityViewHolder> {

    private List<String> qualities;
    private QualitySelectionListener listener;
    private int selectedIndex;

    public VideoQualityAdapter(List<String> qualities, QualitySelectionListener listener, int selectedIndex) {
        this.qualities = qualities;
        this.listener = listener;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onBindViewHolder(VideoQualityViewHolder holder, int position) {
        holder.bind(qualities.get(position), position);
    }

    @Override
    public VideoQualityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoQualityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_quality, parent, false));
    }

    @Override
    public int getItemCount() {
        return qualities.size();
    }

    public class VideoQualityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView icon;
        public TextView label;
        public String quality;
        /**
         * Updated on every bind and reported by onClick, so a tap always reports the row's latest
         * bound position.
         */
        int position;

        public VideoQualityViewHolder(View itemView) {
            super(itemView);

            // The holder registers itself as the click listener once, and rebinding only changes
            // the stored position.
            itemView.setOnClickListener(this);
            icon = itemView.findViewById(R.id.imageView);
            label = itemView.findViewById(R.id.textView);
        }

        public void bind(String quality, int position) {
            this.quality = quality;
            this.position = position;
            label.setText(quality);

            // For example, with selectedIndex 2 only the third row shows the icon. GONE frees the
            // icon's space on the other rows, and an index outside the list marks no row.
            icon.setVisibility(position == selectedIndex ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            // With a null listener, taps are ignored.
            if (listener != null)
                listener.onQualitySelected(position);
        }
    }

    public interface QualitySelectionListener {
        void onQualitySelected(int position);
    }
}
