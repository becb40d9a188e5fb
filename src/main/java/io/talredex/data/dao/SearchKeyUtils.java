/*
 * Stores search keywords as SearchKey rows whose id is the keyword text itself, which keeps one
 * row per distinct keyword. Keys can be saved, looked up by id, listed all together or deleted all
 * at once, each through the shared xUtils handle.
 */
package io.talredex.data.dao;

import io.talredex.data.DbManager;
import io.talredex.data.entity.search.SearchKey;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;

public class SearchKeyUtils {

    public static void saveKey(String key) {
        // A key is written only when no row with that id exists, so saving the same text twice
        // leaves a single row.
        if (SearchKeyUtils.findKeyById(key) == null || SearchKeyUtils.findKeyById(key).size() == 0) {
            SearchKey jsonKey = new SearchKey();
            jsonKey.setId(key);
            jsonKey.setKey(key);
            try {
                DbManager.getXutilDbManager().saveOrUpdate(jsonKey);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }



    public static List<SearchKey> findKeyById(String session_id) {
        List<SearchKey> searchKeys = new ArrayList<>();
        try {
            // The parameter is matched against the id column, which saveKey fills with the keyword
            // text.
            searchKeys = DbManager.getXutilDbManager().selector(SearchKey.class).where("id", "=", session_id).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return searchKeys;
    }

    public static void deleteKeys() throws DbException {
        try {
            DbManager.getXutilDbManager().delete(SearchKey.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static List<SearchKey> getAllSearchList() {
        List<SearchKey> searchKeys = new ArrayList<>();
        try {
            // Runs findAll and, if the result is non-null, runs it again to get the returned list.
            // A null result or a DbException leaves the empty list from above.
            if (DbManager.getXutilDbManager().selector(SearchKey.class).findAll()!=null){
                searchKeys = DbManager.getXutilDbManager().selector(SearchKey.class).findAll();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return searchKeys;
    }

}
