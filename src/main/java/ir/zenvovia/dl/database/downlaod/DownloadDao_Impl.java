/*
 * Implements DownloadDao against download_table, whose rows have download_id, file_name and
 * percentage columns. The constructor builds one adapter each for insert, delete and update, plus
 * a reusable DELETE-all statement, all tied to the same database object. Each write method wraps
 * its single call in a transaction that commits only when the call returns without throwing.
 * getAllDownloads returns LiveData that reruns its query whenever the invalidation tracker reports
 * a change to download_table, while getDownloadById runs one query at once on the calling thread
 * and returns null when nothing matches.
 */
package ir.zenvovia.dl.database.downlaod;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import ir.zenvovia.dl.models.DownloadInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import unnamed.FrameworkStatement;
import unnamed.EntityChangeAdapter;
import unnamed.EntityInsertAdapter;
import unnamed.DatabaseBase;
import unnamed.CursorHelper;
import unnamed.QueryStatement;
import unnamed.SqlStatement;
import unnamed.SharedStatement;
import unnamed.FrameworkProgram;

public final class DownloadDao_Impl implements DownloadDao {
  /**
   * Shared by every adapter and query; getDb exposes it to the anonymous Callable in
   * getAllDownloads.
   */
  private final DatabaseBase __db;

  private final EntityInsertAdapter __insertionAdapterOfDownloadInfo;

  private final EntityChangeAdapter __deletionAdapterOfDownloadInfo;

  private final EntityChangeAdapter __updateAdapterOfDownloadInfo;

  private final SharedStatement __preparedStmtOfDeleteAll;

  public DownloadDao_Impl(DatabaseBase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadInfo = new EntityInsertAdapter(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that breaks a uniqueness constraint replaces the existing row
        // instead of being rejected.
        return "INSERT OR REPLACE INTO `download_table` (`download_id`,`file_name`,`percentage`) VALUES (?,?,?)";
      }

      // Parameters bind in column order: 1 download_id, 2 file_name (SQL NULL when the name is
      // null), 3 percentage.
      public void bind(SqlStatement stmt, DownloadInfo value) {
        ((FrameworkProgram) stmt).bindLong(1, value.getDownloadId());
        if (value.getFileName() == null) {
          ((FrameworkProgram) stmt).bindNull(2);
        } else {
          ((FrameworkProgram) stmt).bindString(2, value.getFileName());
        }
        ((FrameworkProgram) stmt).bindLong(3, value.getPercentage());
      }

      // Untyped bridge: the cast means passing anything other than a DownloadInfo throws
      // ClassCastException.
      @Override
      public void bind(SqlStatement stmt, Object value) {
        bind(stmt, (DownloadInfo) value);
      }
    };
    this.__deletionAdapterOfDownloadInfo = new EntityChangeAdapter(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by download_id alone, so the other fields of the passed item play no
        // part.
        return "DELETE FROM `download_table` WHERE `download_id` = ?";
      }

      public void bind(SqlStatement stmt, DownloadInfo value) {
        ((FrameworkProgram) stmt).bindLong(1, value.getDownloadId());
      }

      @Override
      public void bind(SqlStatement stmt, Object value) {
        bind(stmt, (DownloadInfo) value);
      }
    };
    this.__updateAdapterOfDownloadInfo = new EntityChangeAdapter(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort this statement and throw; when no row has
        // the item's id, nothing changes.
        return "UPDATE OR ABORT `download_table` SET `download_id` = ?,`file_name` = ?,`percentage` = ? WHERE `download_id` = ?";
      }

      // Slot 4 repeats download_id for the WHERE clause; for example DownloadInfo(7, "a.mp4", 40)
      // binds 7, "a.mp4", 40, 7, so the row with id 7 is rewritten in place.
      public void bind(SqlStatement stmt, DownloadInfo value) {
        ((FrameworkProgram) stmt).bindLong(1, value.getDownloadId());
        if (value.getFileName() == null) {
          ((FrameworkProgram) stmt).bindNull(2);
        } else {
          ((FrameworkProgram) stmt).bindString(2, value.getFileName());
        }
        ((FrameworkProgram) stmt).bindLong(3, value.getPercentage());
        ((FrameworkProgram) stmt).bindLong(4, value.getDownloadId());
      }

      @Override
      public void bind(SqlStatement stmt, Object value) {
        bind(stmt, (DownloadInfo) value);
      }
    };
    // One statement object reused across deleteAll calls through acquire and release, instead of
    // being rebuilt from SQL each time.
    this.__preparedStmtOfDeleteAll = new SharedStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM download_table";
      }
    };
  }

  @Override
  public void insertDownloadInfo(DownloadInfo download) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadInfo.insert(download);
      // Reached only when insert returns, so endTransaction in finally commits on success and
      // rolls back when insert throws.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDownload(DownloadInfo download) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same commit-or-roll-back pattern as insertDownloadInfo, applied to the update adapter.
      __updateAdapterOfDownloadInfo.handle(download);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the statement is
    // handed back even when the delete throws.
    final SqlStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      ((FrameworkStatement) _stmt).statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteDownload(DownloadInfo item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDownloadInfo.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<DownloadInfo>> getAllDownloads() {
    final String _sql = "SELECT * FROM download_table";
    // No arguments; this one statement object is reused by every rerun of call and is released
    // only in finalize.
    final QueryStatement _statement = QueryStatement.acquire(0, _sql);
    return __db.getInvalidationTracker().createLiveData(new String[]{"download_table"}, new Callable<List<DownloadInfo>>() {
      @Override
      public List<DownloadInfo> call() throws Exception {
        // call runs again each time the tracker reports download_table changed, so each emission
        // is a fresh snapshot; it reaches the database through getDb.
        final Cursor _cursor = getDb(DownloadDao_Impl.this).query(_statement, null);
        try {
          // Column indexes are looked up by name on each run, so the column order of SELECT * does
          // not matter; a missing column throws.
          final int _cursorIndexOfDownloadId = CursorHelper.getColumnIndexOrThrow(_cursor, "download_id");
          final int _cursorIndexOfFileName = CursorHelper.getColumnIndexOrThrow(_cursor, "file_name");
          final int _cursorIndexOfPercentage = CursorHelper.getColumnIndexOrThrow(_cursor, "percentage");
          // Sized from the row count; an empty table yields an empty list, not null.
          final List<DownloadInfo> _result = new ArrayList<DownloadInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DownloadInfo _item;
            final long _tmpDownloadId;
            _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            final int _tmpPercentage;
            _tmpPercentage = _cursor.getInt(_cursorIndexOfPercentage);
            _item = new DownloadInfo(_tmpDownloadId,_tmpFileName,_tmpPercentage);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The statement outlives any single call, so it is released only when this Callable is
        // finalized.
        _statement.release();
      }
    });
  }

  @Override
  public DownloadInfo getDownloadById(long id) {
    final String _sql = "SELECT * FROM download_table WHERE `download_id`=?";
    // One argument slot, and slots are 1-based, so slot 1 holds the id.
    final QueryStatement _statement = QueryStatement.acquire(1, _sql);
    int _argIndex = 1;
    // binding type 2 marks a long argument
    _statement.bindingTypes[_argIndex] = 2;
    _statement.longBindings[_argIndex] = id;
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the caller's thread, unlike getAllDownloads.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfDownloadId = CursorHelper.getColumnIndexOrThrow(_cursor, "download_id");
      final int _cursorIndexOfFileName = CursorHelper.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfPercentage = CursorHelper.getColumnIndexOrThrow(_cursor, "percentage");
      final DownloadInfo _result;
      // Only the first matching row is read; with no match the result is null.
      if(_cursor.moveToFirst()) {
        final long _tmpDownloadId;
        _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final int _tmpPercentage;
        _tmpPercentage = _cursor.getInt(_cursorIndexOfPercentage);
        _result = new DownloadInfo(_tmpDownloadId,_tmpFileName,_tmpPercentage);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static DatabaseBase getDb(DownloadDao_Impl _this) {
    return _this.__db;
  }
}
