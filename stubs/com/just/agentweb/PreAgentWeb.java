/* Stand-in for AgentWeb (io.github.justson:agentweb-core, not served here): a built AgentWeb that has not loaded a page yet. */
package com.just.agentweb;

public class PreAgentWeb {

    private final AgentWeb agentWeb;
    private boolean ready;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    /** Applies the default WebView settings. */
    public PreAgentWeb ready() {
        if (!ready) {
            agentWeb.applySettings();
            ready = true;
        }
        return this;
    }

    /** Loads url (nothing when it is null or empty) and returns the AgentWeb. */
    public AgentWeb go(String url) {
        ready();
        if (url != null && !url.isEmpty()) {
            agentWeb.getWebCreator().getWebView().loadUrl(url);
        }
        return agentWeb;
    }
}
