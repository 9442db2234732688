// Stand-in for LitePal's LitePalSupport (not served by any registry here): base class of model
// rows; save() inserts the row (or updates it once it has an id) and sets its id.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePalDb;

import java.lang.reflect.Field;

public class LitePalSupport {

    /** Stores this row; returns false when it could not be stored. */
    public boolean save() {
        try {
            SQLiteDatabase db = LitePalDb.db();
            String table = LitePalDb.ensureTable(db, getClass());
            ContentValues values = LitePalDb.values(this);
            Field idField = LitePalDb.idField(getClass());
            Object idValue = idField == null ? null : idField.get(this);
            long id = idValue == null ? 0 : ((Number) idValue).longValue();
            if (id > 0) {
                if (db.update(table, values, "id = ?", new String[]{String.valueOf(id)}) > 0) {
                    return true;
                }
                values.put("id", id);
            }
            long newId = db.insert(table, null, values);
            if (newId == -1) {
                return false;
            }
            if (idField != null) {
                if (idField.getType() == int.class || idField.getType() == Integer.class) {
                    idField.set(this, (int) newId);
                } else {
                    idField.set(this, newId);
                }
            }
            return true;
        } catch (IllegalAccessException e) {
            return false;
        }
    }
}
