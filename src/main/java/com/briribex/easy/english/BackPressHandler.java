/*
 * Calls finish on the activity it is given, so that screen closes and the previous one in its task
 * returns.
 */
package com.briribex.easy.english;

import android.app.Activity;

/**
 * Back for the screens that route it here: closes the given activity.
 */
public class BackPressHandler {

    public static void handle(Activity activity) {
        activity.finish();
    }
}
