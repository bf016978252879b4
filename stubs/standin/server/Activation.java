/* Stand-in for the app's own server, activation part (see StandInServer): the car functions that can be activated
   (adjustments type 1, retrofits type 2: /func/list, /func/detail and their /demo forms for demo sessions) and
   buying one with coins (/integral/buy/func): the price is taken from the account's coins (Commerce's coin record,
   refundable) and the purchase is kept per account and VIN, and answered as bought (FuncBean status 1, its order)
   only for the VIN a request names. In memory; the catalogue is the server's configuration
   (changeable by a test). Result shapes follow com/talmedex/ysnetwork/entity/func (FuncListResultBean, FuncBean). */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import standin.server.StandInServer.Failure;
import standin.server.StandInServer.Request;

import static standin.server.StandInServer.NOT_FOUND;
import static standin.server.StandInServer.PREFIX;

public final class Activation {

    /** Errcode of a purchase the account's coins do not cover. */
    public static final int NOT_ENOUGH_COINS = 2006;

    /** One function of the catalogue (FuncBean). */
    public static final class Function {
        public final int id;
        public final int type;
        public final String name;
        public final int price;
        public String summary = "";
        public String requirement = "";
        public String attention = "";

        public Function(int id, int type, String name, int price) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.price = price;
        }
    }

    /** A function bought by an account for a car; its coin record line. */
    public static final class Purchase {
        public final int userId;
        public final int functionId;
        public final String vin;
        public final Commerce.CoinRecord record;

        Purchase(int userId, int functionId, String vin, Commerce.CoinRecord record) {
            this.userId = userId;
            this.functionId = functionId;
            this.vin = vin;
            this.record = record;
        }
    }

    public final List<Function> functions = new ArrayList<>();
    public final List<Purchase> purchases = new ArrayList<>();
    private final StandInServer server;

    Activation(StandInServer server) {
        this.server = server;
        Function needle = new Function(101, 1, "Needle sweep", 120);
        needle.summary = "The instrument needles sweep to full scale when the ignition is switched on.";
        needle.requirement = "Ignition on, engine off.";
        needle.attention = "Keep the battery charged while coding.";
        functions.add(needle);
        Function mirrors = new Function(102, 1, "Mirror fold on locking", 200);
        mirrors.summary = "The door mirrors fold in when the car is locked.";
        mirrors.requirement = "Ignition on, engine off.";
        mirrors.attention = "Only for cars with power-folding mirrors.";
        functions.add(mirrors);
        Function camera = new Function(201, 2, "Rear view camera", 400);
        camera.summary = "Enables a retrofitted rear view camera in the infotainment unit.";
        camera.requirement = "Camera fitted and wired.";
        camera.attention = "Without the camera the screen stays black.";
        functions.add(camera);
        server.handle(PREFIX + "/func/list", r -> list(r, r.account()));
        server.handle(PREFIX + "/func/list/demo", r -> list(r, null));
        server.handle(PREFIX + "/func/detail", r -> bean(function(r), r.account(), r.string("vin")));
        server.handle(PREFIX + "/func/detail/demo", r -> bean(function(r), null, ""));
        server.handle(PREFIX + "/integral/buy/func", this::buy);
    }

    /** The purchases of an account (by e-mail). */
    public List<Purchase> purchasesOf(String email) {
        synchronized (server) {
            int id = server.accounts.byEmail(email).id;
            List<Purchase> out = new ArrayList<>();
            for (Purchase p : purchases) {
                if (p.userId == id) {
                    out.add(p);
                }
            }
            return out;
        }
    }

    /** {type, keywords, pageSize, pageCurrent}: the functions of that type whose name holds the keywords. */
    private Object list(Request r, Accounts.Account a) throws Failure {
        int type = r.integer("type", 1);
        String keywords = r.string("keywords").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> all = new ArrayList<>();
        for (Function f : functions) {
            if (f.type == type && f.name.toLowerCase(Locale.ROOT).contains(keywords)) {
                all.add(bean(f, a, r.string("vin")));
            }
        }
        int size = Math.max(1, r.integer("pageSize", 10));
        int current = Math.max(1, r.integer("pageCurrent", 1));
        JsonArray list = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(all.size(), current * size); i++) {
            list.add(all.get(i));
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", all.size());
        out.add("list", list);
        return out;
    }

    /** {id, vin}: the price taken from the account's coins, once per car; the function as bought. */
    private Object buy(Request r) throws Failure {
        Accounts.Account a = r.account();
        Function f = function(r);
        String vin = r.required("vin");
        for (Purchase p : purchases) {
            if (p.userId == a.id && p.functionId == f.id && p.vin.equals(vin)) {
                return bean(f, a, vin);
            }
        }
        if (a.integral < f.price) {
            throw new Failure(NOT_ENOUGH_COINS, "Not enough coins: " + f.name + " costs " + f.price);
        }
        purchases.add(new Purchase(a.id, f.id, vin, server.commerce.spendOnFunction(a.email, f.price, f.name)));
        return bean(f, a, vin);
    }

    private Function function(Request r) throws Failure {
        int id = r.integer("id", -1);
        for (Function f : functions) {
            if (f.id == id) {
                return f;
            }
        }
        throw new Failure(NOT_FOUND, "No such function: " + id);
    }

    /**
     * FuncBean; status 1 with its order when the account has bought it for the car of this VIN. A request that names
     * no car (the app's list and detail send none) gets the function as not bought: a purchase is for one car.
     */
    private JsonObject bean(Function f, Accounts.Account a, String vin) {
        Purchase bought = null;
        for (Purchase p : purchases) {
            if (a != null && p.userId == a.id && p.functionId == f.id && p.vin.equals(vin)) {
                bought = p;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", f.id);
        o.addProperty("nameEn", f.name);
        o.addProperty("iconEn", "");
        o.addProperty("summaryEn", f.summary);
        o.add("descUrl", new JsonArray());
        o.addProperty("remark", "");
        o.addProperty("flashLogic", "");
        o.addProperty("requirementEn", f.requirement);
        o.addProperty("attentionEn", f.attention);
        o.addProperty("price", f.price);
        o.addProperty("goodsId", f.id);
        o.addProperty("rightsPackage", 0);
        o.addProperty("status", bought != null ? 1 : 0);
        o.addProperty("orderSn", bought != null ? bought.record.orderSn : "");
        o.addProperty("funUsedId", bought != null ? bought.record.id : 0);
        o.addProperty("refundState", bought != null ? bought.record.state : 0);
        return o;
    }
}
