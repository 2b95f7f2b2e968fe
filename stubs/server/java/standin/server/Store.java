// Stand-in for the app's REST backend (not reachable here): the in-memory state. It is filled from
// data.json at start (users with their items, the coach, the configuration, the shared catalogues)
// and changed by every POST; nothing is written back to disk.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {
    /** Wrong passwords in a row after which sign-in answers "too many attempts". */
    static final int MAX_FAILED_ATTEMPTS = 5;
    /** How long sign-in stays refused after too many wrong passwords. */
    static final long LOCKOUT_MS = 15L * 60 * 1000;
    static final long ACCESS_TOKEN_LIFETIME_MS = 24L * 60 * 60 * 1000;
    static final long ID_TOKEN_LIFETIME_MS = 60L * 60 * 1000;

    /** One signed-in user of the data file. */
    static final class Account {
        final JsonObject data;
        int failedAttempts;
        long lastFailure;

        Account(JsonObject data) {
            this.data = data;
        }

        String email() {
            return Json.str(data, "email");
        }

        long userId() {
            return Json.num(data, "userId", 0);
        }

        boolean sso() {
            return Json.bool(data, "ssoUser");
        }
    }

    /** A signed-in session: the tokens issued to one sign-in. */
    static final class Session {
        final Account account;
        String accessToken;
        long accessExpires;
        final String refreshToken;
        final String jwt;
        String deviceId;

        Session(Account account, String refreshToken, String jwt) {
            this.account = account;
            this.refreshToken = refreshToken;
            this.jwt = jwt;
        }
    }

    /** An uploaded photo, downloadable again under its key. */
    static final class StoredFile {
        final byte[] bytes;
        final String contentType;
        final String name;

        StoredFile(byte[] bytes, String contentType, String name) {
            this.bytes = bytes;
            this.contentType = contentType;
            this.name = name;
        }
    }

    final JsonObject root;
    final List<Account> accounts = new ArrayList<>();
    final Map<String, Session> byAccess = new HashMap<>();
    final Map<String, Session> byRefresh = new HashMap<>();
    final Map<String, Session> byJwt = new HashMap<>();
    /** at_hash of each id token the sign-in page issued -> the claims it carried. */
    final Map<String, JsonObject> idTokens = new HashMap<>();
    final Map<String, StoredFile> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final byte[] signingKey = new byte[32];
    private long nextId = 1000;

    Store(Path dataFile) throws IOException {
        String text = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8);
        long now = System.currentTimeMillis();
        root = resolveTimes(Json.parse(text), now).getAsJsonObject();
        for (JsonElement u : Json.arr(root, "users")) {
            accounts.add(new Account(u.getAsJsonObject()));
        }
        random.nextBytes(signingKey);
    }

    /**
     * Times in the data file are written relative to the start, e.g. "now+3d" or "now-2d1h30m"
     * (d, h, m units); they become epoch milliseconds here, so dated items stay current.
     */
    private static final Pattern RELATIVE = Pattern.compile("now(?:([+-])((?:\\d+[dhm])+))?");
    private static final Pattern PART = Pattern.compile("(\\d+)([dhm])");

    private static JsonElement resolveTimes(JsonElement e, long now) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                en.setValue(resolveTimes(en.getValue(), now));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, resolveTimes(a.get(i), now));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE.matcher(e.getAsString());
            if (m.matches()) {
                long offset = 0;
                Matcher p = PART.matcher(m.group(2) == null ? "" : m.group(2));
                while (p.find()) {
                    long unit = p.group(2).equals("d") ? 86_400_000L : p.group(2).equals("h") ? 3_600_000L : 60_000L;
                    offset += Long.parseLong(p.group(1)) * unit;
                }
                return new JsonPrimitive("-".equals(m.group(1)) ? now - offset : now + offset);
            }
        }
        return e;
    }

    int newId() {
        return (int) nextId++;
    }

    String randomToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    byte[] signingKey() {
        return signingKey;
    }

    Account accountByEmail(String email) {
        if (email == null) {
            return null;
        }
        for (Account a : accounts) {
            if (email.trim().equalsIgnoreCase(a.email())) {
                return a;
            }
        }
        return null;
    }

    Session openSession(Account account, String jwt) {
        Session s = new Session(account, randomToken(), jwt);
        renewAccess(s);
        byRefresh.put(s.refreshToken, s);
        byJwt.put(jwt, s);
        return s;
    }

    void renewAccess(Session s) {
        if (s.accessToken != null) {
            byAccess.remove(s.accessToken);
        }
        s.accessToken = randomToken();
        s.accessExpires = System.currentTimeMillis() + ACCESS_TOKEN_LIFETIME_MS;
        byAccess.put(s.accessToken, s);
    }

    void closeSession(Session s) {
        byAccess.remove(s.accessToken);
        byRefresh.remove(s.refreshToken);
        byJwt.remove(s.jwt);
    }

    String storeFile(byte[] bytes, String contentType, String name) {
        String key = randomToken();
        files.put(key, new StoredFile(bytes, contentType, name));
        return key;
    }

    // ---- shared catalogues of the data file ----

    JsonObject configuration() {
        return Json.child(root, "configuration");
    }

    JsonObject coach() {
        return Json.child(root, "coach");
    }

    JsonArray events() {
        return Json.arr(root, "events");
    }

    JsonArray articleCategories() {
        return Json.arr(root, "articleCategories");
    }

    /** Every article of every category, each once. */
    List<JsonObject> articles() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement c : articleCategories()) {
            for (JsonElement a : Json.arr(c.getAsJsonObject(), "articleList")) {
                if (!list.contains(a.getAsJsonObject())) {
                    list.add(a.getAsJsonObject());
                }
            }
        }
        return list;
    }

    /** Company research (CompanyObject shape) for a company name, or null when there is none. */
    JsonObject companyResearch(String companyName) {
        if (Json.blank(companyName)) {
            return null;
        }
        for (JsonElement c : Json.arr(root, "companies")) {
            if (companyName.trim().equalsIgnoreCase(Json.str(c.getAsJsonObject(), "name"))) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    static String lower(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }
}
