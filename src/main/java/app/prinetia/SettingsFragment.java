package app.prinetia;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.nabd.SlidingMenuManagerActivity;
import com.fendevik.nabd.client.activities.BrowserActivity;
import com.fendevik.nabd.client.activities.CategoriesActivity;
import com.fendevik.nabd.client.activities.SettingsListActivity;
import com.fendevik.nabd.model.SettingsItem;
import com.fendevik.quarafen.R;

import java.util.Arrays;
import java.util.Map;

import app.articles.SettingsAdapter;
import app.log.NightModeHelper;
import app.rating.ReviewHelper;
import app.share2.AppSharer;

/**
 * The main screen's settings section: the rows that SettingsItem builds, shown by SettingsAdapter,
 * each opening what it names.
 */
public class SettingsFragment extends Fragment implements SettingsAdapter.ItemClickListener {

    /**
     * The e-mail addresses and pages of the contact rows, by item id.
     */
    private static final Map<Integer, Integer> ADDRESSES = Map.of(9, R.string.settings_contact_facebook_url,
            10, R.string.settings_contact_twitter_url, 11, R.string.settings_contact_instagram_url,
            13, R.string.settings_suggest_source_email, 14, R.string.settings_faq_url,
            15, R.string.settings_send_complain_email, 16, R.string.settings_privacy_policy_url);

    private SettingsAdapter adapter;
    private SettingsItem rows;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // the rows are built again after a sign-in or a sign-out (LoginActivity's "LoggedIn"), for
        // the header and the Sign Out row that follow it
        if (rows == null || rows.hasLogoutItem() != requireActivity().getSharedPreferences("Settings", Context.MODE_PRIVATE).getBoolean("LoggedIn", false)) {
            ((RecyclerView) requireView()).setAdapter(adapter = new SettingsAdapter(requireActivity(), (rows = new SettingsItem(requireActivity())).buildItems(), this));
        }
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
            case 6: {
                SharedPreferences settings = activity.getSharedPreferences("Settings", Context.MODE_PRIVATE);
                String[] sizes = getResources().getStringArray(R.array.settings_font_sizes);
                int checked = Arrays.asList(sizes).indexOf(String.valueOf(settings.getInt("FONT_SIZE", 18)));
                new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle).setTitle(clickedItem.getTitle())
                        .setSingleChoiceItems(sizes, checked, (dialog, which) -> {
                            settings.edit().putInt("FONT_SIZE", Integer.parseInt(sizes[which])).apply();
                            // the feed's rows take the size when they are bound again
                            ArticleNavigator feed = activity.menuManager.getCurrentFragment();
                            if (feed != null && feed.articlesAdapter != null) feed.articlesAdapter.notifyDataSetChanged();
                            dialog.dismiss();
                        }).show();
                break;
            }
            case 7:
                adapter.changeNightMode(!NightModeHelper.isDarkMode(activity));
                break;
            case 29: {
                AppSharer sharer = new AppSharer(activity);
                sharer.setTitle(getString(R.string.ishare_popup_title));
                sharer.setDescription(getString(R.string.app_sharing_message));
                sharer.setRemindLaterText(getString(R.string.popup_remind_me_later));
                sharer.setCancelButtonText(getString(R.string.popup_no_thanks));
                // preview mode: a share asked for here keeps none of the prompt's state
                // (shared, declined, reminded)
                sharer.setPreviewMode(true);
                sharer.fetchAppNameThenShow();
                break;
            }
            case 8:
                try {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.settings_contact_phone_number))));
                } catch (ActivityNotFoundException ignored) {
                    // no dialer on this device (a tablet)
                }
                break;
            case 13:
            case 15:
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("message/rfc822")
                        .putExtra(Intent.EXTRA_EMAIL, new String[]{getString(ADDRESSES.get(clickedItem.getItemId()))})
                        .putExtra(Intent.EXTRA_SUBJECT, clickedItem.getTitle()), clickedItem.getTitle()));
                break;
            case 9:
            case 10:
            case 11:
            case 14:
            case 16:
                startActivity(new Intent(activity, BrowserActivity.class).putExtra("url", getString(ADDRESSES.get(clickedItem.getItemId()))));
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
