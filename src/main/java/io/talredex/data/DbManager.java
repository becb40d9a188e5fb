/*
 * Holds one process-wide xUtils database handle. init sets up the xUtils framework once and opens
 * the database, and the DAO classes then fetch the handle through getXutilDbManager. The database
 * lives in app-specific storage, opens with write-ahead logging, and logs each table it creates.
 * init must run first: until it does, getXutilDbManager logs an error and returns null.
 */
package io.talredex.data;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

import org.xutils.db.table.TableEntity;
import org.xutils.x;

public class DbManager {

    /**
     * The class shares its simple name with org.xutils.DbManager, so the library type is always
     * written fully qualified.
     */
    private static org.xutils.DbManager xutilDbManager;

    /**
     * Guards x.Ext.init, so repeated init calls set up the framework only once, while the handle
     * check below still runs on each call.
     */
    private static boolean isInit = false;

    public static void init(Application context, boolean isDebug) {
        if (!isInit) {
            x.Ext.init(context);

            // Debug mode is only ever switched on here; passing false leaves the library's default
            // setting in place.
            if (isDebug) {
                x.Ext.setDebug(isDebug);
            }

            isInit = true;
        }

        if (xutilDbManager == null) {
            xutilDbManager = getDb(context);
        }


    }


    public static org.xutils.DbManager getXutilDbManager() {

        if (xutilDbManager == null) {
            Log.e("DbManagerException", "DbManager is Not INIT");
        }

        return xutilDbManager;
    }

    private static org.xutils.DbManager getDb(Application context) {


        // 得到DbManager
        final String dbName = "clouddisstore"; // 创建数据库的名称
        // The name and version are fixed, and the upgrade listener below has an empty body, so
        // raising the version alone runs no migration.
        final int dbVersion = 1; // 数据库版本，用于数据库升级操作

        final File dbDir = getDiskFilesDir(context);
        final org.xutils.DbManager.DaoConfig config = new org.xutils.DbManager.DaoConfig()
                .setDbName(dbName)
                .setDbDir(dbDir)
                .setDbVersion(dbVersion)
                .setDbOpenListener(new org.xutils.DbManager.DbOpenListener() {
                    // Write-ahead logging is turned on each time the database is opened.
                    @Override
                    public void onDbOpened(org.xutils.DbManager db) {
                        // 开启WAL
                        db.getDatabase().enableWriteAheadLogging();

                    }
                })
                .setDbUpgradeListener(new org.xutils.DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(org.xutils.DbManager db, int oldVersion, int newVersion) {
                    }
                })
                .setTableCreateListener(new org.xutils.DbManager.TableCreateListener() {
                    @Override
                    public void onTableCreated(org.xutils.DbManager db, TableEntity<?> table) {
                        Log.i("tablecreate", "onTableCreated：" + table.getName());
                    }
                });


        return x.getDb(config);

    }

    private static File getDiskFilesDir(Context context) {
        File filesDir;
        // Uses the app's external files directory when external storage is mounted or built in,
        // and internal files otherwise.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            filesDir = context.getExternalFilesDir(null);
        } else {
            filesDir = context.getFilesDir();
        }
        return filesDir;
    }
}
