/*
 * Implements ContinueWatchingDao on a RoomDatabase for the continue_watching table. The
 * constructor prepares one SQL statement per write, and insertInfo, updateInfo, delete and
 * deleteAll each run theirs inside a transaction that commits only if nothing throws.
 * getAllContent returns LiveData whose query reruns whenever the table changes, while getContent
 * queries once on the caller's thread. Both reads map the same eight columns by name onto
 * ContinueWatchingModel, and each write's binds must follow the column order in its SQL.
 */
package ir.zenvovia.dl.database.continueWatching;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;

public final class ContinueWatchingDao_Impl implements ContinueWatchingDao {
    private final RoomDatabase __db;

    /**
     * Each adapter compiles its createQuery SQL once and reuses it; bind fills the placeholders
     * for one entity before each execution.
     */
    private final EntityInsertionAdapter<ContinueWatchingModel> __insertionAdapterOfContinueWatchingModel;

    private final EntityDeletionOrUpdateAdapter<ContinueWatchingModel> __deletionAdapterOfContinueWatchingModel;

    private final EntityDeletionOrUpdateAdapter<ContinueWatchingModel> __updateAdapterOfContinueWatchingModel;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public ContinueWatchingDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfContinueWatchingModel = new EntityInsertionAdapter<ContinueWatchingModel>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes an insert that breaks a uniqueness constraint of the table
                // replace the conflicting row instead of failing, so when content_id is unique,
                // inserting an existing id overwrites that row.
                return "INSERT OR REPLACE INTO `continue_watching` (`content_id`,`name`,`image_url`,`progress`,`position`,`stream_url`,`type`,`v_type`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final ContinueWatchingModel entity) {
                // Placeholder numbers follow the column list, from 1 for content_id to 8 for
                // v_type, and null strings are bound as SQL NULL. Reordering columns in the query
                // without reordering these binds would store values in the wrong columns.
                if (entity.getContentId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getContentId());
                }
                if (entity.name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.name);
                }
                if (entity.getImgUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getImgUrl());
                }
                // Progress and position are primitives and are always bound; a progress of 0.75f
                // is stored as the double 0.75.
                statement.bindDouble(4, entity.getProgress());
                statement.bindLong(5, entity.getPosition());
                if (entity.getStreamUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getStreamUrl());
                }
                if (entity.getType() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getType());
                }
                if (entity.vType == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.vType);
                }
            }
        };
        this.__deletionAdapterOfContinueWatchingModel = new EntityDeletionOrUpdateAdapter<ContinueWatchingModel>(__db) {
            @Override
            public String createQuery() {
                // Only content_id selects the row; every other field of the entity is ignored.
                return "DELETE FROM `continue_watching` WHERE `content_id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final ContinueWatchingModel entity) {
                // A null id binds NULL, and content_id = NULL is never true in SQL, so such an
                // entity deletes nothing.
                if (entity.getContentId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getContentId());
                }
            }
        };
        this.__updateAdapterOfContinueWatchingModel = new EntityDeletionOrUpdateAdapter<ContinueWatchingModel>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT stops the statement and undoes its changes on a constraint violation. A
                // model whose id matches no row updates nothing and raises no error.
                return "UPDATE OR ABORT `continue_watching` SET `content_id` = ?,`name` = ?,`image_url` = ?,`progress` = ?,`position` = ?,`stream_url` = ?,`type` = ?,`v_type` = ? WHERE `content_id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final ContinueWatchingModel entity) {
                if (entity.getContentId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getContentId());
                }
                if (entity.name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.name);
                }
                if (entity.getImgUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getImgUrl());
                }
                statement.bindDouble(4, entity.getProgress());
                statement.bindLong(5, entity.getPosition());
                if (entity.getStreamUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getStreamUrl());
                }
                if (entity.getType() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getType());
                }
                if (entity.vType == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.vType);
                }
                // Placeholder 9 feeds the WHERE clause with the same id as placeholder 1, so an
                // update rewrites the row in place and cannot move it to a different content_id.
                if (entity.getContentId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getContentId());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The statement has no placeholders, so one compiled copy is shared between calls
                // through acquire and release.
                final String _query = "DELETE FROM continue_watching";
                return _query;
            }
        };
    }

    @Override
    public void insertInfo(final ContinueWatchingModel continueWatchingModel) {
        // Each write method follows this order: reject a suspending transaction, begin, execute,
        // mark successful, and end in finally. If the adapter throws, setTransactionSuccessful is
        // skipped and endTransaction rolls the change back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfContinueWatchingModel.insert(continueWatchingModel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final ContinueWatchingModel continueWatchingModel) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle runs the DELETE for this one entity; the number of affected rows is not
            // passed back to callers.
            __deletionAdapterOfContinueWatchingModel.handle(continueWatchingModel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateInfo(final ContinueWatchingModel continueWatchingModel) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfContinueWatchingModel.handle(continueWatchingModel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it returns to the shared pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public LiveData<List<ContinueWatchingModel>> getAllContent() {
        // The query has no ORDER BY, so rows arrive in whatever order SQLite returns them.
        final String _sql = "SELECT * from continue_watching";
        // The query has zero bind arguments. This query object lives as long as the returned
        // LiveData and is released only in finalize below, because every rerun reuses it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table-name array tells the invalidation tracker what to watch: each change committed
        // to continue_watching reruns the callable and publishes a fresh list. false means the
        // query is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"continue_watching"}, false, new Callable<List<ContinueWatchingModel>>() {
            @Override
            public List<ContinueWatchingModel> call() throws Exception {
                final Cursor _cursor = __db.query(_statement, null);
                try {
                    // Column indexes are looked up by name once per run, before the loop;
                    // getColumnIndexOrThrow throws if a column is missing rather than reading the
                    // wrong one.
                    final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
                    final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
                    final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
                    final int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_url");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfVType = CursorUtil.getColumnIndexOrThrow(_cursor, "v_type");
                    // The list is presized to the row count; an empty table yields an empty list,
                    // not null.
                    final List<ContinueWatchingModel> _result = new ArrayList<ContinueWatchingModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ContinueWatchingModel _item;
                        _item = new ContinueWatchingModel();
                        final String _tmpContentId;
                        // getString returns null for NULL columns, so null strings written by the
                        // binds come back as null.
                        _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
                        _item.setContentId(_tmpContentId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item.name = _tmpName;
                        final String _tmpImgUrl;
                        _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
                        _item.setImgUrl(_tmpImgUrl);
                        final float _tmpProgress;
                        // Progress is stored through bindDouble but read back as a float.
                        _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
                        _item.setProgress(_tmpProgress);
                        final long _tmpPosition;
                        _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
                        _item.setPosition(_tmpPosition);
                        final String _tmpStreamUrl;
                        _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
                        _item.setStreamUrl(_tmpStreamUrl);
                        final String _tmpType;
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                        _item.setType(_tmpType);
                        final String _tmpVType;
                        _tmpVType = _cursor.getString(_cursorIndexOfVType);
                        _item.vType = _tmpVType;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even if mapping throws, while the query object is kept
                    // for the next rerun.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Releasing here rather than after each call keeps the acquired query usable for
                // every rerun triggered by invalidation.
                _statement.release();
            }
        });
    }

    @Override
    public ContinueWatchingModel getContent(final String Id) {
        // SQLite compares identifiers case-insensitively, so `Content_ID` names the same
        // content_id column.
        final String _sql = "SELECT * from continue_watching where `Content_ID`=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null Id binds NULL, which equals nothing in SQL, so the lookup then returns null.
        if (Id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, Id);
        }
        // Unlike getAllContent, this runs synchronously on the calling thread.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement, null);
        try {
            final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_url");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfVType = CursorUtil.getColumnIndexOrThrow(_cursor, "v_type");
            final ContinueWatchingModel _result;
            // Only the first matching row is mapped. With no match the method returns null, so
            // callers must check before use.
            if (_cursor.moveToFirst()) {
                _result = new ContinueWatchingModel();
                final String _tmpContentId;
                _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
                _result.setContentId(_tmpContentId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.name = _tmpName;
                final String _tmpImgUrl;
                _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
                _result.setImgUrl(_tmpImgUrl);
                final float _tmpProgress;
                _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
                _result.setProgress(_tmpProgress);
                final long _tmpPosition;
                _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
                _result.setPosition(_tmpPosition);
                final String _tmpStreamUrl;
                _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
                _result.setStreamUrl(_tmpStreamUrl);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                _result.setType(_tmpType);
                final String _tmpVType;
                _tmpVType = _cursor.getString(_cursorIndexOfVType);
                _result.vType = _tmpVType;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The cursor and the query object are both freed here, since this query runs only
            // once.
            _statement.release();
        }
    }
}
