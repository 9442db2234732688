// Stand-in for LitePal's LitePal entry point (not served by any registry here): rows of model
// classes in the SQLite file "litepal.db", one table per class, named after it.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

public final class LitePal {

    private static SQLiteDatabase database;

    private LitePal() {
    }

    /** Opens the database file, closing the one opened before (LitePalApplication calls this). */
    public static void initialize(Context context) {
        if (database != null) {
            database.close();
        }
        database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
    }

    public static SQLiteDatabase getDatabase() {
        return database;
    }

    /** A query ordered by the given ORDER BY text, e.g. "id desc". */
    public static FluentQuery order(String orderBy) {
        return new FluentQuery(orderBy);
    }

    /** Every row of the model class, in table order. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery(null).find(modelClass);
    }

    /**
     * Not LitePal API (for LitePalSupport and FluentQuery): the model's long and String fields,
     * after making its table if needed; the field `id` is the INTEGER PRIMARY KEY.
     */
    public static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        StringJoiner sql = new StringJoiner(", ",
                "CREATE TABLE IF NOT EXISTS " + modelClass.getSimpleName() + " (", ")");
        for (Field field : modelClass.getDeclaredFields()) {
            Class<?> type = field.getType();
            if (Modifier.isStatic(field.getModifiers()) || (type != long.class && type != String.class)) {
                continue;
            }
            field.setAccessible(true);
            fields.add(field);
            if (field.getName().equals("id")) {
                sql.add("id INTEGER PRIMARY KEY AUTOINCREMENT");
            } else {
                sql.add(field.getName() + (type == long.class ? " INTEGER" : " TEXT"));
            }
        }
        getDatabase().execSQL(sql.toString());
        return fields;
    }
}
