/*
 * Loads a message thread for a tag by combining messages already stored through MsgUtil with pages
 * fetched through MemberModel.queryMsg, and pushes the results to MsgActivity. getFirtstMsg
 * chooses between showing the stored list and fetching afresh. queryNewMsg, queryFormer and
 * queryBestNewMsgs each store every successful page through saveMsg before handing it to the view,
 * and getSaveMsg reads the stored messages back. The fields last_msg_id and least_msg_id hold
 * message ids taken from the ends of loaded lists, and all of these paths share them.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.cloudstore.activity.MsgActivity;
import io.talredex.cloudstore.model.MemberModel;
import io.talredex.data.dao.MsgItem;
import io.talredex.data.dao.MsgUtil;
import io.talredex.data.entity.QueryMsg;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MsgPresenter extends BasePresenterActivityImpl<MsgActivity> {
    /**
     * Message id at index 0 of the latest page from queryNewMsg or queryBestNewMsgs; an empty page
     * leaves it unchanged.
     */
    private String last_msg_id;
    /**
     * Boundary id for older messages: index 0 of the stored list in getFirtstMsg, or the last item
     * of a page from queryFormer or queryBestNewMsgs.
     */
    private String least_msg_id;
    /**
     * Anchor id of the queryFormer request sent most recently. It blocks a second request with the
     * same id and is cleared only when that request fails.
     */
    private String befor_msg_id;
    MemberModel model;

    @Override
    protected void onCreate(@NonNull MsgActivity view, Bundle state) {
        super.onCreate(view, state);
        // The model is created here, so every query method needs onCreate to have run first.
        model = new MemberModel();
    }

    public void setLast_msg_id(String last_msg_id) {
        this.last_msg_id = last_msg_id;
    }

    public String getLast_msg_id() {
        return last_msg_id;
    }

    public String getLeast_msg_id() {
        return least_msg_id;
    }

    public void setLeast_msg_id(String least_msg_id) {
        this.least_msg_id = least_msg_id;
    }

    public void getFirtstMsg(String tag, String message_id) {
        List<MsgItem> saveList = getSaveMsg(tag);
        // With stored messages, the stored list is shown at once and marked as saved. The view is
        // told there are older messages (setBefore(true)) without asking the server.
        if (saveList != null && saveList.size() != 0) {//已保存数据
            getView().setSave(true);
            getView().setMessageList(saveList);
            least_msg_id = saveList.get(0).getMessage_id();
            // isHasTheMsg looks for message_id in local storage. When it is absent, an incremental
            // fetch starts from page 1, anchored at the id of the last stored item.
            boolean hasMsg = MsgUtil.isHasTheMsg(message_id);
            getView().setBefore(true);
            if (!hasMsg) {//已保存消息列表中没有该消息，则拉取增量消息
                queryNewMsg(tag, saveList.get(saveList.size() - 1).getMessage_id(), 1);
            }
        } else {//首次拉取消息或清理后拉取消息
            // Nothing is stored, either on first open or after clearing, so queryBestNewMsgs
            // fetches the first page and sets both boundary ids.
            getView().setSave(false);
            queryBestNewMsgs(tag, message_id, 1);
        }
    }

    //获取从服务端拉取到本地的最后一条消息id
    public String getLastMsgId(String tag) {
        // Reads the same stored list as getFirtstMsg and returns null when nothing is stored for
        // the tag.
        List<MsgItem> saveList = getSaveMsg(tag);
        if (saveList != null && saveList.size() != 0) {
            return saveList.get(saveList.size() - 1).getMessage_id();
        }
        return null;
    }

    /**
     * 增量拉取消息
     *
     * @param page 页数
     */
    public void queryNewMsg(String tag, String message_id, int page) {
        model.queryMsg(tag, message_id, page, -1, 0).compose(applySchedulers()).subscribe(new Observer<QueryMsg>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onError(Throwable e) {
                // A failure still refreshes the unread count and shows the error message as a
                // toast.
                getView().refreshUnReadCount();
                getView().showToast(e.getMessage());
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(QueryMsg requestResult) {
                // Only a ret of 1 counts as success. Any other ret leaves both the view and the
                // stored messages untouched.
                if (1 == requestResult.getRet().intValue()) {
                    // The page is stored before the view gets it, and saveMsg itself skips a null
                    // or empty list.
                    saveMsg(requestResult.getData().getData());
                    List<MsgItem> list = requestResult.getData().getData();
                    if (list != null && list.size() != 0) {
                        last_msg_id = requestResult.getData().getData().get(0).getMessage_id();
                    }
                    getView().setStartMessageList(requestResult.getData().getData());
                }

            }
        });
    }

    /**
     * 向前拉取消息
     *
     * @param page 页数
     */
    public void queryFormer(String tag, String message_id, final int page) {
        // Repeated calls with the same anchor, e.g. two requests for messages before id X, send
        // only one request. An empty or null befor_msg_id never blocks.
        if (!TextUtils.isEmpty(befor_msg_id) && befor_msg_id.equals(message_id)) {
            return;
        } else {
            befor_msg_id = message_id;
        }
        model.queryMsg(tag, message_id, page, 10, 1).compose(applySchedulers()).subscribe(new Observer<QueryMsg>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable e) {
                // Clearing the guard on failure lets the same anchor be requested again.
                befor_msg_id = null;
                getView().showToast(e.getMessage());
            }

            @Override
            public void onComplete() {
                // Here the unread count is refreshed on normal completion, whereas queryNewMsg and
                // queryBestNewMsgs refresh it on error.
                getView().refreshUnReadCount();
            }

            @Override
            public void onNext(QueryMsg result) {
                if (1 == result.getRet().intValue()) {
                    saveMsg(result.getData().getData());
                    // hasmore from the server is passed straight to setBefore.
                    getView().setBefore(result.getData().isHasmore());
                    List<MsgItem> list = result.getData().getData();
                    if (list != null && list.size() != 0) {
                        // The last item of the page becomes the boundary for the next queryFormer
                        // call.
                        least_msg_id = result.getData().getData().get(list.size() - 1).getMessage_id();
                    }
                    getView().setLoadMoreMessageList(result.getData().getData());
                }

            }
        });
    }

    /**
     * Loads the first page when nothing is stored. Unlike queryFormer it has no duplicate guard
     * and shows no toast on failure.
     */
    public void queryBestNewMsgs(String tag, String message_id, final int page) {
        model.queryMsg(tag, message_id, page, 10, 1).compose(applySchedulers()).subscribe(new Observer<QueryMsg>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable e) {
                getView().refreshUnReadCount();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(QueryMsg result) {
                if (1 == result.getRet().intValue()) {
                    saveMsg(result.getData().getData());
                    List<MsgItem> list = result.getData().getData();
                    if (list != null && list.size() != 0) {
                        // For a page [a, b, c], last_msg_id becomes a's id and least_msg_id
                        // becomes c's id; an empty page changes neither.
                        last_msg_id = result.getData().getData().get(0).getMessage_id();
                        least_msg_id = result.getData().getData().get(result.getData().getData().size() - 1).getMessage_id();
                    }
                    getView().setBefore(result.getData().isHasmore());
                    getView().setSortMessageList(result.getData().getData());
                }

            }
        });
    }

    /**
     * Writes each item's content_data list as JSON text into string_content_data so that MsgUtil
     * can store it. Items whose content_data is null or empty keep their current string.
     */
    protected void saveMsg(List<MsgItem> list) {
        if (list == null || list.size() == 0) return;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getContent_data() != null && list.get(i).getContent_data().size() > 0) {
                Gson gson = new Gson();
                list.get(i).setString_content_data(gson.toJson(list.get(i).getContent_data()));
            }
        }
        MsgUtil.saveMsgs(list);
    }

    /**
     * Picks the stored query from the tag. Without a "T", the whole tag goes to sortMsgsBySsId.
     * With one, the text after the first "T" goes to sortMsgsByMsgTypeId, so "abcT7" gives "7". A
     * tag such as "abcT" splits into one part and returns null.
     */
    protected List<MsgItem> getSaveMsg(String tag) {
        List<MsgItem> list = null;
        if (!tag.contains("T")) {
            list = MsgUtil.sortMsgsBySsId(tag);
        } else {
            if (tag.split("T").length > 1) {
                list = MsgUtil.sortMsgsByMsgTypeId(tag.split("T")[1]);
            }
        }

        // A null or empty result is returned unchanged, so callers check for both.
        if (list == null || list.size() == 0) return list;
        for (int i = 0; i < list.size(); i++) {
            // Rebuilds content_data from the JSON text that saveMsg wrote, parsing with fastjson
            // here although saving used Gson.
            if (!TextUtils.isEmpty(list.get(i).getString_content_data())) {
                list.get(i).setContent_data(JSONArray.parseArray(list.get(i).getString_content_data(), MsgItem.ContentDataBean.class));
            }
        }
        return list;
    }
}
