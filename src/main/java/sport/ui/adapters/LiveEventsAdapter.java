/*
 * Renders a match's live event timeline, one row per MatchLiveEventGroup, using three row layouts.
 * getItemViewType classifies each group by its events, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder derives the type again to cast the holder and pass it either the
 * whole group or its first event. Group rows split events into left and right columns by comparing
 * each event's team id with teamId. Score rows show an event name and score. Single rows show an
 * icon plus connector dots whose visibility depends on the row's place in the list.
 */
package sport.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import app.util.FrontingUtils;
import com.squareup.picasso.Picasso;
import com.fendevik.nabd.model.sport.MatchView.MatchLiveEvent;
import com.fendevik.nabd.model.sport.MatchView.MatchLiveEventGroup;
import com.fendevik.nabd.support.sport.MatchViewComponents.MatchLiveEventItem;
import com.fendevik.quarafen.R;

import java.util.ArrayList;

public class LiveEventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    private ArrayList<MatchLiveEventGroup> groups;
    /**
     * teamId picks the events placed in the left column of a group row; events with any other or a
     * null team id go to the right column.
     */
    private String teamId, secondaryTeamId;
    /**
     * Type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder; the three values must stay distinct.
     */
    private final int headerViewType =0;
    private final int teamViewType =1;
    private final int singleEventViewType =2;

    public LiveEventsAdapter(Context context, ArrayList<MatchLiveEventGroup> groups, String teamId, String secondaryTeamId) {
        this.context = context;
        this.groups = groups;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.teamId = teamId;
        this.secondaryTeamId = secondaryTeamId;
    }


    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An empty group becomes a single row. A group whose only event passes
        // AppConfig.MatchEvents.isMatchEvent becomes a score row if that event's score is
        // non-empty, and a single row otherwise. All other groups become group rows, including a
        // group with one non-match event. Example: one match event with score "1-0" gives
        // teamViewType, and the same event with score "" gives singleEventViewType.
        int viewType;
        MatchLiveEventGroup group = groups.get(position);
        if(group.getEvents().size() == 0){
            viewType = singleEventViewType;
        }else if(group.getEvents().size() == 1 && AppConfig.MatchEvents.isMatchEvent(group.getEvents().get(0).getLiveEventType())){
            if(group.getEvents().get(0).getLiveEventScore() == null || group.getEvents().get(0).getLiveEventScore().isEmpty()){
                viewType = singleEventViewType;
            }else{
                viewType = teamViewType;
            }
        }else{
            viewType=headerViewType;
        }

        return viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Derived again so the cast matches the holder onCreateViewHolder built; the group's
        // classification must be the same as when the holder was created, or the cast throws
        // ClassCastException. A single row can come from an empty group, so null is passed to its
        // bind in that case.
        int viewType = getItemViewType(position);

        if(viewType == headerViewType){
            ((LiveEventGroupHolder)holder).bind(groups.get(position),position);
        }else if(viewType == teamViewType){
            ((LiveEventScoreHolder)holder).bind(groups.get(position).getEvents().get(0), position);
        }else{
            ((LiveEventSingleHolder)holder).bind(groups.get(position).getEvents().isEmpty() ? null : groups.get(position).getEvents().get(0), position);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if(viewType == headerViewType){
            return new LiveEventGroupHolder(inflater.inflate(R.layout.match_live_event_group, parent, false));
        }else if(viewType == teamViewType){
            return new LiveEventScoreHolder(inflater.inflate(R.layout.match_live_event_single_with_score, parent, false));
        }else if(viewType == singleEventViewType){
            return new LiveEventSingleHolder(inflater.inflate(R.layout.match_live_event_single, parent, false));
        }else{
            return null;
        }
    }

    /**
     * Group row: a time bubble, or the group icon when there is no time, with the group's events
     * laid out in a left and a right column.
     */
    public class LiveEventGroupHolder extends RecyclerView.ViewHolder{
        AppCompatTextView timeView;
        ImageView iconView;
        LinearLayout leftEventsLayout, rightEventsLayout;
        public int position;

        public LiveEventGroupHolder(@NonNull View itemView) {
            super(itemView);
            position = -1;
            timeView = itemView.findViewById(R.id.live_event_time);
            iconView = itemView.findViewById(R.id.live_event_icon);
            leftEventsLayout = itemView.findViewById(R.id.left_team_events);
            rightEventsLayout = itemView.findViewById(R.id.right_team_events);


        }
        public void bind(MatchLiveEventGroup group, int position){
            this.position = position;

            // Without a time, the bubble gets a gray background and empty text, and the group icon
            // is loaded or cleared. With a time, the circle background is used and the icon is
            // made INVISIBLE, so it still keeps its space.
            if(group.getTime() == null || group.getTime().isEmpty()){
                timeView.setBackgroundResource(R.color.tw__light_gray);
                timeView.setText("");
                iconView.setVisibility(View.VISIBLE);
                if(group.getEventsGroupIcon() != null && !group.getEventsGroupIcon().isEmpty())
                    Picasso.get().load(group.getEventsGroupIcon().trim()).into(iconView);
                else {
                    Picasso.get().cancelRequest(iconView);
                    iconView.setImageDrawable(null);
                }
            }else{
                timeView.setBackgroundResource(R.drawable.live_event_circle);
                iconView.setVisibility(View.INVISIBLE);
                timeView.setText(group.getTime());
            }

            // Cleared first because a recycled holder still carries the previous group's event
            // views, and addView would append to them.
            leftEventsLayout.removeAllViews();
            rightEventsLayout.removeAllViews();

            boolean belongToLeftTeam;
            for(MatchLiveEvent event: group.getEvents()){

                // Reset for each event, so an event with a null team id goes to the right column.
                belongToLeftTeam = false;
                if(event.getLiveEventTeamId() != null){
                    belongToLeftTeam = event.getLiveEventTeamId().equals(teamId);
                }



                // A new MatchLiveEventItem is created for every event on every bind; event views
                // are not reused between binds.
                MatchLiveEventItem eventItem = new MatchLiveEventItem(timeView.getContext());
                eventItem.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                eventItem.bind(event, belongToLeftTeam);

                if(belongToLeftTeam)
                    leftEventsLayout.addView(eventItem);
                else
                    rightEventsLayout.addView(eventItem);

            }

            // Each column's parent is hidden when the column received no events, so a group with
            // events for only one team shows a single side.
            if(leftEventsLayout.getChildCount() > 0)
                ((ViewGroup)leftEventsLayout.getParent()).setVisibility(View.VISIBLE);
            else
                ((ViewGroup)leftEventsLayout.getParent()).setVisibility(View.GONE);

            if(rightEventsLayout.getChildCount() > 0)
                ((ViewGroup)rightEventsLayout.getParent()).setVisibility(View.VISIBLE);
            else
                ((ViewGroup)rightEventsLayout.getParent()).setVisibility(View.GONE);

        }
    }

    public class LiveEventScoreHolder extends RecyclerView.ViewHolder{
        AppCompatTextView eventNameView, scoreView;
        public int position;

        public LiveEventScoreHolder(@NonNull View itemView) {
            super(itemView);

            position = -1;
            eventNameView = itemView.findViewById(R.id.match_event_name);
            scoreView = itemView.findViewById(R.id.match_current_score);

            FrontingUtils.applyRegularFont(eventNameView);
            FrontingUtils.applyRegularFont(scoreView);
        }

        /**
         * event is the group's only event, and getItemViewType has already checked that its score
         * is non-empty.
         */
        public void bind(MatchLiveEvent event, int position){
            this.position = position;
            eventNameView.setText(event.getLiveEventName());
            scoreView.setText(event.getLiveEventScore());
        }
    }

    public class LiveEventSingleHolder extends RecyclerView.ViewHolder{
        ImageView eventIconView;
        View bottomDotView, topDotView;
        public int position;

        public LiveEventSingleHolder(@NonNull View itemView) {
            super(itemView);

            position = -1;
            eventIconView = itemView.findViewById(R.id.match_single_event_icon);
            topDotView = itemView.findViewById(R.id.top_dot);
            bottomDotView = itemView.findViewById(R.id.bottom_dot);
        }

        /**
         * event is null when the group had no events; the icon is then cleared, the same as when
         * the icon URL is missing.
         */
        public void bind(MatchLiveEvent event, int position){
            this.position = position;

            if(event != null && event.getLiveEventIcon()!= null && !event.getLiveEventIcon().isEmpty()) {
                Picasso.get().load(event.getLiveEventIcon().trim()).into(eventIconView);
            } else {
                Picasso.get().cancelRequest(eventIconView);
                eventIconView.setImageDrawable(null);
            }
            // Dots join this row to its neighbours: the first row hides its top dot, the last row
            // hides its bottom dot, and any other row shows both. Example: with 5 groups, position
            // 0 hides the top dot and position 4 hides the bottom one. With a single group,
            // position 0 takes the first branch, so its bottom dot stays visible.
            if(position == 0){
                topDotView.setVisibility(View.GONE);
                bottomDotView.setVisibility(View.VISIBLE);
            }else if(position == groups.size() - 1){
                bottomDotView.setVisibility(View.GONE);
                topDotView.setVisibility(View.VISIBLE);
            }else{
                bottomDotView.setVisibility(View.VISIBLE);
                topDotView.setVisibility(View.VISIBLE);
            }
        }
    }
}
