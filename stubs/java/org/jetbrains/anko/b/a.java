// Stand-in for Anko's internal activity starter (not served by any registry here): starts an
// activity with the given pairs as intent extras.
package org.jetbrains.anko.b;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import kotlin.Pair;

public final class a {

    private a() {
    }

    /** Integers go in as int extras, anything else as a Serializable. */
    public static void c(Context context, Class<? extends Activity> activity, Pair<String, ?>[] params) {
        Intent intent = new Intent(context, activity);
        for (Pair<String, ?> pair : params) {
            if (pair.getSecond() instanceof Integer) {
                intent.putExtra(pair.getFirst(), (int) (Integer) pair.getSecond());
            } else {
                intent.putExtra(pair.getFirst(), (Serializable) pair.getSecond());
            }
        }
        context.startActivity(intent);
    }
}
