package io.talredex.cloudstore.utils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ListUtil {

    /**
     * Rows that fill a screen; a shorter list with more pages left asks for the next page at once.
     */
    private static final int FULL_SIZE = 10;

    /**
     * False while more pages exist and list holds fewer than FULL_SIZE rows.
     */
    public static boolean fulfillList(boolean hasMore, List<?> list) {
        return !hasMore || list.size() >= FULL_SIZE;
    }

    /**
     * A deep copy of list (each element through Gson), so flags set on the copy leave the
     * original rows alone.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> cloneTo(List<T> list) {
        Gson gson = new Gson();
        List<T> copy = new ArrayList<>();
        for (T item : list) {
            copy.add((T) gson.fromJson(gson.toJson(item), item.getClass()));
        }
        return copy;
    }
}
