/*
 * Loads the whole message list by requesting pages one after another until the server reports no
 * more. It then hands the accumulated list to the activity in one go. msgList and mCurpage are
 * shared across the chained calls, so the list is complete only once the last page arrives.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.MsgListActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.MemberModel;
import io.talredex.data.entity.Message;

import java.util.ArrayList;
import java.util.List;

public class MsgListPresenter extends BasePresenterActivityImpl<MsgListActivity> {
    private MemberModel model;  //会员接口集合model

    /**
     * Collects messages across pages. It is cleared on a refresh from page 1 and on any failure.
     */
    private List<Message.DataBeanX.DataBean> msgList = new ArrayList<>();
    private int mCurpage;

    @Override
    protected void onCreate(@NonNull MsgListActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
        model = new MemberModel();
    }

    /**
     * Only page 1 with isRefresh true resets the state; any other call appends to what is already
     * there.
     */
    public void querySession(int curpage,boolean isRefresh) {
        if(curpage==1&&isRefresh){
            mCurpage=1;
            msgList.clear();
        }
        model.message(curpage).compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<Message>(getView()) {
                    @Override
                    public void onSuccess(Message message) {
                        msgList.addAll(message.getData().getData());
                        if(message.getData().isHasmore()){
                            // Each page that reports more data starts the next page with isRefresh
                            // false. For example, three pages produce calls for 1, 2 and 3, then a
                            // single refreshView after page 3.
                            mCurpage++;
                            querySession(mCurpage,false);
                        }else {
                            getView().refreshView(msgList);
                            getView().stopRefresh();
                        }

                    }

                    @Override
                    public void onFail(Message message) {
                        // A failure on any page discards the pages already loaded and shows an
                        // empty list.
                        getView().stopRefresh();
                        msgList.clear();
                        getView().refreshView(msgList);
                    }

                });

    }
}
