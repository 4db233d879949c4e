// Content server stand-in for tests and tries: the catalogue, loaded from data/catalogue.json, and the
// JSON shapes the app reads for it.
package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static contentserver.Json.obj;

/**
 * An in-memory catalogue that Gson fills once from one JSON file. Look-ups scan the lists in
 * order. The JSON shape methods build the field names the app reads, and they pass most values as
 * strings. The two watch-count maps are the only state that changes after construction.
 * ConcurrentHashMap.merge adds to each key atomically, so counts from requests that arrive at the
 * same time are not lost.
 */
final class Catalogue {
    /**
     * One shape serves genres, countries and collections. named() finds an entry by its id first,
     * then by its name or slug.
     */
    static final class Named {
        String id, name, slug, description, image;
    }

    static final class Star {
        String id, name, image, birthday, birthplace;
    }

    static final class Subtitle {
        String url, language;
    }

    /**
     * The details "videos" rows copy these fields one to one. When the file leaves out the
     * subtitles key, the empty list stays, because Gson keeps the field initialisers of a class
     * with a no-argument constructor.
     */
    static final class VideoFile {
        String id, label, url, type, capacity, subtype;
        List<Subtitle> subtitles = new ArrayList<>();
    }

    static final class Episode {
        String id, name, url, type, image, description;
        List<Subtitle> subtitles = new ArrayList<>();
    }

    static final class Season {
        String name, quality, subtype, capacity;
        List<Episode> episodes = new ArrayList<>();
    }

    /**
     * The string fields are kept exactly as they appear in the file. The app receives is_paid,
     * enable_download and has_dubbed unchanged. Only a type of "tvseries" marks a series.
     */
    static final class Title {
        String id, type, title, description, slug, release, runtime, quality, is_paid, imdb;
        String poster, thumbnail, trailer, enable_download, has_dubbed;
        /** The intro (ad) clip played before the title, and the page its link opens; "" for none. */
        String ads_video_link = "", ads_video_go_link = "";
        boolean persian;
        /**
         * This is the base count from the file. views() adds the watch_count hits on top of it.
         */
        long views;
        List<String> genres = new ArrayList<>(), countries = new ArrayList<>(), collections = new ArrayList<>(),
                stars = new ArrayList<>();
        List<VideoFile> videos = new ArrayList<>();
        List<Season> seasons = new ArrayList<>();

        boolean isSeries() {
            // The constant is the receiver, so a null type gives false instead of throwing. Any
            // type other than "tvseries" counts as a movie.
            return "tvseries".equals(type);
        }

        int year() {
            // Integer.parseInt also throws NumberFormatException for null. A missing release, or
            // one like "2019-05-01", therefore gives 0.
            try {
                return Integer.parseInt(release);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        double imdbValue() {
            // An unparsable rating such as "N/A" gives 0.
            try {
                return Double.parseDouble(imdb);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    static final class Channel {
        String id, name, thumbnail, stream_from, stream_url;
        boolean featured;
    }

    static final class TvCategory {
        String id, title;
        List<Channel> channels = new ArrayList<>();
    }

    static final class Slide {
        String id, title, image, action_type, action_id, action_url;
    }

    static final class Slider {
        String slider_type;
        List<Slide> slides = new ArrayList<>();
    }

    static final class Section {
        String kind, id, name, image;
    }

    static final class Post {
        String title, image, content;
    }

    /** The file as Gson reads it. */
    static final class Data {
        /**
         * The config is kept as a raw JsonObject. The constructor rejects a file that lacks it.
         */
        JsonObject config;
        List<Named> genres = new ArrayList<>(), countries = new ArrayList<>(), collections = new ArrayList<>();
        List<Star> stars = new ArrayList<>();
        List<Title> titles = new ArrayList<>();
        List<TvCategory> tv_categories = new ArrayList<>();
        /**
         * The keys are the English day names in DAYS, and each list holds title ids. A day that is
         * absent gives an empty array in schedule() and is skipped by scheduleText().
         */
        Map<String, List<String>> schedule;
        Slider slider;
        List<Section> home_sections = new ArrayList<>();
        List<Post> blog = new ArrayList<>();
        List<SeedUser> users = new ArrayList<>();
    }

    /** An account that exists from the start. */
    static final class SeedUser {
        String name, email, username, phone, password;
    }

    /**
     * DAYS and DAY_NAMES are parallel arrays: index i names the same day in both, and the week
     * starts on Saturday. scheduleText() depends on this pairing, so reorder both arrays together
     * or not at all.
     */
    static final String[] DAYS = {"Saturday", "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday"};
    static final String[] DAY_NAMES = {"شنبه", "یکشنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه", "پنجشنبه", "جمعه"};

    final Data data;
    /** Views counted by watch_count (and by watch_count_admin, kept apart), per content id. */
    private final Map<String, Long> watchCounts = new ConcurrentHashMap<>();
    /**
     * Admin counts are kept in a separate map so they never change views() or total_view. Only
     * adminViews() reads this map.
     */
    private final Map<String, Long> adminWatchCounts = new ConcurrentHashMap<>();

    /**
     * An empty file makes Gson return null, and a file without "config" leaves config null. Both
     * cases become an IOException. Malformed JSON instead throws Gson's unchecked
     * JsonSyntaxException.
     */
    Catalogue(Path file) throws IOException {
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            data = Json.GSON.fromJson(r, Data.class);
        }
        if (data == null || data.config == null) throw new IOException("no config in " + file);
    }

    // ---------------------------------------------------------------- look-ups

    Title title(String id) {
        // The match is on the exact id, and the first match wins if ids repeat. An unknown id
        // gives null.
        for (Title t : data.titles) if (t.id.equals(id)) return t;
        return null;
    }

    Named genre(String idOrName) {
        return named(data.genres, idOrName);
    }

    Named country(String idOrName) {
        return named(data.countries, idOrName);
    }

    Named collection(String idOrName) {
        return named(data.collections, idOrName);
    }

    /** By id, name or slug: the app sends ids from some screens and names from others. */
    private static Named named(List<Named> list, String key) {
        // The key is trimmed before matching. Every id is tried before any name or slug, so an id
        // beats another entry's name that equals it. Names and slugs ignore case, and a null slug
        // simply fails to match.
        if (key == null) return null;
        String k = key.trim();
        for (Named n : list) if (n.id.equals(k)) return n;
        for (Named n : list) if (n.name.equalsIgnoreCase(k) || k.equalsIgnoreCase(n.slug)) return n;
        return null;
    }

    /**
     * This follows the same order as named() but has no slug step. details() resolves each entry
     * of a title's stars through this method and drops ids it cannot find.
     */
    Star star(String idOrName) {
        if (idOrName == null) return null;
        String k = idOrName.trim();
        for (Star s : data.stars) if (s.id.equals(k)) return s;
        for (Star s : data.stars) if (s.name.equalsIgnoreCase(k)) return s;
        return null;
    }

    /**
     * Every category is searched in file order, and the first channel with the id is returned.
     */
    Channel channel(String id) {
        for (TvCategory c : data.tv_categories) for (Channel ch : c.channels) if (ch.id.equals(id)) return ch;
        return null;
    }

    /**
     * Unlike named(), the key is not trimmed. A null key matches nothing and gives null.
     */
    TvCategory tvCategory(String idOrTitle) {
        for (TvCategory c : data.tv_categories) if (c.id.equals(idOrTitle)) return c;
        for (TvCategory c : data.tv_categories) if (c.title.equalsIgnoreCase(idOrTitle)) return c;
        return null;
    }

    /** A video file or an episode, by its id. */
    boolean hasMedia(String id) {
        // A title id also counts as media. After that, the video files and episodes of every title
        // are checked.
        if (title(id) != null) return true;
        for (Title t : data.titles) {
            for (VideoFile v : t.videos) if (v.id.equals(id)) return true;
            for (Season s : t.seasons) for (Episode e : s.episodes) if (e.id.equals(id)) return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- lists

    /** Titles that match, newest first (by id). */
    List<Title> titles(Predicate<Title> keep) {
        // The sort is descending by numeric id, so ids 12, 9 and "x" come out as 12, 9, "x",
        // because a non-numeric id counts as 0. The sort is stable, so titles with equal ids keep
        // their file order.
        List<Title> out = data.titles.stream().filter(keep).collect(Collectors.toList());
        out.sort(Comparator.comparingInt((Title t) -> num(t.id)).reversed());
        return out;
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        // Pages are 1-based, and a page of 0 or below is treated as page 1. For example, size 10
        // and page 3 give items 20 to 29, or fewer at the end of the list. A page past the end
        // gives an empty list.
        int p = Math.max(page, 1);
        int from = (p - 1) * size;
        if (from >= all.size()) return Collections.emptyList();
        // The result is a subList view of all, not a copy, so the caller must not change all while
        // using it.
        return all.subList(from, Math.min(all.size(), from + size));
    }

    static int num(String s) {
        try {
            // A null string throws NullPointerException, which this catch also covers, so null, ""
            // and "abc" all give 0.
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- counts

    void countView(String id, boolean admin) {
        (admin ? adminWatchCounts : watchCounts).merge(id, 1L, Long::sum);
    }

    long views(Title t) {
        // A title counted 100 times in the file and seen 3 times here gives 103. Admin counts are
        // left out.
        return t.views + watchCounts.getOrDefault(t.id, 0L);
    }

    long adminViews(String id) {
        return adminWatchCounts.getOrDefault(id, 0L);
    }

    // ---------------------------------------------------------------- JSON shapes

    /** One title as a list row (home, lists, favourites, search, schedule, related). */
    JsonObject video(Title t) {
        // Every value goes out as a string: is_tvseries is "1" or "0", total_view is a decimal
        // string such as "103", and is_persian is "true" or "false".
        return obj("videos_id", t.id, "title", t.title, "description", t.description, "slug", t.slug,
                "release", t.release, "runtime", t.runtime, "video_quality", t.quality,
                "is_tvseries", t.isSeries() ? "1" : "0", "is_paid", t.is_paid,
                "thumbnail_url", t.thumbnail, "poster_url", t.poster, "imdbrating", t.imdb,
                "total_view", String.valueOf(views(t)), "is_persian", String.valueOf(t.persian));
    }

    /**
     * The rows keep the order of the list.
     */
    JsonArray videos(List<Title> list) {
        JsonArray a = new JsonArray();
        for (Title t : list) a.add(video(t));
        return a;
    }

    /**
     * Every genre gets the same fixed page url. countryJson and starJson do the same.
     */
    JsonObject genreJson(Named g) {
        return obj("genre_id", g.id, "name", g.name, "description", g.description, "slug", g.slug,
                "url", "/media/pages/app.html", "image_url", g.image);
    }

    JsonObject countryJson(Named c) {
        return obj("country_id", c.id, "name", c.name, "description", c.description, "slug", c.slug,
                "url", "/media/pages/app.html", "image_url", c.image);
    }

    JsonObject channelJson(Channel c) {
        return obj("live_tv_id", c.id, "tv_name", c.name, "thumbnail_url", c.thumbnail,
                "stream_from", c.stream_from, "stream_url", c.stream_url);
    }

    /**
     * The channels are nested under "channel" in their file order.
     */
    JsonObject tvCategoryJson(TvCategory c) {
        JsonArray a = new JsonArray();
        for (Channel ch : c.channels) a.add(channelJson(ch));
        return obj("live_tv_category_id", c.id, "title", c.title, "channel", a);
    }

    JsonArray subtitles(List<Subtitle> subs) {
        JsonArray a = new JsonArray();
        for (Subtitle s : subs) a.add(obj("url", s.url, "language", s.language));
        return a;
    }

    JsonObject starJson(Star s) {
        return obj("star_id", s.id, "name", s.name, "url", "/media/pages/app.html", "image_url", s.image,
                "birthday_actor", s.birthday, "birthplace_actor", s.birthplace);
    }

    /** Titles related to t: same kind, sharing a genre, best shared-genre count first. */
    List<Title> related(Title t) {
        // The candidates leave out the title itself, have the same movie or series kind, and share
        // at least one genre. titles() has already put them newest first.
        List<Title> out = titles(o -> !o.id.equals(t.id) && o.isSeries() == t.isSeries()
                && o.genres.stream().anyMatch(t.genres::contains));
        // The second, stable sort orders by the number of shared genres, so titles with equal
        // counts stay newest first. For example, if t has genres 1 and 2, then A (id 5, genres 1
        // and 2) comes before B (id 9, genre 1). A genre that appears twice in a candidate's list
        // counts twice.
        out.sort(Comparator.comparingLong((Title o) -> o.genres.stream().filter(t.genres::contains).count()).reversed());
        return out;
    }

    /** The details screen's answer for one title. */
    JsonObject details(Title t) {
        // The list row is the base, and the details fields are added to it.
        JsonObject o = video(t);
        // For a series, age_movie carries the episode count: seasons of 8 and 10 episodes give
        // "18". A movie gets "0".
        o.addProperty("age_movie", t.isSeries() ? String.valueOf(episodeCount(t)) : "0");
        o.addProperty("jadvalpakhsh", scheduleText(t.id));
        o.addProperty("ads_video_link", t.ads_video_link);
        o.addProperty("ads_video_go_link", t.ads_video_go_link);
        o.addProperty("trailer_url", t.trailer);
        o.addProperty("enable_download", t.enable_download);
        // These three flags are always sent as "0".
        o.addProperty("movie_update_text", "0");
        o.addProperty("coming_soon", "0");
        o.addProperty("not_sub", "0");
        o.addProperty("has_dubbed", t.has_dubbed);
        JsonArray cast = new JsonArray();
        // Ids that resolve to nothing are dropped without error. Genres and countries go through
        // named(), so their entries may be names or slugs as well as ids.
        for (String id : t.stars) {
            Star s = star(id);
            if (s != null) cast.add(starJson(s));
        }
        o.add("cast", cast);
        JsonArray genres = new JsonArray();
        for (String id : t.genres) {
            Named g = genre(id);
            if (g != null) genres.add(genreJson(g));
        }
        o.add("genre", genres);
        JsonArray countries = new JsonArray();
        for (String id : t.countries) {
            Named c = country(id);
            if (c != null) countries.add(countryJson(c));
        }
        o.add("country", countries);
        JsonArray related = videos(related(t));
        // The related list goes under the key for the title's own kind. The other key gets an
        // empty array, so both keys are always present.
        o.add(t.isSeries() ? "related_tvseries" : "related_movie", related);
        o.add(t.isSeries() ? "related_movie" : "related_tvseries", new JsonArray());
        // Both "videos" and "season" are always present and may be empty. A movie normally fills
        // the first and a series the second.
        JsonArray videos = new JsonArray();
        for (VideoFile v : t.videos) {
            videos.add(obj("video_file_id", v.id, "label", v.label, "file_url", v.url, "file_type", v.type,
                    "capacity", v.capacity, "subtype", v.subtype, "subtitle", subtitles(v.subtitles)));
        }
        o.add("videos", videos);
        JsonArray seasons = new JsonArray();
        for (Season s : t.seasons) {
            JsonArray eps = new JsonArray();
            for (Episode e : s.episodes) {
                eps.add(obj("episodes_id", e.id, "episodes_name", e.name, "file_url", e.url, "file_type", e.type,
                        "image_url", e.image, "description", e.description, "subtitle", subtitles(e.subtitles)));
            }
            seasons.add(obj("seasons_name", s.name, "quality", s.quality, "subtype", s.subtype,
                    "capacity", s.capacity, "episodes", eps));
        }
        o.add("season", seasons);
        return o;
    }

    /** The days of the weekly schedule that show the title (the app puts "روز پخش: " before them), or "0". */
    String scheduleText(String id) {
        // The days come out in DAYS order, not in file order. A title listed on Saturday and
        // Monday gives "شنبه و دوشنبه".
        List<String> days = new ArrayList<>();
        if (data.schedule != null) {
            for (int i = 0; i < DAYS.length; i++) {
                List<String> ids = data.schedule.get(DAYS[i]);
                if (ids != null && ids.contains(id)) days.add(DAY_NAMES[i]);
            }
        }
        return days.isEmpty() ? "0" : String.join(" و ", days);
    }

    /**
     * The count is summed over all seasons, so a title with no seasons gives 0.
     */
    static int episodeCount(Title t) {
        int n = 0;
        for (Season s : t.seasons) n += s.episodes.size();
        return n;
    }

    /**
     * The object always has all seven DAYS keys, and each may hold an empty array. Titles keep
     * their listed order, and unknown ids are dropped.
     */
    JsonObject schedule() {
        JsonObject o = new JsonObject();
        for (String d : DAYS) {
            List<Title> list = new ArrayList<>();
            List<String> ids = data.schedule == null ? null : data.schedule.get(d);
            if (ids != null) for (String id : ids) {
                Title t = title(id);
                if (t != null) list.add(t);
            }
            o.add(d, videos(list));
        }
        return o;
    }

    static String lower(String s) {
        // Null becomes "". Locale.ROOT keeps lowercasing independent of the device locale, so, for
        // example, a Turkish default locale does not turn "I" into a dotless ı.
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }
}
