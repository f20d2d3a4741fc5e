/*
 * Creates and opens the SQLite database that holds the queued events table, whose time columns
 * hold epoch milliseconds as EventsStorage writes them.
 */
package tv.melsadex.teadsevent.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import tv.melsadex.teadsevent.utils.MelsadexEventLogger;

public class EventsDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "melsadex";
    /**
     * Raising this version runs onUpgrade on existing installs, which drops every queued event.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String EVENTS_CREATE = "create table events( _id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "url TEXT NOT NULL,"
            + "creationDate INTEGER NOT NULL,"
            + "lastSending INTEGER DEFAULT 0,"
            + "nextSending INTEGER DEFAULT 0,"
            + "maxSending INTEGER DEFAULT 0, "
            + "retryCount INTEGER DEFAULT 0, "
            + "state INTEGER DEFAULT 0);";
    private static final String EVENTS_DROP = "DROP TABLE IF EXISTS " + "events";


    public EventsDbHelper(Context context) {
        super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }


    @Override
    public synchronized void close() {
        super.close();
    }

    /**
     * Turns an open failure into null instead of an exception, so EventsStorage sees a missing
     * database and its methods return early.
     */
    @Override
    public SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase result = null;
        try {
            result = super.getWritableDatabase();
        } catch (SQLiteException e) {
            result = null;
        }
        return result;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(EVENTS_CREATE);
    }

    /**
     * Upgrades do not migrate rows: the table is dropped and recreated empty with the current
     * schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        MelsadexEventLogger.debug("EventsDbHelper", "Upgrading events db from version " + oldVersion + " to " + newVersion);
        db.execSQL(EVENTS_DROP);
        onCreate(db);
    }

}
