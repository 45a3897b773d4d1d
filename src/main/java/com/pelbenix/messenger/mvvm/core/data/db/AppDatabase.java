package com.pelbenix.messenger.mvvm.core.data.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelbenix.messenger.app.SmsApp;

import java.util.HashMap;
import java.util.Map;

import unnamed.VoiceDataEntity;

/**
 * An account's local database: what the app keeps about messages beyond the server's copy, such
 * as the text of a voice message. Room's annotation processor is not part of this build, so the
 * database is kept with the platform's SQLite directly.
 */
public final class AppDatabase extends SQLiteOpenHelper {
    private static final int VERSION = 1;

    /** Kotlin-style access the callers use: AppDatabase.Companion.getInstance(account). */
    public static final Companion Companion = new Companion();

    private AppDatabase(Context context, int account) {
        super(context, "app_database_" + account + ".db", null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE voice_data (message_id INTEGER PRIMARY KEY NOT NULL, text TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The voice message's stored text, or null when it has none. */
    public VoiceDataEntity getVoiceData(long messageId) {
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT message_id, text FROM voice_data WHERE message_id = ?",
                new String[]{String.valueOf(messageId)})) {
            if (cursor.moveToFirst()) {
                return new VoiceDataEntity(cursor.getLong(0), cursor.getString(1));
            }
            return null;
        }
    }

    public static final class Companion {
        private final Map<Integer, AppDatabase> instances = new HashMap<>();

        private Companion() {
        }

        /** One database per account, opened on first use. */
        public synchronized AppDatabase getInstance(int account) {
            AppDatabase db = instances.get(account);
            if (db == null) {
                db = new AppDatabase(SmsApp.appContext, account);
                instances.put(account, db);
            }
            return db;
        }
    }
}
