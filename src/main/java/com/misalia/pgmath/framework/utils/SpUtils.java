/*
 * Opens the named preferences file in private mode on every call and chooses the typed accessor by
 * runtime type. Writes go through apply, which updates the in-memory values at once and writes to
 * disk in the background.
 */
package com.misalia.pgmath.framework.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes single values of a named SharedPreferences file. The value type follows the
 * type of the default (get) or of the value (put): String, Integer, Boolean, Float or Long.
 */
public class SpUtils {

    /**
     * Integer, Boolean, Float and Long keep their type, and any other object is stored as its
     * toString text. A null value stores a null string, which SharedPreferences treats as removing
     * the key.
     */
    public static void put(Context context, String spName, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /**
     * The type of the default chooses the reader, and the result is boxed as Object, for example
     * get(ctx, name, key, 0) returns an Integer. A null default reads a String. Reading a key
     * stored under another type throws ClassCastException.
     */
    public static Object get(Context context, String spName, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // Any other default type, such as a Double, fails in this String cast.
        return sp.getString(key, (String) defaultValue);
    }

    /**
     * Removes the key from the file.
     */
    public static void remove(Context context, String spName, String key) {
        context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
