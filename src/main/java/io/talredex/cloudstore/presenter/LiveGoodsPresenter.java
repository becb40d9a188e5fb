/*
 * Lets the user pick goods for a live video. getIntent copies the goods chosen so far from the
 * "list" extra into the field list, getList fetches a page of store goods, and getCheckList marks
 * fetched goods whose ids match that field before the activity shows them. The list passed to
 * getList only supplies the checked ids that are sent as orderby keys.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.LiveGoodsActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.entity.goods.LiveGoods;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveGoodsPresenter extends BasePresenterActivityImpl<LiveGoodsActivity> {

    YunStoreModel model;

    /**
     * Goods chosen so far, kept as one instance that getIntent clears and refills, so callers of
     * getList() see the current contents.
     */
    private List<LiveGoods.DataBean.GoodsListBean> list = new ArrayList<>();

    @Override
    protected void onCreate(@NonNull LiveGoodsActivity view, Bundle savedInstanceState) {
        super.onCreate(view, savedInstanceState);
        model = new YunStoreModel();
    }

    public List<LiveGoods.DataBean.GoodsListBean> getList() {
        return list;
    }

    @Override
    protected void getIntent() {
        Bundle bundle = getView().getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        // Clearing first means a repeated getIntent replaces the entries rather than appending
        // duplicates.
        list.clear();
        list.addAll((Collection<? extends LiveGoods.DataBean.GoodsListBean>) bundle.getSerializable("list"));
    }

    /**
     * Only checked items become orderby_goods_ids keys, but i advances for every item, so items A
     * checked, B unchecked and C checked give keys [0] and [2].
     */
    public void getList(int pageNum, String storeId, List<LiveGoods.DataBean.GoodsListBean> list) {
        Map<String, String> map = new HashMap<>();
        int i = 0;
        for (LiveGoods.DataBean.GoodsListBean goodsListBean : list) {
            if (goodsListBean.isCheck()) {
                map.put("orderby_goods_ids[" + i + "]", goodsListBean.getGoods_id());
            }
            i++;
        }

        model.getLiveGoods(pageNum, storeId, map)
                .compose(applySchedulers())
                .doOnSubscribe(disposable -> getView().showProgressDialog())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<LiveGoods>(getView()) {
                               @Override
                               public void onSuccess(LiveGoods cmbGson) {
                                   getView().closeProgressDialog();
                                   // The page is marked against the chosen goods before the view
                                   // gets it, together with has_more for paging.
                                   getView().setList(getCheckList(cmbGson.getData().getGoods_list()), cmbGson.getData().isHas_more());
                               }

                               @Override
                               public void onFail(LiveGoods cmbGson) {
                                   getView().closeProgressDialog();
                               }
                           }

                );
    }

    /**
     * Compares every chosen goods id with every fetched one and sets check to true on each match,
     * never clearing a flag. It returns the passed data, mutated in place, or untouched when
     * either list is null or empty.
     */
    private List<LiveGoods.DataBean.GoodsListBean> getCheckList(List<LiveGoods.DataBean.GoodsListBean> data) {
        if (data == null || data.size() == 0) {
            return data;
        }

        if (list == null || list.size() == 0) {
            return data;
        }
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < data.size(); j++) {
                if (list.get(i).getGoods_id().equals(data.get(j).getGoods_id())) {
                    data.get(j).setCheck(true);
                }
            }
        }
        return data;
    }
}
