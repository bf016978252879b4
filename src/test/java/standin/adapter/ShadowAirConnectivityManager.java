/*
 * Extends Robolectric's connectivity shadow. A network request for Wi-Fi transport is first
 * registered as usual, then answered on the main looper with onAvailable and a Network built from
 * a fixed id. Requests without Wi-Fi transport get only the base behaviour.
 */
package standin.adapter;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;

/** Robolectric's connectivity manager, with the phone joined to the Wi-Fi of a simulated Wi-Fi adapter: a request
 *  for a Wi-Fi network is answered with that network (its sockets reach TcpAdapter on loopback). */
@Implements(ConnectivityManager.class)
public class ShadowAirConnectivityManager extends ShadowConnectivityManager {

    /**
     * Every Wi-Fi request is given a Network with this same id.
     */
    static final int ADAPTER_WIFI_NET_ID = 4242;

    @Implementation
    @Override
    protected void requestNetwork(NetworkRequest request, ConnectivityManager.NetworkCallback callback) {
        super.requestNetwork(request, callback);
        if (request.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            Network wifi = ShadowNetwork.newInstance(ADAPTER_WIFI_NET_ID);
            new Handler(Looper.getMainLooper()).post(() -> {
                // This is checked when the posted task runs, so a callback unregistered before the
                // looper idles gets no onAvailable.
                if (getNetworkCallbacks().contains(callback)) {
                    callback.onAvailable(wifi);
                }
            });
        }
    }
}
