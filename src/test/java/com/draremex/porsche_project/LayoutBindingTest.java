/*
 * Checks under Robolectric that an app layout inflates through its generated ViewBinding class and
 * that its views show the app's string resources.
 */
package com.draremex.porsche_project;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import androidx.appcompat.view.ContextThemeWrapper;
import com.draremex.porsche_project.databinding.UiApplicationBrokenActivityLayoutBinding;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resource pipeline: an app layout inflates through its ViewBinding class and shows its string resources. */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    @Test
    public void bindingInflatesLayoutWithItsStrings() {
        // The layout is inflated under AppTheme, so the theme attributes it uses resolve as they
        // do in the app.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        UiApplicationBrokenActivityLayoutBinding binding =
                UiApplicationBrokenActivityLayoutBinding.inflate(LayoutInflater.from(context));

        // The resource text itself is pinned, so the next check cannot pass with both sides empty.
        assertEquals("Reinstall", context.getString(R.string.application_broken_reinstall));
        assertEquals(context.getString(R.string.application_broken_reinstall), binding.tvReinstall.getText().toString());
        assertEquals(View.VISIBLE, binding.titleBar.getVisibility());
    }
}
