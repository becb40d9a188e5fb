/*
 * Keeps one Factor row holding a factory id, factor name, store id, selected store id, tourist
 * flag and UpToken, each read and written through its own static pair. getFactor returns the first
 * stored row, or a new empty Factor instead of null. Every save reads the current row, changes one
 * field, forces id 0 and calls saveOrUpdate, so values from earlier saves are carried over. clear
 * deletes all rows.
 */
package io.talredex.data.dao;

import io.talredex.data.DbManager;
import io.talredex.data.entity.Factor;

import org.xutils.ex.DbException;

public class FactorInfo {

    public static Factor getFactor() {
        Factor factor = null;
        try {
            // As in AccessTokenDao, the NullPointerException catch turns a handle not yet set by
            // DbManager.init into an empty Factor.
            factor = DbManager.getXutilDbManager()
                    .findFirst(Factor.class);
        } catch (DbException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        if (factor == null) {
            return new Factor();
        } else {
            return factor;
        }
    }

    public static void saveFactorId(String factor_id) {
        // This is a read-modify-write: loading the existing row first keeps the name, store ids,
        // tourist flag and UpToken, and only the factory id changes. With no row stored, a new
        // Factor with just this field set is saved under id 0.
        Factor factor = getFactor();
        factor.setId(0);
        factor.setFactory_id(factor_id);
        try {
            DbManager.getXutilDbManager().saveOrUpdate(factor);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static String getFactorId() {
        // With nothing stored, the field of a newly constructed Factor is returned, because
        // getFactor does not return null. The other getters work the same way.
        Factor factor = getFactor();
        if (factor != null) {
            return factor.getFactory_id();
        }
        return "";
    }

    public static void clear() {
        // Removes every Factor row, so all six values are cleared at once.
        Factor factor = getFactor();

        if (factor == null) {
            return;
        }

        try {
            DbManager.getXutilDbManager()
                    .delete(Factor.class);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    public static String getFactorName() {
        Factor factor = getFactor();
        if (factor != null) {
            return factor.getFactor_name();
        }
        return "";
    }

    public static void saveFactorName(String name) {
        // Uses the same read-modify-write as saveFactorId, so changing the name keeps the stored
        // ids and flag.
        Factor factor = getFactor();
        factor.setId(0);
        factor.setFactor_name(name);
        try {
            DbManager.getXutilDbManager().saveOrUpdate(factor);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static String getStoreId() {
        Factor factor = getFactor();
        if (factor != null) {
            return factor.getStore_id();
        }
        return "";
    }

    public static void saveStoreId(String storeId) {
        Factor factor = getFactor();
        factor.setId(0);
        factor.setStore_id(storeId);
        try {
            DbManager.getXutilDbManager().saveOrUpdate(factor);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static boolean isTourist() {
        Factor factor = getFactor();
        if (factor != null) {
            return factor.isTourist();
        }
        return false;
    }

    public static void saveTourist(boolean tourist) {
        Factor factor = getFactor();
        factor.setId(0);
        factor.setTourist(tourist);
        try {
            DbManager.getXutilDbManager().saveOrUpdate(factor);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void saveSelectStoreId(String storeId) {
        // The selected store id is a separate field from the store id, so saveStoreId and
        // saveSelectStoreId do not overwrite each other.
        Factor factor = getFactor();
        factor.setId(0);
        factor.setSelect_store_id(storeId);
        try {
            DbManager.getXutilDbManager().saveOrUpdate(factor);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static String getSelectStoreId() {
        Factor factor = getFactor();
        if (factor != null) {
            return factor.getSelect_store_id();
        }
        return "";
    }

    public static void saveUptoken(String Uptoken) {
        Factor factor = getFactor();
        factor.setId(0);
        factor.setUpToken(Uptoken);
        try {
            DbManager.getXutilDbManager().saveOrUpdate(factor);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static String getUptoken() {
        Factor factor = getFactor();
        if (factor != null) {
            return factor.getUpToken();
        }
        return "";
    }
}
