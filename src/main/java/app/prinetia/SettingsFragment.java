package app.prinetia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.nabd.SlidingMenuManagerActivity;
import com.fendevik.nabd.client.activities.CategoriesActivity;
import com.fendevik.nabd.client.activities.SettingsListActivity;
import com.fendevik.nabd.model.SettingsItem;

import app.articles.SettingsAdapter;
import app.rating.ReviewHelper;

/**
 * The main screen's settings section: the rows that SettingsItem builds, shown by SettingsAdapter,
 * each opening what it names.
 */
public class SettingsFragment extends Fragment implements SettingsAdapter.ItemClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(new SettingsAdapter(requireActivity(), new SettingsItem(requireActivity()).buildItems(), this));
        return list;
    }

    @Override
    public void onItemClick(View view, int position, SettingsItem clickedItem) {
        SlidingMenuManagerActivity activity = (SlidingMenuManagerActivity) requireActivity();
        switch (clickedItem.getItemId()) {
            case 28:
                startActivity(new Intent(activity, SlidingMenuManagerActivity.class).putExtra("is_favorites_mode", true));
                break;
            case 5:
                startActivity(new Intent(activity, CategoriesActivity.class));
                break;
            case SettingsListActivity.LIST_SOURCES_PUSH:
            case SettingsListActivity.LIST_INTERACTIONS:
            case SettingsListActivity.LIST_TROUBLESHOOTING:
                startActivity(new Intent(activity, SettingsListActivity.class).putExtra("list", clickedItem.getItemId()));
                break;
            case 12:
                ReviewHelper.requestReview(activity, success -> { });
                break;
            case 26:
                activity.getSharedPreferences("Settings", Context.MODE_PRIVATE).edit().putBoolean("LoggedIn", false).apply();
                activity.openMainScreen(false, false);
                break;
            default:
                break;
        }
    }
}
