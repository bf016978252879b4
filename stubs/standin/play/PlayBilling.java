/* Stands in for Google Play's billing service (the Play Store app behind com.android.billingclient's BillingClient),
   which this machine lacks: a BillingClient that answers from an in-memory catalogue of products and base plans.
   No purchase is paid: a purchase flow leaves the order pending, unless a test has called payNextPurchase() first;
   then that one purchase is paid and its token is what the server stand-in's /pay/google verifies (isPaid).
   GoogleBillingHelper gets it from BillingClient.newBuilder(..).build() through ShadowBillingClientBuilder. */
package standin.play;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class PlayBilling extends BillingClient {

    /** Product id -> the product's details as Play sends them (JSON). */
    private static final Map<String, JSONObject> catalogue = new LinkedHashMap<>();
    /** Purchase token -> purchase (pending or paid). */
    private static final Map<String, Purchase> purchases = new LinkedHashMap<>();
    /** Purchase token -> the subscription base plan bought (what Play's subscription API reports). */
    private static final Map<String, String> basePlans = new LinkedHashMap<>();
    private static boolean payNext;

    private final PurchasesUpdatedListener listener;
    private final String packageName;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean connected;

    PlayBilling(String packageName, PurchasesUpdatedListener listener) {
        this.packageName = packageName;
        this.listener = listener;
    }

    /** A one-time (in-app) product priced priceMicros in currency. */
    public static synchronized void addInApp(String productId, long priceMicros, String currency) {
        JSONObject p = product(productId, ProductType.INAPP);
        try {
            p.put("oneTimePurchaseOfferDetails", phase(priceMicros, currency, null));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A base plan (offerId null) or an offer on it of subscription productId; phases are pairs
     * {priceMicros, days} in order (a 0 price is a free trial).
     */
    public static synchronized void addSubsOffer(String productId, String basePlanId, String offerId, String currency, long[]... phases) {
        JSONObject p = product(productId, ProductType.SUBS);
        try {
            JSONArray list = new JSONArray();
            for (long[] ph : phases) {
                list.put(phase(ph[0], currency, "P" + ph[1] + "D"));
            }
            JSONObject offer = new JSONObject();
            offer.put("basePlanId", basePlanId);
            if (offerId != null) offer.put("offerId", offerId);
            offer.put("offerIdToken", basePlanId + "/" + (offerId == null ? "" : offerId));
            offer.put("pricingPhases", list);
            offer.put("offerTags", new JSONArray());
            JSONArray offers = p.optJSONArray("subscriptionOfferDetails");
            if (offers == null) {
                offers = new JSONArray();
                p.put("subscriptionOfferDetails", offers);
            }
            offers.put(offer);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next purchase flow is paid (the user completes payment); without this call it stays pending. */
    public static synchronized void payNextPurchase() {
        payNext = true;
    }

    /** Whether purchaseToken is a paid purchase of productId (what Play's verification answers the server). */
    public static synchronized boolean isPaid(String purchaseToken, String productId) {
        Purchase p = purchases.get(purchaseToken);
        return p != null && p.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                && (productId.isEmpty() || p.getProducts().contains(productId));
    }

    /** The base plan of a subscription purchase, null for other purchases. */
    public static synchronized String basePlanOf(String purchaseToken) {
        return basePlans.get(purchaseToken);
    }

    public static synchronized void reset() {
        catalogue.clear();
        purchases.clear();
        basePlans.clear();
        payNext = false;
    }

    private static JSONObject product(String productId, String type) {
        JSONObject p = catalogue.get(productId);
        if (p == null) {
            p = new JSONObject();
            try {
                p.put("productId", productId);
                p.put("type", type);
                p.put("title", productId);
                p.put("name", productId);
                p.put("description", productId);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            catalogue.put(productId, p);
        }
        return p;
    }

    private static JSONObject phase(long micros, String currency, String period) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("priceAmountMicros", micros);
        o.put("priceCurrencyCode", currency);
        o.put("formattedPrice", micros == 0 ? "Free" : currency + " " + String.format(java.util.Locale.ROOT, "%.2f", micros / 1e6));
        if (period != null) {
            o.put("billingPeriod", period);
            o.put("recurrenceMode", 1);
            o.put("billingCycleCount", 0);
        }
        return o;
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private static ProductDetails details(JSONObject json) {
        try {
            // ProductDetails is built by the library from Play's JSON only (package-private constructor)
            Constructor<ProductDetails> c = ProductDetails.class.getDeclaredConstructor(String.class);
            c.setAccessible(true);
            return c.newInstance(json.toString());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int getConnectionState() {
        return connected ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED;
    }

    @Override
    public boolean isReady() {
        return connected;
    }

    /**
     * Always reports OK on the main thread and never fails, unlike the library's client, which
     * binds to the Play service and can report errors such as BILLING_UNAVAILABLE.
     */
    @Override
    public void startConnection(BillingClientStateListener l) {
        connected = true;
        main.post(() -> l.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    @Override
    public void endConnection() {
        connected = false;
    }

    /**
     * Answers OK for every feature name, where the library checks what the installed Play service
     * supports.
     */
    @Override
    public BillingResult isFeatureSupported(String feature) {
        return result(BillingResponseCode.OK, "");
    }

    /**
     * Nothing here checks connected, so queries work before startConnection() or after
     * endConnection(), where the library answers SERVICE_DISCONNECTED.
     */
    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        List<ProductDetails> found = new ArrayList<>();
        synchronized (PlayBilling.class) {
            // the params' product list (productId, productType), read through the library's own accessors
            for (Object o : params.zza()) {
                QueryProductDetailsParams.Product wanted = (QueryProductDetailsParams.Product) o;
                JSONObject p = catalogue.get(wanted.zza());
                if (p != null && p.optString("type").equals(wanted.zzb())) found.add(details(p));
            }
        }
        main.post(() -> l.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found));
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        queryPurchasesAsync(params.zza(), l);
    }

    @Override
    public void queryPurchasesAsync(String type, PurchasesResponseListener l) {
        List<Purchase> owned = new ArrayList<>();
        synchronized (PlayBilling.class) {
            for (Purchase p : purchases.values()) {
                JSONObject product = catalogue.get(p.getProducts().get(0));
                if (product != null && product.optString("type").equals(type) && p.getPackageName().equals(packageName)) owned.add(p);
            }
        }
        main.post(() -> l.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), owned));
    }

    /**
     * Unlike the library, which opens Play's purchase screen over the activity, this ignores the
     * activity, shows nothing and buys only the first product of the params; the purchase is
     * stored at once and reported to the listener through a post to the main thread.
     */
    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        List<?> items = params.zzf();
        if (items == null || items.isEmpty()) {
            return result(BillingResponseCode.DEVELOPER_ERROR, "No product in the purchase");
        }
        BillingFlowParams.ProductDetailsParams item = (BillingFlowParams.ProductDetailsParams) items.get(0);
        ProductDetails product = item.zza();   // the product and the offer token the flow was launched with
        Purchase purchase;
        synchronized (PlayBilling.class) {
            boolean paid = payNext;
            payNext = false;
            try {
                JSONObject json = new JSONObject();
                String token = UUID.randomUUID().toString();
                json.put("orderId", "GPA." + token.substring(0, 8));
                json.put("packageName", packageName);
                json.put("productIds", new JSONArray(Collections.singletonList(product.getProductId())));
                json.put("purchaseTime", System.currentTimeMillis());
                json.put("purchaseState", paid ? 0 : 4);
                json.put("purchaseToken", token);
                json.put("quantity", 1);
                json.put("acknowledged", false);
                json.put("autoRenewing", ProductType.SUBS.equals(product.getProductType()));
                if (params.zzb() != null) json.put("obfuscatedAccountId", params.zzb());
                if (params.zzc() != null) json.put("obfuscatedProfileId", params.zzc());
                // The signature is left empty, whereas Play's purchases carry a signature over
                // their JSON.
                purchase = new Purchase(json.toString(), "");
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            purchases.put(purchase.getPurchaseToken(), purchase);
            String offerToken = item.zzb();
            if (offerToken != null && offerToken.contains("/")) {
                basePlans.put(purchase.getPurchaseToken(), offerToken.substring(0, offerToken.indexOf('/')));
            }
        }
        List<Purchase> updated = new ArrayList<>(Collections.singletonList(purchase));
        main.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.OK,
                purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED ? "" : "Payment pending"), updated));
        return result(BillingResponseCode.OK, "");
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        String token = params.getPurchaseToken();
        boolean known;
        synchronized (PlayBilling.class) {
            Purchase p = purchases.get(token);
            known = p != null && p.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                    && catalogue.containsKey(p.getProducts().get(0))
                    && ProductType.INAPP.equals(catalogue.get(p.getProducts().get(0)).optString("type"));
            if (known) purchases.remove(token);
        }
        BillingResult r = known ? result(BillingResponseCode.OK, "") : result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned");
        main.post(() -> l.onConsumeResponse(r, token));
    }

    /**
     * Answers OK without checking the token or marking the stored purchase acknowledged, so later
     * queries still see acknowledged false; the library records the acknowledgement with Play.
     */
    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        main.post(() -> l.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK, "")));
    }

    /**
     * In-app messages are never shown here, where the library can show Play's messages.
     */
    @Override
    public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener l) {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "");
    }

    /**
     * Price change confirmation is not offered; the library shows Play's confirmation dialog.
     */
    @Override
    public void launchPriceChangeConfirmationFlow(Activity activity, PriceChangeFlowParams params, PriceChangeConfirmationListener l) {
        main.post(() -> l.onPriceChangeConfirmationResult(result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "")));
    }

    /**
     * Purchase history is not kept: both overloads answer FEATURE_NOT_SUPPORTED with a null list,
     * while the library returns past purchases.
     */
    @Override
    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener l) {
        main.post(() -> l.onPurchaseHistoryResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED, ""), null));
    }

    @Override
    public void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener l) {
        main.post(() -> l.onPurchaseHistoryResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED, ""), null));
    }

    /**
     * SkuDetails queries always fail with a null list; the library answers them from Play.
     */
    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener l) {
        main.post(() -> l.onSkuDetailsResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED, ""), null));
    }
}
