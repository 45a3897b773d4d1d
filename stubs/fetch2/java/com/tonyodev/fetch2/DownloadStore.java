// Stand-in for the Fetch2 download library (not served here): see stubs/fetch2 in the README.
package com.tonyodev.fetch2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tonyodev.fetch2.database.DownloadInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The downloads of one namespace, in the SQLite database of that name, so they outlive the
 * process. Used from the Fetch's own thread only.
 */
final class DownloadStore extends SQLiteOpenHelper {
    private static final String COLUMNS = "id, url, file, grp, priority, status, error, downloaded, total, "
            + "identifier, tag, enqueue_action, retry_max, retries, created";

    DownloadStore(Context context, String namespace) {
        super(context, namespace + ".db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE downloads (id INTEGER PRIMARY KEY, url TEXT NOT NULL, file TEXT NOT NULL, "
                + "grp INTEGER NOT NULL, priority INTEGER NOT NULL, status INTEGER NOT NULL, "
                + "error INTEGER NOT NULL, downloaded INTEGER NOT NULL, total INTEGER NOT NULL, "
                + "identifier INTEGER NOT NULL, tag TEXT, enqueue_action INTEGER NOT NULL, "
                + "retry_max INTEGER NOT NULL, retries INTEGER NOT NULL, created INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // One version so far.
    }

    DownloadInfo get(int id) {
        List<DownloadInfo> found = query("id = ?", new String[] {String.valueOf(id)}, null);
        return found.isEmpty() ? null : found.get(0);
    }

    List<DownloadInfo> getAll() {
        return query(null, null, "created");
    }

    List<DownloadInfo> getByStatus(Status status) {
        return query("status = ?", new String[] {String.valueOf(status.ordinal())}, "created");
    }

    /** The queued download to start next: higher priority first, then the oldest. */
    DownloadInfo nextQueued(Collection<Integer> running) {
        for (DownloadInfo info : query("status = ?", new String[] {String.valueOf(Status.QUEUED.ordinal())},
                "priority DESC, created")) {
            if (!running.contains(info.getId())) {
                return info;
            }
        }
        return null;
    }

    void save(DownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put("id", info.getId());
        values.put("url", info.getUrl());
        values.put("file", info.getFile());
        values.put("grp", info.getGroup());
        values.put("priority", info.getPriority().ordinal());
        values.put("status", info.getStatus().ordinal());
        values.put("error", info.getError().getValue());
        values.put("downloaded", info.getDownloaded());
        values.put("total", info.getTotal());
        values.put("identifier", info.getIdentifier());
        values.put("tag", info.getTag());
        values.put("enqueue_action", info.getEnqueueAction().ordinal());
        values.put("retry_max", info.getAutoRetryMaxAttempts());
        values.put("retries", info.getAutoRetryAttempts());
        values.put("created", info.getCreated());
        getWritableDatabase().insertWithOnConflict("downloads", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    void delete(int id) {
        getWritableDatabase().delete("downloads", "id = ?", new String[] {String.valueOf(id)});
    }

    private List<DownloadInfo> query(String selection, String[] args, String orderBy) {
        List<DownloadInfo> result = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query("downloads", COLUMNS.split(", "), selection, args,
                null, null, orderBy)) {
            while (cursor.moveToNext()) {
                DownloadInfo info = new DownloadInfo();
                info.setId(cursor.getInt(0));
                info.setUrl(cursor.getString(1));
                info.setFile(cursor.getString(2));
                info.setGroup(cursor.getInt(3));
                info.setPriority(Priority.values()[cursor.getInt(4)]);
                info.setStatus(Status.values()[cursor.getInt(5)]);
                info.setError(Error.valueOf(cursor.getInt(6)));
                info.setDownloaded(cursor.getLong(7));
                info.setTotal(cursor.getLong(8));
                info.setIdentifier(cursor.getLong(9));
                info.setTag(cursor.isNull(10) ? null : cursor.getString(10));
                info.setEnqueueAction(EnqueueAction.values()[cursor.getInt(11)]);
                info.setAutoRetryMaxAttempts(cursor.getInt(12));
                info.setAutoRetryAttempts(cursor.getInt(13));
                info.setCreated(cursor.getLong(14));
                result.add(info);
            }
        }
        return result;
    }
}
