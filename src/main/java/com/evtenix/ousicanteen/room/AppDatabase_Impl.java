/*
 * Concrete Room database for the single Privileges table. createOpenHelper wires a RoomOpenHelper
 * that creates the schema on first open, checks the schema after migrations and runs any
 * registered callbacks; the helper it returns opens the SQLite file named in the configuration.
 * The invalidation tracker watches Privileges, so DAO Flowables query again after writes.
 * clearAllTables empties that table, and PrivilegesDao() lazily builds one shared
 * PrivilegesDao_Impl.
 */
package com.evtenix.ousicanteen.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class AppDatabase_Impl extends AppDatabase {
  /**
   * Declared volatile so that a reference written under the lock in PrivilegesDao() is seen fully
   * built by threads that read it without locking.
   */
  private volatile PrivilegesDao _privilegesDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 3 must equal the @Database version. RoomOpenHelper checks the two
    // hash strings passed after the delegate against the identity hash stored in
    // room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The key lists function_name before privilege_name, and validateMigration expects exactly
        // this order.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Privileges` (`privilege_name` TEXT NOT NULL, `function_name` TEXT NOT NULL, `pic_resource` INTEGER NOT NULL, `pic_resource_name` TEXT, `hasPermission` INTEGER NOT NULL, `isCommonly` INTEGER NOT NULL, PRIMARY KEY(`function_name`, `privilege_name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the schema identity hash into the single master row, so later opens can compare
        // it.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"5f548275b7559adbe120aa98911f3eab\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Removes only the data table; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `Privileges`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were added, so the loop is skipped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored, and the tracker is set up on it, before the registered
        // callbacks see the database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsPrivileges = new HashMap<String, TableInfo.Column>(6);
        // The last argument is the column's position in the primary key, with 0 for a non-key
        // column. Here function_name is 1 and privilege_name is 2, which matches PRIMARY
        // KEY(function_name, privilege_name).
        _columnsPrivileges.put("privilege_name", new TableInfo.Column("privilege_name", "TEXT", true, 2));
        _columnsPrivileges.put("function_name", new TableInfo.Column("function_name", "TEXT", true, 1));
        _columnsPrivileges.put("pic_resource", new TableInfo.Column("pic_resource", "INTEGER", true, 0));
        _columnsPrivileges.put("pic_resource_name", new TableInfo.Column("pic_resource_name", "TEXT", false, 0));
        _columnsPrivileges.put("hasPermission", new TableInfo.Column("hasPermission", "INTEGER", true, 0));
        _columnsPrivileges.put("isCommonly", new TableInfo.Column("isCommonly", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrivileges = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrivileges = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrivileges = new TableInfo("Privileges", _columnsPrivileges, _foreignKeysPrivileges, _indicesPrivileges);
        final TableInfo _existingPrivileges = TableInfo.read(_db, "Privileges");
        // The check throws on any difference in columns, types, nullability, key order, foreign
        // keys or indices, and the message shows both the expected and the found schema.
        if (! _infoPrivileges.equals(_existingPrivileges)) {
          throw new IllegalStateException("Migration didn't properly handle Privileges(com.evtenix.ousicanteen.room.Privileges).\n"
                  + " Expected:\n" + _infoPrivileges + "\n"
                  + " Found:\n" + _existingPrivileges);
        }
      }
    }, "5f548275b7559adbe120aa98911f3eab", "38173532f49bc62f2294cf12273d6441");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration decides which helper implementation backs the database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Privileges is the only observed table, so any write to it invalidates every DAO Flowable.
    return new InvalidationTracker(this, "Privileges");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Privileges`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in the finally block, so the WAL checkpoint happens even when the delete failed and
      // was rolled back.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot run VACUUM inside a transaction, so it is skipped while an outer transaction
      // is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PrivilegesDao PrivilegesDao() {
    // The fast path reads the volatile field without locking; the second check under the lock
    // stops two threads from each creating a DAO.
    if (_privilegesDao != null) {
      return _privilegesDao;
    } else {
      synchronized(this) {
        if(_privilegesDao == null) {
          _privilegesDao = new PrivilegesDao_Impl(this);
        }
        return _privilegesDao;
      }
    }
  }
}
