/*
 * Shows a list of leagues in a RecyclerView, one row per TeamLeague with its name and logo, and
 * reports taps back by list index. onCreateViewHolder inflates league_item_view into a
 * LeagueHolder, and onBindViewHolder passes the league's name, logo URL and position to bind. The
 * holder's click handler then forwards that stored position to the LeagueClickListener given at
 * construction. The adapter holds the caller's list itself, so the count and each bind read
 * whatever that list contains at the time.
 */
package sport.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import com.squareup.picasso.Picasso;
import com.fendevik.nabd.model.sport.TeamView.TeamLeague;
import com.fendevik.quarafen.R;

import java.util.ArrayList;

public class LeaguesAdapter extends RecyclerView.Adapter<LeaguesAdapter.LeagueHolder> {

    private ArrayList<TeamLeague<Object>> leagues;
    private LeagueClickListener listener;

    public LeaguesAdapter(ArrayList<TeamLeague<Object>> leagues, LeagueClickListener listener){
        this.leagues = leagues;
        this.listener = listener;
    }
    @Override
    public void onBindViewHolder(@NonNull LeagueHolder holder, int position) {
        holder.bind(leagues.get(position).getLeagueName(), leagues.get(position).getLeagueLogo(),position);
    }

    @NonNull
    @Override
    public LeagueHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.league_item_view, parent, false);
        return new LeagueHolder(view);
    }

    @Override
    public int getItemCount() {
        return leagues.size();
    }

    /**
     * Receives the position recorded by the last bind of the tapped row, not a position looked up
     * at click time.
     */
    public interface LeagueClickListener {
        void onLeagueClick(int position);
    }

    public class LeagueHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public ImageView logoView;
        public TextView nameView;
        public String leagueName;
        int leaguePosition;

        public LeagueHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);

            logoView = itemView.findViewById(R.id.league_image);
            nameView = itemView.findViewById(R.id.league_name);

        }

        public void bind(String leagueName, String logo, int position){
            this.leagueName = leagueName;
            // Kept so onClick can report which row was tapped; it is overwritten on every bind
            // because a holder is recycled across positions.
            leaguePosition = position;

            nameView.setText(leagueName);
            nameView.setTypeface(AppConfig.typefaceRegular);

            // A null or empty logo cancels any pending Picasso load and clears the image, so a
            // recycled holder neither keeps nor later receives the previous league's logo.
            if (logo!=null && !logo.isEmpty()){
                Picasso.get()
                        .load(logo)
                        .into(logoView);
            } else {
                Picasso.get().cancelRequest(logoView);
                logoView.setImageDrawable(null);
            }
        }

        @Override
        public void onClick(View view) {

            // With no listener set, taps are ignored.
            if(listener !=null)
                listener.onLeagueClick(leaguePosition);
        }
    }
}
