/*
 * Feeds a view pager from fragments and titles added in matching pairs through addFragment, which
 * must happen before the pager reads the count. It also tracks which positions the pager currently
 * holds, so getFragment can return them.
 */
package app.articles;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentTabAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    /**
     * Filled by getItem and cleared by destroyItem. getFragment therefore returns null for any
     * position the pager has not created or has already destroyed.
     */
    private Map<Integer, Fragment> fragmentCache = new HashMap<>();

    public FragmentTabAdapter(FragmentManager manager) {
        super(manager);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    /**
     * Returns the fragment only while the pager holds that position, otherwise null.
     */
    public Fragment getFragment(int position) {
        return fragmentCache.get(position);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        fragmentCache.remove(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        fragmentCache.put(position, fragments.get(position));
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
