/*
 * Builds a vertical stack of views from a mixed list of match, header and timing entries, keeping
 * only those whose upcoming flag is the string "1". Each call to populateMatches drops the current
 * children and adds one view per kept entry, in list order, so the screen mirrors the last list
 * passed in. Each entry type maps to its own view class, which is created from this view's context
 * and stretched to full width before being bound to its entry.
 */
package com.fendevik.nabd.support.sport;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.fendevik.nabd.model.sport.Match;
import com.fendevik.nabd.model.sport.MatchesHeader;
import com.fendevik.nabd.model.sport.MatchesTiming;

import java.util.ArrayList;

public class UpcomingMatches extends LinearLayout {
    public UpcomingMatches(Context context) {
        this(context, null);
    }

    public UpcomingMatches(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpcomingMatches(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor ends here, so children stack top to bottom however the view is
        // inflated or created.
        this.setOrientation(VERTICAL);
    }

    // Adds a view for each entry flagged as upcoming ("1").
    public void populateMatches(ArrayList<Object> matches){
        // Clearing first makes repeated calls replace the content instead of appending; an empty
        // list leaves the view blank.
        removeAllViews();
        for(int i = 0;i<matches.size();i++){
            // Entries are tested by type in turn; null or any object of another type fails every
            // instanceof and adds nothing.
            if(matches.get(i) instanceof Match){
                Match match = (Match) matches.get(i);
                // The null test comes first so a missing flag skips the entry instead of throwing;
                // only the exact text "1" passes, so "0", " 1" or "true" are skipped.
                if(match.getMatchUpcoming()!=null && match.getMatchUpcoming().equals("1")){
                    MatchView matchView = new MatchView(getContext());
                    matchView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    matchView.bind(match,true);
                    addView(matchView);
                }

            }else if(matches.get(i) instanceof  MatchesHeader){
                MatchesHeader matchesHeader = (MatchesHeader) matches.get(i);
                if(matchesHeader.getMatchesHeaderUpcoming() !=null && matchesHeader.getMatchesHeaderUpcoming().equals("1")){
                    MatchesHeaderView matchesHeaderView = new MatchesHeaderView(getContext());
                    matchesHeaderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    matchesHeaderView.bind(matchesHeader);
                    addView(matchesHeaderView);
                }
            }else if(matches.get(i) instanceof MatchesTiming){
                MatchesTiming matchesTiming = (MatchesTiming) matches.get(i);
                if(matchesTiming.getMatchesDayUpcoming() != null && matchesTiming.getMatchesDayUpcoming().equals("1")){
                    MatchesTimingView matchesTimingView = new MatchesTimingView(getContext());
                    matchesTimingView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    matchesTimingView.bind(matchesTiming);
                    addView(matchesTimingView);
                }
            }
        }
    }
}
