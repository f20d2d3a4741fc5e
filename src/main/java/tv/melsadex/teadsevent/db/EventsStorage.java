/*
 * Persists queued event messages in the SQLite events table and reads them back for sending.
 * getInstance returns one shared object and reopens the database whenever it is not open, so
 * callers should go through getInstance rather than hold on to a closed instance. Queries and
 * writes run under one lock; when the database could not be opened, store throws StorageException
 * while the other methods return null or -1, or do nothing. Rows map to EventMessage through
 * toEventMessage, with dates kept as epoch milliseconds.
 */
package tv.melsadex.teadsevent.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tv.melsadex.teadsevent.utils.Stopwatch;
import tv.melsadex.teadsevent.utils.MelsadexEventLogger;
import tv.melsadex.teadsevent.model.EventMessage;

public class EventsStorage implements EventStorage {

    private static EventsStorage instance;

    private SQLiteDatabase database;
    private EventsDbHelper dbHelper;
    /**
     * Guards every database call so that concurrent store, read, update and delete calls run one
     * at a time.
     */
    private final Object lock = new Object();

    private EventsStorage(Context context) {
        dbHelper = new EventsDbHelper(context);
    }

    /**
     * The first call fixes the context used for the helper; contexts passed later are ignored.
     */
    public static EventsStorage getInstance(Context context) {
        if (instance == null) {
            instance = new EventsStorage(context);
        }

        // Reopens after close() or after a failed open; if opening fails again, database stays
        // null.
        if (instance.database == null) {
            instance.open();
        }

        return instance;
    }

    /**
     * Columns are looked up by name, so their order in the select does not matter; an unset
     * lastSending of 0 becomes Date(0), not null.
     */
    private EventMessage toEventMessage(Cursor cursor) {
        EventMessage eventMessage = new EventMessage();

        long creationDate = cursor.getLong(cursor.getColumnIndex("creationDate"));
        eventMessage.setCreationDate(new Date(creationDate));

        int retryCount = cursor.getInt(cursor.getColumnIndex("retryCount"));
        eventMessage.setRetryCount(retryCount);

        String url = cursor.getString(cursor.getColumnIndex("url"));
        eventMessage.setUrl(url);

        long lastSendDate = cursor.getLong(cursor.getColumnIndex("lastSending"));
        eventMessage.setLastSending(new Date(lastSendDate));


        long maxSendingDate = cursor.getLong(cursor.getColumnIndex("maxSending"));
        eventMessage.setMaxSending(new Date(maxSendingDate));


        long nextSendingDate = cursor.getLong(cursor.getColumnIndex("nextSending"));
        eventMessage.setNextSending(new Date(nextSendingDate));

        // The id is read as an int here, though store records the long row id.
        int id = cursor.getInt(cursor.getColumnIndex("_id"));
        eventMessage.setId(id);

        return eventMessage;
    }

    public long store(EventMessage msg) throws StorageException {
        long result = -1;
        // The check is repeated inside the lock because close() may clear database in the
        // meantime.
        if (database == null) throw new StorageException();

        ContentValues values = new ContentValues();
        // creationDate, maxSending and nextSending must be non-null, or getTime throws
        // NullPointerException; only lastSending is optional, and it defaults to 0 in the table.
        values.put("creationDate", msg.getCreationDate().getTime());
        values.put("retryCount", msg.getRetryCount());
        values.put("maxSending", msg.getMaxSending().getTime());
        values.put("nextSending", msg.getNextSending().getTime());

        Date lastSending = msg.getLastSending();
        if (lastSending != null) {
            values.put("lastSending", lastSending.getTime());
        }

        values.put("url", msg.getUrl());

        synchronized (lock) {
            if (database == null) throw new StorageException();

            Stopwatch sw = Stopwatch.getInstance();
            // insert returns the new row id, or -1 if the insert failed; that value becomes the
            // message id either way.
            result = database.insert("events", null, values);
            sw.lap("syncStoreEvent took ");
            msg.setId(result);
        }

        return result;
    }

    /**
     * Returns events whose send window is open now, with both bounds exclusive: at now = 1000, a
     * row with nextSending 900 and maxSending 2000 qualifies, while one with nextSending 1000 does
     * not. Returns null without a database and, after a query error, the rows read before it.
     */
    public List<EventMessage> getPendingEvents() {
        if (database == null) return null;

        List<EventMessage> result = new ArrayList<>();

        Cursor cursor = null;
        try {
            Stopwatch sw = Stopwatch.getInstance();

            synchronized (lock) {
                Long now = new Date().getTime();
                cursor = database.rawQuery("select * from events where nextSending < ? AND maxSending > ?", new String[]{Long.toString(now), Long.toString(now)});
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    result.add(toEventMessage(cursor));
                    cursor.moveToNext();
                }
            }

            sw.lap("syncGetPendingEvents took ");

        } catch (Exception e) {
            MelsadexEventLogger.info("EventsStorage", "Error occurred during database query: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    public EventMessage getEventById(long id) {
        if (database == null) return null;

        EventMessage result = null;

        Cursor cursor = null;
        try {
            Stopwatch sw = Stopwatch.getInstance();

            synchronized (lock) {
                cursor = database.rawQuery("select * from events where _id = ?", new String[]{Long.toString(id)});
                cursor.moveToFirst();
                // isFirst is true only when a row was found, so a missing id returns null.
                if (cursor.isFirst()) {
                    result = toEventMessage(cursor);
                }
            }

            sw.lap("syncGetEventById took ");

        } catch (Exception e) {
            MelsadexEventLogger.info("EventsStorage", "Error occurred during database query: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    public long update(EventMessage event) {
        if (database == null) return -1;

        // An id of -1 marks a message that was never stored, so nothing is written and 0 is
        // returned.
        if (event.getId() == -1) return 0;

        long result = event.getId();

        ContentValues values = new ContentValues();
        // Unlike store, this needs lastSending to be set, or getTime throws NullPointerException.
        values.put("creationDate", event.getCreationDate().getTime());
        values.put("retryCount", event.getRetryCount());
        values.put("maxSending", event.getMaxSending().getTime());
        values.put("nextSending", event.getNextSending().getTime());
        values.put("lastSending", event.getLastSending().getTime());
        values.put("url", event.getUrl());

        String identifier = Long.valueOf(event.getId()).toString();
        String whereClause = " _id=?";
        String[] whereArgs = new String[]{identifier};

        try {
            synchronized (lock) {
                // database.update gives the number of rows changed, which is 0 when the id no
                // longer exists.
                result = database.update("events", values, whereClause, whereArgs);
            }
        } catch (Exception e) {
            MelsadexEventLogger.info("EventsStorage", "Error occurred during database query: " + e.getMessage());
        }

        return result;
    }

    public EventMessage getNextEvent() {
        if (database == null) return null;

        EventMessage result = null;

        Cursor cursor = null;
        try {
            Stopwatch sw = Stopwatch.getInstance();

            synchronized (lock) {
                // Picks the row with the earliest nextSending, whether or not its maxSending has
                // passed.
                cursor = database.rawQuery("select * from events ORDER BY nextSending ASC LIMIT 1", new String[]{});
                cursor.moveToFirst();
                if (cursor.isFirst()) {
                    result = toEventMessage(cursor);
                }
            }

            sw.lap("syncGetNextEvent took ");

        } catch (Exception e) {
            MelsadexEventLogger.info("EventsStorage", "Error occurred during database query: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    public int deleteExpiredEvents() {
        if (database == null) return -1;

        int result = -1;

        long now = new Date().getTime();
        // now is a long, so the clause holds only digits; rows whose maxSending is before now are
        // removed, and the count of removed rows is returned.
        String whereClause = "maxSending < " + now;
        try {
            synchronized (lock) {
                result = database.delete("events", whereClause, new String[]{});
            }
        } catch (Exception e) {
            MelsadexEventLogger.info("EventsStorage", "Error occurred during database query: " + e.getMessage());
        }

        return result;
    }

    /**
     * A null event or a closed database does nothing; an id with no row deletes nothing.
     */
    public void delete(EventMessage event) {
        if (event == null) return;
        if (database == null) return;

        StringBuilder whereClause = new StringBuilder();
        whereClause.append(" _id = ?");
        String identifier = Long.valueOf(event.getId()).toString();
        String[] whereArgs = new String[]{identifier};

        try {
            synchronized (lock) {
                database.delete("events", whereClause.toString(), whereArgs);
            }
        } catch (Exception e) {
            MelsadexEventLogger.info("EventsStorage", "Error occurred during database query: " + e.getMessage());
        }
    }

    /**
     * May leave database null when the helper cannot open it.
     */
    public void open() {
        database = dbHelper.getWritableDatabase();
    }

    /**
     * After close, every method sees no database until getInstance opens it again.
     */
    public void close() {
        dbHelper.close();
        database = null;
    }

}
