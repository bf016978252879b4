/* Stand-in for BlurView 2.0.x (com.github.Dimezis:BlurView, not served here): the RenderScript blur (not done by this stand-in). */
package eightbitlab.com.blurview;

import android.content.Context;

public class RenderScriptBlur implements BlurAlgorithm {

    /**
     * Ignores context and creates no RenderScript.
     */
    public RenderScriptBlur(Context context) {
    }
}
