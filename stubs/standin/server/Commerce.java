/* Stand-in for the app's own server, commerce part (see StandInServer): the price list (/integral/config/list),
   Google Play purchases verified against the Play stand-in (standin.play.PlayBilling) and credited as a plan or
   coins (/pay/google), the coins record and function refunds, gift codes and their redemption, invite codes and
   app reviews. All in memory; the catalogue below is the server's configuration (changeable by a test). */
package standin.server;

import static standin.server.StandInServer.BAD_REQUEST;
import static standin.server.StandInServer.PREFIX;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.play.PlayBilling;
import standin.server.StandInServer.Failure;
import standin.server.StandInServer.Request;

public final class Commerce {

    public static final int PURCHASE_NOT_PAID = 2001;
    public static final int UNKNOWN_PRODUCT = 2002;
    public static final int WRONG_REDEEM_CODE = 2003;
    public static final int CODE_ALREADY_USED = 2004;
    public static final int NOT_REFUNDABLE = 2005;

    /** Coin-record types (CoinsModifyBean.type). */
    public static final int MODIFY_RECHARGE = 1;
    public static final int MODIFY_FUNCTION = 2;
    public static final int MODIFY_REVIEW = 5;

    /** A plan sold on Google Play (Rights of /integral/config/list). */
    public static final class Plan {
        public String productId;       // Play base plan id (subscriptions) or product id (in-app)
        public String groupId;         // Play subscription product: "obd2_pro" or "1m_sub_access" (mechanic)
        public String offerId = "";
        public int offerType;
        public String offerText = "";
        public String name;
        public int months;
        public int price;              // in hundredths (999 = 9.99), as the coin packs
        /** The plan's price line: the app puts Play's amount in place of #{original_price} (and the other marks). */
        public String priceText = "#{original_price}";
        public int productType = 2;    // 2 subscription, 3 one-time

        public Plan(String productId, String groupId, String name, int months, int price) {
            this.productId = productId;
            this.groupId = groupId;
            this.name = name;
            this.months = months;
            this.price = price;
        }

        /** 1 mechanic, 2 OBD2 Pro (Accounts.Account.proLevel). */
        int level() {
            return "1m_sub_access".equals(groupId) ? 1 : 2;
        }
    }

    /** A coin pack sold on Google Play (Integral of /integral/config/list). */
    public static final class CoinPack {
        public final String productId;
        public final int coins;
        public final int price;

        public CoinPack(String productId, int coins, int price) {
            this.productId = productId;
            this.coins = coins;
            this.price = price;
        }
    }

    /** One line of an account's coin record (CoinsModifyBean). */
    public static final class CoinRecord {
        public int id;
        public int userId;
        public int integral;
        public String orderSn;
        public String typeContent;
        public int type;
        public long createTimeMs;      // seconds, as the app reads it
        public int refund;             // 1 = may be refunded
        public int state;              // 0 none, 1 refund under review, 2 refunded, 3 refund failed
        public int addOrReduce;        // 1 add, 0 reduce
        public String refundReason = "";
    }

    /** A gift code owned by an account (RedeemCode). */
    public static final class Gift {
        public String giftKey;
        public String giftCode;
        public int state;              // 0 inactive, 1 activated (may be redeemed), 2 redeemed
        public int redeemDays;
        public int ownerId;
        public int redeemedBy;
    }

    /** A limited-time offer (PromotionBean): shown to activeRate % of the entries, counting down countdownTime s. */
    public static final class Promotion {
        public int id;
        public int activeRate = 100;
        public int countdownTime = 600;
        public long endTime;           // seconds
        public String name = "Limited-time offer";
        public String nameHighlight = "50% off";
        public String offerId = "";
        public String payText = "";
        public String productId = "";
        public int type = 1;           // 1 OBD2 Pro, 2 mechanic
        public int months = 12;
    }

    /** The offer running now (null = none); accounts that have started its countdown. */
    public Promotion promotion;
    public final Map<Integer, Integer> activePromotions = new HashMap<>();
    public final List<Plan> plans = new ArrayList<>();
    public final List<CoinPack> coinPacks = new ArrayList<>();
    public final List<CoinRecord> records = new ArrayList<>();
    public final List<Gift> gifts = new ArrayList<>();
    /** Purchase tokens already credited -> account id. */
    public final Map<String, Integer> credited = new LinkedHashMap<>();
    public final Map<Integer, String> inviteCodes = new HashMap<>();
    /** Account id -> its review (star, content). */
    public final Map<Integer, String> reviews = new LinkedHashMap<>();

    private final StandInServer server;
    private final SecureRandom random = new SecureRandom();
    private int nextRecordId = 1;

    Commerce(StandInServer server) {
        this.server = server;
        Plan trial = new Plan("obd2-pro-monthly", "obd2_pro", "OBD2 Pro", 1, 999);
        trial.offerId = "free-trial";
        trial.offerType = 1;
        trial.offerText = "7 days free";
        plans.add(trial);
        plans.add(new Plan("obd2-pro-yearly", "obd2_pro", "OBD2 Pro", 12, 5999));
        plans.add(new Plan("mechanic-monthly", "1m_sub_access", "Mechanic", 1, 1999));
        coinPacks.add(new CoinPack("coins_100", 100, 199));
        coinPacks.add(new CoinPack("coins_500", 500, 799));
        server.handle(PREFIX + "/integral/config/list", this::configList);
        server.handle(PREFIX + "/pay/google", this::googlePay);
        server.handle(PREFIX + "/integral/modify/list", this::modifyList);
        server.handle(PREFIX + "/integral/refund/func", this::refund);
        server.handle(PREFIX + "/integral/exchange/list", this::exchangeList);
        server.handle(PREFIX + "/fenvelio/gift/list", this::giftList);
        server.handle(PREFIX + "/fenvelio/gift/redeem", this::redeem);
        server.handle(PREFIX + "/integral/create/invite/code", this::inviteCode);
        server.handle(PREFIX + "/user/create/review", this::review);
        server.handle(PREFIX + "/promotion/new", this::promotionNew);
        server.handle(PREFIX + "/promotion/active", this::promotionActive);
    }

    /** Takes coins from an account for a function it buys (a refundable line of its record). */
    public CoinRecord spendOnFunction(String email, int coins, String function) {
        synchronized (server) {
            Accounts.Account a = server.accounts.byEmail(email);
            if (a.integral < coins) {
                throw new IllegalArgumentException("not enough coins");
            }
            a.integral -= coins;
            CoinRecord r = record(a, coins, 0, MODIFY_FUNCTION, function);
            r.refund = 1;
            return r;
        }
    }

    /** Gives an account a gift code worth some days of OBD2 Pro. */
    public Gift giveGift(String email, int days) {
        synchronized (server) {
            Gift g = new Gift();
            g.ownerId = server.accounts.byEmail(email).id;
            g.giftKey = String.valueOf(days);
            g.giftCode = code(10);
            g.redeemDays = days;
            g.state = 1;
            gifts.add(g);
            return g;
        }
    }

    public List<CoinRecord> recordsOf(String email) {
        synchronized (server) {
            int id = server.accounts.byEmail(email).id;
            List<CoinRecord> out = new ArrayList<>();
            for (CoinRecord r : records) if (r.userId == id) out.add(r);
            return out;
        }
    }

    // ---- endpoints

    private Object configList(Request r) {
        boolean hasOrder = false;
        try {
            hasOrder = credited.containsValue(r.account().id);
        } catch (Failure signedOut) {
            // the price list is the same for everyone; only isHaveOrder needs the account
        }
        JsonObject o = new JsonObject();
        o.addProperty("isHaveOrder", hasOrder);
        JsonArray integral = new JsonArray();
        for (CoinPack p : coinPacks) {
            JsonObject i = new JsonObject();
            i.addProperty("integral", p.coins);
            i.addProperty("purchaseProductId", p.productId);
            i.addProperty("type", 1);
            i.addProperty("price", p.price);
            i.addProperty("name", p.coins + " coins");
            i.addProperty("remark", "");
            integral.add(i);
        }
        o.add("integral", integral);
        JsonArray rights = new JsonArray();
        for (Plan p : plans) {
            JsonObject i = new JsonObject();
            i.addProperty("integral", 0);
            i.addProperty("purchaseProductId", p.productId);
            i.addProperty("offerId", p.offerId);
            i.addProperty("type", p.productType == 2 ? 4 : 2);
            i.addProperty("price", p.price);
            i.addProperty("name", p.name);
            i.addProperty("remark", p.months + (p.months == 1 ? " month" : " months"));
            i.addProperty("leftMark", p.name);
            i.addProperty("rightMark", p.months + "M");
            i.addProperty("months", p.months);
            i.addProperty("offerType", p.offerType);
            i.addProperty("offerText", p.offerText);
            i.addProperty("priceText", p.priceText);
            i.addProperty("purchaseGroupId", p.groupId);
            i.addProperty("productType", p.productType);
            rights.add(i);
        }
        o.add("rights", rights);
        return o;
    }

    /** Verifies a Play purchase with Play and credits it once: a plan's months or a pack's coins. */
    private Object googlePay(Request r) throws Failure {
        Accounts.Account a = r.account();
        String token = r.required("purchaseToken");
        String playProduct = r.string("googleProductId");
        if (!PlayBilling.isPaid(token, playProduct)) {
            throw new Failure(PURCHASE_NOT_PAID, "Google Play has no paid purchase for this token");
        }
        // a subscription's base plan is what Play reports for the token; a one-time product is the product itself
        String basePlan = PlayBilling.basePlanOf(token);
        String product = basePlan != null ? basePlan : r.string("subProductId").isEmpty() ? playProduct : r.string("subProductId");
        Integer owner = credited.get(token);
        if (owner != null && owner != a.id) {
            throw new Failure(BAD_REQUEST, "This purchase belongs to another account");
        }
        if (owner == null) {
            Plan plan = null;
            for (Plan p : plans) if (p.productId.equals(product)) plan = p;
            CoinPack pack = null;
            for (CoinPack p : coinPacks) if (p.productId.equals(product)) pack = p;
            if (plan == null && pack == null) {
                throw new Failure(UNKNOWN_PRODUCT, "Unknown product: " + product);
            }
            if (plan != null) {
                long nowSeconds = Accounts.now() / 1000;
                long from = a.level() == plan.level() && a.endTime > nowSeconds ? a.endTime : nowSeconds;
                if (a.endTime != -1 || a.level() != plan.level()) {
                    a.endTime = Instant.ofEpochSecond(from).atZone(ZoneOffset.UTC).plusMonths(plan.months).toEpochSecond();
                }
                a.proLevel = plan.level();
            } else {
                a.integral += pack.coins;
                record(a, pack.coins, 1, MODIFY_RECHARGE, pack.coins + " coins").orderSn = token;
            }
            credited.put(token, a.id);
        }
        JsonObject o = new JsonObject();
        o.addProperty("purchaseToken", token);
        o.addProperty("integral", a.integral);
        o.addProperty("expiryTimeMillis", a.level() == 0 || a.endTime == -1 ? 0 : a.endTime * 1000);
        return o;
    }

    private Object modifyList(Request r) throws Failure {
        Accounts.Account a = r.account();
        List<Integer> types = new ArrayList<>();
        if (r.data.has("type") && r.data.get("type").isJsonArray()) {
            r.data.getAsJsonArray("type").forEach(t -> types.add(t.getAsInt()));
        }
        List<CoinRecord> mine = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            CoinRecord c = records.get(i);
            if (c.userId == a.id && (types.isEmpty() || types.contains(c.type))) mine.add(c);
        }
        int sum = 0;
        for (CoinRecord c : mine) sum += c.addOrReduce == 1 ? c.integral : -c.integral;
        JsonObject o = page(r, mine);
        o.addProperty("sum", sum);
        return o;
    }

    /** A refund request for a function bought with coins: under review until the back office decides. */
    private Object refund(Request r) throws Failure {
        Accounts.Account a = r.account();
        int id = r.integer("modifyId", -1);
        for (CoinRecord c : records) {
            if (c.id == id && c.userId == a.id) {
                if (c.refund != 1) {
                    throw new Failure(NOT_REFUNDABLE, "This purchase cannot be refunded");
                }
                c.refund = 0;
                c.state = 1;
                c.refundReason = r.string("refundReason");
                return true;
            }
        }
        throw new Failure(BAD_REQUEST, "No such record: " + id);
    }

    /** Codes redeemed by the account (types 3 and 4 of the coin exchange record). */
    private Object exchangeList(Request r) throws Failure {
        Accounts.Account a = r.account();
        List<JsonObject> list = new ArrayList<>();
        for (Gift g : gifts) {
            if (g.redeemedBy == a.id) {
                JsonObject o = new JsonObject();
                o.addProperty("id", gifts.indexOf(g) + 1);
                o.addProperty("integral", 0);
                o.addProperty("content", g.giftCode);
                o.addProperty("type", 3);
                o.addProperty("userId", a.id);
                o.addProperty("createTimeMs", Accounts.now() / 1000);
                o.addProperty("productId", 0);
                o.addProperty("days", g.redeemDays);
                o.addProperty("title", g.redeemDays + " days OBD2 Pro");
                list.add(o);
            }
        }
        return page(r, list);
    }

    private Object giftList(Request r) throws Failure {
        Accounts.Account a = r.account();
        JsonArray out = new JsonArray();
        for (Gift g : gifts) {
            if (g.ownerId == a.id) {
                JsonObject o = new JsonObject();
                o.addProperty("giftKey", g.giftKey);
                o.addProperty("giftCode", g.giftCode);
                o.addProperty("state", g.state);
                o.addProperty("redeemDays", g.redeemDays);
                out.add(o);
            }
        }
        return out;
    }

    /** Redeems a gift code: its days of OBD2 Pro go to the redeeming account. */
    private Object redeem(Request r) throws Failure {
        Accounts.Account a = r.account();
        String code = r.required("code");
        for (Gift g : gifts) {
            if (g.giftCode.equalsIgnoreCase(code)) {
                if (g.state == 2) {
                    throw new Failure(CODE_ALREADY_USED, "This code has already been redeemed");
                }
                if (g.state != 1) {
                    throw new Failure(WRONG_REDEEM_CODE, "This gift is not active yet");
                }
                if (g.ownerId == a.id) {
                    throw new Failure(WRONG_REDEEM_CODE, "You cannot redeem your own gift");
                }
                long nowSeconds = Accounts.now() / 1000;
                if (a.level() == 0) {
                    a.proLevel = 2;
                    a.endTime = nowSeconds + g.redeemDays * 86400L;
                } else if (a.endTime != -1) {
                    a.endTime += g.redeemDays * 86400L;
                }
                g.state = 2;
                g.redeemedBy = a.id;
                return g.redeemDays + " days";
            }
        }
        throw new Failure(WRONG_REDEEM_CODE, "Invalid redeem code");
    }

    /** The account's own invite code (made once). */
    private Object inviteCode(Request r) throws Failure {
        Accounts.Account a = r.account();
        return inviteCodes.computeIfAbsent(a.id, id -> code(8));
    }

    private Object review(Request r) throws Failure {
        Accounts.Account a = r.account();
        int star = r.integer("star", 0);
        if (star < 1 || star > 5) {
            throw new Failure(BAD_REQUEST, "Not a rating: " + star);
        }
        reviews.put(a.id, star + ":" + r.string("content"));
        a.isReview = 1;
        return null;
    }

    private Object promotionNew(Request r) {
        return promotion != null && promotion.endTime >= Accounts.now() / 1000 ? promotion : null;
    }

    /** The account has been shown the offer: its countdown runs from now. */
    private Object promotionActive(Request r) throws Failure {
        Accounts.Account a = r.account();
        int id = r.integer("id", -1);
        if (promotion == null || promotion.id != id) {
            throw new Failure(BAD_REQUEST, "No such promotion: " + id);
        }
        activePromotions.put(a.id, id);
        return promotion;
    }

    // ---- helpers

    private CoinRecord record(Accounts.Account a, int coins, int addOrReduce, int type, String content) {
        CoinRecord c = new CoinRecord();
        c.id = nextRecordId++;
        c.userId = a.id;
        c.integral = coins;
        c.addOrReduce = addOrReduce;
        c.type = type;
        c.typeContent = content;
        c.orderSn = "O" + c.id;
        c.createTimeMs = Accounts.now() / 1000;
        records.add(c);
        return c;
    }

    private <T> JsonObject page(Request r, List<T> all) throws Failure {
        int size = Math.max(1, r.integer("pageSize", 20));
        int current = Math.max(1, r.integer("pageCurrent", 1));
        JsonObject o = new JsonObject();
        o.addProperty("total", all.size());
        JsonArray list = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(all.size(), current * size); i++) {
            Object item = all.get(i);
            list.add(item instanceof JsonObject ? (JsonObject) item : new com.google.gson.Gson().toJsonTree(item));
        }
        o.add("list", list);
        return o;
    }

    private String code(int length) {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < length; i++) b.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return b.toString();
    }
}
