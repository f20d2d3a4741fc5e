package app.res;

/**
 * The posts list keys on top of the country and language keys. filters and range_filters carry
 * JSON objects.
 */
public class PostsListWebParams extends LocaleWebParams {
    public final String page = "page", category = "category", subCategory = "sub_category",
            sort = "sort", filters = "filters", rangeFilters = "range_filters";
}
