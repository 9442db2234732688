// Stand-in for LitePal's LitePal entry point (not served by any registry here): rows of model
// classes kept in SQLite ("litepal.db") through android.database.sqlite; see LitePalDb.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public final class LitePal {

    private LitePal() {
    }

    /** Gives LitePal the context it opens the database with (LitePalApplication does this). */
    public static void initialize(Context context) {
        LitePalDb.init(context);
    }

    /** Opens (and on first call creates) the database file. */
    public static SQLiteDatabase getDatabase() {
        return LitePalDb.db();
    }

    /** A query ordered by the given ORDER BY text, e.g. "id desc". */
    public static FluentQuery order(String orderBy) {
        return new FluentQuery().order(orderBy);
    }

    /** Every row of the model class, in table order. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery().find(modelClass);
    }
}
