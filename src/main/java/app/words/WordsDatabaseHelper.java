package app.words;

import android.content.Context;

/**
 * Opens the words database that SQLiteAssetHelper supplies from the app's assets.
 */
public class WordsDatabaseHelper extends com.readystatesoftware.sqliteasset.SQLiteAssetHelper {

    public WordsDatabaseHelper(Context context) {
        // No cursor factory is passed, and the version is 1.
        super(context, "easyenglish7.db", null, 1);
    }
}
