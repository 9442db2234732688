// Stand-in for LitePal's FluentQuery (not served by any registry here): the query object that
// LitePal.order(...) returns.
package org.litepal;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FluentQuery {

    private final String orderBy;

    FluentQuery(String orderBy) {
        this.orderBy = orderBy;
    }

    /** The rows of the model class, in the query's order. */
    public <T> List<T> find(Class<T> modelClass) {
        List<Field> columns = LitePal.columns(modelClass);
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = LitePal.getDatabase().query(
                modelClass.getSimpleName(), null, null, null, null, null, orderBy)) {
            while (cursor.moveToNext()) {
                T row = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : columns) {
                    int index = cursor.getColumnIndex(field.getName());
                    // This stub reads only long and String fields. LitePal itself also maps int,
                    // boolean, Date and other field types.
                    if (field.getType() == long.class) {
                        field.setLong(row, cursor.getLong(index));
                    } else {
                        field.set(row, cursor.getString(index));
                    }
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read a " + modelClass.getName() + " row", e);
        }
        return rows;
    }
}
