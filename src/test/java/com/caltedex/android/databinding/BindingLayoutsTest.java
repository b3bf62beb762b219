/*
 * Scans the compiled binding classes in the build output, calls each one's static
 * inflate(LayoutInflater, ViewGroup, boolean) by reflection with an inflater from a themed drawing
 * screen, and gathers every failure, so one run reports all broken layouts instead of stopping at
 * the first.
 */
package com.caltedex.android.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.caltedex.android.R;
import com.stone.app.ui.activity.CADFilesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Every binding class inflates its layout and finds all of its views there. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingFindsAllItsViews() throws Exception {
        // The path is relative to the working directory, so the test runs from the module root
        // after compilation; elsewhere list returns null.
        File dir = new File("target/classes/com/caltedex/android/databinding");
        String[] names = dir.list((d, n) -> n.endsWith("Binding.class"));
        // Keeps an empty or missing scan from passing with nothing checked.
        assertTrue(names != null && names.length > 0);
        // The drawing screen's panels take their context as the drawing screen, as inside the app.
        CADFilesActivity drawingScreen = Robolectric.buildActivity(CADFilesActivity.class).get();
        // The theme is set before any inflation so that theme attributes in the layouts can
        // resolve.
        drawingScreen.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(drawingScreen);
        List<String> failures = new ArrayList<>();
        for (String name : names) {
            Class<?> cls = Class.forName("com.caltedex.android.databinding." + name.replace(".class", ""));
            try {
                Method inflate = cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                // The receiver is null because inflate is static; the FrameLayout only supplies
                // layout params, since attachToParent is false.
                ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater, new FrameLayout(inflater.getContext()), false);
                if (binding.getRoot() == null) failures.add(cls.getSimpleName() + ": no root");
            } catch (Exception e) {
                // Reflection wraps an exception thrown inside inflate in
                // InvocationTargetException, so its cause is what gets reported.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failures.add(cls.getSimpleName() + ": " + cause);
            }
        }
        // The joined failures are the assertion message, one line per broken binding, and they
        // only show when the count is not zero.
        assertEquals(String.join("\n", failures), 0, failures.size());
    }
}
