/*
 * Implements PrivilegesDao on top of the RoomDatabase. The constructor builds one statement
 * adapter for each write operation, and each adapter binds a Privileges object's fields to
 * numbered placeholders. Write methods run their adapter inside a transaction that commits only if
 * no exception escapes. Read methods take a pooled RoomSQLiteQuery and bind its arguments once.
 * They then give RxRoom a Callable that runs the query and maps each cursor row to a new
 * Privileges whenever the privileges table is invalidated. The pooled query is returned when that
 * Callable is finalized.
 */
package com.evtenix.ousicanteen.room;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class PrivilegesDao_Impl implements PrivilegesDao {
  /**
   * This database supplies the statements, the transactions and the invalidation tracker for every
   * adapter and query.
   */
  private final RoomDatabase __db;

  /**
   * Compiles its INSERT once and reuses it for every element of a batch.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPrivileges;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPrivileges;

  /**
   * Binds eight placeholders: the six new column values, then the two key columns for the WHERE
   * clause.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPrivileges;

  /**
   * A single DELETE statement that is cached and reused across calls; acquire and release must be
   * paired so the cached copy can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPrivileges;

  public PrivilegesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrivileges = new EntityInsertionAdapter<Privileges>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the bind indices: 1 privilege_name, 2 function_name, 3
        // pic_resource, 4 pic_resource_name, 5 hasPermission, 6 isCommonly. OR REPLACE deletes any
        // existing row with the same (function_name, privilege_name) before inserting.
        return "INSERT OR REPLACE INTO `Privileges`(`privilege_name`,`function_name`,`pic_resource`,`pic_resource_name`,`hasPermission`,`isCommonly`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Privileges value) {
        if (value.getPrivilege_name() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPrivilege_name());
        }
        if (value.getFunction_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFunction_name());
        }
        // SQLite binds integers as 64-bit values, so the int is widened to long.
        stmt.bindLong(3, (long) value.getPic_resource());
        if (value.getPic_resource_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPic_resource_name());
        }
        final int _tmp;
        // The boolean is stored as 1 or 0; the readers below treat any nonzero value as true.
        _tmp = value.isHasPermission() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        // The int is widened implicitly to long; values other than 0 and 1 are stored exactly as
        // given.
        stmt.bindLong(6,value.getIsCommonly());
      }
    };
    this.__deletionAdapterOfPrivileges = new EntityDeletionOrUpdateAdapter<Privileges>(__db) {
      @Override
      public String createQuery() {
        // The key order here is function_name then privilege_name, so bind index 1 is the function
        // and index 2 is the privilege, the reverse of the insert's order.
        return "DELETE FROM `Privileges` WHERE `function_name` = ? AND `privilege_name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Privileges value) {
        if (value.getFunction_name() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFunction_name());
        }
        if (value.getPrivilege_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPrivilege_name());
        }
      }
    };
    this.__updateAdapterOfPrivileges = new EntityDeletionOrUpdateAdapter<Privileges>(__db) {
      @Override
      public String createQuery() {
        // SET and WHERE take the key from the same object, so a call rewrites the non-key columns
        // of the row with that key. If no such row exists, nothing is inserted.
        return "UPDATE OR REPLACE `Privileges` SET `privilege_name` = ?,`function_name` = ?,`pic_resource` = ?,`pic_resource_name` = ?,`hasPermission` = ?,`isCommonly` = ? WHERE `function_name` = ? AND `privilege_name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Privileges value) {
        if (value.getPrivilege_name() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPrivilege_name());
        }
        if (value.getFunction_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFunction_name());
        }
        // Indices 3 to 6 follow the same order and conversions as the insert binder.
        stmt.bindLong(3, (long) value.getPic_resource());
        if (value.getPic_resource_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPic_resource_name());
        }
        final int _tmp;
        _tmp = value.isHasPermission() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6,value.getIsCommonly());
        // Indices 7 and 8 repeat the key, in WHERE order, to select the row being updated.
        if (value.getFunction_name() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFunction_name());
        }
        if (value.getPrivilege_name() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPrivilege_name());
        }
      }
    };
    this.__preparedStmtOfDeleteAllPrivileges = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names are not case-sensitive, so this lowercase name targets `Privileges`.
        final String _query = "DELETE FROM privileges";
        return _query;
      }
    };
  }

  @Override
  public void insert(Privileges... feeds) {
    // All the varargs rows share one transaction. If any insert throws, setTransactionSuccessful
    // is skipped and endTransaction rolls back the whole batch; an empty batch commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPrivileges.insert(feeds);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePrivileges(Privileges... feeds) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once for each element, and an element whose key matches no
      // row is skipped silently.
      __deletionAdapterOfPrivileges.handleMultiple(feeds);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUsers(Privileges... feeds) {
    __db.beginTransaction();
    try {
      // The whole batch is committed or rolled back as one transaction, as in insert.
      __updateAdapterOfPrivileges.handleMultiple(feeds);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllPrivileges() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to the cache even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPrivileges.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows is returned by executeUpdateDelete and ignored here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllPrivileges.release(_stmt);
    }
  }

  @Override
  public Flowable<List<Privileges>> load() {
    final String _sql = "SELECT * from privileges";
    // Takes a pooled query with zero bound arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flowable watches the privileges table. It runs call() when subscribed and again after
    // each change the tracker reports, emitting a fresh list each time.
    return RxRoom.createFlowable(__db, new String[]{"privileges"}, new Callable<List<Privileges>>() {
      @Override
      public List<Privileges> call() throws Exception {
        // Each run opens a new cursor, and finally closes it even if mapping a row throws.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indices are looked up once per run rather than once per row;
          // getColumnIndexOrThrow throws if a column is missing from the result.
          final int _cursorIndexOfPrivilegeName = _cursor.getColumnIndexOrThrow("privilege_name");
          final int _cursorIndexOfFunctionName = _cursor.getColumnIndexOrThrow("function_name");
          final int _cursorIndexOfPicResource = _cursor.getColumnIndexOrThrow("pic_resource");
          final int _cursorIndexOfPicResourceName = _cursor.getColumnIndexOrThrow("pic_resource_name");
          final int _cursorIndexOfHasPermission = _cursor.getColumnIndexOrThrow("hasPermission");
          final int _cursorIndexOfIsCommonly = _cursor.getColumnIndexOrThrow("isCommonly");
          // The list is presized to the row count; an empty table yields an empty list, not null.
          final List<Privileges> _result = new ArrayList<Privileges>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Privileges _item;
            _item = new Privileges();
            final String _tmpPrivilege_name;
            _tmpPrivilege_name = _cursor.getString(_cursorIndexOfPrivilegeName);
            _item.setPrivilege_name(_tmpPrivilege_name);
            final String _tmpFunction_name;
            _tmpFunction_name = _cursor.getString(_cursorIndexOfFunctionName);
            _item.setFunction_name(_tmpFunction_name);
            final int _tmpPic_resource;
            _tmpPic_resource = _cursor.getInt(_cursorIndexOfPicResource);
            _item.setPic_resource(_tmpPic_resource);
            final String _tmpPic_resource_name;
            _tmpPic_resource_name = _cursor.getString(_cursorIndexOfPicResourceName);
            // pic_resource_name is the only nullable column, so getString may return null here,
            // and the field keeps that null.
            _item.setPic_resource_name(_tmpPic_resource_name);
            final boolean _tmpHasPermission;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasPermission);
            // Any nonzero INTEGER maps to true: 1 gives true, 0 gives false and 2 also gives true.
            _tmpHasPermission = _tmp != 0;
            _item.setHasPermission(_tmpHasPermission);
            // isCommonly is copied as a raw int with no conversion.
            _item.setIsCommonly(_cursor.getInt(_cursorIndexOfIsCommonly));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<Privileges>> findPrivilegesWithName(String nameAndFunction) {
    // One value fills both placeholders, so a row matches if either name matches. A pattern with
    // no % or _ acts as an equality test, which SQLite makes case-insensitive for ASCII letters.
    final String _sql = "SELECT * FROM privileges WHERE privilege_name LIKE ? OR function_name LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds NULL, and LIKE NULL is never true, so the Flowable emits empty lists.
    if (nameAndFunction == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nameAndFunction);
    }
    _argIndex = 2;
    if (nameAndFunction == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nameAndFunction);
    }
    // Watches the same table as load, so a write to any row re-runs this filtered query too.
    return RxRoom.createFlowable(__db, new String[]{"privileges"}, new Callable<List<Privileges>>() {
      @Override
      public List<Privileges> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfPrivilegeName = _cursor.getColumnIndexOrThrow("privilege_name");
          final int _cursorIndexOfFunctionName = _cursor.getColumnIndexOrThrow("function_name");
          final int _cursorIndexOfPicResource = _cursor.getColumnIndexOrThrow("pic_resource");
          final int _cursorIndexOfPicResourceName = _cursor.getColumnIndexOrThrow("pic_resource_name");
          final int _cursorIndexOfHasPermission = _cursor.getColumnIndexOrThrow("hasPermission");
          final int _cursorIndexOfIsCommonly = _cursor.getColumnIndexOrThrow("isCommonly");
          // Rows are mapped exactly as in load, one new Privileges object per row.
          final List<Privileges> _result = new ArrayList<Privileges>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Privileges _item;
            _item = new Privileges();
            final String _tmpPrivilege_name;
            _tmpPrivilege_name = _cursor.getString(_cursorIndexOfPrivilegeName);
            _item.setPrivilege_name(_tmpPrivilege_name);
            final String _tmpFunction_name;
            _tmpFunction_name = _cursor.getString(_cursorIndexOfFunctionName);
            _item.setFunction_name(_tmpFunction_name);
            final int _tmpPic_resource;
            _tmpPic_resource = _cursor.getInt(_cursorIndexOfPicResource);
            _item.setPic_resource(_tmpPic_resource);
            final String _tmpPic_resource_name;
            _tmpPic_resource_name = _cursor.getString(_cursorIndexOfPicResourceName);
            _item.setPic_resource_name(_tmpPic_resource_name);
            final boolean _tmpHasPermission;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasPermission);
            _tmpHasPermission = _tmp != 0;
            _item.setHasPermission(_tmpHasPermission);
            _item.setIsCommonly(_cursor.getInt(_cursorIndexOfIsCommonly));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled two-argument query once this Callable is garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<Privileges>> findPrivilegesWithFunctionAndPermission(String function) {
    // The filter hasPermission = 1 matches the rows that the writers stored for true.
    final String _sql = "SELECT * FROM privileges WHERE function_name =? AND hasPermission = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null function binds NULL, and "= NULL" is never true, so every emission is an empty list.
    if (function == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, function);
    }
    // Emits again after any change to the table, even one touching a different function_name.
    return RxRoom.createFlowable(__db, new String[]{"privileges"}, new Callable<List<Privileges>>() {
      @Override
      public List<Privileges> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfPrivilegeName = _cursor.getColumnIndexOrThrow("privilege_name");
          final int _cursorIndexOfFunctionName = _cursor.getColumnIndexOrThrow("function_name");
          final int _cursorIndexOfPicResource = _cursor.getColumnIndexOrThrow("pic_resource");
          final int _cursorIndexOfPicResourceName = _cursor.getColumnIndexOrThrow("pic_resource_name");
          final int _cursorIndexOfHasPermission = _cursor.getColumnIndexOrThrow("hasPermission");
          final int _cursorIndexOfIsCommonly = _cursor.getColumnIndexOrThrow("isCommonly");
          // Rows are mapped exactly as in load.
          final List<Privileges> _result = new ArrayList<Privileges>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Privileges _item;
            _item = new Privileges();
            final String _tmpPrivilege_name;
            _tmpPrivilege_name = _cursor.getString(_cursorIndexOfPrivilegeName);
            _item.setPrivilege_name(_tmpPrivilege_name);
            final String _tmpFunction_name;
            _tmpFunction_name = _cursor.getString(_cursorIndexOfFunctionName);
            _item.setFunction_name(_tmpFunction_name);
            final int _tmpPic_resource;
            _tmpPic_resource = _cursor.getInt(_cursorIndexOfPicResource);
            _item.setPic_resource(_tmpPic_resource);
            final String _tmpPic_resource_name;
            _tmpPic_resource_name = _cursor.getString(_cursorIndexOfPicResourceName);
            _item.setPic_resource_name(_tmpPic_resource_name);
            final boolean _tmpHasPermission;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasPermission);
            _tmpHasPermission = _tmp != 0;
            _item.setHasPermission(_tmpHasPermission);
            _item.setIsCommonly(_cursor.getInt(_cursorIndexOfIsCommonly));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled one-argument query once this Callable is garbage-collected.
        _statement.release();
      }
    });
  }
}
