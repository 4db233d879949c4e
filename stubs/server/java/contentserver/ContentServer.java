// Content server stand-in for tests and tries: serves every path the app calls under /rest-api/v130/
// (the splash's Volley test call and the app's API interfaces in ir.zenvovia.dl.network.apis) and the
// media files its catalogue names, on the loopback address. Start it with
// `java contentserver.ContentServer PORT`, or in a test with ContentServer.start(0).
package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import static contentserver.Json.obj;
import static contentserver.Json.status;

public final class ContentServer {
    static final String PREFIX = "/rest-api/v130/";
    static final int PAGE = 15;

    /** An answer with its HTTP code. */
    static final class Reply {
        final int code;
        final JsonElement body;

        Reply(int code, JsonElement body) {
            this.code = code;
            this.body = body;
        }
    }

    interface Route {
        Object handle(Req r) throws Exception;
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Path dataDir;
    private final Path mediaDir;
    private final Catalogue catalogue;
    private final UserStore users = new UserStore();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    /** Profile photos sent to update_profile, by path under /uploads/avatar/. */
    private final Map<String, Req.Upload> avatars = new HashMap<>();
    private final Object lock = new Object();
    private volatile boolean verbose;
    private int nextAvatar = 1;

    private ContentServer(int port) throws IOException {
        dataDir = Paths.get(System.getProperty("contentserver.data", "stubs/server/data")).toAbsolutePath().normalize();
        mediaDir = dataDir.resolve("media").normalize();
        catalogue = new Catalogue(dataDir.resolve("catalogue.json"));
        if (catalogue.data.users != null) {
            for (Catalogue.SeedUser u : catalogue.data.users) users.create(u.name, u.email, u.username, u.phone, u.password);
        }
        addRoutes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(run -> {
            Thread t = new Thread(run, "content-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
    }

    /** Starts the server on the loopback address at port (0 = a free port). */
    public static ContentServer start(int port) throws IOException {
        ContentServer s = new ContentServer(port);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ContentServer s = start(port);
        s.verbose = true;
        System.out.println("Content server stand-in on http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
                + s.port() + "/ (data: " + s.dataDir + ")");
    }

    // ================================================================ test-only methods (no HTTP path reaches them)

    /** Gives the account a subscription of that many days (added to a running one). */
    public void grantSubscription(String userId, int days) {
        synchronized (lock) {
            UserStore.Account a = users.account(userId);
            if (a == null) throw new IllegalArgumentException("no account " + userId);
            users.grant(a, days, "اشتراک " + days + " روزه");
        }
    }

    /** The SMS code last "sent" to the phone, or null. */
    public String smsCode(String phone) {
        synchronized (lock) {
            UserStore.SmsCode c = users.smsCodes.get(UserStore.normalPhone(phone));
            return c == null ? null : c.code;
        }
    }

    /** Lets the code last sent to the phone run out, as if its two minutes had passed. */
    public void expireSmsCode(String phone) {
        synchronized (lock) {
            UserStore.SmsCode c = users.smsCodes.get(UserStore.normalPhone(phone));
            if (c != null) c.expires = 0;
        }
    }

    /** Adds an account and returns its user id. */
    public String addUser(String name, String email, String username, String phone, String password) {
        synchronized (lock) {
            return users.create(name, email, username, phone, password).id;
        }
    }

    /** The user id of the account with that email, username or phone, or null. */
    public String userId(String login) {
        synchronized (lock) {
            UserStore.Account a = users.find(login);
            return a == null ? null : a.id;
        }
    }

    /** Logs a device in to the account as another phone would (no limit check). */
    public void addDevice(String userId, String deviceCode, String model) {
        synchronized (lock) {
            UserStore.Account a = users.account(userId);
            if (a == null) throw new IllegalArgumentException("no account " + userId);
            users.addDevice(a, deviceCode, model, "android", "plus");
        }
    }

    /** The device codes (Android ids) logged in to the account. */
    public List<String> deviceCodes(String userId) {
        synchronized (lock) {
            UserStore.Account a = users.account(userId);
            return a == null ? new ArrayList<>() : new ArrayList<>(a.devices.keySet());
        }
    }

    /** The account's favourite content ids, oldest first. */
    public List<String> favourites(String userId) {
        synchronized (lock) {
            UserStore.Account a = users.account(userId);
            return a == null ? new ArrayList<>() : new ArrayList<>(a.favourites);
        }
    }

    /** Changes one config value (section app_config, payment_config or apk_version_info). */
    public void setConfig(String section, String key, Object value) {
        synchronized (lock) {
            JsonObject s = catalogue.data.config.getAsJsonObject(section);
            if (s == null) throw new IllegalArgumentException("no config section " + section);
            s.add(key, Json.el(value));
        }
    }

    /** Adds the content id to the account's favourites, as its heart button would. */
    public void addFavourite(String userId, String videoId) {
        synchronized (lock) {
            UserStore.Account a = users.account(userId);
            if (a == null || catalogue.title(videoId) == null) throw new IllegalArgumentException("no account or content");
            a.favourites.add(videoId);
        }
    }

    /** Adds a channel to the TV category (a copy of its first channel's stream under a new name); returns its id. */
    public String addChannel(String categoryId, String name) {
        synchronized (lock) {
            Catalogue.TvCategory c = catalogue.tvCategory(categoryId);
            if (c == null) throw new IllegalArgumentException("no TV category " + categoryId);
            Catalogue.Channel first = c.channels.get(0), ch = new Catalogue.Channel();
            ch.id = categoryId + "-" + (c.channels.size() + 1);
            ch.name = name;
            ch.thumbnail = first.thumbnail;
            ch.stream_from = first.stream_from;
            ch.stream_url = first.stream_url;
            c.channels.add(ch);
            return ch.id;
        }
    }

    /** Sets the home slider's type, as the operator would ("disable" turns the slider off). */
    public void setSliderType(String type) {
        synchronized (lock) {
            catalogue.data.slider.slider_type = type;
        }
    }

    /** Answers the user's newest report, as the support staff would. */
    public void answerReport(String userId, String answer) {
        synchronized (lock) {
            for (int i = users.reports.size() - 1; i >= 0; i--) {
                UserStore.Report r = users.reports.get(i);
                if (r.userId.equals(userId)) {
                    r.answer = answer;
                    r.status = "answered";
                    return;
                }
            }
            throw new IllegalArgumentException("no report of " + userId);
        }
    }

    /** The movie requests sent, as "user_id: movie_name" lines. */
    public List<String> movieRequests() {
        synchronized (lock) {
            List<String> out = new ArrayList<>();
            for (UserStore.MovieRequest r : users.requests) out.add(r.userId + ": " + r.title);
            return out;
        }
    }

    /** Adds a comment of the account on the content, as if posted earlier. */
    public void addComment(String userId, String videoId, String text) {
        synchronized (lock) {
            users.addComment(videoId, userId, text, false, null);
        }
    }

    /** The messages of the account's reports, oldest first. */
    public List<String> reports(String userId) {
        synchronized (lock) {
            List<String> out = new ArrayList<>();
            for (UserStore.Report r : users.reports) if (r.userId.equals(userId)) out.add(r.videoId + ": " + r.message);
            return out;
        }
    }

    /** How many times watch_count (admin = watch_count_admin) counted the content id. */
    public long watchCount(String id, boolean admin) {
        Catalogue.Title t = catalogue.title(id);
        return admin ? catalogue.adminViews(id) : t == null ? 0 : catalogue.views(t) - t.views;
    }

    // ================================================================ HTTP

    private void exchange(HttpExchange ex) throws IOException {
        int code = 500;
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith(PREFIX)) {
                code = api(ex, path.substring(PREFIX.length()));
            } else if (path.startsWith("/media/") || path.startsWith("/uploads/")) {
                code = file(ex, path);
            } else if (path.equals("/")) {
                code = send(ex, 200, "text/plain; charset=utf-8",
                        "Content server stand-in for tests and tries.\n".getBytes(StandardCharsets.UTF_8));
            } else {
                code = sendJson(ex, 404, status("error", "not found"), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                code = sendJson(ex, 500, status("error", String.valueOf(e)), null);
            } catch (IOException ignored) {
                // the client has gone
            }
        } finally {
            if (verbose) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code);
            ex.close();
        }
    }

    private int api(HttpExchange ex, String name) throws Exception {
        Req r = new Req(ex, port());
        Route route = routes.get(name);
        if (route == null) return sendJson(ex, 404, status("error", "unknown path " + name), r.base);
        Object out;
        synchronized (lock) {
            out = route.handle(r);
        }
        if (out instanceof Reply) return sendJson(ex, ((Reply) out).code, ((Reply) out).body, r.base);
        return sendJson(ex, 200, (JsonElement) out, r.base);
    }

    private int sendJson(HttpExchange ex, int code, JsonElement body, String base) throws IOException {
        JsonElement b = base == null ? body : Json.absolute(body, base);
        return send(ex, code, "application/json; charset=utf-8", Json.GSON.toJson(b).getBytes(StandardCharsets.UTF_8));
    }

    private static int send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head ? -1 : (bytes.length == 0 ? -1 : bytes.length));
        if (!head && bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
        return code;
    }

    /** Media files under data/media, the player's fallback clip and uploaded profile photos; with byte ranges. */
    private int file(HttpExchange ex, String rawPath) throws IOException {
        String path = URLDecoder.decode(rawPath, StandardCharsets.UTF_8);
        byte[] bytes;
        String name;
        if (path.startsWith("/uploads/avatar/")) {
            Req.Upload u;
            synchronized (lock) {
                u = avatars.get(path.substring("/uploads/avatar/".length()));
            }
            if (u == null) return sendJson(ex, 404, status("error", "not found"), null);
            return sendRange(ex, u.bytes, u.contentType);
        }
        if (path.equals("/uploads/error.mp4")) {
            name = "video/clip.mp4";
        } else if (path.startsWith("/media/")) {
            name = path.substring("/media/".length());
        } else {
            return sendJson(ex, 404, status("error", "not found"), null);
        }
        Path f = mediaDir.resolve(name).normalize();
        if (!f.startsWith(mediaDir) || !Files.isRegularFile(f)) return sendJson(ex, 404, status("error", "not found"), null);
        bytes = Files.readAllBytes(f);
        return sendRange(ex, bytes, contentType(f.getFileName().toString()));
    }

    private static int sendRange(HttpExchange ex, byte[] bytes, String type) throws IOException {
        Headers h = ex.getResponseHeaders();
        h.set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String[] se = range.substring(6).trim().split("-", -1);
            try {
                long start, end;
                if (se[0].isEmpty()) {
                    long n = Long.parseLong(se[1]);
                    start = Math.max(0, bytes.length - n);
                    end = bytes.length - 1;
                } else {
                    start = Long.parseLong(se[0]);
                    end = se[1].isEmpty() ? bytes.length - 1 : Math.min(Long.parseLong(se[1]), bytes.length - 1);
                }
                if (start >= bytes.length || start > end) {
                    h.set("Content-Range", "bytes */" + bytes.length);
                    ex.sendResponseHeaders(416, -1);
                    return 416;
                }
                byte[] part = new byte[(int) (end - start + 1)];
                System.arraycopy(bytes, (int) start, part, 0, part.length);
                h.set("Content-Range", "bytes " + start + "-" + end + "/" + bytes.length);
                return send(ex, 206, type, part);
            } catch (NumberFormatException ignored) {
                // not a range we read: send the whole file
            }
        }
        return send(ex, 200, type, bytes);
    }

    static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".m3u8")) return "application/vnd.apple.mpegurl";
        if (n.endsWith(".ts")) return "video/mp2t";
        if (n.endsWith(".srt")) return "application/x-subrip; charset=utf-8";
        if (n.endsWith(".vtt")) return "text/vtt; charset=utf-8";
        if (n.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    // ================================================================ routes

    private void route(String path, Route r) {
        routes.put(path, r);
    }

    private void addRoutes() {
        // ---------------------------------------------------------- start-up
        route("test", r -> obj("status", "success"));
        route("config", r -> config());
        route("check_user_subscription_status", r -> activeStatus(users.account(r.p("user_id")), null));
        route("check_user_subscription_status_application_plus",
                r -> activeStatus(users.account(r.p("user_id")), r));

        // ---------------------------------------------------------- login and accounts
        route("check_email", this::checkEmail);
        route("check_phone", this::checkPhone);
        route("verify_code", this::verifyCode);
        route("login_check", this::loginCheck);
        route("login_check_phone", this::loginCheckPhone);
        route("login", this::login);
        route("login_phone", this::loginPhone);
        route("signup", this::signup);
        route("user_details_by_user_id_new", r -> {
            UserStore.Account a = users.account(r.p("id"));
            return a == null ? userError("کاربر پیدا نشد") : userJson(a, "success", "");
        });
        route("update_profile", this::updateProfile);
        route("set_password", this::setPassword);
        route("deactivate_account", this::deactivateAccount);
        route("get_user_active_device", this::activeDevices);
        route("log_out_user_new", this::removeDevice);
        route("log_out_user", r -> {
            UserStore.Account a = users.account(r.p("user_id"));
            if (a == null) return status("error", "کاربر پیدا نشد");
            boolean removed = r.has("android_id") && users.removeDevice(a, r.p("android_id"), false);
            return status(removed ? "success" : "error", removed ? "از حساب خارج شدید" : "این دستگاه در حساب نبود");
        });

        // ---------------------------------------------------------- subscriptions, invitations, free subscriptions
        route("subscription_history", this::subscriptionHistory);
        route("cancel_subscription", this::cancelSubscription);
        route("verify_freesub_register", r -> obj("status", "not_eligible",
                "message", "اشتراک رایگان به این حساب تعلق نمی‌گیرد"));
        route("verify_device_free_sub", r -> r.has("device_id")
                ? obj("status", "success", "message", "no_free_sub", "user_likes_count", "0",
                        "user_dislikes_count", "0", "user_rates_count", "0")
                : rating("error", "شناسه دستگاه فرستاده نشد"));
        route("add_telegram_insta_free_sub", r -> users.account(r.p("user_id")) == null
                ? rating("error", "ابتدا وارد حساب خود شوید")
                : rating("error", "اشتراک رایگان به این حساب تعلق نمی‌گیرد"));
        route("verify_invite_code", r -> {
            UserStore.Account a = users.account(r.p("user_id"));
            if (a == null) return rating("error", "ابتدا وارد حساب خود شوید");
            JsonObject o = rating("success", a.inviteCode);
            o.addProperty("user_rates_count", String.valueOf(invitedBy(a.id)));
            return o;
        });
        route("check_user_invited", r -> {
            UserStore.Account a = users.account(r.p("user_id"));
            if (a == null) return rating("error", "ابتدا وارد حساب خود شوید");
            return a.invitedBy != null ? rating("success", "کد دعوت قبلا ثبت شده است")
                    : rating("no", "کد دعوتی ثبت نشده است");
        });
        route("set_invite_code", this::setInviteCode);

        // ---------------------------------------------------------- catalogue
        route("home_content", r -> homeContent());
        route("all_genre", r -> {
            JsonArray a = new JsonArray();
            for (Catalogue.Named g : catalogue.data.genres) a.add(catalogue.genreJson(g));
            return a;
        });
        route("all_country", r -> {
            JsonArray a = new JsonArray();
            for (Catalogue.Named c : catalogue.data.countries) a.add(catalogue.countryJson(c));
            return a;
        });
        route("all_collections", r -> {
            JsonArray a = new JsonArray();
            for (Catalogue.Named c : catalogue.data.collections) a.add(catalogue.countryJson(c));
            return a;
        });
        route("jadvalpakhsh", r -> catalogue.schedule());
        route("movies", r -> list(r, t -> !t.isSeries()));
        route("tvserieslast", r -> list(r, Catalogue.Title::isSeries));
        route("tvseries", r -> {
            List<Catalogue.Title> all = catalogue.titles(Catalogue.Title::isSeries);
            all.sort((x, y) -> x.title.compareToIgnoreCase(y.title));
            return catalogue.videos(Catalogue.page(all, r.i("page", 1), PAGE));
        });
        route("content_by_genre_id", r -> byNamed(r, catalogue.genre(r.p("id")), t -> t.genres));
        route("content_by_genre_id_home", r -> byNamed(r, catalogue.genre(r.p("id")), t -> t.genres));
        route("content_by_country_id", r -> byNamed(r, catalogue.country(r.p("id")), t -> t.countries));
        route("content_by_collection_id", r -> byNamed(r, catalogue.collection(r.p("id")), t -> t.collections));
        route("content_by_star_id", r -> {
            Catalogue.Star s = catalogue.star(r.p("id"));
            if (s == null) return new JsonArray();
            return list(r, t -> t.stars.contains(s.id));
        });
        route("app_blog", r -> {
            JsonArray a = new JsonArray();
            for (Catalogue.Post p : Catalogue.page(catalogue.data.blog, r.i("page", 1), PAGE)) {
                a.add(obj("post_title", p.title, "thumbnail_url", p.image, "content", p.content));
            }
            return a;
        });
        route("all_tv_channel_by_category", r -> {
            JsonArray a = new JsonArray();
            for (Catalogue.TvCategory c : catalogue.data.tv_categories) a.add(catalogue.tvCategoryJson(c));
            return a;
        });
        route("tv_channel_by_category", r -> {
            JsonArray a = new JsonArray();
            Catalogue.TvCategory c = catalogue.tvCategory(r.p("id"));
            if (c != null) for (Catalogue.Channel ch : Catalogue.page(c.channels, r.i("page", 1), PAGE)) a.add(catalogue.channelJson(ch));
            return a;
        });
        route("search", this::search);
        route("single_details", r -> {
            Catalogue.Title t = catalogue.title(r.p("id"));
            String type = r.p("type");
            if (t == null || (!type.isEmpty() && !type.equals(t.type))) return new Reply(404, status("error", "محتوا پیدا نشد"));
            return catalogue.details(t);
        });
        route("watch_count", r -> countView(r, false));
        route("watch_count_admin", r -> countView(r, true));

        // ---------------------------------------------------------- favourites and ratings
        route("favorite", r -> {
            UserStore.Account a = users.account(r.p("user_id"));
            List<Catalogue.Title> list = new ArrayList<>();
            if (a != null) {
                List<String> ids = new ArrayList<>(a.favourites);
                for (int i = ids.size() - 1; i >= 0; i--) {
                    Catalogue.Title t = catalogue.title(ids.get(i));
                    if (t != null) list.add(t);
                }
            }
            return catalogue.videos(Catalogue.page(list, r.i("page", 1), PAGE));
        });
        route("verify_favorite_list", r -> {
            UserStore.Account a = users.account(r.p("user_id"));
            boolean in = a != null && a.favourites.contains(r.p("videos_id"));
            return fav(in ? "success" : "error", in ? "در لیست علاقه‌مندی‌ها" : "در لیست علاقه‌مندی‌ها نیست");
        });
        route("add_favorite", r -> {
            UserStore.Account a = users.account(r.p("user_id"));
            if (a == null) return fav("error", "ابتدا وارد حساب خود شوید");
            if (catalogue.title(r.p("videos_id")) == null) return fav("error", "محتوا پیدا نشد");
            a.favourites.add(r.p("videos_id"));
            return fav("success", "به لیست علاقه‌مندی‌ها اضافه شد");
        });
        route("remove_favorite", r -> {
            UserStore.Account a = users.account(r.p("user_id"));
            if (a == null) return fav("error", "ابتدا وارد حساب خود شوید");
            boolean removed = a.favourites.remove(r.p("videos_id"));
            return removed ? fav("success", "از لیست علاقه‌مندی‌ها حذف شد") : fav("error", "در لیست علاقه‌مندی‌ها نبود");
        });
        route("verify_video_rating", r -> {
            Map<String, String> votes = users.ratingsOf(r.p("videos_id"));
            String mine = votes.get(r.p("user_id"));
            return ratingCounts(mine == null ? "none" : mine, "", votes);
        });
        route("add_video_rating", r -> {
            UserStore.Account a = users.account(r.p("user_id"));
            if (a == null) return fav("error", "ابتدا وارد حساب خود شوید");
            if (catalogue.title(r.p("videos_id")) == null) return fav("error", "محتوا پیدا نشد");
            String v = r.p("rating");
            if (!v.equals("1") && !v.equals("0")) return fav("error", "امتیاز نامعتبر است");
            users.ratingsOf(r.p("videos_id")).put(a.id, v);
            return fav("success", v.equals("1") ? "پسندیدید" : "نپسندیدید");
        });
        route("remove_video_rating", r -> {
            UserStore.Account a = users.account(r.p("user_id"));
            if (a == null) return fav("error", "ابتدا وارد حساب خود شوید");
            boolean removed = users.ratingsOf(r.p("videos_id")).remove(a.id) != null;
            return removed ? fav("success", "امتیاز شما برداشته شد") : fav("error", "امتیازی ثبت نشده بود");
        });

        // ---------------------------------------------------------- comments
        route("all_comments", r -> {
            List<UserStore.Comment> list = new ArrayList<>();
            for (int i = users.comments.size() - 1; i >= 0; i--) {
                UserStore.Comment c = users.comments.get(i);
                if (c.parentId.isEmpty() && c.videoId.equals(r.p("videos_id"))) list.add(c);
            }
            return comments(Catalogue.page(list, r.i("page", 1), PAGE));
        });
        route("all_replies", r -> {
            List<UserStore.Comment> list = new ArrayList<>();
            for (UserStore.Comment c : users.comments) if (c.parentId.equals(r.p("comments_id"))) list.add(c);
            return comments(list);
        });
        route("add_comments", r -> addComment(r, null));
        route("add_reply", r -> {
            UserStore.Comment parent = users.comment(r.p("comments_id"));
            if (parent == null) return fav("error", "نظر پیدا نشد");
            return addComment(r, parent);
        });

        // ---------------------------------------------------------- requests and reports
        route("movie_request", this::movieRequest);
        route("add_report", this::addReport);
        route("get_user_report", r -> {
            // The account's reports and movie requests, newest first.
            List<Object[]> rows = new ArrayList<>();
            for (UserStore.Report p : users.reports) {
                if (p.userId.equals(r.p("user_id"))) {
                    rows.add(new Object[]{p.at, obj("id", p.id, "videos_id", p.videoId, "title", p.title, "message", p.message,
                            "answer", p.answer, "status", p.status, "created_at", UserStore.dateTime(p.at))});
                }
            }
            for (UserStore.MovieRequest q : users.requests) {
                if (q.userId.equals(r.p("user_id"))) {
                    rows.add(new Object[]{q.at, obj("id", "request-" + q.id, "title", q.title, "message", q.message,
                            "answer", "", "status", "pending", "created_at", UserStore.dateTime(q.at))});
                }
            }
            rows.sort((x, y) -> Long.compare((Long) y[0], (Long) x[0]));
            JsonArray a = new JsonArray();
            for (Object[] row : rows) a.add((JsonObject) row[1]);
            return a;
        });
        route("tv_connection_code", r -> r.has("id")
                ? obj("status", "success", "code", users.tvCode(r.p("id")))
                : obj("status", "error", "code", ""));
    }

    // ================================================================ start-up answers

    private int loginLimit() {
        try {
            return Math.max(1, Integer.parseInt(catalogue.data.config.getAsJsonObject("app_config").get("login_limit").getAsString()));
        } catch (RuntimeException e) {
            return 2;
        }
    }

    private JsonObject config() {
        JsonObject c = catalogue.data.config;
        JsonObject o = new JsonObject();
        o.add("app_config", c.get("app_config").deepCopy());
        o.add("payment_config", c.get("payment_config").deepCopy());
        o.add("apk_version_info", c.get("apk_version_info").deepCopy());
        JsonArray genres = new JsonArray();
        for (Catalogue.Named g : catalogue.data.genres) genres.add(catalogue.genreJson(g));
        o.add("genre", genres);
        JsonArray countries = new JsonArray();
        for (Catalogue.Named n : catalogue.data.countries) countries.add(catalogue.countryJson(n));
        o.add("country", countries);
        JsonArray tv = new JsonArray();
        for (Catalogue.TvCategory t : catalogue.data.tv_categories) tv.add(catalogue.tvCategoryJson(t));
        o.add("tv_category", tv);
        return o;
    }

    /**
     * ActiveStatusNew. With a request (the splash's call), user_valid_id says whether the session
     * on that device still holds: "" without a user, "1" when it does, "0" when the account is gone
     * or the device was signed out of it.
     */
    private JsonObject activeStatus(UserStore.Account a, Req splash) {
        long now = System.currentTimeMillis();
        UserStore.Subscription s = a == null ? null : a.activeSubscription(now);
        String valid = "";
        if (splash != null && splash.has("user_id")) {
            String device = splash.p("device_code");
            valid = a != null && (device.isEmpty() || a.devices.containsKey(device)) ? "1" : "0";
        }
        if (s != null) {
            return obj("status", "active", "package_title", s.title, "expire_date", UserStore.date(s.expire),
                    "expire_time", UserStore.seconds(s.expire), "user_valid_id", valid);
        }
        long ended = now - 86400000L;
        if (a != null) {
            for (UserStore.Subscription p : a.subscriptions) if (p.expire <= now) ended = Math.max(ended, p.expire);
        }
        return obj("status", "inactive", "package_title", "Free", "expire_date", UserStore.date(ended),
                "expire_time", UserStore.seconds(ended), "user_valid_id", valid);
    }

    // ================================================================ login and accounts

    private static JsonObject userJson(UserStore.Account a, String status, String data) {
        return obj("status", status, "data", data, "user_id", a.id, "name", a.name, "email", a.email,
                "username", a.username, "phone", a.phone, "image_url", a.image, "token", a.token,
                "password_available", a.hasPassword());
    }

    private static JsonObject userError(String message) {
        return obj("status", "error", "data", message, "user_id", "", "name", message, "email", "",
                "username", "", "phone", "", "image_url", "", "token", "", "password_available", false);
    }

    private static String deviceData(UserStore.DeviceCheck c) {
        switch (c) {
            case KNOWN:
            case ROOM:
                return "user_device_is_ok";
            case FIRST:
                return "user_is_new";
            default:
                // Any other data keeps the login out; the device list shows it as its message.
                return LIMIT_TEXT;
        }
    }

    private static final String LIMIT_TEXT = "تعداد دستگاه‌های این حساب به حد مجاز رسیده است";
    private static final String WRONG_LOGIN = "نام کاربری یا رمز عبور اشتباه است";

    private JsonObject checkEmail(Req r) {
        String login = r.p("email");
        UserStore.Account a = users.find(login);
        if (a != null) return userJson(a, "success", "");
        // An email address that has no account may register; a username that has none is unknown.
        JsonObject o = userError(login.contains("@") ? "این ایمیل ثبت نشده است؛ ثبت نام کنید" : "نام کاربری پیدا نشد");
        o.addProperty("status", login.contains("@") ? "new_user" : "id_is_not_found");
        return o;
    }

    private JsonObject checkPhone(Req r) {
        String phone = r.p("phone");
        if (!UserStore.validPhone(phone)) return userError("شماره موبایل معتبر نیست");
        String code = users.sendCode(phone);
        System.out.println("[content server] SMS to " + UserStore.normalPhone(phone) + ": code " + code);
        JsonObject o = userError("");
        o.addProperty("status", "success");
        o.addProperty("name", "کد تایید به شماره " + UserStore.normalPhone(phone) + " فرستاده شد");
        o.addProperty("data", "code_is_sent");
        o.addProperty("phone", UserStore.normalPhone(phone));
        return o;
    }

    private JsonObject verifyCode(Req r) {
        String phone = r.p("phone");
        if (!UserStore.validPhone(phone)) return userError("شماره موبایل معتبر نیست");
        String check = users.checkCode(phone, r.p("code"));
        if (!check.equals("ok")) return userError(check);
        UserStore.Account a = users.byPhone(phone);
        if (a == null) a = users.create(null, "", null, phone, "");
        JsonObject o = userJson(a, "success", deviceData(users.checkDevice(a, r.p("device_id"), loginLimit())));
        o.addProperty("name", users.issueLoginToken(phone));
        return o;
    }

    private UserStore.Account passwordAccount(Req r) {
        UserStore.Account a = users.find(r.p("email"));
        if (a == null || !a.hasPassword() || !a.password.equals(r.params.getOrDefault("password", ""))) return null;
        return a;
    }

    private JsonObject loginCheck(Req r) {
        UserStore.Account a = passwordAccount(r);
        if (a == null) return userError(WRONG_LOGIN);
        return userJson(a, "success", deviceData(users.checkDevice(a, r.p("device_id"), loginLimit())));
    }

    private JsonObject loginCheckPhone(Req r) {
        UserStore.Account a = users.byPhone(r.p("phone"));
        if (a == null) return userError("حسابی با این شماره نیست");
        return userJson(a, "success", deviceData(users.checkDevice(a, r.p("device_id"), loginLimit())));
    }

    /** Logs the device in to the account, the limit allowing. */
    private JsonObject logIn(UserStore.Account a, Req r) {
        if (users.checkDevice(a, r.p("device_id"), loginLimit()) == UserStore.DeviceCheck.FULL) return userError(LIMIT_TEXT);
        users.addDevice(a, r.p("device_id"), r.p("device_name"), r.p("platform"), r.p("app_type"));
        return userJson(a, "success", "ورود موفق");
    }

    private JsonObject login(Req r) {
        UserStore.Account a = passwordAccount(r);
        return a == null ? userError(WRONG_LOGIN) : logIn(a, r);
    }

    private JsonObject loginPhone(Req r) {
        String phone = r.p("phone");
        UserStore.Account a = users.byPhone(phone);
        if (a == null || !users.checkLoginToken(phone, r.p("token"))) return userError("ورود نامعتبر است؛ دوباره کد تایید بگیرید");
        JsonObject o = logIn(a, r);
        if (o.get("status").getAsString().equals("success")) users.useLoginToken(phone);
        return o;
    }

    private JsonObject signup(Req r) {
        String email = r.p("email"), name = r.p("name"), phone = r.p("phone");
        String password = r.params.getOrDefault("password", "");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return userError("ایمیل معتبر نیست");
        if (password.length() < 4) return userError("رمز عبور باید دست کم ۴ حرف باشد");
        if (name.isEmpty()) return userError("نام را وارد کنید");
        if (!phone.isEmpty() && !UserStore.validPhone(phone)) return userError("شماره موبایل معتبر نیست");
        if (users.find(email) != null) return userError("این ایمیل قبلا ثبت شده است");
        if (!phone.isEmpty() && users.byPhone(phone) != null) return userError("این شماره قبلا ثبت شده است");
        String username = email.substring(0, email.indexOf('@'));
        if (users.find(username) != null) username = null;
        UserStore.Account a = users.create(name, email, username, phone, password);
        users.addDevice(a, r.p("device_id"), r.p("device_name"), "android", "plus");
        return userJson(a, "success", "ثبت نام انجام شد");
    }

    private JsonObject updateProfile(Req r) {
        UserStore.Account a = users.account(r.p("id"));
        if (a == null) a = users.find(r.p("id"));
        if (a == null) return status("error", "کاربر پیدا نشد");
        String email = r.p("email"), phone = r.p("phone"), name = r.p("name");
        if (!email.isEmpty()) {
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return status("error", "ایمیل معتبر نیست");
            UserStore.Account other = users.find(email);
            if (other != null && other != a) return status("error", "این ایمیل قبلا ثبت شده است");
        }
        if (!phone.isEmpty()) {
            if (!UserStore.validPhone(phone)) return status("error", "شماره موبایل معتبر نیست");
            UserStore.Account other = users.byPhone(phone);
            if (other != null && other != a) return status("error", "این شماره قبلا ثبت شده است");
        }
        if (!name.isEmpty()) a.name = name;
        if (!email.isEmpty()) a.email = email;
        if (!phone.isEmpty()) a.phone = UserStore.normalPhone(phone);
        Req.Upload photo = r.files.get("photo");
        if (photo != null && photo.bytes.length > 0) {
            String ext = photo.fileName.contains(".") ? photo.fileName.substring(photo.fileName.lastIndexOf('.')).toLowerCase(Locale.ROOT) : ".png";
            if (!ext.matches("\\.[a-z0-9]{1,5}")) ext = ".png";
            String key = a.id + "-" + (nextAvatar++) + ext;
            String type = photo.contentType.startsWith("image/") ? photo.contentType : contentType(key);
            avatars.put(key, new Req.Upload(photo.fileName, type, photo.bytes));
            a.image = "/uploads/avatar/" + key;
        }
        return status("success", "اطلاعات حساب به‌روز شد");
    }

    private JsonObject setPassword(Req r) {
        UserStore.Account a = users.account(r.p("user_id"));
        if (a == null) return status("error", "کاربر پیدا نشد");
        String current = r.params.getOrDefault("current_password", "");
        String password = r.params.getOrDefault("password", "");
        if (a.hasPassword() && !a.password.equals(current)) return status("error", "رمز عبور فعلی اشتباه است");
        if (password.length() < 4) return status("error", "رمز عبور باید دست کم ۴ حرف باشد");
        a.password = password;
        return status("success", "رمز عبور ثبت شد؛ دوباره وارد شوید");
    }

    /** The profile's second dialog: with the account's password, the account is closed (removed). */
    private JsonObject deactivateAccount(Req r) {
        UserStore.Account a = users.account(r.p("user_id"));
        if (a == null) return status("error", "کاربر پیدا نشد");
        if (!a.password.equals(r.params.getOrDefault("password", ""))) return status("error", "رمز عبور اشتباه است");
        users.accounts.remove(a.id);
        return status("success", "حساب شما غیرفعال شد");
    }

    private JsonArray activeDevices(Req r) {
        JsonArray out = new JsonArray();
        UserStore.Account a = users.account(r.p("user_id"));
        if (a == null) return out;
        for (UserStore.Device d : a.devices.values()) {
            out.add(obj("id", d.rowId, "user_id", a.id, "device_code", d.code, "device_model", d.model,
                    "device_type", d.type, "last_login", UserStore.dateTime(d.lastLogin)));
        }
        return out;
    }

    private JsonObject removeDevice(Req r) {
        UserStore.Account a = users.account(r.p("user_id"));
        if (a == null) return status("error", "کاربر پیدا نشد");
        boolean removed = r.has("device_id") && users.removeDevice(a, r.p("device_id"), true);
        return removed ? status("success", "دستگاه از حساب خارج شد") : status("error", "دستگاه پیدا نشد");
    }

    // ================================================================ subscriptions and invitations

    private JsonObject subscriptionHistory(Req r) {
        UserStore.Account a = users.account(r.p("user_id"));
        JsonArray active = new JsonArray(), inactive = new JsonArray();
        long now = System.currentTimeMillis();
        if (a != null) {
            for (int i = a.subscriptions.size() - 1; i >= 0; i--) {
                UserStore.Subscription s = a.subscriptions.get(i);
                JsonObject o = obj("subscription_id", s.id, "plan_title", s.title, "start_date", UserStore.date(s.start),
                        "expire_date", UserStore.date(s.expire));
                (!s.cancelled && s.expire > now ? active : inactive).add(o);
            }
        }
        return obj("active_subscription", active, "inactive_subscription", inactive);
    }

    private JsonObject cancelSubscription(Req r) {
        UserStore.Account a = users.account(r.p("user_id"));
        if (a == null) return status("error", "کاربر پیدا نشد");
        for (UserStore.Subscription s : a.subscriptions) {
            if (s.id.equals(r.p("subscription_id")) && !s.cancelled) {
                s.cancelled = true;
                return status("success", "اشتراک لغو شد");
            }
        }
        return status("error", "اشتراک پیدا نشد");
    }

    private int invitedBy(String id) {
        int n = 0;
        for (UserStore.Account o : users.accounts.values()) if (id.equals(o.invitedBy)) n++;
        return n;
    }

    private JsonObject setInviteCode(Req r) {
        UserStore.Account a = users.account(r.p("user_id"));
        if (a == null) return rating("error", "ابتدا وارد حساب خود شوید");
        if (a.invitedBy != null) return rating("error", "کد دعوت قبلا ثبت شده است");
        String code = r.p("invite_code");
        UserStore.Account inviter = null;
        for (UserStore.Account o : users.accounts.values()) if (o.inviteCode.equalsIgnoreCase(code)) inviter = o;
        if (inviter == null) return rating("error", "کد دعوت نامعتبر است");
        if (inviter == a) return rating("error", "کد دعوت خودتان را نمی‌توانید وارد کنید");
        a.invitedBy = inviter.id;
        return rating("success", "کد دعوت ثبت شد. اشتراک هدیه به این حساب تعلق نمی‌گیرد.");
    }

    private static JsonObject rating(String status, String message) {
        return obj("status", status, "message", message, "user_likes_count", "0", "user_dislikes_count", "0",
                "user_rates_count", "0");
    }

    private static JsonObject ratingCounts(String status, String message, Map<String, String> votes) {
        int likes = 0, dislikes = 0;
        for (String v : votes.values()) {
            if (v.equals("1")) likes++;
            else dislikes++;
        }
        return obj("status", status, "message", message, "user_likes_count", String.valueOf(likes),
                "user_dislikes_count", String.valueOf(dislikes), "user_rates_count", String.valueOf(likes + dislikes));
    }

    private static JsonObject fav(String status, String message) {
        return obj("status", status, "message", message);
    }

    // ================================================================ catalogue answers

    private JsonObject homeContent() {
        Catalogue.Data d = catalogue.data;
        JsonArray slides = new JsonArray();
        for (Catalogue.Slide s : d.slider.slides) {
            slides.add(obj("id", s.id, "title", s.title, "image_link", s.image, "action_type", s.action_type,
                    "action_id", s.action_id, "action_url", s.action_url));
        }
        JsonArray genres = new JsonArray(), countries = new JsonArray(), collections = new JsonArray();
        for (Catalogue.Named g : d.genres) genres.add(catalogue.genreJson(g));
        for (Catalogue.Named c : d.countries) countries.add(catalogue.countryJson(c));
        for (Catalogue.Named c : d.collections) collections.add(catalogue.countryJson(c));
        JsonArray featured = new JsonArray();
        for (Catalogue.TvCategory c : d.tv_categories) for (Catalogue.Channel ch : c.channels) if (ch.featured) featured.add(catalogue.channelJson(ch));
        JsonArray sections = new JsonArray();
        for (Catalogue.Section s : d.home_sections) {
            List<Catalogue.Title> list;
            String description;
            switch (s.kind) {
                case "movies":
                    description = "movies";
                    list = catalogue.titles(t -> !t.isSeries());
                    break;
                case "series":
                    description = "series";
                    list = catalogue.titles(Catalogue.Title::isSeries);
                    break;
                case "country":
                    description = "country";
                    list = catalogue.titles(t -> t.countries.contains(s.id));
                    break;
                default:
                    description = "genre";
                    list = catalogue.titles(t -> t.genres.contains(s.id));
            }
            sections.add(obj("genre_id", s.id, "name", s.name, "description", description, "image_url", s.image,
                    "videos", catalogue.videos(Catalogue.page(list, 1, PAGE))));
        }
        return obj("slider", obj("slider_type", d.slider.slider_type, "slide", slides), "all_genre", genres,
                "all_country", countries, "all_collections", collections, "featured_tv_channel", featured,
                "features_genre_and_movie", sections);
    }

    private JsonArray list(Req r, Predicate<Catalogue.Title> keep) {
        return catalogue.videos(Catalogue.page(catalogue.titles(keep), r.i("page", 1), PAGE));
    }

    private JsonArray byNamed(Req r, Catalogue.Named n, java.util.function.Function<Catalogue.Title, List<String>> ids) {
        if (n == null) return new JsonArray();
        return list(r, t -> ids.apply(t).contains(n.id));
    }

    private JsonObject search(Req r) {
        String q = Catalogue.lower(r.p("q"));
        String type = r.p("type");
        int yearFrom = r.i("range_from", 0), yearTo = r.i("range_to", 0);
        int genre = r.i("genre_id", 0), country = r.i("country_id", 0);
        double imdbFrom = r.d("imdb_from", 0), imdbTo = r.d("imdb_to", 0);
        List<Catalogue.Title> found = catalogue.titles(t -> {
            if (type.equals("tvseries") && !t.isSeries()) return false;
            if (!q.isEmpty() && !Catalogue.lower(t.title).contains(q)) return false;
            if (yearFrom > 0 && t.year() < yearFrom) return false;
            if (yearTo > 0 && t.year() > yearTo) return false;
            if (genre > 0 && !t.genres.contains(String.valueOf(genre))) return false;
            if (country > 0 && !t.countries.contains(String.valueOf(country))) return false;
            if (imdbFrom > 0 && t.imdbValue() < imdbFrom) return false;
            return !(imdbTo > 0 && t.imdbValue() > imdbTo);
        });
        JsonArray movie = new JsonArray();
        for (Catalogue.Title t : Catalogue.page(found, r.i("page", 1), PAGE)) movie.add(catalogue.video(t));
        return obj("movie", movie);
    }

    private JsonObject countView(Req r, boolean admin) {
        String id = r.p("id");
        if (!catalogue.hasMedia(id)) return obj("status", "error");
        catalogue.countView(id, admin);
        return obj("status", "success");
    }

    // ================================================================ comments, requests, reports

    private JsonArray comments(List<UserStore.Comment> list) {
        JsonArray a = new JsonArray();
        long now = System.currentTimeMillis();
        for (UserStore.Comment c : list) {
            UserStore.Account u = users.account(c.userId);
            String liked = users.ratingsOf(c.videoId).getOrDefault(c.userId, "");
            a.add(obj("comments_id", c.id, "videos_id", c.videoId, "user_id", c.userId,
                    "user_name", u == null ? "" : u.name, "user_img_url", u == null ? "/media/img/avatar.png" : u.image,
                    "comments", c.text, "comment_at", UserStore.dateTime(c.at), "reply_id", String.valueOf(users.replyCount(c.id)),
                    "is_liked", liked, "spoil", c.spoil ? "1" : "0",
                    "is_subscriber", u != null && u.activeSubscription(now) != null ? "1" : "0", "is_admin", "0"));
        }
        return a;
    }

    private JsonObject addComment(Req r, UserStore.Comment parent) {
        UserStore.Account a = users.account(r.p("user_id"));
        if (a == null) return fav("error", "ابتدا وارد حساب خود شوید");
        String video = parent != null ? parent.videoId : r.p("videos_id");
        if (catalogue.title(video) == null) return fav("error", "محتوا پیدا نشد");
        String text = r.p("comment");
        if (text.isEmpty()) return fav("error", "متن نظر خالی است");
        users.addComment(video, a.id, text, r.p("spoil").equals("1"), parent == null ? null : parent.id);
        return fav("success", parent == null ? "نظر شما ثبت شد" : "پاسخ شما ثبت شد");
    }

    private JsonObject movieRequest(Req r) {
        UserStore.Account a = users.account(r.p("user_id"));
        if (a == null) return status("error", "ابتدا وارد حساب خود شوید");
        if (a.activeSubscription(System.currentTimeMillis()) == null) return status("error", "برای ثبت درخواست اشتراک فعال لازم است");
        String title = r.p("movie_name");
        if (title.isEmpty() || title.startsWith("-")) return status("error", "نام فیلم یا سریال را وارد کنید");
        users.addRequest(a.id, r.p("name"), r.p("email"), title, r.p("message"));
        return status("success", "درخواست شما ثبت شد");
    }

    private JsonObject addReport(Req r) {
        UserStore.Account a = users.account(r.p("user_id"));
        if (a == null) return fav("error", "ابتدا وارد حساب خود شوید");
        Catalogue.Title t = catalogue.title(r.p("videos_id"));
        if (t == null) return fav("error", "محتوا پیدا نشد");
        List<String> parts = new ArrayList<>();
        for (String k : new String[]{"lag", "audio", "other", "message"}) if (r.has(k)) parts.add(r.p(k));
        if (parts.isEmpty()) return fav("error", "مشکل را انتخاب یا شرح دهید");
        users.addReport(a.id, t.id, t.title, String.join(" - ", parts));
        return fav("success", "گزارش شما ثبت شد");
    }
}
