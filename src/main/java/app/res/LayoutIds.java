package app.res;

/**
 * Layout ids of the classified screens and rows, from R.
 */
public final class LayoutIds {
    public static final int activity_filters_selection_view = res.R.layout.activity_filters_selection_view;
    public static final int activity_post_view = res.R.layout.activity_post_view;
    public static final int activity_posts_list = res.R.layout.activity_posts_list;
    public static final int activity_selection_list = res.R.layout.activity_selection_list;
    public static final int activity_sub_categories_list = res.R.layout.activity_sub_categories_list;
    public static final int filter_item_seperator = res.R.layout.filter_item_seperator;
    public static final int filter_section_seperator = res.R.layout.filter_section_seperator;
    public static final int item_classified_category = res.R.layout.item_classified_category;
    public static final int item_filter = res.R.layout.item_filter;
    public static final int item_filter_title = res.R.layout.item_filter_title;
    public static final int item_horizontal_filter_action = res.R.layout.item_horizontal_filter_action;
    public static final int item_horizontal_filter_selection = res.R.layout.item_horizontal_filter_selection;
    public static final int item_image_pager = res.R.layout.item_image_pager;
    public static final int item_post = res.R.layout.item_post;
    public static final int item_post_info_grid_item = res.R.layout.item_post_info_grid_item;
    public static final int item_range_filter = res.R.layout.item_range_filter;
    public static final int item_selection = res.R.layout.item_selection;
    public static final int item_sub_list = res.R.layout.item_sub_list;
    public static final int list_provider_view = res.R.layout.list_provider_view;
    public static final int post_sharing_instagram_view = res.R.layout.post_sharing_instagram_view;
    public static final int post_sharing_snapchat_view = res.R.layout.post_sharing_snapchat_view;
}
