// Stand-in for LitePal's storage layer (not served by any registry here). One SQLite file,
// "litepal.db". A model class's table is named after the class and made on first use
// (CREATE TABLE IF NOT EXISTS) from its declared non-static, non-transient fields:
// long/int/short/boolean -> INTEGER, double/float -> REAL, String -> TEXT, and the field
// `id` -> INTEGER PRIMARY KEY AUTOINCREMENT. Values always go in as parameters.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class LitePalDb {

    public static final String DB_NAME = "litepal.db";

    private static Context appContext;
    private static SQLiteOpenHelper helper;
    private static final Set<String> madeTables = new HashSet<>();

    private LitePalDb() {
    }

    static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        if (app == null) {
            app = context;
        }
        if (app != appContext) {
            // A new application (as in each Robolectric test): forget the old one's database.
            if (helper != null) {
                helper.close();
                helper = null;
            }
            madeTables.clear();
            appContext = app;
        }
    }

    public static synchronized SQLiteDatabase db() {
        if (helper == null) {
            if (appContext == null) {
                throw new IllegalStateException("LitePal.initialize(context) was not called");
            }
            helper = new SQLiteOpenHelper(appContext, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    public static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    /** Creates the model's table if it does not exist yet; returns its name. */
    public static synchronized String ensureTable(SQLiteDatabase db, Class<?> modelClass) {
        String table = tableName(modelClass);
        if (madeTables.add(db.getPath() + "/" + table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table + " (");
            String sep = "";
            for (Field field : columns(modelClass)) {
                sql.append(sep).append(field.getName()).append(' ');
                if (field.getName().equals("id")) {
                    sql.append("INTEGER PRIMARY KEY AUTOINCREMENT");
                } else {
                    sql.append(sqlType(field.getType()));
                }
                sep = ", ";
            }
            db.execSQL(sql.append(')').toString());
        }
        return table;
    }

    /** The stored fields of a model class and its superclasses, up to LitePalSupport. */
    public static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != Object.class
                && !c.getName().equals("org.litepal.crud.LitePalSupport"); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == long.class || type == Long.class || type == int.class || type == Integer.class
                || type == short.class || type == Short.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        if (type == String.class) {
            return "TEXT";
        }
        return null;
    }

    /** The row's values, without its id. */
    public static ContentValues values(Object row) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field field : columns(row.getClass())) {
            if (field.getName().equals("id")) {
                continue;
            }
            Object value = field.get(row);
            String name = field.getName();
            if (value == null) {
                values.putNull(name);
            } else if (value instanceof Boolean) {
                values.put(name, (Boolean) value ? 1 : 0);
            } else if (value instanceof Number) {
                if (value instanceof Double || value instanceof Float) {
                    values.put(name, ((Number) value).doubleValue());
                } else {
                    values.put(name, ((Number) value).longValue());
                }
            } else {
                values.put(name, value.toString());
            }
        }
        return values;
    }

    /** Makes a model object from the cursor's current row. */
    public static <T> T read(Cursor cursor, Class<T> modelClass) {
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            T row = constructor.newInstance();
            for (Field field : columns(modelClass)) {
                int index = cursor.getColumnIndex(field.getName());
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Class<?> type = field.getType();
                if (type == long.class || type == Long.class) {
                    field.set(row, cursor.getLong(index));
                } else if (type == int.class || type == Integer.class) {
                    field.set(row, cursor.getInt(index));
                } else if (type == short.class || type == Short.class) {
                    field.set(row, cursor.getShort(index));
                } else if (type == boolean.class || type == Boolean.class) {
                    field.set(row, cursor.getInt(index) != 0);
                } else if (type == double.class || type == Double.class) {
                    field.set(row, cursor.getDouble(index));
                } else if (type == float.class || type == Float.class) {
                    field.set(row, cursor.getFloat(index));
                } else {
                    field.set(row, cursor.getString(index));
                }
            }
            return row;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot read a " + modelClass.getName() + " row", e);
        }
    }

    /** The model's `id` field, or null when it has none. */
    public static Field idField(Class<?> modelClass) {
        for (Field field : columns(modelClass)) {
            if (field.getName().equals("id")) {
                return field;
            }
        }
        return null;
    }
}
