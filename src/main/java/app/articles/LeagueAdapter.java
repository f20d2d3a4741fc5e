/*
 * Lists league names in a RecyclerView and reports taps by position. Each LeagueViewHolder makes
 * itself its item view's click listener when created and records the position it was last bound
 * to. On a tap it passes that position to the OnLeagueClickListener from the constructor; a null
 * listener makes taps do nothing.
 */
package app.articles;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;

import com.fendevik.quarafen.R;

import java.util.ArrayList;

public class LeagueAdapter extends RecyclerView.Adapter<LeagueAdapter.LeagueViewHolder> {
    private ArrayList<String> leagueNames;
    private OnLeagueClickListener listener;

    public interface OnLeagueClickListener {
        void onLeagueClick(int position);
    }

    public LeagueAdapter(ArrayList<String> leagueNames, OnLeagueClickListener leagueClickListener) {
        this.leagueNames = leagueNames;
        listener = leagueClickListener;

    }

    /**
     * The logo view is hidden as soon as the holder is created and nothing here shows it again, so
     * rows show only the name.
     */
    public class LeagueViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        int position;
        public ImageView  logoView;
        public TextView    nameView;
        public String name;

        public LeagueViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);

            logoView = itemView.findViewById(R.id.league_image);
            logoView.setVisibility(View.GONE);
            nameView = itemView.findViewById(R.id.league_name);


        }



        /**
         * Stores the position for later clicks and applies AppConfig's shared regular typeface on
         * every bind.
         */
        public void bind(String leagueName, int position) {
            name = leagueName;
            this.position = position;
            nameView.setText(leagueName);
            nameView.setTypeface(AppConfig.typefaceRegular);

        }


        @Override
        public void onClick(View view) {
            if(listener!=null)
                listener.onLeagueClick(position);
        }
    }


    @Override
    public void onBindViewHolder(LeagueViewHolder holder, int position) {
        // Retrieve data from dataSet at this position
        // and replace the contents of the view with that element
        holder.bind(leagueNames.get(position), position);
    }

    @Override
    public LeagueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.league_item_view, parent, false);

        return new LeagueViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return leagueNames.size();
    }


}
