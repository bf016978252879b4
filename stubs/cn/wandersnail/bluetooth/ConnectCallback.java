/* Stand-in for wandersnail classic-bluetooth (cn.wandersnail.bluetooth, not served here): outcome of Connection.connect. */
package cn.wandersnail.bluetooth;

public interface ConnectCallback {

    void onSuccess();

    void onFail(String errMsg, Throwable e);

    /** The link that connect opened was lost afterwards. */
    void onDisconnect(Throwable e);
}
