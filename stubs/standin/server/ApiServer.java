// Stand-in for the app's backend server, which can't be had here: a small HTTP server on the JDK's own
// com.sun.net.httpserver that answers the app's API paths from data.json, keeps users, shelves, reading progress and
// comments in memory, and wraps every reply as {"token":"<JWT>"} whose payload is the {"data":...} envelope.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class ApiServer {
    private static final String SECRET = "stand-in-secret";
    private static final String[] BOOK_ROW = {"id", "title", "author", "img", "content", "score", "views", "tid", "name",
            "state", "totalwords", "addtime"};
    private static final String[] ARTICLE_ROW = {"id", "tag", "title", "description", "cover", "view_num", "like_num",
            "add_time"};

    private final HttpServer server;
    private final Map<String, Object> data;
    private final List<Map<String, Object>> books;
    private final Map<String, Account> sessions = new HashMap<>();   // access token -> user
    private final Map<String, Account> socials = new HashMap<>();    // source + "\n" + openid -> user
    private final Map<String, Account> anonymous = new HashMap<>();  // temp_uid -> tokenless user (id 0)
    private final SecureRandom random = new SecureRandom();
    private long nextUserId = 1;
    private Map<String, Object> version = obj("number", "1.1.17", "apk_url", "", "is_force", 0);
    private Map<String, Object> openImg = obj("status", 0, "type", 0, "img", null, "ext", null,
            "img_width", 300, "img_height", 400);

    /** One user: profile plus shelf (book id -> added at) and reading progress (book id -> readhistory), oldest first. */
    private static final class Account {
        long id, regTime = now();
        String nickname, img, loginType = "", deviceId, fcmToken;
        int sex, vip;
        final Map<String, Long> shelf = new LinkedHashMap<>();
        final Map<String, Map<String, Object>> history = new LinkedHashMap<>();

        Map<String, Object> json() {
            return obj("id", id, "nickname", nickname, "img", img, "sex", sex, "vip", vip, "login_type", loginType,
                    "reg_time", regTime);
        }
    }

    @SuppressWarnings("unchecked")
    private ApiServer(int port) throws IOException {
        data = (Map<String, Object>) Json.parse(loadData());
        books = (List<Map<String, Object>>) data.get("books");
        for (Map<String, Object> b : books) {
            long words = 0;
            List<Map<String, Object>> chapters = maps(b, "chapters");
            for (int i = 0; i < chapters.size(); i++) {
                Map<String, Object> c = chapters.get(i);
                c.put("id", b.get("id") + String.format("%02d", i + 1));
                c.put("number", (long) (i + 1));
                words += str(c, "content").replaceAll("<[^>]*>", "").length();
            }
            b.put("totalwords", words);
            for (Map<String, Object> cate : maps(data, "categories")) {
                if (num(cate, "id") == num(b, "tid")) b.put("name", cate.get("name"));
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        try {
            System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** What `protocols` reports as version; an apk_url and a higher number make the app offer an upgrade. */
    public synchronized void setVersion(String number, String apkUrl, int isForce) {
        version = obj("number", number, "apk_url", apkUrl, "is_force", isForce);
    }

    /** What `protocols` reports as app_open_img (type 3 = book id in ext, 4 = URL in ext). */
    public synchronized void setOpenImg(int status, int type, String img, String ext) {
        openImg = obj("status", status, "type", type, "img", img, "ext", ext, "img_width", 300, "img_height", 400);
    }

    private static String loadData() throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("/standin/server/data.json")) {
            if (in != null) return new String(in.readAllBytes(), UTF_8);
        }
        List<Path> paths = new ArrayList<>();
        try {
            paths.add(Path.of(ApiServer.class.getProtectionDomain().getCodeSource().getLocation().toURI())
                    .resolve("standin/server/data.json"));
        } catch (Exception ignored) {
            // no code source (e.g. started by the source launcher): fall through to the source tree
        }
        paths.add(Path.of("stubs/standin/server/data.json"));
        paths.add(Path.of("standin/server/data.json"));
        for (Path p : paths) {
            if (Files.isRegularFile(p)) return Files.readString(p);
        }
        throw new FileNotFoundException("standin/server/data.json");
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        Map<String, Object> payload;
        try {
            Map<String, String> p = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            form(new String(ex.getRequestBody().readAllBytes(), UTF_8), p);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            Account a = auth != null && auth.startsWith("Bearer ") ? sessions.get(auth.substring(7).trim()) : null;
            if (a == null) {
                a = anonymous.computeIfAbsent(p.getOrDefault("temp_uid", ""), k -> guest(0));
            }
            payload = route(ex.getRequestURI().getPath().replaceAll("^/+|/+$", ""), p, a);
        } catch (RuntimeException e) {
            payload = null;
        }
        byte[] body = Json.write(obj("token", jwt(Json.write(payload == null ? obj("data", null) : payload))))
                .getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private Map<String, Object> route(String path, Map<String, String> p, Account a) {
        switch (path) {
            case "protocols": {
                Map<String, Object> m = obj("version", version, "app_open_img", openImg);
                m.putAll(map(data, "protocols_ads"));
                return data(m);
            }
            case "reading-con": return data(data.get("reading_con"));
            case "deep-link": case "coin": return success(true);
            case "book-cate": {
                long sex = lp(p.get("sex"), 0);
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> c : maps(data, "categories")) {
                    if (sex == 0 || num(c, "sex") == 0 || num(c, "sex") == sex) out.add(pick(c, "id", "name"));
                }
                return data(out);
            }
            case "ads": {
                long sex = lp(p.get("sex"), 0), adId = lp(p.get("ad_id"), 0);
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> b : maps(data, "banners")) {
                    if ((adId == 0 || num(b, "ad_id") == adId) && (sex == 0 || num(b, "sex") == 0 || num(b, "sex") == sex)) {
                        out.add(pick(b, "ad_id", "title", "photo", "link_url", "type"));
                    }
                }
                return data(out);
            }
            case "book": return page(bookList(p), p);
            case "book-chapter": {
                for (Map<String, Object> b : books) {
                    if (p.containsKey("bid") && !b.get("id").equals(p.get("bid"))) continue;
                    Map<String, Object> c = chapter(b, p.get("chapter_id"), p.get("number"));
                    if (c != null) return data(chapterDetail(b, c));
                }
                return null;
            }
            case "book-shelves": return page(shelfRows(a, a.shelf.keySet()), p);
            case "users/book-history": return page(shelfRows(a, a.history.keySet()), p);
            case "book-delshelves": {
                String ids = p.getOrDefault("ids", "");
                for (String id : ids.split(",")) a.shelf.remove(id.trim());
                return success(!ids.isBlank());
            }
            case "advance": {
                Map<String, Object> b = book(p.get("bid"));
                Map<String, Object> c = b == null ? null : chapter(b, p.get("chapter_id"), p.get("number"));
                if (c == null) return success(false);
                a.history.remove(str(b, "id"));
                a.history.put(str(b, "id"), obj("chapter_id", c.get("id"), "number", String.valueOf(c.get("number")),
                        "chapter_page", lp(p.get("chapter_page"), 0), "chapter_title", c.get("title")));
                return success(true);
            }
            case "article-list": {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> art : maps(data, "articles")) rows.add(pick(art, ARTICLE_ROW));
                rows.sort(Comparator.comparingLong((Map<String, Object> r) -> num(r, "add_time")).reversed());
                return page(rows, p);
            }
            case "article-details": {
                for (Map<String, Object> art : maps(data, "articles")) {
                    if (!art.get("id").equals(p.get("article_id"))) continue;
                    Map<String, Object> m = new LinkedHashMap<>(art);
                    Map<String, Object> b = book(str(art, "book_id"));
                    m.put("book_name", b == null ? null : b.get("title"));
                    m.put("book_author_name", b == null ? null : b.get("author"));
                    m.put("book_cover", b == null ? null : b.get("img"));
                    // The article's comments are its book's, where `book-comment` writes.
                    m.put("comment", b == null ? List.of() : comments(b, p));
                    return data(m);
                }
                return null;
            }
            case "users": {
                if (p.containsKey("sex")) {
                    long sex = lp(p.get("sex"), -1);
                    if (sex < 0 || sex > 2) return null;
                    a.sex = (int) sex;
                }
                return data(a.json());
            }
            case "temp-users": {
                Account u = guest(nextUserId++);
                u.deviceId = p.get("device_id");
                return data(session(u, true));
            }
            case "social-user-sessions": {
                String openid = p.getOrDefault("openid", ""), source = p.getOrDefault("source", "");
                if (openid.isBlank() || source.isBlank()) return null;
                Account u = socials.get(source + "\n" + openid);
                boolean isNew = u == null;
                if (isNew) {
                    u = new Account();
                    u.id = nextUserId++;
                    u.nickname = p.getOrDefault("nickname", "").isBlank() ? "读者" + u.id : p.get("nickname");
                    u.img = p.getOrDefault("avatar", "").isBlank() ? null : p.get("avatar");
                    long sex = lp(p.get("sex"), 0);
                    u.sex = sex >= 0 && sex <= 2 ? (int) sex : 0;
                    u.loginType = source;
                    socials.put(source + "\n" + openid, u);
                }
                return data(session(u, isNew));
            }
            case "fcm-token": {
                String token = p.getOrDefault("token", "");
                if (!token.isBlank()) a.fcmToken = token;
                return success(!token.isBlank());
            }
            default:
        }
        int slash = path.indexOf('/');
        String head = slash < 0 ? path : path.substring(0, slash);
        Map<String, Object> b = slash < 0 ? null : book(path.substring(slash + 1));
        switch (head) {
            case "get-one-book": return b == null ? null : data(detail(b, a, p));
            case "get-chapters": {
                if (b == null) return null;
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> c : maps(b, "chapters")) {
                    out.add(obj("id", c.get("id"), "number", String.valueOf(c.get("number")), "title2", c.get("title"),
                            "gold", num(c, "gold")));
                }
                return data(obj("chapters", out));
            }
            case "book-shelves": {
                if (b != null) a.shelf.putIfAbsent(str(b, "id"), now());
                return success(b != null);
            }
            case "book-comment": {
                String content = p.getOrDefault("content", "");
                if (b == null || content.isBlank()) return success(false);
                maps(b, "comments").add(obj("user_id", String.valueOf(a.id), "img", a.img, "nickname", a.nickname,
                        "content", content, "vip", a.vip, "zan_num", 0, "add_time", now()));
                return success(true);
            }
            default: return null;
        }
    }

    /** `book`: filter by sex, tid, hot, eic and keyword; sort by orderby/direction (hot lists default to views). */
    private List<Map<String, Object>> bookList(Map<String, String> p) {
        long sex = lp(p.get("sex"), 0), tid = lp(p.get("tid"), -1);
        boolean hot = lp(p.get("hot"), 0) != 0, eic = lp(p.get("eic"), 0) != 0;
        String kw = p.getOrDefault("keyword", "").trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> b : books) {
            if ((sex == 1 || sex == 2) && num(b, "sex") != 0 && num(b, "sex") != sex) continue;
            if (p.containsKey("tid") && num(b, "tid") != tid) continue;
            if (hot && !Boolean.TRUE.equals(b.get("hot")) || eic && !Boolean.TRUE.equals(b.get("eic"))) continue;
            if (!kw.isEmpty() && !(str(b, "title") + "\n" + str(b, "author")).toLowerCase(Locale.ROOT).contains(kw)) continue;
            rows.add(pick(b, BOOK_ROW));
        }
        String order = p.getOrDefault("orderby", hot ? "views" : "");
        String key = order.equals("add_time") ? "addtime" : order;
        if (List.of("addtime", "views", "score", "id", "totalwords").contains(key)) {
            Comparator<Map<String, Object>> c = Comparator.comparingDouble(r -> Double.parseDouble(String.valueOf(r.get(key))));
            rows.sort("asc".equalsIgnoreCase(p.get("direction")) ? c : c.reversed());
        }
        return rows;
    }

    /** A book's comments, newest first unless direction is asc. */
    private static List<Map<String, Object>> comments(Map<String, Object> b, Map<String, String> p) {
        List<Map<String, Object>> comments = new ArrayList<>(maps(b, "comments"));
        if (!"asc".equalsIgnoreCase(p.get("direction"))) Collections.reverse(comments);
        return comments;
    }

    private Map<String, Object> detail(Map<String, Object> b, Account a, Map<String, String> p) {
        Map<String, Object> m = pick(b, BOOK_ROW);
        List<Object> labels = new ArrayList<>();
        for (Object l : list(b, "label")) labels.add(obj("label_title", l));
        m.put("label", labels);
        List<Map<String, Object>> comments = comments(b, p);
        m.put("comment_num", comments.size());
        m.put("comment", comments);
        m.put("shelves", a.shelf.containsKey(str(b, "id")) ? 1 : 0);
        m.put("share_content", share(b, null));
        Map<String, Object> mark = a.history.get(str(b, "id"));
        m.put("readhistory", mark);
        m.put("last_read_chapter", mark == null ? null : chapterDetail(b, chapter(b, str(mark, "chapter_id"), null)));
        return m;
    }

    /** Rows of the shelf or history (newest first), each with the user's readhistory. */
    private List<Map<String, Object>> shelfRows(Account a, Collection<String> ids) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> r = pick(book(id), BOOK_ROW);
            r.put("readhistory", a.history.get(id));
            rows.add(r);
        }
        Collections.reverse(rows);
        return rows;
    }

    private static Map<String, Object> chapterDetail(Map<String, Object> b, Map<String, Object> c) {
        return obj("id", c.get("id"), "bid", b.get("id"), "number", c.get("number"), "title2", c.get("title"),
                "gold", num(c, "gold"), "content", c.get("content"), "share_content", share(b, c));
    }

    private static Map<String, Object> share(Map<String, Object> b, Map<String, Object> c) {
        String url = "https://share.example/" + (c == null ? "bookinfo?book_id=" + b.get("id")
                : "reader?book_id=" + b.get("id") + "&chapter_id=" + c.get("id"));
        return obj("title", b.get("title"), "desc", c == null ? b.get("content") : c.get("title"), "url", url);
    }

    private Map<String, Object> book(String id) {
        for (Map<String, Object> b : books) {
            if (b.get("id").equals(id)) return b;
        }
        return null;
    }

    /** The chapter with this id, or else with this number. */
    private static Map<String, Object> chapter(Map<String, Object> b, String id, String number) {
        for (Map<String, Object> c : maps(b, "chapters")) {
            if (id != null && !id.isBlank() ? c.get("id").equals(id) : num(c, "number") == lp(number, -1)) return c;
        }
        return null;
    }

    private Account guest(long id) {
        Account u = new Account();
        u.id = id;
        u.nickname = id == 0 ? "游客" : "游客" + id;
        return u;
    }

    private Map<String, Object> session(Account u, boolean isNew) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        String token = HexFormat.of().formatHex(bytes);
        sessions.put(token, u);
        return obj("access_token", token, "expired_at", now() + 30L * 24 * 3600, "is_new", isNew ? 1 : 0,
                "user", u.json());
    }

    private static Map<String, Object> page(List<?> rows, Map<String, String> p) {
        long page = Math.max(1, lp(p.get("page"), 1)), per = Math.min(100, Math.max(1, lp(p.get("per_page"), 10)));
        int from = (int) Math.min(rows.size(), (page - 1) * per), to = (int) Math.min(rows.size(), from + per);
        return obj("data", new ArrayList<>(rows.subList(from, to)),
                "pagination", obj("current_page", page, "total_row", rows.size()));
    }

    private static Map<String, Object> data(Object d) {
        return obj("data", d);
    }

    private static Map<String, Object> success(boolean ok) {
        return data(obj("success", ok));
    }

    private static String jwt(String payload) {
        Base64.Encoder enc = Base64.getUrlEncoder().withoutPadding();
        String signed = enc.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(UTF_8)) + "."
                + enc.encodeToString(payload.getBytes(UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRET.getBytes(UTF_8), "HmacSHA256"));
            return signed + "." + enc.encodeToString(mac.doFinal(signed.getBytes(UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static long lp(String s, long def) {
        try {
            return s == null ? def : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static long num(Map<String, Object> m, String k) {
        Object v = m.get(k);
        return v instanceof Number ? ((Number) v).longValue() : lp(v == null ? null : v.toString(), 0);
    }

    private static String str(Map<String, Object> m, String k) {
        Object v = m.get(k);
        return v == null ? "" : v.toString();
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Map<String, Object> m, String k) {
        return (List<Object>) m.get(k);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> maps(Map<String, Object> m, String k) {
        return (List<Map<String, Object>>) m.get(k);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Map<String, Object> m, String k) {
        return (Map<String, Object>) m.get(k);
    }

    private static Map<String, Object> pick(Map<String, Object> m, String... keys) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : keys) out.put(k, m.get(k));
        return out;
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Minimal JSON: objects become LinkedHashMap, arrays ArrayList, integers Long, other numbers Double. */
    private static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String s) {
            Json j = new Json(s);
            Object v = j.value();
            j.ws();
            if (j.i != s.length()) throw new IllegalArgumentException("JSON: trailing text at " + j.i);
            return v;
        }

        private void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private Object value() {
            ws();
            char c = s.charAt(i);
            if (c == '{' || c == '[') {
                boolean isObj = c == '{';
                Map<String, Object> m = new LinkedHashMap<>();
                List<Object> l = new ArrayList<>();
                i++;
                ws();
                if (s.charAt(i) == (isObj ? '}' : ']')) {
                    i++;
                } else {
                    do {
                        if (isObj) {
                            ws();
                            String k = string();
                            ws();
                            if (s.charAt(i++) != ':') throw new IllegalArgumentException("JSON: ':' expected at " + i);
                            m.put(k, value());
                        } else {
                            l.add(value());
                        }
                        ws();
                    } while (s.charAt(i++) == ',');
                    if (s.charAt(i - 1) != (isObj ? '}' : ']')) throw new IllegalArgumentException("JSON: bad at " + i);
                }
                return isObj ? m : l;
            }
            if (c == '"') return string();
            for (Object lit : new Object[] {true, false, null}) {
                if (s.startsWith(String.valueOf(lit), i)) {
                    i += String.valueOf(lit).length();
                    return lit;
                }
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(start, i);
            if (n.isEmpty()) throw new IllegalArgumentException("JSON: value expected at " + i);
            return n.matches("-?\\d+") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n);
        }

        private String string() {
            if (s.charAt(i++) != '"') throw new IllegalArgumentException("JSON: string expected at " + i);
            StringBuilder b = new StringBuilder();
            for (char c; (c = s.charAt(i++)) != '"'; ) {
                if (c == '\\') {
                    c = s.charAt(i++);
                    switch (c) {
                        case 'n': c = '\n'; break;
                        case 't': c = '\t'; break;
                        case 'r': c = '\r'; break;
                        case 'b': c = '\b'; break;
                        case 'f': c = '\f'; break;
                        case 'u': c = (char) Integer.parseInt(s.substring(i, i + 4), 16); i += 4; break;
                        default: break; // \" \\ \/
                    }
                }
                b.append(c);
            }
            return b.toString();
        }

        static String write(Object v) {
            StringBuilder b = new StringBuilder();
            write(v, b);
            return b.toString();
        }

        private static void write(Object v, StringBuilder b) {
            if (v instanceof Map) {
                String sep = "{";
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    b.append(sep);
                    sep = ",";
                    quote(String.valueOf(e.getKey()), b);
                    b.append(':');
                    write(e.getValue(), b);
                }
                b.append(sep.equals("{") ? "{}" : "}");
            } else if (v instanceof Collection) {
                String sep = "[";
                for (Object o : (Collection<?>) v) {
                    b.append(sep);
                    sep = ",";
                    write(o, b);
                }
                b.append(sep.equals("[") ? "[]" : "]");
            } else if (v instanceof String) {
                quote((String) v, b);
            } else {
                b.append(v); // Number, Boolean or null
            }
        }

        private static void quote(String s, StringBuilder b) {
            b.append('"');
            for (char c : s.toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        }
    }
}
