/*
 * Checks that WelcomeActivity, when the APK check reports false, starts ApplicationBrokenActivity
 * and nothing else. After three seconds of main-looper idling, the first start recorded on the
 * application must be the broken page, and no second start may follow.
 */
package com.draremex.porsche_project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import cn.selranix.youshengpad2.applicationbroken.ApplicationBrokenActivity;
import com.draremex.porsche_project.ui.activity.WelcomeActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The fenvelio start checks the installed APK; with no diagnostic libraries in it, the broken page opens, and only it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startWithoutDiagnosticLibrariesShowsTheBrokenPageOnly() {
        // The APK check must already report false before the welcome screen is built.
        assertFalse(AppKtKt.getIsAPKVerify());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ApplicationBrokenActivity.class.getName(), next.getComponent().getClassName());
        // getNextStartedActivity takes each start off the shadow's record, so a second null shows
        // no other activity was started.
        assertNull("nothing opens behind the broken page", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
