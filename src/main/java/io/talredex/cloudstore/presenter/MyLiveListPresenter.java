/*
 * Loads pages of live entries filtered by a status read from the launching URI, deletes single
 * entries, and reports both to MyLiveListActivity. getList sends an open_time value with the
 * status, then regroups the server's date-keyed map into MyLive entries for the view. delLive
 * calls the view's onRefresh after a successful delete. Both requests show a progress dialog from
 * subscription until a result arrives, and both are bound to the activity's lifecycle.
 */
package io.talredex.cloudstore.presenter;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.MyLiveListActivity;
import io.talredex.cloudstore.entity.MyLive;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.entity.CmbResult;
import io.talredex.data.entity.live.LiveList;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyLiveListPresenter extends BasePresenterActivityImpl<MyLiveListActivity> {
    private YunStoreModel model;
    private String status;

    @Override
    protected void onCreate(@NonNull MyLiveListActivity view, Bundle state) {
        super.onCreate(view, state);
        model = new YunStoreModel();
    }

    /**
     * Reads status from the query of the intent's data URI, so a URI ending in ?status=2 sets "2".
     * With no URI or no such parameter, status stays null and getLiveList receives null.
     */
    @Override
    protected void getIntent() {
        Uri uri = getView().getIntent().getData();
        if (uri == null) return;

        status = uri.getQueryParameter("status");
    }

    public String getStatus() {
        return status;
    }

    public void getList(long open_time) {
        model.getLiveList(open_time, status)
                .compose(applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showProgressDialog();
                    }
                })
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<LiveList>(getView()) {
                    @Override
                    public void onSuccess(LiveList info) {
                        getView().closeProgressDialog();
                        // The view receives has_more and the response's open_time together with
                        // the regrouped list.
                        getView().setList(info.getData().isHas_more(), info.getData().getOpen_time(), getList(info.getData().getLive_list()));
                    }

                    @Override
                    public void onFail(LiveList info) {
                        getView().closeProgressDialog();
                    }
                });
    }

    /**
     * Turns each map entry into one MyLive holding the date key and its lives, in the map's
     * iteration order. A null or empty map gives an empty list, never null. For {"d1": [a, b],
     * "d2": [c]} it yields two MyLive entries.
     */
    private List<MyLive> getList(Map<String, List<LiveList.DataBean.liveInfo>> map) {
        List<MyLive> list = new ArrayList<>();
        if (map == null || map.size() == 0) {
            return list;
        }
        for (Map.Entry<String, List<LiveList.DataBean.liveInfo>> entry : map.entrySet()) {
            MyLive live = new MyLive();
            live.setDate(entry.getKey()); //map的键为日期
            live.setList(entry.getValue());
            list.add(live);
        }
        return list;
    }

    public void delLive(String live_id){
        model.delLive(live_id)
                .compose(applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showProgressDialog();
                    }
                })
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<CmbResult>(getView()) {
                    @Override
                    public void onSuccess(CmbResult cmbResult) {
                        getView().closeProgressDialog();
                        // On success the view's onRefresh is called; the list is not edited here.
                        getView().onRefresh();
                    }

                    @Override
                    public void onFail(CmbResult result) {
                        getView().closeProgressDialog();
                    }
                });
    }
}
