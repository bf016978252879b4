/* Stand-in for Fragmentation (me.yokeyword:fragmentationx, not served here): an AppCompatActivity whose back press goes first to
   the innermost visible SupportFragment (then its parents) and, when none handles it, pops the back stack or
   finishes. */
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class SupportActivity extends AppCompatActivity {

    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        for (Fragment fragment = activeFragment(getSupportFragmentManager(), null); fragment != null;
                fragment = fragment.getParentFragment()) {
            if (fragment instanceof ISupportFragment && ((ISupportFragment) fragment).onBackPressedSupport()) {
                return;
            }
        }
        onBackPressedSupport();
    }

    /** When no fragment handled the back press. */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    public void pop() {
        getSupportFragmentManager().popBackStack();
    }

    private static Fragment activeFragment(FragmentManager manager, Fragment parent) {
        List<Fragment> fragments = manager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof ISupportFragment && fragment.isResumed() && !fragment.isHidden()) {
                return activeFragment(fragment.getChildFragmentManager(), fragment);
            }
        }
        return parent;
    }
}
