// Stand-in for AgentWeb 1.x/2.x (package com.just.library, JCenter era): holder of the title callback type.
package com.just.library;

import android.webkit.WebView;

public class ChromeClientCallbackManager {

    public interface ReceivedTitleCallback {
        void onReceivedTitle(WebView view, String title);
    }
}
