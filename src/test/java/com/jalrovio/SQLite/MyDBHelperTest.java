/*
 * Checks that rows written to the favorites table through one MyDBHelper can be read back through
 * a new helper after the first database is closed. Two rows are inserted, then read in _id order,
 * and each row's id, name and rank are compared.
 */
package com.jalrovio.SQLite;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyDBHelperTest {

    /**
     * The insert's return value is ignored, so a failed insert shows up only as a wrong row count
     * below.
     */
    private static void insertFavorite(SQLiteDatabase db, String name, int rank) {
        ContentValues values = new ContentValues();
        values.put("f_name", name);
        values.put("f_rank", rank);
        db.insert("favorites", null, values);
    }

    @Test
    public void favoritesGetNumberedIdsAndOutliveTheHelper() {
        SQLiteDatabase db = new MyDBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        insertFavorite(db, "park", 2);
        insertFavorite(db, "museum", 5);
        // Closing before reopening means the second read has to come from stored data, not from
        // the first connection.
        db.close();

        SQLiteDatabase again = new MyDBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        try (Cursor c = again.rawQuery("select _id, f_name, f_rank from favorites order by _id", null)) {
            assertEquals(2, c.getCount());
            c.moveToNext();
            // Joining id, name and rank into one string lets a single assertion check a whole row;
            // the first insert is expected to get id 1 and the second id 2.
            assertEquals("1 park 2", c.getLong(0) + " " + c.getString(1) + " " + c.getInt(2));
            c.moveToNext();
            assertEquals("2 museum 5", c.getLong(0) + " " + c.getString(1) + " " + c.getInt(2));
        }
    }
}
