/*
 * Declares StorageException, the checked error EventsStorage.store throws without an open
 * database.
 */
package tv.melsadex.teadsevent.db;

public interface EventStorage {

    class StorageException extends Exception {

    }

}
