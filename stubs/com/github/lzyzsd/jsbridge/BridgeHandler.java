/* Stand-in for JsBridge (com.github.lzyzsd:JsBridge, not served here): answers the page's callHandler(name, data, callback). */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
