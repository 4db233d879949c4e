// Content server stand-in for tests and tries: what users do, kept in memory (accounts, devices,
// SMS codes, subscriptions granted by tests, favourites, ratings, comments, requests, reports,
// invitations). Nothing is written to disk.
package contentserver;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

final class UserStore {
    static final long CODE_LIFETIME_MS = 2 * 60 * 1000L;
    static final long LOGIN_TOKEN_LIFETIME_MS = 30 * 60 * 1000L;
    static final int MAX_WRONG_TRIES = 5;

    static final class Device {
        String rowId, code, model, type, appType;
        long lastLogin;
    }

    static final class Subscription {
        String id, title, price, method;
        long start, expire;
        boolean cancelled;
    }

    static final class Account {
        String id, name, email, username, phone, password, image, token, inviteCode, invitedBy;
        long created;
        /** By device code (the device's Android id), in the order they logged in. */
        final Map<String, Device> devices = new LinkedHashMap<>();
        /** Newest last. */
        final Set<String> favourites = new LinkedHashSet<>();
        final List<Subscription> subscriptions = new ArrayList<>();

        boolean hasPassword() {
            return password != null && !password.isEmpty();
        }

        Subscription activeSubscription(long now) {
            Subscription best = null;
            for (Subscription s : subscriptions) {
                if (!s.cancelled && s.start <= now && s.expire > now && (best == null || s.expire > best.expire)) best = s;
            }
            return best;
        }
    }

    static final class SmsCode {
        String code;
        long expires;
        int wrongTries;
    }

    static final class LoginToken {
        String token;
        long expires;
    }

    static final class Comment {
        String id, videoId, userId, text, parentId;
        boolean spoil;
        long at;
    }

    static final class MovieRequest {
        String id, userId, name, email, title, message;
        long at;
    }

    static final class Report {
        String id, userId, videoId, title, message, answer, status;
        long at;
    }

    final Map<String, Account> accounts = new LinkedHashMap<>();
    /** Content id to (user id to "1" like / "0" dislike). */
    final Map<String, Map<String, String>> ratings = new LinkedHashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final List<MovieRequest> requests = new ArrayList<>();
    final List<Report> reports = new ArrayList<>();
    final Map<String, SmsCode> smsCodes = new LinkedHashMap<>();
    final Map<String, LoginToken> loginTokens = new LinkedHashMap<>();
    /** TV connection codes by device. */
    final Map<String, String> tvCodes = new LinkedHashMap<>();

    private final SecureRandom random = new SecureRandom();
    private int nextAccount = 1, nextDevice = 1, nextComment = 1, nextRequest = 1, nextReport = 1, nextSubscription = 1;

    // ---------------------------------------------------------------- accounts

    Account account(String id) {
        return id == null ? null : accounts.get(id.trim());
    }

    /** By email, username or phone, ignoring case. */
    Account find(String login) {
        if (login == null) return null;
        String k = login.trim();
        if (k.isEmpty()) return null;
        for (Account a : accounts.values()) {
            if (k.equalsIgnoreCase(a.email) || k.equalsIgnoreCase(a.username) || samePhone(k, a.phone)) return a;
        }
        return null;
    }

    Account byPhone(String phone) {
        for (Account a : accounts.values()) if (samePhone(phone, a.phone)) return a;
        return null;
    }

    static String normalPhone(String p) {
        if (p == null) return "";
        String d = p.replaceAll("[^0-9]", "");
        if (d.startsWith("98") && d.length() == 12) d = "0" + d.substring(2);
        if (d.length() == 10 && d.startsWith("9")) d = "0" + d;
        return d;
    }

    static boolean validPhone(String p) {
        return normalPhone(p).matches("09[0-9]{9}");
    }

    static boolean samePhone(String a, String b) {
        String x = normalPhone(a), y = normalPhone(b);
        return !x.isEmpty() && x.equals(y);
    }

    Account create(String name, String email, String username, String phone, String password) {
        Account a = new Account();
        a.id = String.valueOf(nextAccount++);
        a.name = name == null || name.isEmpty() ? "کاربر " + a.id : name;
        a.email = email == null ? "" : email.trim();
        a.username = username == null || username.isEmpty() ? "user" + a.id : username.trim();
        a.phone = phone == null || phone.isEmpty() ? "" : normalPhone(phone);
        a.password = password == null ? "" : password;
        a.image = "/media/img/avatar.png";
        a.created = System.currentTimeMillis();
        a.token = newToken();
        a.inviteCode = "Z" + (1000 + Integer.parseInt(a.id)) + Integer.toString(random.nextInt(36 * 36), 36).toUpperCase(Locale.ROOT);
        accounts.put(a.id, a);
        return a;
    }

    String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ---------------------------------------------------------------- devices

    enum DeviceCheck { KNOWN, FIRST, ROOM, FULL }

    /** Whether the device may log in to the account under the login limit. */
    DeviceCheck checkDevice(Account a, String deviceCode, int limit) {
        if (deviceCode != null && a.devices.containsKey(deviceCode)) return DeviceCheck.KNOWN;
        if (a.devices.isEmpty()) return DeviceCheck.FIRST;
        return a.devices.size() < limit ? DeviceCheck.ROOM : DeviceCheck.FULL;
    }

    Device addDevice(Account a, String code, String model, String type, String appType) {
        String key = code == null || code.isEmpty() ? "unknown" : code;
        Device d = a.devices.get(key);
        if (d == null) {
            d = new Device();
            d.rowId = String.valueOf(nextDevice++);
            d.code = key;
            a.devices.put(key, d);
        }
        if (model != null && !model.isEmpty()) d.model = model;
        if (d.model == null) d.model = "Android";
        d.type = type == null || type.isEmpty() ? "android" : type;
        d.appType = appType == null ? "" : appType;
        d.lastLogin = System.currentTimeMillis();
        return d;
    }

    /** Signs the device out of the account: by its row id (byRow) or by its device code. */
    boolean removeDevice(Account a, String id, boolean byRow) {
        return a.devices.values().removeIf(d -> (byRow ? d.rowId : d.code).equals(id));
    }

    // ---------------------------------------------------------------- SMS codes and login tokens

    String sendCode(String phone) {
        SmsCode c = new SmsCode();
        c.code = String.format("%05d", random.nextInt(100000));
        c.expires = System.currentTimeMillis() + CODE_LIFETIME_MS;
        smsCodes.put(normalPhone(phone), c);
        return c.code;
    }

    /** "ok", "code_is_expired" or "code_is_invalid"; a right code is used up. */
    String checkCode(String phone, String code) {
        SmsCode c = smsCodes.get(normalPhone(phone));
        if (c == null) return "code_is_invalid";
        if (System.currentTimeMillis() > c.expires) return "code_is_expired";
        if (code == null || !c.code.equals(code.trim())) {
            // Five wrong tries use the code up, as if it had run out.
            if (++c.wrongTries >= MAX_WRONG_TRIES) c.expires = 0;
            return "code_is_invalid";
        }
        smsCodes.remove(normalPhone(phone));
        return "ok";
    }

    String issueLoginToken(String phone) {
        LoginToken t = new LoginToken();
        t.token = newToken();
        t.expires = System.currentTimeMillis() + LOGIN_TOKEN_LIFETIME_MS;
        loginTokens.put(normalPhone(phone), t);
        return t.token;
    }

    boolean checkLoginToken(String phone, String token) {
        LoginToken t = loginTokens.get(normalPhone(phone));
        return t != null && token != null && t.token.equals(token.trim()) && System.currentTimeMillis() <= t.expires;
    }

    void useLoginToken(String phone) {
        loginTokens.remove(normalPhone(phone));
    }

    // ---------------------------------------------------------------- subscriptions

    Subscription grant(Account a, int days, String title) {
        long now = System.currentTimeMillis();
        Subscription current = a.activeSubscription(now);
        Subscription s = new Subscription();
        s.id = String.valueOf(nextSubscription++);
        s.title = title;
        s.start = now;
        s.expire = (current != null ? current.expire : now) + days * 86400000L;
        s.price = "0";
        s.method = "test";
        a.subscriptions.add(s);
        return s;
    }

    // ---------------------------------------------------------------- ratings, comments, requests, reports

    Map<String, String> ratingsOf(String videoId) {
        return ratings.computeIfAbsent(videoId, k -> new LinkedHashMap<>());
    }

    Comment addComment(String videoId, String userId, String text, boolean spoil, String parentId) {
        Comment c = new Comment();
        c.id = String.valueOf(nextComment++);
        c.videoId = videoId;
        c.userId = userId;
        c.text = text;
        c.spoil = spoil;
        c.parentId = parentId == null ? "" : parentId;
        c.at = System.currentTimeMillis();
        comments.add(c);
        return c;
    }

    Comment comment(String id) {
        for (Comment c : comments) if (c.id.equals(id)) return c;
        return null;
    }

    int replyCount(String commentId) {
        int n = 0;
        for (Comment c : comments) if (commentId.equals(c.parentId)) n++;
        return n;
    }

    MovieRequest addRequest(String userId, String name, String email, String title, String message) {
        MovieRequest r = new MovieRequest();
        r.id = String.valueOf(nextRequest++);
        r.userId = userId;
        r.name = name;
        r.email = email;
        r.title = title;
        r.message = message;
        r.at = System.currentTimeMillis();
        requests.add(r);
        return r;
    }

    Report addReport(String userId, String videoId, String title, String message) {
        Report r = new Report();
        r.id = String.valueOf(nextReport++);
        r.userId = userId;
        r.videoId = videoId;
        r.title = title;
        r.message = message;
        r.answer = "";
        r.status = "pending";
        r.at = System.currentTimeMillis();
        reports.add(r);
        return r;
    }

    String tvCode(String device) {
        return tvCodes.computeIfAbsent(device, k -> String.format("%06d", random.nextInt(1000000)));
    }

    // ---------------------------------------------------------------- formats

    static String date(long ms) {
        return format("dd-MM-yyyy", ms);
    }

    static String dateTime(long ms) {
        return format("yyyy-MM-dd HH:mm:ss", ms);
    }

    static String format(String pattern, long ms) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(TimeZone.getDefault());
        return f.format(new Date(ms));
    }

    /** Epoch seconds, as the app reads them (at least 9 digits). */
    static String seconds(long ms) {
        return String.valueOf(ms / 1000L);
    }
}
