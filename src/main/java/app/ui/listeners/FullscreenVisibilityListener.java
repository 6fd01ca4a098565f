/*
 * Keeps a view in sticky immersive fullscreen by reapplying the hiding flags whenever the system
 * reports that the fullscreen flag was dropped.
 */
package app.ui.listeners;

import android.view.View;

public final class FullscreenVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

    public final View view;

    public FullscreenVisibilityListener(View view) {

        this.view = view;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {

        // Hide the status and navigation bars again once the fullscreen flag is cleared
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            // Setting FULLSCREEN again means the next callback sees the flag set and takes no
            // action.
            view.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
            );
        }
    }
}
