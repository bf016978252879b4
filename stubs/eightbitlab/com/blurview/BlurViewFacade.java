/* Stand-in for BlurView 2.0.x (com.github.Dimezis:BlurView, not served here): the settings of a BlurView after setupWith. */
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;

public interface BlurViewFacade {

    /** Drawn under the view's content. */
    BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable);

    BlurViewFacade setBlurRadius(float radius);
}
