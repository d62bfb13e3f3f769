/*
 * Declares the Room database at schema version 3, with Privileges as its only entity, and exposes
 * its DAO.
 */
package com.evtenix.ousicanteen.room;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

@Database(entities = {Privileges.class},version = 3)
public abstract class AppDatabase extends RoomDatabase {
    public abstract PrivilegesDao PrivilegesDao();
}
