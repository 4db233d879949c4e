package ir.zenvovia.dl.database.continueWatching;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import unnamed.CallbackNotifier;
import unnamed.OpenHelperDelegate;
import unnamed.SchemaCheckResult;
import unnamed.SchemaOpenCallback;
import unnamed.TableColumn;
import unnamed.SqlDatabase;
import unnamed.SqlOpenHelper;
import unnamed.ThemeUtils;
import unnamed.TableSchema;
import unnamed.Log2;
import unnamed.FrameworkDatabase;
import unnamed.TableInvalidationTracker;
import unnamed.DatabaseConfig;
import unnamed.DbOpenHelper;
import unnamed.OpenHelperConfig;
import unnamed.NotificationParams;

/**
 * Database holding the single continue_watching table. It builds the open helper and the
 * invalidation tracker, and creates the DAO lazily.
 */
public final class ContinueWatchingDatabase_Impl extends ContinueWatchingDatabase {
  private volatile ContinueWatchingDao _continueWatchingDao;

  @Override
  public SqlOpenHelper createOpenHelper(DatabaseConfig config) {
    final SchemaOpenCallback _openCallback = new SchemaOpenCallback(config, new OpenHelperDelegate(3) {
      @Override
      public void createAllTables(SqlDatabase _db) {
        final FrameworkDatabase _db_casted = (FrameworkDatabase) _db;
        // content_id is the primary key and NOT NULL, so each content id is stored at most once.
        // progress and position must always be set; the other columns may be null.
        _db_casted.execSql("CREATE TABLE IF NOT EXISTS `continue_watching` (`content_id` TEXT NOT NULL, `name` TEXT, `image_url` TEXT, `progress` REAL NOT NULL, `position` INTEGER NOT NULL, `stream_url` TEXT, `type` TEXT, `v_type` TEXT, PRIMARY KEY(`content_id`))");
        _db_casted.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash literal is the same as the first one passed to SchemaOpenCallback below.
        // Change both together whenever the table changes.
        _db_casted.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c24997d829055c1e4a1d4f0112e96ff0')");
      }

      @Override
      public void dropAllTables(SqlDatabase _db) {
        final FrameworkDatabase _db_casted = (FrameworkDatabase) _db;
        _db_casted.execSql("DROP TABLE IF EXISTS `continue_watching`");
        // Only the first registered callback is notified
        if (mCallbacks != null && mCallbacks.size() > 0) {
          mCallbacks.get(0).getClass();
          CallbackNotifier.notifyCallback();
        }
      }

      @Override
      public void onCreate(SqlDatabase _db) {
        if (mCallbacks != null && mCallbacks.size() > 0) {
          mCallbacks.get(0).getClass();
          CallbackNotifier.notifyCallback();
        }
      }

      @Override
      public void onOpen(SqlDatabase _db) {
        // mDatabase is assigned before the tracker is initialised and before the callback runs, so
        // both already see the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null && mCallbacks.size() > 0) {
          mCallbacks.get(0).getClass();
          CallbackNotifier.notifyCallback();
        }
      }

      @Override
      public void onPreMigrate(SqlDatabase _db) {
        ThemeUtils.prepareForMigration(_db);
      }

      @Override
      public void onPostMigrate(SqlDatabase _db) {
      }

      @Override
      public SchemaCheckResult onValidateSchema(SqlDatabase _db) {
        // These columns must match the CREATE TABLE above in name, type and NOT NULL flag. Any
        // difference makes validation fail.
        final HashMap<String, TableColumn> _columnsContinueWatching = new HashMap<String, TableColumn>(8);
        _columnsContinueWatching.put("content_id", new TableColumn(1, 1, "content_id", "TEXT", null, true));
        _columnsContinueWatching.put("name", new TableColumn(0, 1, "name", "TEXT", null, false));
        _columnsContinueWatching.put("image_url", new TableColumn(0, 1, "image_url", "TEXT", null, false));
        _columnsContinueWatching.put("progress", new TableColumn(0, 1, "progress", "REAL", null, true));
        _columnsContinueWatching.put("position", new TableColumn(0, 1, "position", "INTEGER", null, true));
        _columnsContinueWatching.put("stream_url", new TableColumn(0, 1, "stream_url", "TEXT", null, false));
        _columnsContinueWatching.put("type", new TableColumn(0, 1, "type", "TEXT", null, false));
        _columnsContinueWatching.put("v_type", new TableColumn(0, 1, "v_type", "TEXT", null, false));
        final HashSet _foreignKeysContinueWatching = new HashSet(0);
        final HashSet _primaryKeysContinueWatching = new HashSet(0);
        final TableSchema _infoContinueWatching = new TableSchema("continue_watching", _columnsContinueWatching, _foreignKeysContinueWatching, _primaryKeysContinueWatching);
        final TableSchema _existingContinueWatching = TableSchema.read(_db, "continue_watching");
        // On a mismatch, the message shows the expected and the found schema and the flag is
        // false. A match returns a null message with true.
        if (!_infoContinueWatching.equals(_existingContinueWatching)) {
          return new SchemaCheckResult("continue_watching(ir.zenvovia.dl.database.continueWatching.ContinueWatchingModel).\n"
                  + " Expected:\n" + _infoContinueWatching + "\n"
                  + " Found:\n" + _existingContinueWatching, false);
        }
        return new SchemaCheckResult(null, true);
      }
    }, "c24997d829055c1e4a1d4f0112e96ff0", "f1e8dddeaabaefbcfa9a3672dbb7c3cb");
    final Context _context = config.context;
    final String _name = config.name;
    // Without a context no helper is built and null is returned, so callers must cope with a null
    // open helper.
    if (_context == null) {
      Log2.reportError("Must set a non-null context to create the configuration.");
      return null;
    }
    final OpenHelperConfig _sqliteConfig = new OpenHelperConfig(_context, _name, _openCallback, 28);
    config.openHelperFactory.getClass();
    final NotificationParams _helper = new NotificationParams((Context) _sqliteConfig.context, (String) _sqliteConfig.name, (SchemaOpenCallback) _sqliteConfig.callback);
    return _helper;
  }

  @Override
  public TableInvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no shadow tables or views. Only continue_watching is
    // tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new TableInvalidationTracker(this, _shadowTablesMap, _viewTables, "continue_watching");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SqlDatabase _db = ((DbOpenHelper) ((NotificationParams) super.getOpenHelper()).innerHelper).getWritableDb();
    try {
      super.beginTransaction();
      ((FrameworkDatabase) _db).execSql("DELETE FROM `continue_watching`");
      super.setTransactionSuccessful();
    } finally {
      // The checkpoint and VACUUM run after endTransaction and in finally, because SQLite cannot
      // VACUUM inside an open transaction.
      super.endTransaction();
      ((FrameworkDatabase) _db).query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is skipped while an enclosing transaction is still open, for example when this is
      // called from inside one.
      if (!((FrameworkDatabase) _db).database.inTransaction()) {
        ((FrameworkDatabase) _db).execSql("VACUUM");
      }
    }
  }

  @Override
  public ContinueWatchingDao continueWatchingDao() {
    // The field is volatile, so the fast path can read it without locking. The second check under
    // the lock stops two threads from each creating a DAO.
    if (_continueWatchingDao != null) {
      return _continueWatchingDao;
    } else {
      synchronized(this) {
        if(_continueWatchingDao == null) {
          _continueWatchingDao = new ContinueWatchingDao_Impl(this);
        }
        return _continueWatchingDao;
      }
    }
  }
}
