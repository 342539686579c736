/*
 * Keeps favourite addons in one SQLite table keyed by addon id. Each item is stored as
 * Java-serialized bytes next to its title. loadAddons reads the rows back in id order and passes
 * the list to a listener synchronously. saveAddon adds or removes a row. isFavorite and
 * countMatches count rows by id or by title. Every method opens the database on the caller's
 * thread.
 */
package com.selletro.addons.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.selletro.addons.data.model.AddonItem;
import com.selletro.addons.update.UpdateService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * The favourite addons, kept in SQLite: id, title and the serialized item.
 */
public class AddonDatabase extends SQLiteOpenHelper {
    private static final String TAG = "AddonDatabase";
    private static final String TABLE = "favorites";

    public AddonDatabase(Context context) {
        // Database file favorites.db at schema version 1; onCreate runs only when the file does
        // not exist yet.
        super(context, "favorites.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The addon's own id is the primary key, so one addon has at most one row.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY, title TEXT, item BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }

    /** Calls back at once, on the caller's thread, with every stored favourite (by id). */
    public void loadAddons(UpdateService.AddonListListener listener) {
        ArrayList<AddonItem> addons = new ArrayList<>();
        // Only the blob column is read, sorted by id ascending.
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"item"}, null, null,
                null, null, "id");
        try {
            while (cursor.moveToNext()) {
                try {
                    // A row whose bytes cannot be turned back into an AddonItem is logged and left
                    // out, so one bad row does not fail the whole list.
                    addons.add((AddonItem) new ObjectInputStream(
                            new ByteArrayInputStream(cursor.getBlob(0))).readObject());
                } catch (IOException | ClassNotFoundException e) {
                    Log.e(TAG, "Unreadable favourite skipped", e);
                }
            }
        } finally {
            // Closed in finally, so the cursor is released even if reading a blob throws an
            // unchecked exception.
            cursor.close();
        }
        listener.onAddons(addons);
    }

    /** Toggles: stores the addon and returns 1, or, when its id is stored already, removes it and returns 0. */
    public int saveAddon(AddonItem addon) {
        SQLiteDatabase db = getWritableDatabase();
        // The delete doubles as the existence check. If a row was removed, the toggle ends with 0
        // and nothing is inserted.
        if (db.delete(TABLE, "id = ?", new String[]{String.valueOf(addon.getId())}) > 0)
            return 0;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(addon);
            out.close();
        } catch (IOException e) {
            // Thrown before any insert, so a failed serialization leaves the table as it was after
            // the delete found nothing.
            throw new IllegalStateException(e);
        }
        ContentValues values = new ContentValues();
        values.put("id", addon.getId());
        values.put("title", addon.getTitle());
        values.put("item", bytes.toByteArray());
        db.insert(TABLE, null, values);
        return 1;
    }

    public boolean isFavorite(int id) {
        // True when at least one row has this id.
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE, "id = ?",
                new String[]{String.valueOf(id)}) > 0;
    }

    /** The number of stored favourites with this title. */
    public int countMatches(String title) {
        // The count is cast from long to int. Titles match by exact SQL text equality.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE, "title = ?",
                new String[]{title});
    }
}
