// Stand-in for LitePal's FluentQuery (not served by any registry here): the query object that
// LitePal.order(...) returns.
package org.litepal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class FluentQuery {

    private String orderBy;

    public FluentQuery order(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        SQLiteDatabase db = LitePalDb.db();
        String table = LitePalDb.ensureTable(db, modelClass);
        List<T> rows = new ArrayList<>();
        Cursor cursor = db.query(table, null, null, null, null, null, orderBy);
        try {
            while (cursor.moveToNext()) {
                rows.add(LitePalDb.read(cursor, modelClass));
            }
        } finally {
            cursor.close();
        }
        return rows;
    }
}
