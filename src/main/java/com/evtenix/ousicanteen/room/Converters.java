/*
 * Room type converters that map java.util.Date to an epoch-millisecond Long and back, passing null
 * through unchanged both ways.
 */
package com.evtenix.ousicanteen.room;

import android.arch.persistence.room.TypeConverter;

import java.util.Date;

class Converters {

    @TypeConverter
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
