/*
 * Deletes a corrupt SQLite database's files when SQLite reports corruption, after matching the raw
 * database to its wrapper. If the database is already closed, only its own file is deleted. If it
 * is open, its attached databases are listed, it is closed, and then every listed file is deleted,
 * or just the main file if listing failed.
 */
package unnamed;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.util.Pair;

import java.io.IOException;
import java.util.List;

public final class CorruptionHandler implements DatabaseErrorHandler {
    public final DatabaseCallback callback;
    public final DatabaseWrapper[] databases;

    public CorruptionHandler(DatabaseCallback callback, DatabaseWrapper[] databases) {
        this.callback = callback;
        this.databases = databases;
    }

    @Override
    public final void onCorruption(SQLiteDatabase database) {
        DatabaseWrapper wrapper = DatabaseWrappers.getWrapper(this.databases, database);
        Log.e("SupportSQLite", "Corruption reported by sqlite on database: " + wrapper.database.getPath());
        SQLiteDatabase db = wrapper.database;
        if (!db.isOpen()) {
            DatabaseCallback.deleteDatabaseFile(db.getPath());
            return;
        }
        // Stays null if the query below fails, which makes the finally block fall back to the main
        // path. Android's attached list includes the main database itself.
        List<Pair<String, String>> attachedDbs = null;
        try {
            try {
                attachedDbs = db.getAttachedDbs();
            } catch (SQLiteException e) {
                // attached databases unavailable; the main file is deleted below
            }
            try {
                wrapper.close();
            } catch (IOException e) {
                // closing failure is ignored, the files are deleted anyway
            }
        } finally {
            // Deletion runs in finally, so files are removed even when close throws an unchecked
            // exception.
            if (attachedDbs != null) {
                for (Pair<String, String> pair : attachedDbs) {
                    DatabaseCallback.deleteDatabaseFile(pair.second);
                }
            } else {
                DatabaseCallback.deleteDatabaseFile(db.getPath());
            }
        }
    }
}
