/*
 * Persists MsgItem records through the shared xUtils handle and reads them back by session_id,
 * msg_type or id. The sort methods query first and then order the result in place by message_id
 * read as a number. clearMsg deletes every MsgItem row. DbManager.init must have run, since the
 * handle is used without a null check.
 */
package io.talredex.data.dao;

import io.talredex.data.DbManager;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;

public class MsgUtil {

    //保存信息
    public static void saveMsgs(List<MsgItem> msgs) {
        try {
            // Passes the whole list to saveOrUpdate in one call, so each item is inserted or
            // updated on its own key.
            DbManager.getXutilDbManager().saveOrUpdate(msgs);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }


    public static List<MsgItem> findMsgsBySessionId(String session_id) {
        List<MsgItem> msgItems = new ArrayList<>();
        try {
            // On a DbException the empty list created above is returned. When the query matches
            // nothing, the result may be null instead, which the sort methods check for.
            msgItems = DbManager.getXutilDbManager().selector(MsgItem.class).where("session_id", "=", session_id).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return msgItems;
    }

    public static List<MsgItem> findMsgsByMsgTypeId(String msdType) {
        List<MsgItem> msgItems = new ArrayList<>();
        try {
            msgItems = DbManager.getXutilDbManager().selector(MsgItem.class).where("msg_type", "=", msdType).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return msgItems;
    }

    public static boolean isHasTheMsg(String message_id) {
        List<MsgItem> msgItems = new ArrayList<>();
        try {
            // Matches the id column rather than message_id, and returns true for one or more hits.
            msgItems = DbManager.getXutilDbManager().selector(MsgItem.class).where("id", "=", message_id).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        // findAll may return null for no match.
        return msgItems != null && msgItems.size() > 0;
    }


    public static List<MsgItem> sortMsgsBySsId(String session_id) {
        List<MsgItem> msgItems = MsgUtil.findMsgsBySessionId(session_id);

        if (msgItems == null || msgItems.size() == 0) {
            return msgItems;
        }

        // This is an exchange sort, ascending by message_id parsed as a long, so the ordering is
        // numeric: ids "10", "9", "2" end up as "2", "9", "10", where string order would put "10"
        // first. Every message_id must be a decimal long, or Long.parseLong throws
        // NumberFormatException. The cost grows with the square of the message count.
        for (int i = 0; i < msgItems.size(); i++) {
            for (int j = i + 1; j < msgItems.size(); j++) {
                if (Long.parseLong(msgItems.get(i).getMessage_id()) > Long.parseLong(msgItems.get(j).getMessage_id())) {
                    MsgItem temw = msgItems.get(i);
                    msgItems.set(i, msgItems.get(j));
                    msgItems.set(j, temw);
                }
            }
        }
        return msgItems;
    }

    public static List<MsgItem> sortMsgsByMsgTypeId(String msg_type) {
        List<MsgItem> msgItems = MsgUtil.findMsgsByMsgTypeId(msg_type);

        if (msgItems == null || msgItems.size() == 0) {
            return msgItems;
        }

        // Applies the same numeric in-place ordering as sortMsgsBySsId to the rows of one
        // msg_type.
        for (int i = 0; i < msgItems.size(); i++) {
            for (int j = i + 1; j < msgItems.size(); j++) {
                if (Long.parseLong(msgItems.get(i).getMessage_id()) > Long.parseLong(msgItems.get(j).getMessage_id())) {
                    MsgItem temw = msgItems.get(i);
                    msgItems.set(i, msgItems.get(j));
                    msgItems.set(j, temw);
                }
            }
        }
        return msgItems;
    }

    //清楚数据库消息
    public static void clearMsg() throws DbException {
        try {
            // Removes all MsgItem rows, whatever their session or type.
            DbManager.getXutilDbManager().delete(MsgItem.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


}
