/* Stand-in for AgentWeb (io.github.justson:agentweb-core, not served here): gives the WebView that was made. */
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {

    WebView getWebView();
}
