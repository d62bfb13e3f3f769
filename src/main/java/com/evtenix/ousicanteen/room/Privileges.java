/*
 * Room entity for one row of the Privileges table, keyed by the pair (function_name,
 * privilege_name). Each row holds a picture resource id and name, a permission flag and a
 * commonly-used flag. The getters for the three text fields return an empty string instead of
 * null, and the DAO reads and writes every field through these accessors.
 */
package com.evtenix.ousicanteen.room;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.support.annotation.NonNull;

/**
 * Because the primary key is composite, two rows may share a privilege_name as long as their
 * function_name differs.
 */
@Entity(primaryKeys = {"function_name", "privilege_name"})
public class Privileges {
    @NonNull
    @ColumnInfo(name = "privilege_name")
    private String privilege_name;//权限名称


    // This field has no @ColumnInfo, so its column name is the field name, and the column is
    // stored as INTEGER NOT NULL.
    private int isCommonly;//是否常用权限 0否  1是
    @NonNull
    @ColumnInfo(name = "function_name")
    private String function_name;//权限模块名称

    @NonNull
    @ColumnInfo(name ="pic_resource")
    private int pic_resource;//资源图片
    @ColumnInfo(name ="pic_resource_name")
    private String pic_resource_name;//资源图片名称

    // Stored as INTEGER: true is written as 1 and false as 0.
    @NonNull
    @ColumnInfo(name = "hasPermission")
    private boolean hasPermission;//是否有此权限

    public int getIsCommonly() {
        return isCommonly;
    }

    public void setIsCommonly(int isCommonly) {
        this.isCommonly = isCommonly;
    }

    public String getPic_resource_name() {
        // A row whose pic_resource_name is NULL reads back through this getter as "".
        return pic_resource_name==null?"":pic_resource_name;
    }

    public void setPic_resource_name(String pic_resource_name) {
        this.pic_resource_name = pic_resource_name;
    }

    // The DAO needs this no-argument constructor to build each row before calling the setters.
    public Privileges() {
    }


    public String getFunction_name() {
        return function_name==null?"":function_name;
    }

    public void setFunction_name(String function_name) {
        this.function_name = function_name;
    }

    public String getPrivilege_name() {
        return privilege_name==null?"":privilege_name;
    }

    public void setPrivilege_name(String privilege_name) {
        this.privilege_name = privilege_name;
    }

    public int getPic_resource() {
        return pic_resource;
    }

    public void setPic_resource(int pic_resource) {
        this.pic_resource = pic_resource;
    }

    public boolean isHasPermission() {
        return hasPermission;
    }

    public void setHasPermission(boolean hasPermission) {
        this.hasPermission = hasPermission;
    }
    @NonNull
    @Override
    public String toString() {
        // Builds a JSON-like string by hand. A null text field is written as nothing between the
        // quotes, and numbers and the boolean are written unquoted.
        StringBuilder sb = new StringBuilder();
        sb.append("{\"privilege_name\":\"");
        if (privilege_name != null) sb.append(privilege_name);
        sb.append("\", \"function_name\":\"");
        if (function_name != null) sb.append(function_name);
        sb.append("\", \"pic_resource\":");
        sb.append(pic_resource);
        sb.append(", \"pic_resource_name\":\"");
        if (pic_resource_name != null) sb.append(pic_resource_name);
        sb.append("\", \"hasPermission\":");
        sb.append(hasPermission);
        sb.append('}');
        return sb.toString();
    }
}
