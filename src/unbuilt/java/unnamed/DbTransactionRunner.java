/*
 * Runs the block QueryFunction(8) against the wrapped database through Room's suspending helper.
 */
package unnamed;

import androidx.room.util.DBUtil;

public final class DbTransactionRunner {
    public final DatabaseDao database;

    public DbTransactionRunner(DatabaseDao _db) {
        _db.getClass();
        database = _db;
    }

    public final Object executeInDatabase(ContinuationImpl3 continuationImpl3) {
        // The true and false arguments request a read-only run outside an explicit transaction.
        // The result arrives through the given continuation.
        return DBUtil.performSuspending(database.db, true, false, new QueryFunction(8), continuationImpl3);
    }
}
