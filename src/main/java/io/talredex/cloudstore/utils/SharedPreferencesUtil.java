/*
 * Stores one Integer, String, Boolean, Float or Long value in a private-mode SharedPreferences
 * file and reads String values back, with the file named by the caller.
 */
package io.talredex.cloudstore.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences使用类
 */
public class SharedPreferencesUtil {
    /**
     * @param context 上下文对象
     * @param fileName 文件名
     * @param key 键
     * @param value 值
     * 用于保存SharedPreferences
     */
    public static <D> void saveObje(Context context, String fileName, String key, D value){
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, context.MODE_PRIVATE).edit();
        // Other types, such as Double or null, match no branch; commit still runs but stores
        // nothing.
        if (value instanceof  Integer){
            editor.putInt(key, (Integer) value);
        }else if (value instanceof String){
            editor.putString(key, (String) value);
        }else  if (value instanceof Boolean){
            editor.putBoolean(key, (Boolean) value);
        }else if (value instanceof Float){
            editor.putFloat(key, (Float) value);
        }else if (value instanceof Long){
            editor.putLong(key, (Long) value);
        }
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        editor.commit();
    }

    /**
     * @param context 上下文对象
     * @param fileName 文件名
     * @param key 键
     * @param defult 默认值
     * @return
     */
    public static String getString(Context context, String fileName, String key, String defult){
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, context.MODE_PRIVATE);
        if (sharedPreferences == null){
            return "";
        }else {
            // defult is returned when the key is absent; a value stored under the key with another
            // type throws ClassCastException.
            return sharedPreferences.getString(key, defult);
        }
    }
}
