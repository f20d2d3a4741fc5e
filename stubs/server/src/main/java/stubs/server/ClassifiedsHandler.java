package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * Stand-in for the news server's classified ads, under /classifieds/: categories.php, list.php
 * (the posts of a category or sub-category, filtered by choices and ranges, sorted and paged, with
 * banners between them and the filters that the posts offer), post_view.php (a whole post and a
 * phone reveal token), post_phone.php (the phone, only for the token that post_view gave) and the
 * images of data/classifieds/images. Errors answer {"error":{"code","message"}}.
 */
final class ClassifiedsHandler implements HttpHandler {
    private static final int PAGE_SIZE = 10;
    private static final int POSTS_BETWEEN_BANNERS = 5;
    private static final Gson GSON = new Gson();
    private final Map<String, String> revealTokens = new ConcurrentHashMap<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/classifieds/".length());
        String server = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/classifieds";
        Map<String, String> form = form(exchange.getRequestURI().getRawQuery());
        form.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        int status = 200;
        byte[] bytes;
        String type = "application/json; charset=utf-8";
        JsonObject answer = new JsonObject();
        switch (path) {
            case "categories.php":
                answer.add("result", data("categories.json"));
                break;
            case "list.php":
                answer.add("result", list(form));
                break;
            case "post_view.php": {
                JsonObject post = post(form.get("post_code"));
                if (post == null) {
                    status = 404;
                    answer = error("post_not_found", "This post is no longer available");
                } else {
                    String token = UUID.randomUUID().toString();
                    revealTokens.put(token, form.get("post_code"));
                    post.addProperty("phone_reveal_token", token);
                    JsonObject result = new JsonObject();
                    result.add("post", post);
                    answer.add("result", result);
                }
                break;
            }
            case "post_phone.php": {
                String postCode = revealTokens.get(form.getOrDefault("phone_reveal_token", ""));
                JsonObject post = postCode == null ? null : findPost(postCode);
                if (post == null || !postCode.equals(form.getOrDefault("post_code", postCode))) {
                    status = 403;
                    answer = error("invalid_token", "The phone number cannot be revealed");
                } else {
                    JsonObject result = new JsonObject();
                    result.add("phone", post.get("phone"));
                    answer.add("result", result);
                }
                break;
            }
            default:
                answer = null;
        }
        if (answer != null) {
            bytes = answer.toString().replace("{server}", server).getBytes(StandardCharsets.UTF_8);
        } else {
            bytes = path.matches("images/[a-z0-9_]+\\.png") ? bytes(path) : null;
            type = "image/png";
            if (bytes == null) {
                status = 404;
                type = "application/json; charset=utf-8";
                bytes = error("not_found", "No such page").toString().getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One page of the posts that the category, filters and ranges select, in the chosen order. */
    private JsonObject list(Map<String, String> form) {
        List<JsonObject> inCategory = new ArrayList<>();
        for (JsonElement element : data("posts.json").getAsJsonArray()) {
            JsonObject post = element.getAsJsonObject();
            if (inCategory(post, form.getOrDefault("category", ""), form.getOrDefault("sub_category", ""))) {
                inCategory.add(post);
            }
        }
        JsonObject filters = form.containsKey("filters") ? JsonParser.parseString(form.get("filters")).getAsJsonObject() : new JsonObject();
        JsonObject ranges = form.containsKey("range_filters") ? JsonParser.parseString(form.get("range_filters")).getAsJsonObject() : new JsonObject();
        List<JsonObject> selected = new ArrayList<>();
        for (JsonObject post : inCategory) {
            if (matches(post, filters, ranges)) selected.add(post);
        }
        String sort = form.getOrDefault("sort", "recent");
        Comparator<JsonObject> order = sort.endsWith("price")
                ? Comparator.comparingDouble((JsonObject post) -> post.get("price").getAsDouble())
                : Comparator.comparingLong((JsonObject post) -> -post.get("posted_at").getAsLong());
        selected.sort(sort.equals("-price") ? order.reversed() : order);

        int page = Integer.parseInt(form.getOrDefault("page", "1"));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, selected.size()); i++) {
            JsonObject post = listed(selected.get(i));
            items.add(item("post", post.get("post_code").getAsString(), post));
            if ((i + 1) % POSTS_BETWEEN_BANNERS == 0) {
                items.add(banner("cls_list_" + (i + 1), "/classifieds/list_banner"));
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("pages", (selected.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        result.add("posts", items);
        result.add("available_sorts", GSON.toJsonTree(List.of("recent", "price", "-price")));
        result.add("filters", offeredFilters(inCategory, filters));
        result.add("range_filters", offeredRanges(inCategory));
        result.add("share", data("share.json"));
        result.add("config", data("list_config.json"));
        return result;
    }

    private static boolean inCategory(JsonObject post, String category, String subCategory) {
        String postCategory = post.get("category").getAsString();
        String postSub = post.get("sub_category").getAsString();
        if (subCategory.isEmpty()) return category.isEmpty() || category.equals(postCategory);
        return (category.isEmpty() || category.equals(postCategory))
                && (subCategory.equals(postSub) || subCategory.equals(postCategory));
    }

    /** A post matches when each filter has one of its chosen codes and each range holds its value. */
    private static boolean matches(JsonObject post, JsonObject filters, JsonObject ranges) {
        for (Map.Entry<String, JsonElement> filter : filters.entrySet()) {
            Set<String> chosen = new TreeSet<>();
            if (filter.getValue().isJsonArray()) {
                filter.getValue().getAsJsonArray().forEach(code -> chosen.add(code.getAsString()));
            } else {
                chosen.add(filter.getValue().getAsString());
            }
            if (codes(post, filter.getKey()).stream().noneMatch(chosen::contains)) return false;
        }
        for (Map.Entry<String, JsonElement> range : ranges.entrySet()) {
            Double value = number(post, range.getKey());
            JsonArray bounds = range.getValue().getAsJsonArray();
            if (value == null) return false;
            if (!bounds.get(0).isJsonNull() && value < bounds.get(0).getAsDouble()) return false;
            if (!bounds.get(1).isJsonNull() && value > bounds.get(1).getAsDouble()) return false;
        }
        return true;
    }

    /** The codes a post has for a filter: its city, its neighbourhood or the options of a field. */
    private static List<String> codes(JsonObject post, String filter) {
        List<String> codes = new ArrayList<>();
        if (filter.equals("city") || filter.equals("nhood")) {
            codes.add(post.getAsJsonObject(filter).get("code").getAsString());
        } else {
            JsonObject field = field(post, filter);
            if (field != null && field.has("options")) {
                field.getAsJsonArray("options").forEach(option -> codes.add(option.getAsJsonObject().get("code").getAsString()));
            }
        }
        return codes;
    }

    private static Double number(JsonObject post, String key) {
        if (key.equals("price")) return post.get("price").getAsDouble();
        JsonObject field = field(post, key.equals("Car_Year") ? "year" : key);
        return field == null || !field.has("value") ? null : field.get("value").getAsDouble();
    }

    private static JsonObject field(JsonObject post, String code) {
        for (JsonElement field : post.getAsJsonArray("fields")) {
            if (field.getAsJsonObject().get("code").getAsString().equals(code)) return field.getAsJsonObject();
        }
        return null;
    }

    /**
     * The choice filters of the category's posts: cities, the neighbourhoods of the chosen cities
     * (none until a city is chosen) and the options of the fields that have options.
     */
    private JsonArray offeredFilters(List<JsonObject> posts, JsonObject chosen) {
        Set<String> cities = new TreeSet<>();
        if (chosen.has("city")) {
            JsonElement city = chosen.get("city");
            if (city.isJsonArray()) city.getAsJsonArray().forEach(code -> cities.add(code.getAsString()));
            else cities.add(city.getAsString());
        }
        JsonArray filters = new JsonArray();
        filters.add(filter("city", "City", false, posts, post -> List.of(post.getAsJsonObject("city")), null));
        filters.add(filter("nhood", "Neighbourhood", false,
                posts, post -> cities.contains(post.getAsJsonObject("city").get("code").getAsString())
                        ? List.of(post.getAsJsonObject("nhood")) : List.of(),
                post -> post.getAsJsonObject("city").get("code").getAsString()));
        Map<String, String> labels = new LinkedHashMap<>();
        for (JsonObject post : posts) {
            for (JsonElement field : post.getAsJsonArray("fields")) {
                if (field.getAsJsonObject().has("options")) {
                    labels.putIfAbsent(field.getAsJsonObject().get("code").getAsString(), field.getAsJsonObject().get("label").getAsString());
                }
            }
        }
        for (Map.Entry<String, String> field : labels.entrySet()) {
            filters.add(filter(field.getKey(), field.getValue(), field.getKey().equals("features"), posts, post -> {
                List<JsonObject> options = new ArrayList<>();
                JsonObject value = field(post, field.getKey());
                if (value != null) value.getAsJsonArray("options").forEach(option -> options.add(option.getAsJsonObject()));
                return options;
            }, null));
        }
        return filters;
    }

    private static JsonObject filter(String code, String label, boolean multi, List<JsonObject> posts,
                                     Function<JsonObject, List<JsonObject>> choicesOf,
                                     Function<JsonObject, String> parentOf) {
        Map<String, JsonObject> choices = new LinkedHashMap<>();
        for (JsonObject post : posts) {
            for (JsonObject value : choicesOf.apply(post)) {
                String choiceCode = value.get("code").getAsString();
                JsonObject choice = choices.computeIfAbsent(choiceCode, key -> {
                    JsonObject item = new JsonObject();
                    item.addProperty("code", key);
                    item.addProperty("name", value.get("label").getAsString());
                    if (parentOf != null) item.addProperty("parent", parentOf.apply(post));
                    item.addProperty("count", 0);
                    return item;
                });
                choice.addProperty("count", choice.get("count").getAsInt() + 1);
            }
        }
        JsonObject filter = new JsonObject();
        filter.addProperty("code", code);
        filter.addProperty("label", label);
        filter.add("choices", GSON.toJsonTree(choices.values()));
        filter.addProperty("is_multi", multi);
        return filter;
    }

    /** The price and year ranges of the category's posts (no bounds when no post has one). */
    private static JsonArray offeredRanges(List<JsonObject> posts) {
        JsonArray ranges = new JsonArray();
        String[][] keys = {{"price", "Price"}, {"Car_Year", "Year"}};
        for (int i = 0; i < keys.length; i++) {
            JsonObject range = new JsonObject();
            range.addProperty("key", keys[i][0]);
            range.addProperty("title", keys[i][1]);
            range.addProperty("index", i);
            for (JsonObject post : posts) {
                Double value = number(post, keys[i][0]);
                if (value == null) continue;
                if (!range.has("min") || value < range.get("min").getAsDouble()) range.addProperty("min", value);
                if (!range.has("max") || value > range.get("max").getAsDouble()) range.addProperty("max", value);
            }
            ranges.add(range);
        }
        return ranges;
    }

    /** A post as the list shows it: without its phone, which only post_phone.php reveals. */
    private static JsonObject listed(JsonObject post) {
        JsonObject copy = post.deepCopy();
        copy.remove("phone");
        return copy;
    }

    private JsonObject post(String postCode) {
        JsonObject post = postCode == null ? null : findPost(postCode);
        if (post == null) return null;
        JsonObject view = listed(post);
        view.add("top_banner_ad", banner("cls_post_top", "/classifieds/post_top"));
        view.add("center_banner_ad", banner("cls_post_center", "/classifieds/post_center"));
        view.add("bottom_banner_ad", banner("cls_post_bottom", "/classifieds/post_bottom"));
        return view;
    }

    private static JsonObject findPost(String postCode) {
        for (JsonElement post : data("posts.json").getAsJsonArray()) {
            if (post.getAsJsonObject().get("post_code").getAsString().equals(postCode)) return post.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject item(String type, String id, JsonElement data) {
        JsonObject item = new JsonObject();
        item.addProperty("type", type);
        item.addProperty("id", id);
        item.add("data", data);
        return item;
    }

    private static JsonObject banner(String id, String adUnit) {
        JsonObject ad = new JsonObject();
        ad.addProperty("ad_network", "admob");
        ad.addProperty("ad_unit_id", adUnit);
        ad.addProperty("ad_size", "banner");
        ad.addProperty("width", 320);
        ad.addProperty("height", 50);
        JsonArray ads = new JsonArray();
        ads.add(ad);
        return item("banner", id, ads);
    }

    private static JsonObject error(String code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        return answer;
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> form = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return form;
        for (String pair : encoded.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static JsonElement data(String name) {
        try (InputStream in = ClassifiedsHandler.class.getResourceAsStream("/data/classifieds/" + name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] bytes(String name) throws IOException {
        try (InputStream in = ClassifiedsHandler.class.getResourceAsStream("/data/classifieds/" + name)) {
            return in == null ? null : in.readAllBytes();
        }
    }
}
