/* Stands in for Google Play's billing service (see PlayBilling): a Robolectric shadow of the billing library's
   BillingClient.Builder whose build() hands out a PlayBilling for the builder's context and listener. A test turns
   it on with @Config(shadows = ShadowBillingClientBuilder.class, instrumentedPackages = "com.android.billingclient.api"). */
package standin.play;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.lang.reflect.Field;

@Implements(value = BillingClient.Builder.class, isInAndroidSdk = false)
public class ShadowBillingClientBuilder {
    @RealObject
    private BillingClient.Builder real;
    private PurchasesUpdatedListener listener;

    @Implementation
    protected BillingClient.Builder setListener(PurchasesUpdatedListener listener) {
        this.listener = listener;
        return real;
    }

    /**
     * Unlike the library's builder, this build() skips the check that enablePendingPurchases() was
     * called and returns a client that reaches no Play service.
     */
    @Implementation
    protected BillingClient build() {
        if (listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        return new PlayBilling(context().getPackageName(), listener);
    }

    /** The context the builder was made for (its only Context field). */
    private Context context() {
        for (Field f : BillingClient.Builder.class.getDeclaredFields()) {
            if (f.getType() == Context.class) {
                try {
                    f.setAccessible(true);
                    return (Context) f.get(real);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("no context in BillingClient.Builder");
    }
}
