/*
 * Loads the data for the home fragment and passes each result to a setter on that fragment.
 * getInfo fills the top banner and, when the response names a default seller, saves that seller's
 * store id, seller id and name through FactorInfo. getShortcutModule fills the shortcut grid.
 * getMoudleAndList fetches the module list and the distribution time nodes together, and
 * getGoodsList requests one page of goods. Every request goes through the one YunStoreModel
 * created in onCreate, so onCreate must run first, and every subscription is bound to the
 * fragment's lifecycle up to ON_DESTROY.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.ObservableSubscribeProxy;

import io.talredex.base.presenter.BasePresenterFragmentImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.entity.MainHomeView;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.fragment.MainHomeFragment;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.dao.FactorInfo;
import io.talredex.data.entity.Info;
import io.talredex.data.entity.ShareOnlyDistributionGoods;
import io.talredex.data.entity.distore.MoudleList;
import io.talredex.data.entity.distore.ShortcutModule;
import io.talredex.data.entity.shop.DistributionTimeNode;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainHomeFragmentPresenter extends BasePresenterFragmentImpl<MainHomeFragment> {
    /**
     * Source of every request here; it is null until onCreate runs.
     */
    private YunStoreModel model;

    @Override
    protected void onCreate(@NonNull MainHomeFragment view, Bundle savedState) {
        super.onCreate(view, savedState);
        model = new YunStoreModel();
    }

    /**
     * Requests store info, then passes the store logo and banner to the fragment. When the
     * response names a default seller, it also shows and saves that seller's details.
     */
    public void getInfo() {
        model
                .getInfo2()
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView(),Lifecycle.Event.ON_DESTROY))
                .subscribe(new CmbGsonSubscriber<Info>(getView().getActivity()) {
                    @Override
                    public void onSuccess(Info info) {
                        Log.i("请求","onDestory");
                        getView().setTop1Adapter(info.getData().getStore_logo(), info.getData().getBanner());
                        //工厂信息赋值
                        Info.DataBean.DefaultSeller defaultSeller = info.getData().getDefault_seller();
                        // A response without a default seller updates only the banner, and nothing
                        // is passed to FactorInfo.
                        if (defaultSeller != null) {
                            String storeId = defaultSeller.getStore_id(); //门店ID
                            String factorId = defaultSeller.getSeller_id(); //工厂ID
                            String factorName = defaultSeller.getSeller_name(); //工厂名称
                            getView().setFactorname(defaultSeller.getSeller_name());
                            // The store id, seller id and seller name go to FactorInfo as they
                            // came, with no empty check on each field.
                            FactorInfo.saveStoreId(storeId);
                            FactorInfo.saveFactorId(factorId);
                            FactorInfo.saveFactorName(factorName);
                        }
                    }

                    @Override
                    public void onFail(Info info) {

                    }

                    @Override
                    public void onCmbSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Fetches the shortcut entries and passes their list straight to the fragment's shortcut
     * adapter.
     */
    public void getShortcutModule() {
        model
                .getShortcutModule()
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView(),Lifecycle.Event.ON_DESTROY))
                .subscribe(new CmbGsonSubscriber<ShortcutModule>(getView().getActivity()) {
                    @Override
                    public void onSuccess(ShortcutModule shortcutModule) {
                        getView().setHomeShortcutAdapter(shortcutModule.getData().getList());
                    }

                    // A failure is ignored here, so no setter is called on the fragment.
                    @Override
                    public void onFail(ShortcutModule shortcutModule) {

                    }
                });
    }

    //模块列表与配送时间节点合并请求
    public void getMoudleAndList() {
        // zip waits for both requests and emits one MainHomeView per pair, so the fragment gets
        // both results in one onSuccess call. If either stream errors, the combined stream errors
        // and onSuccess is not reached.
        Observable.zip(model.getModuleList(), model.getDistributionTimeNode(), new BiFunction<MoudleList, DistributionTimeNode, MainHomeView>() {
            @Override
            public MainHomeView apply(MoudleList moudleList, DistributionTimeNode distributionTimeNode) throws Exception {
                MainHomeView view = new MainHomeView();
                // A part is copied into the view object only when its ret equals 1. For example,
                // ret 1 for modules and 0 for time nodes yields a view with only the module list
                // set.
                if (moudleList.getRet() == 1) {
                    view.setMoudleList(moudleList);
                }
                if (distributionTimeNode.getRet() == 1) {
                    view.setDistributionTimeNode(distributionTimeNode);
                }
                return view;
            }
        }).compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView(),Lifecycle.Event.ON_DESTROY))
                .subscribe(new CmbGsonSubscriber<MainHomeView>(getView().getActivity()) {
                    @Override
                    public void onSuccess(MainHomeView mainHomeView) {
                        // Modules are sent out by type first, and then the time-node list fills
                        // the goods class adapter.
                        setMoudles(mainHomeView.getMoudleList().getData().getModules());
                        getView().setGoodsClassesAdapter(mainHomeView.getDistributionTimeNode().getData().getList());
                    }

                    @Override
                    public void onFail(MainHomeView mainHomeView) {
                    }
                });
    }

    /**
     * Routes each module's body to the fragment adapter chosen by its type string. A null or empty
     * list does nothing.
     */
    private void setMoudles(List<MoudleList.DataBean.ModulesBean> moudles) {
        if (moudles == null || moudles.size() == 0) {
            return;
        }
        for (MoudleList.DataBean.ModulesBean moudle : moudles) {
            // Modules without a type are skipped, because a switch on a null string would throw.
            if (TextUtils.isEmpty(moudle.getType())) {
                continue;
            }
            // Matching is exact and case-sensitive, and a type with no case falls through and is
            // ignored. Two modules of the same type each call the same setter, in list order.
            switch (moudle.getType()) {
                case "Recommend"://热销商品
                    getView().setTop3Adapter(moudle.getBody());
                    break;
                case "BrandCategory"://品牌专区
                    // BrandCategory passes only the body's list, while the other cases pass the
                    // whole body.
                    getView().setHomeCardBitAdapter(moudle.getBody().getList());
                    break;
                case "CurrencyMarket"://营销商品
                    getView().setTop4Adapter(moudle.getBody());
                    break;
                case "BrandCategoryLabel"://分类专区
                    getView().setBrandCategoryAdapter(moudle.getBody());
                    break;
                case "SaleBrandCategory"://推荐广告
                    getView().setTop9Adapter(moudle.getBody());
                    break;
                case "SceneSales"://场景
                    getView().setSceneAdapter(moudle.getBody());
                    break;
            }

        }
    }

    /**
     * Builds a one-entry parameter map from key and id and requests page curpage; the two trailing
     * empty strings are passed as given. For example, key "a", id "7" and curpage 2 send {a=7} for
     * page 2.
     */
    public void getGoodsList(String key, String id, int curpage) {
        Map<String, String> params = new HashMap<>();
        params.put(key, id);
        ((ObservableSubscribeProxy) model
                .getShareOnlyGoods(params, curpage, "", "")
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView(),Lifecycle.Event.ON_DESTROY)))
                .subscribe(new CmbGsonSubscriber<ShareOnlyDistributionGoods>(getView().getActivity()) {
                    @Override
                    public void onSuccess(ShareOnlyDistributionGoods shareOnlyDistributionGoods) {
                        // The has_more flag is passed with this page's goods list.
                        getView().setGoodsList(shareOnlyDistributionGoods.getData().isHas_more(), shareOnlyDistributionGoods.getData().getGoods_list());
                    }

                    @Override
                    public void onFail(ShareOnlyDistributionGoods shareOnlyDistributionGoods) {
                        // This is the only request in the fragment presenter whose failure reaches
                        // the view, through setGoodsListFail.
                        getView().setGoodsListFail();
                    }
                });
    }
}
