/* Stand-in for Fragmentation (me.yokeyword:fragmentationx, not served here): the enter and exit animations of a fragment; 0 = none. */
package me.yokeyword.fragmentation.anim;

public class FragmentAnimator {

    protected int enter;
    protected int exit;

    /**
     * Lacks the library's pop animations.
     */
    public FragmentAnimator(int enter, int exit) {
        this.enter = enter;
        this.exit = exit;
    }

    public int getEnter() {
        return enter;
    }

    public int getExit() {
        return exit;
    }
}
