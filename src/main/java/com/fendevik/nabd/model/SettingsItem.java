/*
 * Models one row of the settings screen and also builds the whole list of rows. The constructor
 * reads the signed-in flag from the "Settings" preferences of the given Context. buildItems then
 * creates every row as a further SettingsItem on that same Context, appends them in screen order
 * to this instance's items list and returns it, and hasLogoutItem later scans that list. A row's
 * kind comes from viewType and its identity from itemId; titles come from string resources, while
 * checked and value are fixed defaults written in buildItems rather than read from preferences.
 */
package com.fendevik.nabd.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.fendevik.quarafen.R;

import java.io.Serializable;
import java.util.ArrayList;

public class SettingsItem implements Serializable {

    /**
     * Default 0 is not among the ids buildItems assigns, so a bare item cannot be mistaken for a
     * built row by id.
     */
    private int itemId;
    private String title;
    /**
     * Free text; buildItems leaves it empty on every row except the comments row, which gets "15".
     */
    private String value;
    /**
     * buildItems sets this true on the night-reading, push, topics, sports, matches and sound rows
     * and false on all others.
     */
    private boolean checked;
    private int imageResId;
    private int viewType;
    /**
     * Transient, so the Context is not written when an item is serialized; it comes back null, and
     * both buildItems and hasLogoutItem read it.
     */
    transient Context context;
    /**
     * Not transient, so serializing an item whose list has been built also writes every child row
     * in it; each child gets its own empty list from its constructor.
     */
    ArrayList<SettingsItem> items;
    /**
     * Transient for the same reason as context; in this class it is read only once, in the
     * constructor.
     */
    transient SharedPreferences settingsPref;
    /**
     * Captured once at construction, and buildItems consults this stored copy, so a sign-in or
     * sign-out after the object is made does not change which rows it builds.
     */
    boolean user_signed_in;

    /**
     * Reads preferences right away, so context must be non-null. Every row that buildItems creates
     * goes through this constructor too and repeats the preferences read, each taking its own copy
     * of the flag.
     */
    public SettingsItem(Context context) {
        this.context = context;
        items = new ArrayList<>();
        // Private preferences file "Settings"; the "LoggedIn" key defaults to false when absent,
        // so a first run with nothing stored counts as signed out.
        settingsPref= this.context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        user_signed_in = settingsPref.getBoolean("LoggedIn", false);
        itemId = 0;
        title = "";
        value = "";
        checked = false;
        // 300 is the ordinary row type, so an item nobody changes counts as a plain row.
        viewType = 300;
        imageResId = 0;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Appends to the items field and returns that same list, not a copy; calling it again on the
     * same instance appends a second full set after the first.
     */
    public ArrayList<SettingsItem> buildItems() {

        // View types used here: 100 for the top header, 200 for section headers, 300 for ordinary
        // rows, 500 for the blank spacer. Section headers use ids 101–105, the top header 1000,
        // the spacer 9000 and rows 1–38. No id is used twice, so code that switches on the item id
        // can tell every entry apart.
        SettingsItem mainCategoryItem = new SettingsItem(context);
        mainCategoryItem.setViewType(100);
        mainCategoryItem.setItemId(1000);
        mainCategoryItem.setTitle(context.getResources().getString(R.string.settings_main_header));
        mainCategoryItem.setChecked(false);
        mainCategoryItem.setValue("");
        mainCategoryItem.setImageResId(R.drawable.settings_no_image);

        // The spacer still gets the placeholder image, as every row built here does, so no row is
        // left with imageResId 0.
        SettingsItem emptyLine = new SettingsItem(context);
        emptyLine.setViewType(500);
        emptyLine.setItemId(9000);
        emptyLine.setTitle("");
        emptyLine.setChecked(false);
        emptyLine.setValue("");
        emptyLine.setImageResId(R.drawable.settings_no_image);

        // The favorites (28) and interactions (30) rows sit above the first section header,
        // straight after the spacer.
        SettingsItem myFavorites = new SettingsItem(context);
        myFavorites.setViewType(300);
        myFavorites.setItemId(28);
        myFavorites.setTitle(context.getResources().getString(R.string.settings_item_favorites));
        myFavorites.setChecked(false);
        myFavorites.setValue("");
        myFavorites.setImageResId(R.drawable.settings_favorites);

        SettingsItem settingsCategoryItem = new SettingsItem(context);
        settingsCategoryItem.setViewType(200);
        settingsCategoryItem.setItemId(101);
        settingsCategoryItem.setTitle(context.getResources().getString(R.string.settings_settings_section_header));
        settingsCategoryItem.setChecked(false);
        settingsCategoryItem.setValue("");
        settingsCategoryItem.setImageResId(R.drawable.settings_no_image);

        SettingsItem manageSourcesItem = new SettingsItem(context);
        manageSourcesItem.setViewType(300);
        manageSourcesItem.setItemId(5);
        manageSourcesItem.setTitle(context.getResources().getString(R.string.settings_item_edit_sources));
        manageSourcesItem.setChecked(false);
        manageSourcesItem.setValue("");
        manageSourcesItem.setImageResId(R.drawable.settings_edit_sources);

        SettingsItem fontSizeItem = new SettingsItem(context);
        fontSizeItem.setViewType(300);
        fontSizeItem.setItemId(6);
        fontSizeItem.setTitle(context.getResources().getString(R.string.settings_item_font_size));
        fontSizeItem.setChecked(false);
        fontSizeItem.setValue("");
        fontSizeItem.setImageResId(R.drawable.settings_font);

        SettingsItem nightReading = new SettingsItem(context);
        nightReading.setViewType(300);
        nightReading.setItemId(7);
        nightReading.setTitle(context.getResources().getString(R.string.settings_item_night_reading));
        nightReading.setChecked(true);
        nightReading.setValue("");
        nightReading.setImageResId(R.drawable.settings_night_mode);

        // The notifications header has id 105 though it is the second section header shown, so ids
        // do not follow screen order.
        SettingsItem notificationsCategoryItem = new SettingsItem(context);
        notificationsCategoryItem.setViewType(200);
        notificationsCategoryItem.setItemId(105);
        notificationsCategoryItem.setTitle(context.getResources().getString(R.string.settings_notifications_section_header));
        notificationsCategoryItem.setChecked(false);
        notificationsCategoryItem.setValue("");
        notificationsCategoryItem.setImageResId(R.drawable.settings_no_image);

        SettingsItem commentsItem = new SettingsItem(context);
        commentsItem.setViewType(300);
        commentsItem.setItemId(1);
        commentsItem.setTitle(context.getResources().getString(R.string.settings_item_comments));
        commentsItem.setChecked(false);
        commentsItem.setValue("15");
        commentsItem.setImageResId(R.drawable.settings_comments);

        SettingsItem pushNotificationsItem = new SettingsItem(context);
        pushNotificationsItem.setViewType(300);
        pushNotificationsItem.setItemId(2);
        pushNotificationsItem.setTitle(context.getResources().getString(R.string.settings_item_push_notifications));
        pushNotificationsItem.setChecked(true);
        pushNotificationsItem.setValue("");
        pushNotificationsItem.setImageResId(R.drawable.settings_push);

        // The topics (37), sports (33) and matches (38) rows share the push icon with the general
        // push row (2).
        SettingsItem topicsPushItem = new SettingsItem(context);
        topicsPushItem.setViewType(300);
        topicsPushItem.setItemId(37);
        topicsPushItem.setTitle(context.getResources().getString(R.string.settings_item_topics_push_notifications));
        topicsPushItem.setChecked(true);
        topicsPushItem.setValue("");
        topicsPushItem.setImageResId(R.drawable.settings_push);

        SettingsItem sportsPushItem = new SettingsItem(context);
        sportsPushItem.setViewType(300);
        sportsPushItem.setItemId(33);
        sportsPushItem.setTitle(context.getResources().getString(R.string.settings_item_sports_push_notifications));
        sportsPushItem.setChecked(true);
        sportsPushItem.setValue("");
        sportsPushItem.setImageResId(R.drawable.settings_push);

        SettingsItem matchesPushItem = new SettingsItem(context);
        matchesPushItem.setViewType(300);
        matchesPushItem.setItemId(38);
        matchesPushItem.setTitle(context.getResources().getString(R.string.settings_item_matches_push_notifications));
        matchesPushItem.setChecked(true);
        matchesPushItem.setValue("");
        matchesPushItem.setImageResId(R.drawable.settings_push);

        SettingsItem interactionsItem = new SettingsItem(context);
        interactionsItem.setViewType(300);
        interactionsItem.setItemId(30);
        interactionsItem.setTitle(context.getResources().getString(R.string.settings_item_interactions));
        interactionsItem.setChecked(false);
        interactionsItem.setValue("");
        interactionsItem.setImageResId(R.drawable.settings_comments);

        // Troubleshooting (36), source push (27) and edit-sources-notifications (4) all use the
        // same edit-push icon.
        SettingsItem troubleshootingItem = new SettingsItem(context);
        troubleshootingItem.setViewType(300);
        troubleshootingItem.setItemId(36);
        troubleshootingItem.setTitle(context.getResources().getString(R.string.settings_item_troubleshooting));
        troubleshootingItem.setChecked(false);
        troubleshootingItem.setValue("");
        troubleshootingItem.setImageResId(R.drawable.settings_edit_push);

        SettingsItem manageSourceNotificationsItem = new SettingsItem(context);
        manageSourceNotificationsItem.setViewType(300);
        manageSourceNotificationsItem.setItemId(27);
        manageSourceNotificationsItem.setTitle(context.getResources().getString(R.string.settings_item_source_push_notifications));
        manageSourceNotificationsItem.setChecked(false);
        manageSourceNotificationsItem.setValue("");
        manageSourceNotificationsItem.setImageResId(R.drawable.settings_edit_push);

        SettingsItem notificationsSoundItem = new SettingsItem(context);
        notificationsSoundItem.setViewType(300);
        notificationsSoundItem.setItemId(3);
        notificationsSoundItem.setTitle(context.getResources().getString(R.string.settings_item_notifications_sound));
        notificationsSoundItem.setChecked(true);
        notificationsSoundItem.setValue("");
        notificationsSoundItem.setImageResId(R.drawable.settings_push_sound);

        SettingsItem editSourcesNotificationsItem = new SettingsItem(context);
        editSourcesNotificationsItem.setViewType(300);
        editSourcesNotificationsItem.setItemId(4);
        editSourcesNotificationsItem.setTitle(context.getResources().getString(R.string.settings_item_edit_sources_notifications));
        editSourcesNotificationsItem.setChecked(false);
        editSourcesNotificationsItem.setValue("");
        editSourcesNotificationsItem.setImageResId(R.drawable.settings_edit_push);

        SettingsItem nabdAppCategoryItem = new SettingsItem(context);
        nabdAppCategoryItem.setViewType(200);
        nabdAppCategoryItem.setItemId(102);
        nabdAppCategoryItem.setTitle(context.getResources().getString(R.string.settings_nabd_app_section_header));
        nabdAppCategoryItem.setChecked(false);
        nabdAppCategoryItem.setValue("");
        nabdAppCategoryItem.setImageResId(R.drawable.settings_no_image);

        SettingsItem shareItem = new SettingsItem(context);
        shareItem.setViewType(300);
        shareItem.setItemId(29);
        // This row takes its title from the share section header string, the same string later
        // given to the section header with id 103.
        shareItem.setTitle(context.getResources().getString(R.string.settings_share_section_header));
        shareItem.setChecked(false);
        shareItem.setValue("");
        shareItem.setImageResId(R.drawable.settings_share_app);

        SettingsItem contactPhoneItem = new SettingsItem(context);
        contactPhoneItem.setViewType(300);
        contactPhoneItem.setItemId(8);
        contactPhoneItem.setTitle(context.getResources().getString(R.string.settings_item_contact_phone));
        contactPhoneItem.setChecked(false);
        contactPhoneItem.setValue("");
        contactPhoneItem.setImageResId(R.drawable.settings_contact_us);

        SettingsItem contactFacebookItem = new SettingsItem(context);
        contactFacebookItem.setViewType(300);
        contactFacebookItem.setItemId(9);
        contactFacebookItem.setTitle(context.getResources().getString(R.string.settings_item_contact_facebook));
        contactFacebookItem.setChecked(false);
        contactFacebookItem.setValue("");
        contactFacebookItem.setImageResId(R.drawable.settings_facebook);

        SettingsItem contactTwitterItem = new SettingsItem(context);
        contactTwitterItem.setViewType(300);
        contactTwitterItem.setItemId(10);
        contactTwitterItem.setTitle(context.getResources().getString(R.string.settings_item_contact_twitter));
        contactTwitterItem.setChecked(false);
        contactTwitterItem.setValue("");
        contactTwitterItem.setImageResId(R.drawable.settings_twitter);

        SettingsItem contactInstagramItem = new SettingsItem(context);
        contactInstagramItem.setViewType(300);
        contactInstagramItem.setItemId(11);
        contactInstagramItem.setTitle(context.getResources().getString(R.string.settings_item_contact_instagram));
        contactInstagramItem.setChecked(false);
        contactInstagramItem.setValue("");
        contactInstagramItem.setImageResId(R.drawable.settings_instagram);

        SettingsItem rateUsItem = new SettingsItem(context);
        rateUsItem.setViewType(300);
        rateUsItem.setItemId(12);
        rateUsItem.setTitle(context.getResources().getString(R.string.settings_item_rate_us));
        rateUsItem.setChecked(false);
        rateUsItem.setValue("");
        rateUsItem.setImageResId(R.drawable.settings_rate);

        SettingsItem suggestSourceItem = new SettingsItem(context);
        suggestSourceItem.setViewType(300);
        suggestSourceItem.setItemId(13);
        suggestSourceItem.setTitle(context.getResources().getString(R.string.settings_item_suggest_source));
        suggestSourceItem.setChecked(false);
        suggestSourceItem.setValue("");
        suggestSourceItem.setImageResId(R.drawable.settings_suggest_source);

        SettingsItem faqItem = new SettingsItem(context);
        faqItem.setViewType(300);
        faqItem.setItemId(14);
        faqItem.setTitle(context.getResources().getString(R.string.settings_item_faq));
        faqItem.setChecked(false);
        faqItem.setValue("");
        faqItem.setImageResId(R.drawable.settings_faq);

        SettingsItem sendComplainItem = new SettingsItem(context);
        sendComplainItem.setViewType(300);
        sendComplainItem.setItemId(15);
        sendComplainItem.setTitle(context.getResources().getString(R.string.settings_item_send_complain));
        sendComplainItem.setChecked(false);
        sendComplainItem.setValue("");
        sendComplainItem.setImageResId(R.drawable.settings_send_complain);

        SettingsItem privacyPolicyItem = new SettingsItem(context);
        privacyPolicyItem.setViewType(300);
        privacyPolicyItem.setItemId(16);
        privacyPolicyItem.setTitle(context.getResources().getString(R.string.settings_privacy_policy));
        privacyPolicyItem.setChecked(false);
        privacyPolicyItem.setValue("");
        privacyPolicyItem.setImageResId(R.drawable.settings_privacy_policy);

        SettingsItem signoutCategoryItem = new SettingsItem(context);
        signoutCategoryItem.setViewType(200);
        signoutCategoryItem.setItemId(103);
        signoutCategoryItem.setTitle(context.getResources().getString(R.string.settings_share_section_header));
        signoutCategoryItem.setChecked(false);
        signoutCategoryItem.setValue("");
        signoutCategoryItem.setImageResId(R.drawable.settings_no_image);

        SettingsItem shareContactUsItem = new SettingsItem(context);
        shareContactUsItem.setViewType(300);
        shareContactUsItem.setItemId(17);
        shareContactUsItem.setTitle(context.getResources().getString(R.string.settings_item_contact_us));
        shareContactUsItem.setChecked(false);
        shareContactUsItem.setValue("");
        shareContactUsItem.setImageResId(R.drawable.settings_contact_us);

        SettingsItem shareFacebookItem = new SettingsItem(context);
        shareFacebookItem.setViewType(300);
        shareFacebookItem.setItemId(18);
        shareFacebookItem.setTitle(context.getResources().getString(R.string.settings_item_share_facebook));
        shareFacebookItem.setChecked(false);
        shareFacebookItem.setValue("");
        shareFacebookItem.setImageResId(R.drawable.settings_facebook);

        SettingsItem shareWhatsAppItem = new SettingsItem(context);
        shareWhatsAppItem.setViewType(300);
        shareWhatsAppItem.setItemId(19);
        shareWhatsAppItem.setTitle(context.getResources().getString(R.string.settings_item_share_whatsapp));
        shareWhatsAppItem.setChecked(false);
        shareWhatsAppItem.setValue("");
        shareWhatsAppItem.setImageResId(R.drawable.settings_whatsapp);

        SettingsItem shareTwitterItem = new SettingsItem(context);
        shareTwitterItem.setViewType(300);
        shareTwitterItem.setItemId(20);
        shareTwitterItem.setTitle(context.getResources().getString(R.string.settings_item_share_twitter));
        shareTwitterItem.setChecked(false);
        shareTwitterItem.setValue("");
        shareTwitterItem.setImageResId(R.drawable.settings_twitter);

        SettingsItem shareInstagramItem = new SettingsItem(context);
        shareInstagramItem.setViewType(300);
        shareInstagramItem.setItemId(21);
        shareInstagramItem.setTitle(context.getResources().getString(R.string.settings_item_share_instagram));
        shareInstagramItem.setChecked(false);
        shareInstagramItem.setValue("");
        shareInstagramItem.setImageResId(R.drawable.settings_instagram);

        SettingsItem shareGooglePlusItem = new SettingsItem(context);
        shareGooglePlusItem.setViewType(300);
        shareGooglePlusItem.setItemId(22);
        shareGooglePlusItem.setTitle(context.getResources().getString(R.string.settings_item_share_google));
        shareGooglePlusItem.setChecked(false);
        shareGooglePlusItem.setValue("");
        shareGooglePlusItem.setImageResId(R.drawable.settings_googleplus);

        SettingsItem shareLinkedInItem = new SettingsItem(context);
        shareLinkedInItem.setViewType(300);
        shareLinkedInItem.setItemId(23);
        shareLinkedInItem.setTitle(context.getResources().getString(R.string.settings_item_share_linkedin));
        shareLinkedInItem.setChecked(false);
        shareLinkedInItem.setValue("");
        shareLinkedInItem.setImageResId(R.drawable.settings_linkedin);

        SettingsItem shareEmailItem = new SettingsItem(context);
        shareEmailItem.setViewType(300);
        shareEmailItem.setItemId(24);
        shareEmailItem.setTitle(context.getResources().getString(R.string.settings_item_share_email));
        shareEmailItem.setChecked(false);
        shareEmailItem.setValue("");
        shareEmailItem.setImageResId(R.drawable.settings_email);

        SettingsItem shareSmsItem = new SettingsItem(context);
        shareSmsItem.setViewType(300);
        shareSmsItem.setItemId(25);
        shareSmsItem.setTitle(context.getResources().getString(R.string.settings_item_share_sms));
        shareSmsItem.setChecked(false);
        shareSmsItem.setValue("");
        shareSmsItem.setImageResId(R.drawable.settings_sms);

        SettingsItem logoutCategoryItem = new SettingsItem(context);
        logoutCategoryItem.setViewType(200);
        logoutCategoryItem.setItemId(104);
        // The sign-out header uses its own section string, distinct from the one on the header
        // with id 103.
        logoutCategoryItem.setTitle(context.getResources().getString(R.string.settings_signout_section_header));
        logoutCategoryItem.setChecked(false);
        logoutCategoryItem.setValue("");
        logoutCategoryItem.setImageResId(R.drawable.settings_no_image);

        SettingsItem logoutItem = new SettingsItem(context);
        logoutItem.setViewType(300);
        logoutItem.setItemId(26);
        // hasLogoutItem finds this row by this exact title string, not by id 26, so the title must
        // stay the logout string for that check to work.
        logoutItem.setTitle(context.getResources().getString(R.string.settings_item_logout));
        logoutItem.setChecked(false);
        logoutItem.setValue("");
        logoutItem.setImageResId(R.drawable.settings_logout);

        // The order of these add calls is the on-screen order. Counting them: on a phone with
        // nobody signed in the list holds 27 rows; a tablet drops the font-size row, giving 26; a
        // signed-in user adds the sign-out header and row, giving 29 on a phone and 28 on a
        // tablet.
        items.add(mainCategoryItem);
        items.add(emptyLine);
        items.add(myFavorites);
        items.add(interactionsItem);
        items.add(settingsCategoryItem);
        items.add(manageSourcesItem);

        // isTablet is a boolean resource, so its value depends on the configuration the resources
        // resolve for; when it is true the font-size row (id 6) is left out.
        if(!context.getResources().getBoolean(R.bool.isTablet)){
            items.add(fontSizeItem);
        }

        items.add(nightReading);
        items.add(notificationsCategoryItem);
        items.add(pushNotificationsItem);
        items.add(topicsPushItem);
        items.add(sportsPushItem);
        items.add(matchesPushItem);
        items.add(manageSourceNotificationsItem);
        items.add(notificationsSoundItem);
        items.add(troubleshootingItem);
        items.add(nabdAppCategoryItem);
        items.add(shareItem);
        items.add(contactPhoneItem);
        items.add(contactFacebookItem);
        items.add(contactTwitterItem);
        items.add(contactInstagramItem);
        items.add(rateUsItem);
        items.add(suggestSourceItem);
        items.add(faqItem);
        items.add(sendComplainItem);
        items.add(privacyPolicyItem);

        // Uses the flag stored when this instance was constructed; the header (104) and the row
        // (26) are added together, so either both appear or neither does.
        if(user_signed_in) {
            items.add(logoutCategoryItem);
            items.add(logoutItem);
        }

        return items;
    }

    /**
     * Scans the rows from an earlier buildItems call; while the list is empty, as it is before
     * buildItems runs, the result is false. Any row whose title equals the logout string counts,
     * whatever its id, and the loop stops at the first match.
     */
    public boolean hasLogoutItem() {
        boolean hasLogoutItem = false;
        for (int i = 0; i < items.size(); i++) {
            SettingsItem settingsItem = items.get(i);
            // The logout string is fetched from resources again on each pass of the loop; the
            // comparison is exact and case-sensitive.
            if (settingsItem.getTitle().equals(context.getResources().getString(R.string.settings_item_logout))) {
                hasLogoutItem = true;
                break;
            }
        }
        return hasLogoutItem;
    }
}
