/* Stand-in for the app's own server, account part (see StandInServer): e-mail codes, register, log in (e-mail and
   third-party), tokens, profile, password and e-mail changes, account deletion, push token, country code, client
   start-up data (/server/list, /common/client/init) and the temporary COS credentials. In memory. Result shapes
   follow com/talmedex/ysnetwork/entity (LoginBean, UserInfo, ServerListInfo, ClientInitBean, TmpCloudTokenBean). */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.talmedex.ysnetwork.HttpConstant;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import standin.server.StandInServer.Failure;
import standin.server.StandInServer.Request;

import static standin.server.StandInServer.LOGGED_OUT;
import static standin.server.StandInServer.PREFIX;
import static standin.server.StandInServer.TOKEN_INVALID;

/**
 * Keeps all accounts, sessions, third-party tokens and verification codes only in maps in this
 * process, so a restart loses them all, whereas the app's own server keeps accounts between
 * restarts.
 */
public final class Accounts {

    public static final int EMAIL_REGISTERED = 1001;
    public static final int WRONG_PASSWORD = 1002;
    public static final int EMAIL_UNKNOWN = 1003;
    public static final int WRONG_CODE = 1004;
    public static final int CODE_EXPIRED = 1005;
    public static final int THIRD_TOKEN_UNKNOWN = 1006;
    /** Binding an e-mail that has an account, with another password (BindEmailErrorHandler). */
    public static final int BIND_EMAIL_REGISTERED = 100007;

    /** Code types of /email/send/code, as the screens send them. */
    public static final int CODE_REGISTER = 0;
    public static final int CODE_FORGOT_PASSWORD = 1;
    public static final int CODE_OLD_EMAIL = 2;
    public static final int CODE_NEW_EMAIL = 3;
    public static final int CODE_BIND_EMAIL = 4;

    private static final long CODE_LIFETIME_MS = 10 * 60 * 1000L;
    private static final int CREDENTIAL_SECONDS = 1800;

    public static final class Account {
        public final int id;
        public String email = "";
        /** As the app sends it (its MD5 text; absent = ""). */
        public String password = "";
        public String nickname = "";
        public String headimgurl = "";
        /** 0 free, 1 mechanic, 2 OBD2 Pro. */
        public int proLevel;
        /** End of the plan in seconds since the epoch; -1 = permanent. */
        public long endTime;
        public int integral;
        public int shareIntegral;
        public int exchangeIntegral;
        public int reviewIntegral;
        public int carConnectRecord;
        public int obdConnectRecord;
        public int isReview;
        public String reviewImgUrl = "";
        public int forceBuy;
        public String countryCode = "";
        public String pushToken = "";
        public final Set<String> thirdIdentities = new HashSet<>();

        Account(int id) {
            this.id = id;
        }

        /** The plan level in force now: a plan past its end is no plan. */
        public int level() {
            return proLevel > 0 && (endTime == -1 || endTime > now() / 1000) ? proLevel : 0;
        }
    }

    private static final class Code {
        final String value;
        final long expires;

        Code(String value, long expires) {
            this.value = value;
            this.expires = expires;
        }
    }

    private final StandInServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, Account> byId = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Set<String> revoked = new HashSet<>();
    /** thirdUserToken -> third-party identity ("type:id"). */
    private final Map<String, String> thirdTokens = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private int nextId = 100001;
    private boolean thirdPartyNeedsEmail;
    private String forceUpdateVersion = "1.0.0";
    private String forceUpdateExplain = "";
    private int releaseId = 1;

    Accounts(StandInServer server) {
        this.server = server;
        server.handle(PREFIX + "/email/send/code", this::sendCode);
        server.handle(PREFIX + "/email/check/code", this::checkCode);
        server.handle(PREFIX + "/email/register", this::register);
        server.handle(PREFIX + "/email/login", this::login);
        server.handle(PREFIX + "/login/third", this::loginThird);
        server.handle(PREFIX + "/email/binding", this::bindEmail);
        server.handle(PREFIX + "/email/forgot/password", this::forgotPassword);
        server.handle(PREFIX + "/email/modify/password", this::modifyPassword);
        server.handle(PREFIX + "/email/modify/email", this::modifyEmail);
        server.handle(PREFIX + "/user/detail", r -> userInfo(r.account()));
        server.handle(PREFIX + "/user/edit", this::editUser);
        server.handle(PREFIX + "/user/shutdown", this::shutdown);
        server.handle(PREFIX + "/user/updateCountryCode", this::updateCountryCode);
        server.handle(PREFIX + "/google/pushToken", this::pushToken);
        server.handle(PREFIX + "/server/list", this::serverList);
        server.handle(PREFIX + "/common/client/init", this::clientInit);
        server.handle(PREFIX + "/upload/getUploadTmpCredential", this::uploadCredential);
        server.handle(PREFIX + "/upload/getDownloadTmpCredential", this::downloadCredential);
    }

    // ---- for runs and tests

    /** The last code sent to this e-mail, or null. */
    public String lastCode(String email) {
        synchronized (server) {
            return lastCodes.get(normal(email));
        }
    }

    /** The account of this e-mail, or null. */
    public Account byEmail(String email) {
        synchronized (server) {
            String e = normal(email);
            for (Account a : byId.values()) {
                if (!e.isEmpty() && a.email.equals(e)) {
                    return a;
                }
            }
            return null;
        }
    }

    public Account byId(int id) {
        synchronized (server) {
            return byId.get(id);
        }
    }

    /** Gives the account a paid plan (1 mechanic, 2 OBD2 Pro) for some days; days <= 0 = permanent. */
    public void grantPlan(String email, int proLevel, int days) {
        synchronized (server) {
            Account a = byEmail(email);
            if (a == null) {
                throw new IllegalArgumentException("no account for " + email);
            }
            a.proLevel = proLevel;
            a.endTime = days <= 0 ? -1 : now() / 1000 + days * 86400L;
        }
    }

    /** Ends every session of the account: its next request is answered with errcode 200 (logged out). */
    public void revokeTokens(String email) {
        synchronized (server) {
            Account a = byEmail(email);
            if (a != null) {
                revokeAll(a.id);
            }
        }
    }

    /** When set, a new third-party sign-in must bind an e-mail first (empty token + thirdUserToken). */
    public void setThirdPartyNeedsEmail(boolean needsEmail) {
        synchronized (server) {
            thirdPartyNeedsEmail = needsEmail;
        }
    }

    /** Versions of the app older than this must update (/common/client/init). */
    public void setForceUpdate(String version, String explain) {
        synchronized (server) {
            forceUpdateVersion = version;
            forceUpdateExplain = explain;
            releaseId++;
        }
    }

    /** The signed-in account of a request's token (called by handlers, under the server's lock). */
    Account signedIn(String token, String uid) throws Failure {
        if (revoked.contains(token)) {
            throw new Failure(LOGGED_OUT, "You have been signed out, please log in again");
        }
        Integer id = tokens.get(token);
        if (id == null || (!uid.isEmpty() && !uid.equals(String.valueOf(id)))) {
            throw new Failure(TOKEN_INVALID, "Your login has expired, please log in again");
        }
        return byId.get(id);
    }

    // ---- endpoints

    private Object sendCode(Request r) throws Failure {
        String email = email(r);
        int type = r.integer("type", CODE_REGISTER);
        Account a = byEmail(email);
        if ((type == CODE_REGISTER || type == CODE_NEW_EMAIL) && a != null) {
            throw new Failure(EMAIL_REGISTERED, "This e-mail is already registered");
        }
        if ((type == CODE_FORGOT_PASSWORD || type == CODE_OLD_EMAIL) && a == null) {
            throw new Failure(EMAIL_UNKNOWN, "This e-mail is not registered");
        }
        String value = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(type + ":" + email, new Code(value, now() + CODE_LIFETIME_MS));
        lastCodes.put(email, value);
        // The six-digit code is only printed to standard output and kept for lastCode; no e-mail
        // is sent, while the real endpoint delivers the code to the user's mailbox.
        System.out.println("[standin.server] e-mail code for " + email + " (type " + type + "): " + value);
        return null;
    }

    private Object checkCode(Request r) throws Failure {
        checkCode(email(r), r.integer("type", CODE_OLD_EMAIL), r.required("code"), false);
        return null;
    }

    private Object register(Request r) throws Failure {
        String email = normal(r.required("username"));
        if (byEmail(email) != null) {
            throw new Failure(EMAIL_REGISTERED, "This e-mail is already registered");
        }
        checkCode(email, CODE_REGISTER, r.required("code"), true);
        Account a = newAccount();
        a.email = email;
        a.password = r.string("password");
        return loginBean(a, "", true);
    }

    private Object login(Request r) throws Failure {
        Account a = byEmail(r.required("username"));
        if (a == null) {
            throw new Failure(EMAIL_UNKNOWN, "This e-mail is not registered");
        }
        if (!a.password.equals(r.string("password"))) {
            throw new Failure(WRONG_PASSWORD, "Incorrect password");
        }
        return loginBean(a, "", false);
    }

    private Object loginThird(Request r) throws Failure {
        int type = r.integer("type", 0);
        String id = r.string("vkuserid").isEmpty() ? r.required("idToken") : r.string("vkuserid");
        String identity = type + ":" + id;
        String thirdToken = thirdToken(identity);
        Account a = byIdentity(identity);
        if (a != null) {
            return loginBean(a, thirdToken, false);
        }
        if (thirdPartyNeedsEmail) {
            JsonObject bean = new JsonObject();
            bean.addProperty("nickname", "");
            bean.addProperty("uid", 0);
            bean.addProperty("token", "");
            bean.addProperty("thirdUserToken", thirdToken);
            bean.addProperty("headimgurl", "");
            bean.addProperty("email", "");
            bean.addProperty("bFirstLogin", true);
            return bean;
        }
        a = newAccount();
        a.thirdIdentities.add(identity);
        return loginBean(a, thirdToken, true);
    }

    private Object bindEmail(Request r) throws Failure {
        String thirdToken = r.required("thirdUserToken");
        String identity = thirdTokens.get(thirdToken);
        if (identity == null) {
            throw new Failure(THIRD_TOKEN_UNKNOWN, "The third-party sign-in has expired, please sign in again");
        }
        String email = email(r);
        String password = r.string("password");
        checkCode(email, CODE_BIND_EMAIL, r.required("code"), false);
        Account owner = byEmail(email);
        if (owner != null && !owner.password.equals(password)) {
            throw new Failure(BIND_EMAIL_REGISTERED, "This e-mail is already registered, enter its password");
        }
        codes.remove(CODE_BIND_EMAIL + ":" + email);
        Account linked = byIdentity(identity);
        boolean first = false;
        if (owner == null && linked != null) {
            owner = linked;
            owner.email = email;
            owner.password = password;
        } else if (owner == null) {
            owner = newAccount();
            owner.email = email;
            owner.password = password;
            first = true;
        }
        if (linked != null && linked != owner) {
            linked.thirdIdentities.remove(identity);
        }
        owner.thirdIdentities.add(identity);
        return loginBean(owner, thirdToken, first);
    }

    private Object forgotPassword(Request r) throws Failure {
        String email = email(r);
        Account a = byEmail(email);
        if (a == null) {
            throw new Failure(EMAIL_UNKNOWN, "This e-mail is not registered");
        }
        checkCode(email, CODE_FORGOT_PASSWORD, r.required("code"), true);
        a.password = r.string("password");
        return true;
    }

    private Object modifyPassword(Request r) throws Failure {
        Account a = r.account();
        if (!a.password.equals(r.string("oldPassword"))) {
            throw new Failure(WRONG_PASSWORD, "The current password is incorrect");
        }
        a.password = r.string("newPassword");
        return true;
    }

    private Object modifyEmail(Request r) throws Failure {
        Account a = r.account();
        String oldEmail = normal(r.required("oldEmail"));
        String newEmail = normal(r.required("newEmail"));
        if (!oldEmail.equals(a.email)) {
            throw new Failure(EMAIL_UNKNOWN, "This is not the e-mail of your account");
        }
        if (byEmail(newEmail) != null) {
            throw new Failure(EMAIL_REGISTERED, "This e-mail is already registered");
        }
        checkCode(oldEmail, CODE_OLD_EMAIL, r.required("oldCode"), false);
        checkCode(newEmail, CODE_NEW_EMAIL, r.required("newCode"), true);
        codes.remove(CODE_OLD_EMAIL + ":" + oldEmail);
        a.email = newEmail;
        return null;
    }

    private Object editUser(Request r) throws Failure {
        Account a = r.account();
        if (r.data.has("headimgurl")) {
            a.headimgurl = r.string("headimgurl");
        }
        if (r.data.has("nickname")) {
            a.nickname = r.string("nickname");
        }
        return userInfo(a);
    }

    private Object shutdown(Request r) throws Failure {
        Account a = r.account();
        revokeAll(a.id);
        thirdTokens.values().removeAll(a.thirdIdentities);
        byId.remove(a.id);
        return true;
    }

    private Object updateCountryCode(Request r) throws Failure {
        Account a = r.account();
        a.countryCode = r.required("countryCode");
        return null;
    }

    private Object pushToken(Request r) throws Failure {
        Account a = r.account();
        a.pushToken = r.required("token");
        return null;
    }

    private Object serverList(Request r) {
        // Answers with a single entry whose api, log and tcp addresses all point at this process
        // and the local machine, rather than at remote servers.
        String url = StandInServer.url();
        JsonObject entry = new JsonObject();
        entry.addProperty("api", url);
        entry.addProperty("log", url);
        entry.addProperty("tcp", "127.0.0.1:" + HttpConstant.INSTANCE.getTCP_PORT());
        JsonArray list = new JsonArray();
        list.add(entry);
        return list;
    }

    private Object clientInit(Request r) {
        JsonObject version = new JsonObject();
        version.addProperty("id", releaseId);
        version.addProperty("version", forceUpdateVersion);
        version.addProperty("explain", forceUpdateExplain);
        JsonObject bean = new JsonObject();
        bean.addProperty("fbLogin", false);
        bean.add("forceUpdateVer", version);
        bean.addProperty("android_download",
                "market://details?id=" + Request.text(r.part("package_info"), "package_name"));
        return bean;
    }

    /** Avatars and ticket photos: a bucket of the user uploads, under the upload type. */
    private Object uploadCredential(Request r) throws Failure {
        Account a = r.account();
        return credential("user-upload", r.required("type") + "/" + a.id + "/");
    }

    /** Files the server offers (adapter firmware, packages): the bucket the app names. */
    private Object downloadCredential(Request r) throws Failure {
        r.account();
        return credential(r.required("bucket_name"), "");
    }

    // ---- helpers

    private JsonObject credential(String bucket, String basePath) {
        long start = now() / 1000;
        JsonObject bean = new JsonObject();
        bean.addProperty("basePath", basePath);
        bean.addProperty("bucketName", bucket);
        bean.addProperty("cosRegion", "standin-local");
        bean.addProperty("durationSeconds", String.valueOf(CREDENTIAL_SECONDS));
        bean.addProperty("expiredTime", start + CREDENTIAL_SECONDS);
        bean.addProperty("sessionToken", secret());
        bean.addProperty("startTime", start);
        bean.addProperty("tmpSecretId", "standin-" + secret());
        bean.addProperty("tmpSecretKey", secret());
        return bean;
    }

    private void checkCode(String email, int type, String value, boolean use) throws Failure {
        String key = type + ":" + email;
        Code code = codes.get(key);
        if (code == null || !code.value.equals(value)) {
            throw new Failure(WRONG_CODE, "Incorrect verification code");
        }
        if (code.expires < now()) {
            codes.remove(key);
            throw new Failure(CODE_EXPIRED, "The verification code has expired");
        }
        if (use) {
            codes.remove(key);
        }
    }

    private JsonObject loginBean(Account a, String thirdToken, boolean first) {
        String token = secret();
        tokens.put(token, a.id);
        JsonObject bean = new JsonObject();
        bean.addProperty("nickname", a.nickname);
        bean.addProperty("uid", a.id);
        bean.addProperty("token", token);
        bean.addProperty("thirdUserToken", thirdToken);
        bean.addProperty("headimgurl", a.headimgurl);
        bean.addProperty("email", a.email);
        bean.addProperty("bFirstLogin", first);
        return bean;
    }

    /** The UserInfo of an account, every field of the bean. */
    public JsonObject userInfo(Account a) {
        synchronized (server) {
            int level = a.level();
            long nowSeconds = now() / 1000;
            JsonObject o = new JsonObject();
            o.addProperty("days", level == 0 ? 0 : a.endTime == -1 ? -1 : (int) ((a.endTime - nowSeconds + 86399) / 86400));
            o.addProperty("endTime", level == 0 ? 0 : a.endTime);
            o.addProperty("email", a.email);
            o.addProperty("headimgurl", a.headimgurl);
            o.addProperty("id", a.id);
            o.addProperty("integral", a.integral);
            o.addProperty("nickname", a.nickname);
            o.addProperty("proLevel", level);
            o.addProperty("rights", level > 0 ? 1 : 0);
            o.addProperty("account", String.valueOf(a.id));
            o.addProperty("username", a.email);
            o.addProperty("shareIntegral", a.shareIntegral);
            o.addProperty("exchangeIntegral", a.exchangeIntegral);
            o.addProperty("carConnectRecord", a.carConnectRecord);
            o.addProperty("obdConnectRecord", a.obdConnectRecord);
            o.addProperty("reviewIntegral", a.reviewIntegral);
            o.addProperty("isReview", a.isReview);
            o.addProperty("reviewImgUrl", a.reviewImgUrl);
            o.addProperty("forceBuy", a.forceBuy);
            return o;
        }
    }

    private Account newAccount() {
        Account a = new Account(nextId++);
        byId.put(a.id, a);
        return a;
    }

    private Account byIdentity(String identity) {
        for (Account a : byId.values()) {
            if (a.thirdIdentities.contains(identity)) {
                return a;
            }
        }
        return null;
    }

    private String thirdToken(String identity) {
        for (Map.Entry<String, String> e : thirdTokens.entrySet()) {
            if (e.getValue().equals(identity)) {
                return e.getKey();
            }
        }
        String token = secret();
        thirdTokens.put(token, identity);
        return token;
    }

    private void revokeAll(int id) {
        tokens.entrySet().removeIf(e -> {
            if (e.getValue() == id) {
                revoked.add(e.getKey());
                return true;
            }
            return false;
        });
    }

    private static String email(Request r) throws Failure {
        String email = normal(r.required("email"));
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Failure(StandInServer.BAD_REQUEST, "Invalid e-mail address");
        }
        return email;
    }

    private static String normal(String email) {
        return email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
    }

    private String secret() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static long now() {
        return System.currentTimeMillis();
    }
}
