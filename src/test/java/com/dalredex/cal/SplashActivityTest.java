/*
 * Checks the launcher screen: it goes fullscreen, opens the main screen after a delay and closes
 * itself, and hides the system bars again when focus returns or the bars reappear.
 */
package com.dalredex.cal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.ui.listeners.FullscreenVisibilityListener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherShowsFullscreenThenOpensMainScreen() throws Exception {
        // The activity class is taken from the package's launch intent, so the test also checks
        // which activity the manifest launches.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dalredex.cal");
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();

        assertNotEquals(0, splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(SplashActivity.DEFAULT_FLAG, splash.getWindow().getDecorView().getSystemUiVisibility());

        // Nothing has happened at 1400 ms and the main screen has started by 1500 ms, which places
        // the delay between those bounds.
        ShadowLooper.idleMainLooper(1400, TimeUnit.MILLISECONDS);
        assertFalse(splash.isFinishing());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void barsAreHiddenAgainWhenTheyComeBack() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View decor = splash.getWindow().getDecorView();
        decor.setSystemUiVisibility(0);
        // Regaining focus writes DEFAULT_FLAG back over the cleared flags.
        splash.onWindowFocusChanged(true);
        assertEquals(SplashActivity.DEFAULT_FLAG, decor.getSystemUiVisibility());

        decor.setSystemUiVisibility(0);
        // The visibility listener, told the bars are back, sets DEFAULT_FLAG with
        // SYSTEM_UI_FLAG_FULLSCREEN also set.
        new FullscreenVisibilityListener(decor).onSystemUiVisibilityChange(0);
        assertEquals(SplashActivity.DEFAULT_FLAG | View.SYSTEM_UI_FLAG_FULLSCREEN, decor.getSystemUiVisibility());
    }
}
