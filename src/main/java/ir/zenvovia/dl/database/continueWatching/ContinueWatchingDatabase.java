/*
 * Opens continue_watching_db once per process. getInstance is synchronized, so concurrent first
 * calls still build only one instance.
 */
package ir.zenvovia.dl.database.continueWatching;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The continue-watching store. ContinueWatchingDatabase_Impl is the generated implementation
 * that Room loads by name.
 */
@Database(entities = {ContinueWatchingModel.class}, version = 3, exportSchema = false)
public abstract class ContinueWatchingDatabase extends RoomDatabase {

    private static ContinueWatchingDatabase instance;

    public abstract ContinueWatchingDao continueWatchingDao();

    public static synchronized ContinueWatchingDatabase getInstance(Context context) {
        if (instance == null) {
            // Uses the application context so the singleton keeps no Activity alive. With
            // destructive fallback, a version change that has no migration recreates the table and
            // loses the saved rows.
            instance = Room.databaseBuilder(context.getApplicationContext(), ContinueWatchingDatabase.class, "continue_watching_db")
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }
}
