/*
 * Room DAO contract for the Privileges table. It offers batch insert, delete and update of
 * entities matched by their (function_name, privilege_name) key, plus a delete-all. Its three
 * reads return Flowables that emit the current rows and emit again after the table changes.
 * findPrivilegesWithName binds its one argument to both LIKE placeholders, so "%menu%" matches
 * rows whose privilege or function name contains menu.
 */
package com.evtenix.ousicanteen.room;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface PrivilegesDao {
    /**
     * With REPLACE, inserting a row whose key already exists overwrites that row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insert(Privileges... feeds);

    /**
     * Rows are matched by primary key only; the other fields of each argument are not compared.
     */
    @Delete
    public void deletePrivileges(Privileges... feeds);

    /**
     * Updates the row with the same key as each argument; an argument with no matching row changes
     * nothing.
     */
    @Update
    public void updateUsers(Privileges... feeds);

    @Query("DELETE FROM privileges")
    public void deleteAllPrivileges();

    @Query("SELECT * from privileges")
    public Flowable<List<Privileges>> load();

    /**
     * 通过function_name、privilege_name查询数据
     *
     */
    @Query("SELECT * FROM privileges WHERE privilege_name LIKE :nameAndFunction OR function_name LIKE :nameAndFunction")
    public Flowable<List<Privileges>> findPrivilegesWithName(String nameAndFunction);

    /**
     * 通过function_name查询有此权限的数据
     * @param function
     */
    @Query("SELECT * FROM privileges WHERE function_name =:function AND hasPermission = 1")
    public Flowable<List<Privileges>> findPrivilegesWithFunctionAndPermission(String function);
}
