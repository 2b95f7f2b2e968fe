// Stand-in for the app's REST backend (not reachable here): sign-in and session endpoints
// (auth/verify, auth/login, auth/sso/login, /v1/auth/*), the configuration endpoints, and two plain
// web pages the app opens in a browser view: the sign-in page that stands in for the SSO provider's
// hosted page (AWS Cognito in the real app) and the forgotten-password page.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import standin.server.BackendServer.Access;
import standin.server.BackendServer.ApiError;
import standin.server.BackendServer.Reply;
import standin.server.BackendServer.Request;

final class AuthRoutes {
    private AuthRoutes() {
    }

    static void register(BackendServer.Router r, Store s) {
        r.add("POST", "/auth/verify", Access.OPEN, q -> verify(q, s));
        r.add("POST", "/auth/login", Access.OPEN, q -> login(q, s));
        r.add("POST", "/auth/sso/login", Access.OPEN, q -> ssoLogin(q, s));
        r.add("POST", "/v1/auth/refresh", Access.OPEN, q -> refresh(q, s));
        r.add("POST", "/v1/auth/idlogin", Access.SESSION_OR_ID_TOKEN, q -> idLogin(q, s));
        r.post("/v1/auth/updatedeviceid", q -> {
            // The session's device takes the new push token; "NO_DEVICE_ID" unregisters it.
            JsonArray devices = Json.arr(q.user(), "_deviceIds");
            if (q.session.deviceId != null) {
                devices.remove(new JsonPrimitive(q.session.deviceId));
            }
            String id = q.requireHeader("new_device_id");
            q.session.deviceId = "NO_DEVICE_ID".equals(id) ? null : id;
            if (q.session.deviceId != null) {
                devices.add(q.session.deviceId);
            }
            return Reply.json(Json.obj("result", true));
        });
        r.post("/v1/auth/logout", q -> {
            s.closeSession(q.session);
            return Reply.empty();
        });
        r.get("/v1/configurations", q -> configuration(q, s));
        r.get("/v1/configurations/checkJobProfileStatus",
                q -> Reply.json(Json.obj("jobCompleted", JobRoutes.profileCompleted(q.user()))));

        r.add("GET", "/sso/login", Access.OPEN, q -> ssoPage(q, s, q.query, null));
        // This stub serves the sign-in form directly from the authorize path. Cognito's authorize
        // endpoint instead redirects the browser to its hosted login page when there is no
        // session.
        r.add("GET", "/sso/oauth2/authorize", Access.OPEN, q -> ssoPage(q, s, q.query, null));
        r.add("POST", "/sso/login", Access.OPEN, q -> ssoSignIn(q, s));
        r.add("GET", "/forgot-password", Access.OPEN, q -> Reply.html(200, resetPage(null)));
        r.add("POST", "/forgot-password", Access.OPEN, q -> resetPassword(q, s));
        r.add("GET", "/login", Access.OPEN, q -> Reply.html(200,
                page("Sign in", "<p>Your password has been changed. Go back to the app and sign in.</p>")));
    }

    static String ssoClientId(Store s) {
        return Json.str(Json.child(s.root, "sso"), "clientId");
    }

    // ---- REST ----

    private static Reply verify(Request q, Store s) {
        Store.Account a = s.accountByEmail(q.requireHeader("email"));
        JsonObject body = Json.obj("SSOUser", a != null && a.sso());
        if (a != null && a.sso()) {
            body.addProperty("accessKey", ssoClientId(s));
            body.addProperty("baseUrl", q.base() + "/sso");
        }
        return Reply.json(body);
    }

    private static Reply login(Request q, Store s) {
        Store.Account a = s.accountByEmail(q.requireHeader("email"));
        String password = q.header("password");
        if (a == null || a.sso()) {
            throw new ApiError(401, "101", "E-mail or password is wrong");
        }
        if (Json.bool(a.data, "locked")) {
            throw new ApiError(401, "106", "The account is locked");
        }
        if (a.failedAttempts >= Store.MAX_FAILED_ATTEMPTS) {
            if (System.currentTimeMillis() - a.lastFailure < Store.LOCKOUT_MS) {
                throw new ApiError(401, "105", "Too many unsuccessful attempts");
            }
            a.failedAttempts = 0;
        }
        if (password == null || !password.equals(Json.str(a.data, "password"))) {
            a.failedAttempts++;
            a.lastFailure = System.currentTimeMillis();
            if (a.failedAttempts >= Store.MAX_FAILED_ATTEMPTS) {
                throw new ApiError(401, "105", "Too many unsuccessful attempts");
            }
            throw new ApiError(401, "101", "E-mail or password is wrong");
        }
        a.failedAttempts = 0;
        return signedIn(s, a);
    }

    /** The claims the sign-in page put in an id token it issued; the app posts them back here. */
    private static Reply ssoLogin(Request q, Store s) {
        JsonObject claims = q.json();
        JsonObject issued = s.idTokens.get(Json.str(claims, "at_hash"));
        long nowSeconds = System.currentTimeMillis() / 1000;
        if (issued == null
                || !Json.str(issued, "email").equalsIgnoreCase(String.valueOf(Json.str(claims, "email")))
                || !"id".equals(Json.str(claims, "token_use"))
                || !ssoClientId(s).equals(Json.str(claims, "aud"))
                || Json.num(issued, "exp", 0) < nowSeconds) {
            throw new ApiError(401, "401", "id token is not valid");
        }
        Store.Account a = s.accountByEmail(Json.str(issued, "email"));
        if (a == null) {
            throw new ApiError(401, "401", "id token is not valid");
        }
        if (Json.bool(a.data, "locked")) {
            throw new ApiError(401, "106", "The account is locked");
        }
        return signedIn(s, a);
    }

    private static Reply signedIn(Store s, Store.Account a) {
        long now = System.currentTimeMillis();
        String jwt = jwt(s, Json.obj("sub", a.email(), "userId", a.userId(), "token_use", "session",
                "iat", now / 1000, "exp", (now + Store.ACCESS_TOKEN_LIFETIME_MS) / 1000));
        Store.Session session = s.openSession(a, jwt);
        JsonObject body = Json.obj("result", true, "spotlightUrl", Json.str(s.root, "spotlightUrl"));
        return Reply.json(body)
                .header("access_token", session.accessToken)
                .header("refresh_token", session.refreshToken)
                .header("token", session.jwt);
    }

    private static Reply refresh(Request q, Store s) {
        Store.Session session = s.byRefresh.get(q.header("refresh_token"));
        if (session == null) {
            throw new ApiError(403, "403", "refresh token is invalid");
        }
        s.renewAccess(session);
        return Reply.json(Json.obj("result", true)).header("access_token", session.accessToken);
    }

    /**
     * Records the device the user signed in on. The app's User reply class takes no fields, so the
     * reply is an empty object; called with the session token (or the token header's JWT).
     */
    private static Reply idLogin(Request q, Store s) {
        Store.Session session = q.session;
        JsonObject device = Json.obj("deviceType", q.requireHeader("device_type"), "osType", q.requireHeader("os_type"),
                "osVersion", q.requireHeader("os_version"), "appVersion", q.requireHeader("app_version"));
        q.user().add("_device", device);
        Reply reply = Reply.json(new JsonObject());
        if (Json.blank(q.header("access_token"))) {
            // Signed in by the identity token alone: hand out a fresh access token for the session.
            s.renewAccess(session);
            reply.header("access_token", session.accessToken).header("refresh_token", session.refreshToken);
        }
        return reply;
    }

    private static Reply configuration(Request q, Store s) {
        if (Json.blank(q.query.get("device_os")) || Json.blank(q.query.get("device_type"))) {
            throw ApiError.badRequest("device_os and device_type are required");
        }
        return Reply.json(configFor(s, q.user()));
    }

    /** The shared configuration, the user's own settings over it, and the values derived from state. */
    static JsonObject configFor(Store s, JsonObject user) {
        JsonObject c = s.configuration().deepCopy();
        JsonObject own = Json.child(user, "configuration");
        for (Map.Entry<String, JsonElement> e : own.entrySet()) {
            c.add(e.getKey(), e.getValue().deepCopy());
        }
        c.addProperty("spolightWebDate", System.currentTimeMillis());
        c.addProperty("jobProfileCompleted", JobRoutes.profileCompleted(user));
        c.addProperty("goalExists", user.has("_goalId"));
        c.addProperty("userDocumentStatus", Json.num(user, "userDocumentStatus", 0));
        c.addProperty("feedbackRequired", !Json.bool(user, "_appFeedbackAnswered") && Json.bool(c, "feedbackRequired"));
        return c;
    }

    // ---- the SSO provider's sign-in page ----

    private static Reply ssoPage(Request q, Store s, Map<String, String> p, String error) {
        // This stub accepts any non-blank redirect_uri and passes response_type along without
        // checking it. Cognito rejects a redirect_uri that is not one of the app client's
        // registered callback URLs, and it requires response_type to be code or token.
        if (!ssoClientId(s).equals(p.get("client_id")) || Json.blank(p.get("redirect_uri"))) {
            return Reply.html(400, page("Sign in", "<p>client_id or redirect_uri is missing or unknown.</p>"));
        }
        StringBuilder hidden = new StringBuilder();
        for (String k : new String[]{"client_id", "redirect_uri", "state", "response_type", "scope"}) {
            if (p.get(k) != null) {
                hidden.append("<input type=\"hidden\" name=\"").append(k).append("\" value=\"").append(esc(p.get(k))).append("\">");
            }
        }
        String hint = p.get("login_hint") != null ? p.get("login_hint") : p.getOrDefault("username", "");
        String form = (error == null ? "" : "<p class=\"error\">" + esc(error) + "</p>")
                + "<form method=\"post\" action=\"/sso/login\">" + hidden
                + "<label>E-mail <input name=\"username\" type=\"email\" value=\"" + esc(hint) + "\"></label>"
                + "<label>Password <input name=\"password\" type=\"password\"></label>"
                + "<button type=\"submit\">Sign in</button></form>";
        return Reply.html(error == null ? 200 : 401, page("Sign in", form));
    }

    /** Checks the provider password of an SSO user and sends the browser back with an id token. */
    private static Reply ssoSignIn(Request q, Store s) {
        Map<String, String> p = q.form();
        if (!ssoClientId(s).equals(p.get("client_id")) || Json.blank(p.get("redirect_uri"))) {
            return ssoPage(q, s, p, null);
        }
        Store.Account a = s.accountByEmail(p.get("username"));
        if (a == null || !a.sso() || !String.valueOf(Json.str(a.data, "password")).equals(p.get("password"))) {
            return ssoPage(q, s, p, "Incorrect e-mail or password.");
        }
        long now = System.currentTimeMillis() / 1000;
        // Here at_hash is a random 22-character value that only serves as the key into idTokens.
        // Under OpenID Connect, which Cognito follows, at_hash is the base64url of the left half
        // of the access token's SHA-256 hash. The access_token put in the redirect below is a
        // separate random value with no link to it.
        String atHash = s.randomToken().substring(0, 22);
        // This stub always sets email_verified to true. Cognito reports the user's actual email
        // verification attribute.
        JsonObject claims = Json.obj(
                "at_hash", atHash,
                "sub", "standin-" + a.userId(),
                "aud", ssoClientId(s),
                "email_verified", true,
                "token_use", "id",
                "auth_time", now,
                "iss", q.base() + "/sso",
                "cognito:username", a.email(),
                "exp", now + Store.ID_TOKEN_LIFETIME_MS / 1000,
                "iat", now,
                "email", a.email());
        s.idTokens.put(atHash, claims);
        // jwt signs this id token with HS256 and the store's signing key. Cognito signs its id
        // tokens with RS256, using keys published at the user pool's JWKS endpoint.
        String location = p.get("redirect_uri") + "#id_token=" + jwt(s, claims)
                + "&access_token=" + s.randomToken() + "&expires_in=" + Store.ID_TOKEN_LIFETIME_MS / 1000
                + "&token_type=Bearer"
                + (p.get("state") != null ? "&state=" + URLEncoder.encode(p.get("state"), StandardCharsets.UTF_8) : "");
        return Reply.redirect(location);
    }

    // ---- forgotten password page ----

    private static String resetPage(String error) {
        return page("Reset your password", (error == null ? "" : "<p class=\"error\">" + esc(error) + "</p>")
                + "<form method=\"post\" action=\"/forgot-password\">"
                + "<label>E-mail <input name=\"email\" type=\"email\"></label>"
                + "<label>New password <input name=\"newPassword\" type=\"password\"></label>"
                + "<button type=\"submit\">Change password</button></form>");
    }

    private static Reply resetPassword(Request q, Store s) {
        Map<String, String> p = q.form();
        Store.Account a = s.accountByEmail(p.get("email"));
        if (a == null || a.sso()) {
            return Reply.html(400, resetPage("No account with a password uses this e-mail."));
        }
        if (Json.blank(p.get("newPassword"))) {
            return Reply.html(400, resetPage("Enter a new password."));
        }
        a.data.addProperty("password", p.get("newPassword"));
        a.failedAttempts = 0;
        return Reply.redirect("/login");
    }

    // ---- helpers ----

    static String jwt(Store s, JsonObject claims) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String head = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String body = b64.encodeToString(Json.GSON.toJson(claims).getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(s.signingKey(), "HmacSHA256"));
            byte[] sig = mac.doFinal((head + "." + body).getBytes(StandardCharsets.UTF_8));
            return head + "." + body + "." + b64.encodeToString(sig);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String page(String title, String content) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title>"
                + "<meta name=\"viewport\" content=\"width=device-width\"></head><body><h1>" + esc(title) + "</h1>"
                + content + "</body></html>";
    }

    private static String esc(String v) {
        return v == null ? "" : v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
