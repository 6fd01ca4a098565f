/*
 * Runs a full-screen splash screen. onCreate removes the title, hides the status bar and sets
 * immersive-sticky flags. It then watches the decor view with FullscreenVisibilityListener and
 * posts DelayedRunnable(6, this) to run 1500 ms later. onWindowFocusChanged reapplies the flags
 * whenever focus returns on API 19 and up.
 */
package com.dalredex.cal;

import app.ui.listeners.FullscreenVisibilityListener;

import tasks.DelayedRunnable;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends Activity {


    public int sdkVersion;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // The value is stored so onWindowFocusChanged can check it on every focus change.
        sdkVersion = Build.VERSION.SDK_INT;
        getWindow().getDecorView().setSystemUiVisibility(DEFAULT_FLAG);
       View v = getWindow().getDecorView();
       v.setOnSystemUiVisibilityChangeListener(new FullscreenVisibilityListener(v));

        // A no-argument Handler binds to the current thread's Looper, here the main thread, so the
        // runnable runs on the UI thread.
        Handler handler=new Handler();
        Runnable r=new DelayedRunnable(6,this);
        handler.postDelayed(r, 1500);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // SYSTEM_UI_FLAG_IMMERSIVE_STICKY exists from API 19, and dialogs or system UI can clear
        // the flags when focus is lost.
        if(sdkVersion >= 19 && hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(DEFAULT_FLAG);
        }
    }

    /**
     * Sticky immersive mode hides the navigation bar and lets content lay out beneath it.
     */
    public static final int DEFAULT_FLAG = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);


}
