/* Stand-in for JsBridge (com.github.lzyzsd:JsBridge, not served here): a WebView whose pages get window.WebViewJavascriptBridge
   (callHandler(name, data, callback), registerHandler, init, and the WebViewJavascriptBridgeReady event); a
   callHandler reaches the Java handler registered under that name, on the main thread, through a JavaScript
   interface, and the handler's answer goes back to the page's callback. */
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BridgeWebView extends WebView {

    private static final String NATIVE = "WebViewJavascriptBridgeNative";
    /**
     * The page's init(h) ignores h in this stub, while the library's script keeps h as the page's
     * default handler for messages sent from Java.
     */
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge){return;}"
            + "var callbacks={},handlers={},uid=0;"
            + "window.WebViewJavascriptBridge={"
            + "init:function(h){},"
            + "registerHandler:function(n,h){handlers[n]=h;},"
            + "callHandler:function(n,data,cb){var id='';if(cb){id='cb_'+(++uid)+'_'+Date.now();callbacks[id]=cb;}"
            + NATIVE + ".send(n,data==null?null:(typeof data==='string'?data:JSON.stringify(data)),id);},"
            + "_handleResponse:function(id,data){var cb=callbacks[id];if(cb){delete callbacks[id];cb(data);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> handlers = new ConcurrentHashMap<>();

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeSide(), NATIVE);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    void injectBridge() {
        evaluateJavascript(BRIDGE_JS, null);
    }

    private final class NativeSide {

        @JavascriptInterface
        public void send(String handlerName, String data, String callbackId) {
            post(() -> {
                BridgeHandler handler = handlers.get(handlerName);
                // A name with no registered handler gets no answer in this stub, while the library
                // passes such calls to its default handler, which does answer the page's callback.
                if (handler != null) {
                    handler.handler(data, response -> post(() -> evaluateJavascript("window.WebViewJavascriptBridge._handleResponse("
                            + JSONObject.quote(callbackId) + "," + JSONObject.quote(response) + ");", null)));
                }
            });
        }
    }
}
