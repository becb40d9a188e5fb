/*
 * Stores and reads one AccessTokenDb row with tokens, scope, uid, cookie data and expiry time.
 * getAccessToken returns the first row, or a new empty entity instead of null. Every getter and
 * isOrNotexpired read through it, so each call makes a fresh database query. expiredTime turns a
 * lifetime in seconds and a save time in milliseconds into an expiry instant in milliseconds.
 */
package io.talredex.data.dao;

import io.talredex.data.DateUtils;
import io.talredex.data.DbManager;
import io.talredex.data.entity.AccessTokenDb;

import org.xutils.ex.DbException;

public class AccessTokenDao {

    /**
     * 得到 Token 数据库对象
     *
     * @return
     */
    public static AccessTokenDb getAccessToken() {

        /**
         这里认为数据库里只有一条 AccessTokenDb 所以直接查找第一条
         */
        AccessTokenDb accessTokenDb = null;
        try {
            // The NullPointerException catch covers a handle that is still null because
            // DbManager.init has not run; an empty entity is returned in that case.
            accessTokenDb = DbManager.getXutilDbManager().findFirst(AccessTokenDb.class);
        } catch (DbException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (accessTokenDb == null) {
            return new AccessTokenDb();
        } else {
            return accessTokenDb;
        }

    }

    /**
     * Copies the seven token fields into a new entity with id fixed at 0, so repeated saves target
     * the same id, in line with the single-row read in getAccessToken.
     */
    public static void saveAccessToken(AccessTokenDb db) {
        AccessTokenDb tokenDb = new AccessTokenDb();
        tokenDb.setId(0);
        tokenDb.setExpires_in(db.getExpires_in());
        tokenDb.setRefresh_token(db.getRefresh_token());
        tokenDb.setAccess_token(db.getAccess_token());
        tokenDb.setScope(db.getScope());
        tokenDb.setExpires_time(db.getExpires_time());
        tokenDb.setCookie_data(db.getCookie_data());
        tokenDb.setUid(db.getUid());

        try {
            DbManager.getXutilDbManager().saveOrUpdate(tokenDb);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    /**
     * Deletes every AccessTokenDb row, not only the one returned by the lookup.
     */
    public static void clearAccessTokenDb() {
        AccessTokenDb tokenDb = getAccessToken();

        if (tokenDb == null) {
            return;
        }

        try {
            DbManager.getXutilDbManager()
                    .delete(AccessTokenDb.class);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    /**
     * When nothing is stored, the value comes from a newly constructed AccessTokenDb, because
     * getAccessToken returns one instead of null. The same holds for the getters below.
     */
    public static String getToken() {

        AccessTokenDb tokenDb = AccessTokenDao.getAccessToken();
        if (tokenDb != null) {
            return tokenDb.getAccess_token();
        }

        return "";
    }

    public static String getRefreshToken() {
        AccessTokenDb tokenDb = AccessTokenDao.getAccessToken();
        if (tokenDb != null) {
            return tokenDb.getRefresh_token();
        }

        return "";
    }

    public static String getScope() {
        AccessTokenDb tokenDb = AccessTokenDao.getAccessToken();
        if (tokenDb != null) {
            return tokenDb.getScope();
        }

        return "";
    }

    public static long getUid() {
        AccessTokenDb tokenDb = AccessTokenDao.getAccessToken();
        if (tokenDb != null) {
            return tokenDb.getUid();
        }

        return 0;
    }


    public static long getExpires_in() {
        AccessTokenDb tokenDb = AccessTokenDao.getAccessToken();
        if (tokenDb != null) {
            return tokenDb.getExpires_in();
        }

        return 0;
    }

    public static String getCookie_data() {
        AccessTokenDb tokenDb = AccessTokenDao.getAccessToken();
        if (tokenDb != null) {
            return tokenDb.getCookie_data();
        }

        return "";
    }


    /**
     * Returns false only while the stored expiry time is more than 2000 ms ahead of now, so a
     * token within two seconds of expiry already counts as expired.
     */
    public static boolean isOrNotexpired() {
        long nowTime = AccessTokenDao.getAccessToken().getExpires_time();
        long nowLongTime = DateUtils.getNowLongTime();
        if (nowTime > nowLongTime + 2000) {
            return false;
        }
        return true;
    }

    // 有效期(秒)转毫秒，加上保存时间，再提前一段余量
    public static long expiredTime(long expires, long saveDate) {
        // For example, an 86,400-second lifetime saved at S ms gives 86,400,000 + S − 10,080,000 =
        // S + 76,320,000 ms, which isOrNotexpired then compares with the clock.
        return expires * 1000 + saveDate - 10080000;
    }

}
