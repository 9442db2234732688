// Stand-in for LitePal's LitePalSupport (not served by any registry here): base class of model
// rows; save() inserts the row as a new one (the database numbers its id).
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

import java.lang.reflect.Field;

public class LitePalSupport {

    /** Inserts this row; returns false when it could not be stored. */
    public boolean save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : LitePal.columns(getClass())) {
                if (field.getType() == String.class) {
                    values.put(field.getName(), (String) field.get(this));
                } else if (!field.getName().equals("id")) {
                    values.put(field.getName(), field.getLong(this));
                }
            }
        } catch (IllegalAccessException e) {
            return false;
        }
        return LitePal.getDatabase().insert(getClass().getSimpleName(), null, values) != -1;
    }
}
