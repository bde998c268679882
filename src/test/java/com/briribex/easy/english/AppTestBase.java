package com.briribex.easy.english;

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

    @After
    public void closeDatabase() {
        if (DatabaseManager.instance != null) {
            DatabaseManager.instance.helper.close();
            DatabaseManager.instance = null;
        }
    }
}
