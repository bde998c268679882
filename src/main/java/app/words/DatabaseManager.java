/*
 * Gives one shared access point to the words database, which comes prepackaged through
 * WordsDatabaseHelper. openDatabase must run before getWord or any use of the database field,
 * since that field stays null until then.
 */
package app.words;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DatabaseManager {

    public SQLiteOpenHelper helper;

    public static DatabaseManager instance;

    public SQLiteDatabase database;

    public Cursor cursor = null;

    public DatabaseManager(Context context) {
        helper = new WordsDatabaseHelper(context);
    }

    /**
     * Created lazily on first call. Later calls return the same instance and ignore their context
     * argument.
     */
    public static DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context);
        }
        return instance;
    }

    /**
     * Reads every Pashto value in table order and returns the one at the zero-based index id. An
     * id outside the row count throws IndexOutOfBoundsException after the cursor is closed.
     */
    public String getWord(int id) {
        ArrayList<String> arrayList = new ArrayList<>();
        cursor = database.rawQuery("select Pashto from words ", new String[]{});
        while (cursor.moveToNext()) {
            arrayList.add(cursor.getString(0));
        }
        cursor.close();
        return arrayList.get(id);
    }

    public void openDatabase() {
        database = helper.getWritableDatabase();
    }
}
