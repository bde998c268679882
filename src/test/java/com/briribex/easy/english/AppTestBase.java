/*
 * Shared Robolectric base for the app's tests. It gives subclasses a check for the keep-screen-on
 * window flag. After every test it closes the process-wide database helper and clears the shared
 * instance, so a later test never reuses a helper bound to an earlier test's application.
 */
package com.briribex.easy.english;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.WindowManager;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.words.DatabaseManager;

/**
 * The app keeps one database for the process; each test closes it, so the next one opens the asset
 * again in its own application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** What ScreenSetup.apply leaves on a reading screen. */
    protected static void assertKeepsScreenOn(Activity activity) {
        // Only the keep-screen-on bit is tested, so other window flags may be set alongside it.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @After
    public void closeDatabase() {
        if (DatabaseManager.instance != null) {
            DatabaseManager.instance.helper.close();
            DatabaseManager.instance = null;
        }
    }
}
