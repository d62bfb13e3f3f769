/*
 * Looks up a colour string by name through reflection on a public static String field of
 * ColorsLight or ColorsDark, then parses it into an int colour.
 */
package com.evtenix.ousicanteen.utils;

import android.graphics.Color;

import java.lang.reflect.Field;

/**
 * 按名称取主题颜色：浅色模式（Tools.style 为 0）取 ColorsLight，其余取 ColorsDark 中的同名字段。
 */
public class ColorsStore {

    public static String getColorStringByName(String name) {
        Class<?> palette = Tools.style == 0 ? ColorsLight.class : ColorsDark.class;
        try {
            Field field = palette.getField(name);
            return (String) field.get(null);
        } catch (Exception e) {
            // Any lookup failure becomes an IllegalArgumentException naming the colour: no such
            // public field, a non-static field, or a value that is not a String.
            throw new IllegalArgumentException("no colour named " + name, e);
        }
    }

    public static int getColorByName(String name) {
        // Color.parseColor throws for a string it cannot parse.
        return Color.parseColor(getColorStringByName(name));
    }
}
