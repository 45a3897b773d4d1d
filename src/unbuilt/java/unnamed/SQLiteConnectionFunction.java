/*
 * One-argument function whose kind picks a single library call on its argument: kind 0 expects a
 * WindowMetricsCalculator, and kinds 1 to 5 pass a SQLiteConnection to work progress or work spec
 * DAO methods. The argument must match the cast for its kind.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.window.layout.WindowMetricsCalculator;
import androidx.work.impl.model.WorkProgressDao_Impl;
import androidx.work.impl.model.WorkSpecDao_Impl;

public final class SQLiteConnectionFunction implements Callback1 {
    public final int kind;

    public SQLiteConnectionFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;

        switch (kind) {
            case 0:
                return WindowMetricsCalculator.Companion.a((WindowMetricsCalculator) obj);
            case 1:
                return WorkProgressDao_Impl.c((SQLiteConnection) obj);
            case 2:
                return WorkSpecDao_Impl.E((SQLiteConnection) obj);
            case 3:
                return WorkSpecDao_Impl.a((SQLiteConnection) obj);
            case 4:
                return WorkSpecDao_Impl.i((SQLiteConnection) obj);
            // Every kind outside 0 to 4, such as 5, lands here, so the argument must then be a
            // SQLiteConnection.
            default:
                return WorkSpecDao_Impl.v((SQLiteConnection) obj);
        }
    }
}
