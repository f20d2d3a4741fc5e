/*
 * Shows a list of teams, each with a flag, a name and a check mark, and lets the user follow or
 * unfollow a team by tapping its card. The followed state lives on the SeasonTeam itself: the
 * string "1" means followed and any other value means not followed. A tap flips the value between
 * "1" and "0", reports the team to the TeamClickListener and redraws the row. topRowCount sets how
 * many leading items get a larger top margin.
 */
package app.articles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.fendevik.nabd.model.sport.SeasonTeam;
import com.fendevik.quarafen.R;

import java.util.ArrayList;

import app.config.AppConfig;
import app.util.FrontingUtils;

public class TeamSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<SeasonTeam> teams;
    Context context;
    LayoutInflater inflater;
    private TeamClickListener listener;
    /**
     * Items at positions below this count get a top margin twice their left margin; for example,
     * with 3, items 0 to 2 get double spacing. A change made through setTopRowCount shows up on
     * the next bind.
     */
    int topRowCount;

    public TeamSelectionAdapter(Context context, ArrayList<SeasonTeam> teams, int topRowCount, TeamClickListener listener) {
        this.context = context;
        this.teams = teams;
        this.topRowCount = topRowCount;
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setTopRowCount(int topRowCount) {
        this.topRowCount = topRowCount;
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates TeamViewHolder instances.
        TeamViewHolder teamViewHolder = (TeamViewHolder) holder;
        teamViewHolder.bind(teams.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated without a parent, so the root's layout attributes are not applied; the card
        // inside keeps its own FrameLayout params, which bind adjusts.
        View view = inflater.inflate(R.layout.soccer_category_team_selection_item, null, false);
        return new TeamViewHolder(view);
    }

    public class TeamViewHolder extends RecyclerView.ViewHolder {

        ImageView teamFlag;
        AppCompatTextView teamName;
        ImageView checkMark;
        CardView cardView;

        public TeamViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.clickableView);
            teamFlag = itemView.findViewById(R.id.team_flag);
            teamName = itemView.findViewById(R.id.team_name);
            checkMark = itemView.findViewById(R.id.check_mark);
        }

        /**
         * Followed teams get a short pulse: the card shrinks to 98% over 80 ms, switches to the
         * green styling as the shrink starts, then grows back to full size over another 80 ms.
         * Unfollowed teams switch to the plain styling at once. bind calls this too, so a followed
         * team also pulses each time its row is bound.
         */
        private void updateFollowState(SeasonTeam team) {
            if (team.getFollowed() != null && team.getFollowed().equals("1")) {
                ViewCompat.animate(cardView)
                        .scaleX(.98f)
                        .scaleY(.98f)
                        .withStartAction(new Runnable() {
                            @Override
                            public void run() {
                                FrontingUtils.applyFont(teamName, team.getFollowed().equals("1"));
                                teamName.setTextColor(ContextCompat.getColor(teamName.getContext(), R.color.team_selection_green));
                                checkMark.setBackgroundResource(R.drawable.team_selection_rounded_green_circle);
                                checkMark.setImageResource(R.drawable.baseline_check);
                            }
                        })
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                ViewCompat.animate(cardView)
                                        .scaleX(1f)
                                        .scaleY(1f)
                                        .setDuration(80)
                                        .start();
                            }
                        })
                        .setDuration(80)
                        .start();

            } else {
                FrontingUtils.applyFont(teamName, "1".equals(team.getFollowed()));
                teamName.setTextColor(ContextCompat.getColor(teamName.getContext(), R.color.user_followed_source_item_text_color));
                checkMark.setBackgroundResource(R.drawable.team_selection_rounded_bordered_circle);
                checkMark.setImageBitmap(null);
            }
        }

        public void bind(final SeasonTeam team, int position) {

            // With no flag URL, the pending Picasso request is cancelled and the image cleared, so
            // a recycled row neither keeps the previous team's flag nor receives it late.
            if (team.getTeamFlag() != null && !team.getTeamFlag().isEmpty())
                Picasso.get().load(team.getTeamFlag().trim()).into(teamFlag);
            else {
                Picasso.get().cancelRequest(teamFlag);
                teamFlag.setImageDrawable(null);
            }
            teamName.setText(team.getTeamName());
            updateFollowState(team);

            final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) cardView.getLayoutParams();

            // The params object is changed in place and set again on every bind, so a recycled
            // card moved to a later position gets its margin reset.
            if (position < topRowCount)
                params.topMargin = params.leftMargin * 2;
            else
                params.topMargin = params.leftMargin;

            cardView.setLayoutParams(params);

            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state is flipped locally before the listener is told, so onTeamClick
                    // already sees the new value; the callback passed to it does nothing with the
                    // result.
                    if ("1".equals(team.getFollowed())) {
                        team.setFollowed("0");
                    } else {
                        team.setFollowed("1");
                    }

                    // Sets the app-wide AppConfig.isLoggedIn flag to true on every tap, before the
                    // listener runs.
                    AppConfig.isLoggedIn = true;

                    if (listener != null) {
                        listener.onTeamClick(team, new FollowCallback() {
                            @Override
                            public void onResult(boolean success) {

                            }
                        });
                    }

                    // The row is redrawn right away and does not wait for the listener's result.
                    updateFollowState(team);
                }
            });
        }
    }

    /**
     * Receives the tapped team after its followed value has been flipped, along with a callback
     * that takes a boolean result.
     */
    public interface TeamClickListener {
        void onTeamClick(SeasonTeam team, FollowCallback callback);
    }

    public interface FollowCallback {
        void onResult(boolean success);
    }
}
