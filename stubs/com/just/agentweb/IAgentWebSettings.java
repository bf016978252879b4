/* Stand-in for AgentWeb (io.github.justson:agentweb-core, not served here): gives the settings of the WebView. */
package com.just.agentweb;

import android.webkit.WebSettings;

public interface IAgentWebSettings {

    WebSettings getWebSettings();
}
