/* Stand-in for BlurView 2.0.x (com.github.Dimezis:BlurView, not served here): the blur to use; this stand-in blurs nothing. */
package eightbitlab.com.blurview;

public interface BlurAlgorithm {
}
