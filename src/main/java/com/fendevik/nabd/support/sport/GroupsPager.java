package com.fendevik.nabd.support.sport;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fendevik.nabd.model.sport.Group;
import com.fendevik.nabd.model.sport.Team;
import com.fendevik.quarafen.R;

import java.util.ArrayList;

/**
 * The groups cell's pager: a page per group with its name and its teams in order.
 */
public class GroupsPager extends ViewPager {

    public GroupsPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGroups(final ArrayList<Group> groups) {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return groups.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                LinearLayout page = new LinearLayout(getContext());
                page.setOrientation(LinearLayout.VERTICAL);
                Group group = groups.get(position);
                TextView name = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.sport_list_item, page, false);
                name.setText(group.getGroupName());
                page.addView(name);
                for (Team team : group.getTeamsList()) {
                    TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.sport_list_item, page, false);
                    row.setText(team.getTeamName() + " " + team.getTeamPoints());
                    page.addView(row);
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
