/*
 * Adds FLAG_KEEP_SCREEN_ON to the given activity's window, and the flag belongs to that window
 * alone, so each screen must apply it itself.
 */
package app.ui;

import android.app.Activity;
import android.view.WindowManager;

/**
 * One-call setup for the reading screens: the screen stays on while the activity is shown.
 */
public class ScreenSetup {

    public static void apply(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
