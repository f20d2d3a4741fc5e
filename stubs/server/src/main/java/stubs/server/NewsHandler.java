package stubs.server;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the news server's app endpoints under /app/ and /app/v1.3/: the feeds, live channels,
 * magazines, followed sources, the categories with their sources, the per-source push list, the
 * user's interactions, the status calls and share events, the single article (with a page of its
 * source's other articles, more from this source), its comments (with their likes, dislikes,
 * replies, posting and deleting), sign-in and the weather (JSON),
 * answered as the app's XML from data/news (sources, articles, channels, magazines, comments,
 * business, weather, interactions, settings) and from what each user (user_id) has sent: follows,
 * push statuses, flagged articles, comments, likes, reports and accounts. Feeds are filtered and paged by the
 * request (source_id or screen_name, cat_id, keyword with all_sources, page); an article with a clip
 * (articles.tsv's videoFile, videoClickAction) carries it in the feed. The cover feed's first page ends
 * with an ad row (AdMob native, backfilled by the in-house ad server's zone), the classified
 * categories row, the weather row and the business card, the sports feed's with the SportsHandler's
 * cards of the competitions with matches to come (fixture, table, top scorers; its competitions row
 * comes with every page). Every feed carries the settings (live-channels button, launcher badge,
 * unread interactions, app-open ad). A call it does not know gets 404.
 */
final class NewsHandler implements HttpHandler {
    private final List<String[]> sources = table("sources.tsv");
    private final List<String[]> articles = table("articles.tsv");
    private final List<String[]> channels = table("channels.tsv");
    private final List<String[]> magazines = table("magazines.tsv");
    private final List<String[]> interactions = table("interactions.tsv");
    private final List<String[]> polls = table("polls.tsv");
    /** Per poll option ("pollId optionId"): the users who voted for it. */
    private final Map<String, Set<String>> pollVotes = new ConcurrentHashMap<>();
    private final Properties settings = new Properties();
    /** Per user: followed source ids, flagged article ids, and every status the app set. */
    private final Map<String, Set<String>> follows = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> flagged = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> statuses = new ConcurrentHashMap<>();
    /** The comments (seeded from data, then as posted and deleted), the users who like or dislike
     *  each ("like 5001", "dislike 5001"), the reports of comments and users, and the accounts. */
    private final List<String[]> comments = new java.util.concurrent.CopyOnWriteArrayList<>(table("comments.tsv"));
    private final List<String[]> business = table("business.tsv");
    private final List<String[]> weather = table("weather.tsv");
    private final Map<String, Set<String>> commentVotes = new ConcurrentHashMap<>();
    private final Map<String, String[]> accounts = new ConcurrentHashMap<>();
    private final java.util.concurrent.atomic.AtomicInteger nextCommentId = new java.util.concurrent.atomic.AtomicInteger(6000);
    /** Per report: "user comment 5001" (a flagged comment), "user flag 71" (a reported user), "user block 71". */
    private final Set<String> reports = ConcurrentHashMap.newKeySet();

    private final SportsHandler sports;

    NewsHandler(SportsHandler sports) {
        this.sports = sports;
        try (InputStream in = NewsHandler.class.getResourceAsStream("/data/news/settings.properties")) {
            settings.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1).replace(".php", "");
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        // A POST's parameters (sign-in's password) come in its JSON body
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (!body.isEmpty() && type != null && type.startsWith("application/json"))
            JsonParser.parseString(body).getAsJsonObject().entrySet().forEach(e -> query.put(e.getKey(), e.getValue().getAsString()));
        String server = "http://" + exchange.getRequestHeaders().getFirst("Host");
        if (path.startsWith("/news/images/")) {
            send(exchange, 200, "image/png", bytes("image.png"));
            return;
        }
        String user = query.getOrDefault("user_id", "0");
        String xml = answer(path.startsWith("/app/v1.3/") ? "v1.3/" + name : name, query, user);
        if (xml == null) {
            send(exchange, 404, "text/plain", null);
        } else if (name.equals("weather")) {
            send(exchange, 200, "application/json; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
        } else if (name.equals("android_app_start")) {
            send(exchange, 200, "text/html; charset=utf-8",
                    ("<html><body>" + esc(settings.getProperty("screenName")) + "</body></html>").getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "text/xml; charset=utf-8",
                    ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><xml>" + xml.replace("{server}", server) + "</xml>")
                            .getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The body of the answer (inside &lt;xml&gt;), or null for a call this server doesn't know. */
    private String answer(String call, Map<String, String> q, String user) {
        switch (call) {
            case "v1.3/cover_stories":
                return firstPageEndsWith(feed(q, user, section("cover"), null), q, nativeAdRow() + "<article>" + tag("articleId", "cls1") + tag("cls", "1")
                        + tag("clsId", "1") + tag("clsTitle", settings.getProperty("classifiedsTitle")) + tag("clsShowAll", "1") + "</article>"
                        + "<article>" + tag("articleId", "weather1") + tag("weather", "1") + tag("weatherId", "1")
                        + tag("weatherUrl", "{server}/app/v1.3/weather.php?") + tag("weatherPeriod", settings.getProperty("weatherPeriod")) + "</article>"
                        + "<article>" + tag("articleId", "business1") + business() + "</article>");
            case "v1.3/breaking_news":
                return feed(q, user, section("breaking"), null).replaceFirst("<articles>", "<articles>" + (parseInt(q.get("page"), 1) == 1 ? polls(user) : ""));
            case "v1.3/important_news_5":
                return feed(q, user, section("important"), 5);
            case "v1.3/sports":
                return sports.feedCompetitions(settings.getProperty("competitionsTitle"))
                        + firstPageEndsWith(feed(q, user, section("sports"), null), q, sports.feedFixtures());
            case "v1.3/world_cup":
                return feed(q, user, section("world_cup"), null);
            case "v1.3/user_favorite_articles":
                return feed(q, user, section("favorite"), null);
            case "v1.3/articles_by_category":
                return feed(q, user, a -> a[2].equals(q.get("cat_id")), null);
            case "v1.3/search_on_articles": {
                String keyword = q.getOrDefault("keyword", "").toLowerCase();
                boolean all = "1".equals(q.get("all_sources"));
                Set<String> followed = follows(user);
                return feed(q, user, a -> !keyword.isEmpty() && (a[6] + " " + a[7]).toLowerCase().contains(keyword)
                        && (all || followed.contains(a[1])), null);
            }
            case "v1.3/articles_by_source": {
                String[] source = source(q.get("source_id"), q.get("screen_name"));
                if (source == null)
                    return "<showSourceProfile>0</showSourceProfile><articles></articles>";
                return profile(source, user) + feed(q, user, a -> a[1].equals(source[0]), null);
            }
            case "v1.3/live_channels":
                return liveChannels();
            case "v1.3/nabd_magazines":
                return magazines();
            case "v1.3/user_followed_sources":
                return followedSources(user);
            case "v1.3/all_categories":
                return categories(user);
            case "v1.3/sources_push_notifications":
                return sourcesPush(user);
            case "v1.3/user_interactions":
                return interactions();
            case "v1.3/print_nabd_screen_name":
                return tag("screenName", settings.getProperty("screenName"));
            case "android_app_start":
                return "";
            case "follow_source":
            case "unfollow_source": {
                boolean known = source(q.get("source_id"), null) != null;
                if (known && call.equals("follow_source"))
                    follows(user).add(q.get("source_id"));
                else if (known)
                    follows(user).remove(q.get("source_id"));
                return status(known);
            }
            case "v1.3/change_push_status_for_source":
                return record(user, "source_push_" + q.get("source_id"), q.get("status"));
            case "update_push_status":
            case "register_for_push":
                return record(user, "push", q.containsKey("status") ? q.get("status") : q.get("push_status"));
            case "update_topics_push_status":
                return record(user, "topics", q.get("status"));
            case "update_sports_push_status":
                return record(user, "sports", q.get("status"));
            case "update_matches_push_status":
                return record(user, "matches", q.get("status"));
            case "check_push_status": {
                Map<String, String> s = statuses(user);
                return tag("status", s.getOrDefault("push", "1")) + tag("topics", s.getOrDefault("topics", "1"))
                        + tag("sports", s.getOrDefault("sports", "1")) + tag("matches", s.getOrDefault("matches", "1"))
                        + tag("firstDayPush", settings.getProperty("firstDayPush")) + tag("firstDayPushDelay", settings.getProperty("firstDayPushDelay"))
                        + tag("firstDayRegMsg", settings.getProperty("firstDayRegMsg"));
            }
            case "android_update_gcm":
                return record(user, "token", q.get("token"));
            case "v1.3/android_first":
                return record(user, "first", q.containsKey("hash") ? q.getOrDefault("r_url", "") + " " + q.getOrDefault("r_install", "") : null);
            case "v1.3/change_night_mode_status":
                return record(user, "night_mode", q.get("status"));
            case "v1.3/share_event":
                return record(user, "shared " + q.getOrDefault("article_id", q.getOrDefault("poll_id", q.get("match_id"))),
                        q.get("action") + " " + q.get("label"));
            case "v1.3/poll_track_event": {
                boolean known = false;
                for (String[] p : polls)
                    known |= p[0].equals(q.get("poll_id")) && (!"vote".equals(q.get("event")) || p[4].equals(q.get("option_id")));
                if (known && "vote".equals(q.get("event")))
                    pollVotes.computeIfAbsent(q.get("poll_id") + " " + q.get("option_id"), k -> ConcurrentHashMap.newKeySet()).add(user);
                return status(known);
            }
            case "v1.3/live_channel_clicked":
                return record(user, "channel_clicked", q.get("channel_id"));
            case "v1.3/flag_article": {
                boolean known = article(q.get("article_id")) != null;
                if (known)
                    flagged.computeIfAbsent(user, k -> ConcurrentHashMap.newKeySet()).add(q.get("article_id"));
                return status(known);
            }
            case "like_comment":
                return vote(q.get("comment_id"), user, "like", true);
            case "remove_like_comment":
                return vote(q.get("comment_id"), user, "like", false);
            case "dislike_comment":
                return vote(q.get("comment_id"), user, "dislike", true);
            case "remove_dislike_comment":
                return vote(q.get("comment_id"), user, "dislike", false);
            case "v1.3/article_details": {
                String[] a = article(q.get("article_id"));
                // with the page (page) of the source's other articles: "more from this source"
                return a == null ? null : articleDetails(a) + feed(q, user, x -> x[1].equals(a[1]) && !x[0].equals(a[0]),
                        Integer.parseInt(settings.getProperty("moreFromThisSourcePageSize")));
            }
            case "v1.3/comments":
                return comments(q, user);
            case "v1.3/comment_replies":
                return replies(q.get("comment_id"), user);
            case "add_comment":
                return addComment(q, user);
            case "delete_comment": {
                String[] c = comment(q.get("comment_id"));
                boolean own = c != null && c[4].equals(user);
                if (own)
                    comments.removeIf(x -> x[0].equals(c[0]) || x[3].equals(c[0]));
                return status(own);
            }
            case "login":
            case "register":
                return account(call, q);
            case "v1.3/weather":
                return weatherJson();
            case "update_comment_flags":
            case "report_abuse_user": {
                String[] c = comment(q.get("comment_id"));
                boolean known = c != null && (call.equals("update_comment_flags") || c[4].equals(q.get("commenter_id")));
                if (known)
                    reports.add(user + (call.equals("update_comment_flags") ? " comment " + c[0] : " " + q.get("type") + " " + c[4]));
                return status(known);
            }
            default:
                return null;
        }
    }

    private interface Filter {
        boolean keep(String[] article);
    }

    private static Filter section(String section) {
        return a -> Arrays.asList(a[3].split(",")).contains(section);
    }

    /** The articles that pass, newest first, less the user's flagged ones, one page at a time. */
    private String feed(Map<String, String> q, String user, Filter filter, Integer limit) {
        Set<String> hidden = flagged.getOrDefault(user, new HashSet<>());
        List<String[]> chosen = new ArrayList<>();
        for (String[] a : articles) {
            if (filter.keep(a) && !hidden.contains(a[0]))
                chosen.add(a);
        }
        chosen.sort((x, y) -> y[4].compareTo(x[4]));
        int size = limit != null ? limit : Integer.parseInt(settings.getProperty("pageSize"));
        int page = Math.max(1, parseInt(q.get("page"), 1));
        StringBuilder xml = new StringBuilder(tag("maxArticles", String.valueOf(size)) + feedSettings() + "<articles>");
        for (int i = (page - 1) * size; i < Math.min(chosen.size(), page * size); i++) {
            String[] a = chosen.get(i);
            String[] s = source(a[1], null);
            xml.append("<article>").append(tag("articleId", a[0])).append(tag("sourceId", a[1]))
                    .append(tag("sourceName", s[1])).append(tag("sourceImageUrl", "{server}" + s[7]))
                    .append(tag("fcId", a[2])).append(tag("articlePubDate", a[4]))
                    .append(tag("articleTimeToAppear", a[5])).append(tag("articleTitle", a[6]))
                    .append(tag("articleBody", a[7])).append(tag("articleImageUrl", "{server}" + a[8])).append(tag("imageHeight", "180"))
                    .append(tag("articleUrl", "{server}/news/article/" + a[0]))
                    .append(tag("articleBreaking", section("breaking").keep(a) ? "1" : "0"))
                    .append(tag("bss", "1")).append(tag("articleSharingTitle", a[6])).append(tag("sharingUrl", "{server}/news/article/" + a[0]))
                    .append(tag("clickableSource", "1")).append(tag("sourceArticlesUrl", "{server}/app/v1.3/articles_by_source.php?source_id=" + a[1] + "&"))
                    .append(a.length > 10 ? tag("openVideoAs", "nabdPlayer") + tag("articleVideoUrl", "{server}/app/v1.3/video_files/" + a[9])
                            + "<articleVideoConfigs><articleVideoConfig>" + tag("aparent", "feedVideoParent") + tag("avocAction", a[10])
                            + "</articleVideoConfig></articleVideoConfigs>" : "")
                    .append("</article>");
        }
        return xml.append("</articles>").toString();
    }

    /** The settings that come with every feed: the live-channels button, the launcher badge, the count of the
     *  user's unread interactions and the app-open ad. */
    private String feedSettings() {
        return tag("lc", settings.getProperty("liveChannelsButton")) + tag("showAppBadge", settings.getProperty("appBadge"))
                + tag("appBadgeCount", settings.getProperty("appBadgeCount")) + tag("appBadgeTime", settings.getProperty("appBadgeHour"))
                + tag("userInteractions", String.valueOf(interactions.stream().filter(i -> i[8].equals("0")).count()))
                + "<aoAds>" + tag("aoAdsInterval", settings.getProperty("appOpenAdInterval")) + tag("aoAdsExpire", settings.getProperty("appOpenAdExpire"))
                + tag("aoAdsMode", "all") + "<aoAdsUnits>" + tag("aoAdUnitId", settings.getProperty("appOpenAdUnit")) + "</aoAdsUnits></aoAds>";
    }

    /** An AdMob native ad row that falls back to the in-house ad server's native zone of the settings. */
    private String nativeAdRow() {
        return "<article>" + tag("articleId", "ad1") + tag("admobNativeAd", "1") + tag("admobNativeAdPubId", "feed-native")
                + "<backfillNetworks><network>" + tag("networkId", "ad1") + tag("networkName", "AdCore")
                + tag("networkAdUnit", settings.getProperty("feedNativeAdZone")) + "</network></backfillNetworks></article>";
    }

    /** The feed with these rows after its articles when it is the first page. */
    private static String firstPageEndsWith(String feed, Map<String, String> q, String rows) {
        return parseInt(q.get("page"), 1) == 1 ? feed.replace("</articles>", rows + "</articles>") : feed;
    }

    /** The polls (data/news/polls.tsv, a row per option), each counting the votes sent to it. */
    private String polls(String user) {
        StringBuilder xml = new StringBuilder();
        for (List<String[]> options : group(polls, 0).values()) {
            String[] p = options.get(0);
            int total = 0;
            String voted = "0";
            StringBuilder items = new StringBuilder();
            for (String[] o : options) {
                Set<String> voters = pollVotes.getOrDefault(o[0] + " " + o[4], new HashSet<>());
                int votes = Integer.parseInt(o[6]) + voters.size();
                total += votes;
                voted = voters.contains(user) ? o[4] : voted;
                items.append("<pollOption>").append(tag("pollOptionId", o[4])).append(tag("pollOptionTitle", o[5]))
                        .append(tag("pollOptionVotes", String.valueOf(votes))).append("</pollOption>");
            }
            xml.append("<article><poll>").append(tag("isPoll", "1")).append(tag("pollId", p[0])).append(tag("pollTitle", p[3]))
                    .append(tag("pollSourceName", source(p[1], null)[1])).append(tag("pollSourceImage", "{server}" + source(p[1], null)[7]))
                    .append(tag("pollPubDate", p[2])).append("<pollOptions>").append(items).append("</pollOptions>")
                    .append(tag("pollVotes", String.valueOf(total))).append(tag("isVoted", voted.equals("0") ? "0" : "1"))
                    .append(tag("votedOptionId", voted)).append("</poll>").append(tag("trackArticle", "1")).append("</article>");
        }
        return xml.toString();
    }

    private String profile(String[] s, String user) {
        return tag("showSourceProfile", "1") + "<sourceProfile>" + tag("profileSourceId", s[0])
                + tag("profileSourceName", s[1]) + tag("profileSourceDescription", s[8])
                + tag("profileSourceImageURL", "{server}" + s[7]) + tag("profileFollowers", s[6])
                + tag("profileFollowed", follows(user).contains(s[0]) ? "1" : "0")
                + tag("profileUserPushStatus", statuses(user).getOrDefault("source_push_" + s[0], "0"))
                + "</sourceProfile>";
    }

    private String liveChannels() {
        StringBuilder xml = new StringBuilder(tag("notice", settings.getProperty("liveChannelsNotice"))
                + tag("maxRecentlyViewedChannels", settings.getProperty("maxRecentlyViewed"))
                + tag("columns", settings.getProperty("liveChannelsColumns"))
                + tag("columnsLand", settings.getProperty("liveChannelsColumnsLand")) + "<categories>");
        Map<String, List<String[]>> byCategory = group(channels, 0);
        for (List<String[]> list : byCategory.values()) {
            xml.append("<category>").append(tag("catId", list.get(0)[0])).append(tag("catName", list.get(0)[1])).append("<channels>");
            for (String[] c : list) {
                xml.append("<channel>").append(tag("id", c[2])).append(tag("name", c[3])).append(tag("playerType", c[4]))
                        .append(tag("directLink", "{server}" + c[5])).append(tag("image", "{server}" + c[6]))
                        .append(c.length > 7 ? tag("youtube", c[7]) : "").append("</channel>");
            }
            xml.append("</channels></category>");
        }
        return xml.append("</categories>").toString();
    }

    private String magazines() {
        StringBuilder xml = new StringBuilder(tag("tag", settings.getProperty("magazinesTag"))
                + tag("displayAfterDays", settings.getProperty("magazinesDisplayAfterDays")) + "<magazines>");
        for (String[] m : magazines) {
            xml.append("<magazine>").append(tag("id", m[0])).append(tag("catId", m[1])).append(tag("name", m[2]))
                    .append(tag("imageUrl", "{server}" + m[3])).append(tag("size", m[4])).append(tag("sizeLand", m[5]))
                    .append(tag("magazineUrl", "{server}/app/v1.3/articles_by_category.php?cat_id=" + m[1] + "&"))
                    .append("</magazine>");
        }
        return xml.append("</magazines>").toString();
    }

    private String followedSources(String user) {
        Set<String> followed = follows(user);
        StringBuilder xml = new StringBuilder(tag("maxRecentlyViewedSources", settings.getProperty("maxRecentlyViewed"))
                + tag("appVersion", settings.getProperty("appVersion"))
                + tag("nabdScreenName", settings.getProperty("screenName")));
        for (List<String[]> list : group(sources, 3).values()) {
            StringBuilder items = new StringBuilder();
            for (String[] s : list) {
                if (followed.contains(s[0]))
                    items.append("<source>").append(tag("sourceId", s[0])).append(tag("sourceName", s[1]))
                            .append(tag("screenName", s[2])).append(tag("sourceDescription", s[8]))
                            .append(tag("sourceImageUrl", "{server}" + s[7])).append(tag("sourceCategoryId", s[3]))
                            .append(tag("url", "{server}/app/v1.3/articles_by_source.php?source_id=" + s[0] + "&"))
                            .append(tag("sourceCategoryType", "normal")).append(tag("sourceEditable", "1")).append("</source>");
            }
            if (items.length() > 0)
                xml.append("<category>").append(tag("categoryId", list.get(0)[3])).append(tag("categoryName", list.get(0)[4]))
                        .append(tag("categoryType", "normal")).append(tag("editable", "1"))
                        .append("<sources>").append(items).append("</sources></category>");
        }
        return xml.toString();
    }

    /** Every category with its sources (one sub-category each), marked followed for the user. */
    private String categories(String user) {
        StringBuilder xml = new StringBuilder(tag("indicator", "1") + tag("separator", "1") + tag("showMySources", "1")
                + tag("mySourcesCatId", "0") + tag("mySourcesCatName", "My sources") + tag("mySourcesCatImageURL", "")
                + tag("mySourcesCatBackground", "#FFFFFF") + tag("minNumberOfFollows", "1") + tag("showTutorial", "1") + "<categories>");
        for (List<String[]> list : group(sources, 3).values()) {
            String id = list.get(0)[3], name = list.get(0)[4];
            xml.append("<category>").append(tag("categoryId", id)).append(tag("categoryName", name))
                    .append(tag("categoryDescription", "")).append(tag("categoryImageUrl", "{server}/news/images/category" + id + ".png"))
                    .append(tag("categoryHasNewSources", "0")).append(tag("categoryBackground", "#FFFFFF")).append(tag("categoryH", "0"))
                    .append(tag("searchable", "1")).append(tag("categoryTeams", "0"))
                    .append("<subCategories><subCategory>").append(tag("subCategoryId", id)).append(tag("subCategoryName", name))
                    .append(tag("subCategoryImageUrl", "")).append("<sources>");
            for (String[] s : list) {
                xml.append("<source>").append(tag("sourceId", s[0])).append(tag("sourceName", s[1])).append(tag("screenName", s[2]))
                        .append(tag("sourceDescription", s[8])).append(tag("sourceImageUrl", "{server}" + s[7]))
                        .append(tag("followed", follows(user).contains(s[0]) ? "1" : "0")).append(tag("verified", "0"))
                        .append(tag("followers", s[6])).append(tag("type", "normal")).append(tag("new", "0"))
                        .append(tag("sourceBackground", "#FFFFFF")).append(tag("hideSourceLogo", "0")).append(tag("leaveMargin", "0"))
                        .append(tag("appearHorizontally", "0")).append(tag("hSortOrder", "0")).append(tag("sourceTeam", "0"))
                        .append("</source>");
            }
            xml.append("</sources></subCategory></subCategories></category>");
        }
        return xml.append("</categories>").toString();
    }

    /** The user's followed sources by category, each with the push status the user set for it. */
    private String sourcesPush(String user) {
        StringBuilder xml = new StringBuilder("<categories>");
        for (List<String[]> list : group(sources, 3).values()) {
            StringBuilder items = new StringBuilder();
            for (String[] s : list) {
                if (follows(user).contains(s[0]))
                    items.append("<source>").append(tag("sourceId", s[0])).append(tag("sourceName", s[1]))
                            .append(tag("sourceImageUrl", "{server}" + s[7]))
                            .append(tag("userPushStatus", statuses(user).getOrDefault("source_push_" + s[0], "0"))).append("</source>");
            }
            if (items.length() > 0)
                xml.append("<category>").append(tag("categoryId", list.get(0)[3])).append(tag("categoryName", list.get(0)[4]))
                        .append("<sources>").append(items).append("</sources></category>");
        }
        return xml.append("</categories>").toString();
    }

    /** What others did with the user's comments (data/news/interactions.tsv). */
    private String interactions() {
        StringBuilder xml = new StringBuilder("<interactions>");
        for (String[] i : interactions) {
            xml.append("<interaction>").append(tag("id", i[0])).append(tag("type", i[1])).append(tag("title", i[2]))
                    .append(tag("usersTags", i[3])).append(tag("interactiveUserName", i[3]))
                    .append(tag("interactiveUserImage", "{server}" + i[4])).append(tag("articleId", i[5]))
                    .append(tag("commentId", i[6])).append(tag("time", i[7])).append(tag("read", i[8])).append(tag("addLtr", "0"))
                    .append("</interaction>");
        }
        return xml.append("</interactions>").toString();
    }

    private String record(String user, String key, String value) {
        if (value == null || value.isEmpty())
            return status(false);
        statuses(user).put(key, value);
        return status(true);
    }

    /** A like or dislike of a comment this server has (a like takes back the user's dislike). */
    private String vote(String commentId, String user, String kind, boolean add) {
        if (comment(commentId) == null)
            return status(false);
        if (add) {
            votes(kind.equals("like") ? "dislike" : "like", commentId).remove(user);
            votes(kind, commentId).add(user);
        } else {
            votes(kind, commentId).remove(user);
        }
        return status(true);
    }

    private Set<String> votes(String kind, String commentId) {
        return commentVotes.computeIfAbsent(kind + " " + commentId, k -> ConcurrentHashMap.newKeySet());
    }

    private String[] comment(String id) {
        for (String[] c : comments) {
            if (c[0].equals(id))
                return c;
        }
        return null;
    }

    private List<String[]> commentsOf(String article, String match, String parent) {
        List<String[]> list = new ArrayList<>();
        for (String[] c : comments) {
            if (c[3].equals(parent) && (parent.equals("0") ? (article != null && !article.equals("0") ? c[1].equals(article) : c[2].equals(match)) : true))
                list.add(c);
        }
        return list;
    }

    /** One article with its text, images, comment count and, for a business article, its stocks. */
    private String articleDetails(String[] a) {
        String[] s = source(a[1], null);
        StringBuilder xml = new StringBuilder("<article>").append(tag("articleId", a[0])).append(tag("sourceId", a[1]))
                .append(tag("sourceName", s[1])).append(tag("sourceImageUrl", "{server}" + s[7]))
                .append(tag("articlePubDate", a[4])).append(tag("articleDetailedDate", a[5]))
                .append(tag("articleTitle", a[6])).append(tag("articleBody", a[7]))
                .append(tag("articleImageUrl", "{server}" + a[8])).append(tag("image1", "{server}" + a[8]))
                .append(tag("image2", "{server}" + a[8].replace(".", "_2.")))
                .append(tag("articleUrl", "{server}/news/article/" + a[0])).append(tag("sharingUrl", "{server}/news/article/" + a[0]))
                .append(tag("articleSharingTitle", a[6])).append(tag("showComments", "1")).append(tag("canComment", "1"))
                .append(tag("articleComments", String.valueOf(commentsOf(a[0], null, "0").size())))
                .append(tag("commentMaxChars", settings.getProperty("commentMaxChars")));
        if (section("business").keep(a) && !business.isEmpty())
            xml.append(business());
        return xml.append("</article>").toString();
    }

    /** The business card (data/news/business.tsv): its stocks by section. */
    private String business() {
        String[] b = business.get(0);
        StringBuilder xml = new StringBuilder("<business>").append(tag("busId", b[0])).append(tag("busTitle", b[1])).append(tag("busOpenURLsAs", b[2]))
                .append(tag("busLogo", "{server}/news/images/business.png")).append(tag("busClickable", "1"));
        for (List<String[]> section : group(business, 3).values()) {
            xml.append("<stockSection>").append(tag("stockSectionTitle", section.get(0)[3]))
                    .append(tag("stockSectionValue", section.get(0)[4])).append(tag("stockSectionChange", section.get(0)[5]));
            for (String[] st : section)
                xml.append("<stock>").append(tag("stockId", st[6])).append(tag("stockName", st[7])).append(tag("stockValue", st[8]))
                        .append(tag("stockChange", st[9])).append(tag("stockURL", "{server}" + st[10])).append("</stock>");
            xml.append("</stockSection>");
        }
        return xml.append("</business>").toString();
    }

    private String commentXml(String element, String prefix, String[] c, String user) {
        return "<" + element + ">" + tag("commentId", c[0]) + tag("commenterId", c[4]) + tag("userNickName", c[5])
                + tag("commentBody", c[6]) + tag("commentTime", c[7]) + tag("isReply", c[3].equals("0") ? "0" : "1")
                + tag("commentLikes", String.valueOf(votes("like", c[0]).size())) + tag("isLiked", votes("like", c[0]).contains(user) ? "1" : "0")
                + tag("commentDislikes", String.valueOf(votes("dislike", c[0]).size()))
                + tag("isDisliked", votes("dislike", c[0]).contains(user) ? "1" : "0") + prefix + "</" + element + ">";
    }

    private String commentsHeader(String articleId) {
        String[] a = article(articleId);
        return tag("allowToComment", "1") + tag("commentMaxChars", settings.getProperty("commentMaxChars")) + tag("reportUser", "1")
                + (a == null ? "" : "<mainArticle>" + tag("articleId", a[0]) + tag("articleTitle", a[6]) + tag("articleDetailedDate", a[5])
                + tag("sourceName", source(a[1], null)[1]) + tag("articleComments", String.valueOf(commentsOf(a[0], null, "0").size()))
                + "</mainArticle>");
    }

    /** A page of an article's or a match's comments, newest first, each with its first reply and a
     *  "show replies" row when it has any; less the comments the user flagged and those of users the user reported. */
    private String comments(Map<String, String> q, String user) {
        List<String[]> top = commentsOf(q.get("article_id"), q.get("match_id"), "0");
        java.util.Collections.reverse(top);
        top.removeIf(c -> reports.contains(user + " comment " + c[0]) || reports.contains(user + " flag " + c[4]));
        int size = Integer.parseInt(settings.getProperty("commentsPageSize"));
        int page = Math.max(1, parseInt(q.get("page"), 1));
        StringBuilder xml = new StringBuilder(commentsHeader(q.get("article_id")) + "<comments>");
        for (int i = (page - 1) * size; i < Math.min(top.size(), page * size); i++) {
            String[] c = top.get(i);
            List<String[]> replies = commentsOf(null, null, c[0]);
            xml.append(commentXml("comment", "", c, user));
            if (!replies.isEmpty()) {
                xml.append(commentXml("comment", "", replies.get(0), user));
                xml.append(commentXml("comment", tag("showRepliesBtn", "1") + tag("totalReplies", String.valueOf(replies.size())), c, user));
            }
        }
        return xml.append("</comments>").toString();
    }

    private String replies(String commentId, String user) {
        String[] c = comment(commentId);
        if (c == null)
            return null;
        StringBuilder xml = new StringBuilder(commentsHeader(c[1]) + commentXml("mainComment", "", c, user) + "<comments>");
        for (String[] reply : commentsOf(null, null, c[0]))
            xml.append(commentXml("comment", "", reply, user));
        return xml.append("</comments>").toString();
    }

    /** A comment or reply: refused when empty or longer than commentMaxChars. */
    private String addComment(Map<String, String> q, String user) {
        String body = q.getOrDefault("comment", "").trim();
        String parent = q.getOrDefault("comment_id", "0");
        String[] parentComment = parent.equals("0") ? null : comment(parent);
        if (body.isEmpty() || body.length() > Integer.parseInt(settings.getProperty("commentMaxChars"))
                || (!parent.equals("0") && parentComment == null))
            return status(false) + tag("message", "refused");
        String id = String.valueOf(nextCommentId.incrementAndGet());
        comments.add(new String[]{id, parentComment != null ? parentComment[1] : q.getOrDefault("article_id", "0"),
                parentComment != null ? parentComment[2] : q.getOrDefault("match_id", "0"), parent, user,
                "User " + user, body, "now"});
        return status(true) + tag("message", id);
    }

    /** Sign-up keeps the account; sign-in checks the password. */
    private String account(String call, Map<String, String> q) {
        String email = q.getOrDefault("email", "");
        String[] known = accounts.get(email);
        boolean ok = call.equals("register") ? known == null && !email.isEmpty() : known != null && known[1].equals(q.get("password"));
        if (ok && call.equals("register"))
            accounts.put(email, known = new String[]{q.getOrDefault("full_name", ""), q.getOrDefault("password", ""), String.valueOf(accounts.size() + 1)});
        return "<user>" + tag("status", ok ? "1" : "0") + (ok ? tag("accountId", known[2]) + tag("userFullname", known[0])
                + tag("userEmail", email) + tag("userImageUrl", "{server}/news/images/user.png")
                : tag("message", call.equals("register") ? "This e-mail has an account" : "Wrong e-mail or password")) + "</user>";
    }

    /** The weather JSON: now, the coming hours and days from data/news/weather.tsv, dated from now. */
    private String weatherJson() {
        java.time.LocalDateTime now = java.time.LocalDateTime.now();
        StringBuilder hours = new StringBuilder(), days = new StringBuilder();
        String current = "{}";
        for (String[] w : weather) {
            int offset = Integer.parseInt(w[1]);
            String status = "\"statusEn\":\"" + w[4] + "\",\"statusAr\":\"" + w[5] + "\"";
            if (w[0].equals("now")) {
                current = "{\"temp\":\"" + w[2] + "\"," + status + ",\"windSpeed\":\"12\",\"relHumid\":\"70\",\"icon\":\"" + w[4] + "\"}";
            } else if (w[0].equals("hour")) {
                java.time.LocalDateTime at = now.plusHours(offset);
                hours.append(hours.length() == 0 ? "" : ",").append("{\"temp\":\"").append(w[2]).append("\",\"icon\":\"").append(w[4])
                        .append("\",\"localTime\":\"").append(at.withNano(0).toString().replace('T', ' ')).append("\",\"timeInMillis\":")
                        .append(at.atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()).append('}');
            } else {
                days.append(days.length() == 0 ? "" : ",").append("{\"date\":\"").append(now.toLocalDate().plusDays(offset))
                        .append("\",\"tempMax\":\"").append(w[2]).append("\",\"tempMin\":\"").append(w[3])
                        .append("\",\"maxStatusEn\":\"").append(w[4]).append("\",\"maxStatusAr\":\"").append(w[5]).append("\"}");
            }
        }
        return "{\"now\":" + current + ",\"hourly\":[" + hours + "],\"daily\":[" + days
                + "],\"geoLocation\":{\"city\":{\"nameAr\":\"" + settings.getProperty("weatherCity") + "\"}}}";
    }

    private static String status(boolean ok) {
        return tag("status", ok ? "1" : "0");
    }

    private Set<String> follows(String user) {
        return follows.computeIfAbsent(user, k -> {
            Set<String> set = ConcurrentHashMap.newKeySet();
            for (String[] s : sources) {
                if (s[5].equals("1"))
                    set.add(s[0]);
            }
            return set;
        });
    }

    private Map<String, String> statuses(String user) {
        return statuses.computeIfAbsent(user, k -> new ConcurrentHashMap<>());
    }

    private String[] source(String id, String screenName) {
        for (String[] s : sources) {
            if ((id != null && !id.equals("0") && s[0].equals(id)) || (screenName != null && s[2].equalsIgnoreCase(screenName)))
                return s;
        }
        return null;
    }

    private String[] article(String id) {
        for (String[] a : articles) {
            if (a[0].equals(id))
                return a;
        }
        return null;
    }

    private static Map<String, List<String[]>> group(List<String[]> rows, int column) {
        Map<String, List<String[]>> groups = new LinkedHashMap<>();
        for (String[] row : rows)
            groups.computeIfAbsent(row[column], k -> new ArrayList<>()).add(row);
        return groups;
    }

    static String tag(String name, String value) {
        return "<" + name + ">" + esc(value) + "</" + name + ">";
    }

    private static String esc(String value) {
        return value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static int parseInt(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null)
            return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                map.putIfAbsent(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static List<String[]> table(String name) {
        List<String[]> rows = new ArrayList<>();
        for (String line : new String(bytes(name), StandardCharsets.UTF_8).split("\n")) {
            if (!line.isEmpty() && !line.startsWith("#"))
                rows.add(line.split("\t"));
        }
        return rows;
    }

    private static byte[] bytes(String name) {
        try (InputStream in = NewsHandler.class.getResourceAsStream("/data/news/" + name)) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null)
                out.write(body);
        }
    }
}
