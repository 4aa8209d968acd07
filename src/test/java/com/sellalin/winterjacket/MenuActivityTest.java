/*
 * Checks that the package's launch intent resolves to MenuActivity and that its start button opens
 * the camera with three frames loaded.
 */
package com.sellalin.winterjacket;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    // Starts the app as the launcher does, and opens the camera
    @Test
    public void launcherOpensTheCamera() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.sellalin.winterjacket");
        assertEquals(MenuActivity.class.getName(), launch.getComponent().getClassName());
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, launch).setup().get();

        CameraActivity camera = Screens.open(menu, R.id.btnStart, CameraActivity.class);
        // The camera's data holds the three frames once opened from the menu.
        assertEquals(3, camera.data.size());
    }
}
