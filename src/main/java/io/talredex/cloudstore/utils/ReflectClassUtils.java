/*
 * Reads and writes a named field by reflection. It looks only at fields declared on the given
 * class and makes them accessible first. Failures print a stack trace, and then the read returns
 * null and the write does nothing.
 */
package io.talredex.cloudstore.utils;

import java.lang.reflect.Field;

/**
 * 反射工具类
 * */
public class ReflectClassUtils {

    public static <T> T reflect(String className, Object data, String params) {
        try {
            // Resolves the class by name first; if it is not found, null is returned.
            return reflect(Class.forName(className), data, params);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param cl     主类
     * @param data   对象
     * @param params 变量名
     *               获取属性
     *               getDeclaredField获取本类所有属性，并不局限于public类型。
     *               getField()方法返回的是public类型的所有属性。
     * @return
     */
    public static <T> T reflect(Class<?> cl, Object data, String params) {
        try {
            // getDeclaredField does not search superclasses, so an inherited field fails here and
            // the read yields null. That is the same result as a field whose value is null.
            Field field = cl.getDeclaredField(params);
            field.setAccessible(true);
            // The cast is unchecked; a wrong T shows up as a ClassCastException where the caller
            // assigns the result, not here.
            return (T) field.get(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @param cl          主类
     * @param data        对象
     * @param params      变量名
     * @param targetValue 要改变的值
     *                    获取属性类进行修改
     */
    public static <T> void setFieldValue(Class<?> cl, Object data, String params, T targetValue) {
        try {
            Field field = cl.getDeclaredField(params);
            field.setAccessible(true);
            if (field != null) {
                // For a static field, data is ignored. A value of the wrong type throws
                // IllegalArgumentException, which is caught and printed.
                field.set(data, targetValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
