/* Stand-in for Fragmentation (me.yokeyword:fragmentationx, not served here): what SupportActivity asks of its fragments. */
package me.yokeyword.fragmentation;

public interface ISupportFragment {

    /** Returns true when the back press was handled. */
    boolean onBackPressedSupport();
}
