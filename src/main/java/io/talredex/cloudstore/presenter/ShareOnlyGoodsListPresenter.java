/*
 * Presenter for a share-only goods list screen. It reads a title from the intent extras and every
 * query parameter from the intent's data URI, and from those decides whether tabs are shown. It
 * then loads the banner and tab list, pages through goods, and requests commission share info,
 * which it hands to WxUtils for sharing. uri_params and is_distribution are filled in getIntent
 * and read later by getTimeNodeList and getList, so getIntent must run before them. The model
 * created in onCreate must exist before any request method is called.
 */
package io.talredex.cloudstore.presenter;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.ShareOnlyGoodsListActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.cloudstore.utils.WxUtils;
import io.talredex.data.dao.FactorInfo;
import io.talredex.data.entity.ShareOnlyClassList;
import io.talredex.data.entity.ShareOnlyDistributionGoods;
import io.talredex.data.entity.distribution.SpCodeList;
import io.talredex.data.entity.esmart.PromotionDiscovery;
import io.talredex.data.entity.goods.GoodsCommission;
import io.talredex.data.entity.shop.DistributionTimeNode;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ShareOnlyGoodsListPresenter extends BasePresenterActivityImpl<ShareOnlyGoodsListActivity> {
    private YunStoreModel model;
    private String title;
    /**
     * Every query parameter of the launching URI, keyed by name. It stays empty when the intent
     * carries no URI. It is sent whole with the time-node request, and with goods requests when no
     * tab is chosen but is_distribution is set.
     */
    private Map<String, String> uri_params = new HashMap<>();
    /**
     * Set in getIntent. For example, "?a=1" gives true, while "?is_distribution=1&a=2" or a URI
     * with no query gives false.
     */
    private boolean showTab = false;

    public String getTitle() {
        return title;
    }

    public boolean isShowTab() {
        return showTab;
    }

    /**
     * Raw is_distribution query value. It is null when the parameter or the whole URI is absent,
     * and it steers both showTab and getList.
     */
    private String is_distribution;

    @Override
    protected void onCreate(@NonNull ShareOnlyGoodsListActivity view, Bundle savedInstanceState) {
        super.onCreate(view, savedInstanceState);
        // Every request method dereferences model, so it must be built before the view starts
        // loading.
        model = new YunStoreModel();
    }

    @Override
    protected void getIntent() {
        super.getIntent();
        // With no extras, title stays null.
        Bundle bundle = getView().getIntent().getExtras();
        if (bundle != null)
            title = bundle.getString("title");
        Uri uri = getView().getIntent().getData();
        if (uri != null) {
            // Uri.getQueryParameter returns the first value for a name, so a repeated key keeps
            // only its first value in uri_params.
            Set<String> params = new HashSet<>();
            params.addAll(uri.getQueryParameterNames());
            for (String key : params) {
                uri_params.put(key, uri.getQueryParameter(key));
            }
            is_distribution = uri_params.get("is_distribution");
            // Tabs are shown only for links with query parameters but without is_distribution
            if (TextUtils.isEmpty(is_distribution)) {
                if (uri_params.size() > 0) {
                    showTab = true;
                } else
                    showTab = false;
            } else
                showTab = false;
        }
    }

    public void getClassList() {
        model.getShareOnlyClasses().compose(applySchedulers()).as(RxLifecycleUtils.bindLifecycle(getView())).subscribe(new CmbGsonSubscriber<ShareOnlyClassList>(getView()) {
            @Override
            public void onSuccess(ShareOnlyClassList classBean) {

            }

            @Override
            public void onFail(ShareOnlyClassList classBean) {

            }
        });
    }

    public void getTimeNodeList() {
        // The full URI parameter map goes to the server. On success, the banner feeds the top
        // pager and the node list becomes the tabs.
        model.getDistributionConfigGoodsClass(uri_params).compose(applySchedulers()).as(RxLifecycleUtils.bindLifecycle(getView())).subscribe(new CmbGsonSubscriber<DistributionTimeNode>(getView()) {
            @Override
            public void onSuccess(DistributionTimeNode timeNode) {
                getView().setTopBannerAdapter(timeNode.getData().getBanner());
                getView().setTab_layout(timeNode.getData().getList());
            }

            @Override
            public void onFail(DistributionTimeNode timeNode) {

            }
        });
    }

    /**
     * Builds the goods filter. goods_name is always the search key, possibly null. A chosen tab
     * adds its own key/value pair. With no tab and a non-empty is_distribution, all URI params are
     * added instead, and putAll overwrites goods_name if the URI carries that key. For example, a
     * tab with key k and value v gives {goods_name=key, k=v}.
     */
    public void getList(DistributionTimeNode.DataBean.ListBean mode, int page, String key) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_name", key);
        if (mode != null)
            params.put(mode.getKey(), mode.getValue());
        else if (!TextUtils.isEmpty(is_distribution)) {
            params.putAll(uri_params);
        }
        // The two empty strings sit where ShoreListPresenter passes sort and order, so this list
        // is requested without them.
        model.getShareOnlyGoods(params, page, "", "").compose(applySchedulers()).as(RxLifecycleUtils.bindLifecycle(getView())).subscribe(new CmbGsonSubscriber<ShareOnlyDistributionGoods>(getView()) {
            @Override
            public void onSuccess(ShareOnlyDistributionGoods goods) {
                // The has-more flag lets the view decide whether to offer loading the next page.
                getView().setList(goods.getData().isHas_more(), goods.getData().getGoods_list());
            }

            @Override
            public void onFail(ShareOnlyDistributionGoods goods) {

            }
        });
    }

    /**
     * Requests share info for a goods commission, sending the current factor id, the ratio, the
     * amount, and the activity and goods ids. A progress dialog is shown on subscribe and closed
     * on success or failure.
     */
    public void saveCommission(String activity_id, String goods_id, String commmission_id, String commission_ratio, String commission_rmb) {
        model.getGoodsCommission(FactorInfo.getFactorId(), "", commission_ratio, commission_rmb, activity_id, goods_id, activity_id).compose(applySchedulers()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                getView().showProgressDialog();
            }
        }).as(RxLifecycleUtils.bindLifecycle(getView())).subscribe(new CmbGsonSubscriber<GoodsCommission>(getView()) {
            @Override
            public void onSuccess(GoodsCommission urlBeen) {
                // The dialog is closed before the share sheet opens so the two do not overlap.
                getView().closeProgressDialog();
                shareWx(urlBeen.getData().getShare_info());
            }

            @Override
            public void onFail(GoodsCommission urlBeen) {
                getView().closeProgressDialog();
            }
        });
    }

    /**
     * Fetches the sp code list for the given url while showing a progress dialog.
     */
    public void getSpcodeList(String url) {
        model.getSpCodeList(url).compose(applySchedulers()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                getView().showProgressDialog();
            }
        }).as(RxLifecycleUtils.bindLifecycle(getView())).subscribe(new CmbGsonSubscriber<SpCodeList>(getView()) {
            @Override
            public void onSuccess(SpCodeList spCodeList) {
                // The list is handed to the view before the dialog closes. Failure only closes the
                // dialog.
                getView().setSpCodeList(spCodeList.getData().getSp_code_list());
                getView().closeProgressDialog();
            }

            @Override
            public void onFail(SpCodeList spCodeList) {
                getView().closeProgressDialog();
            }
        });
    }

    private void shareWx(PromotionDiscovery.DataBean.DiscoveriesBean.ShareInfo shareInfo) {
        // Passes the view as the share context. The third argument is fixed at 0.
        WxUtils.share(getView(), shareInfo, 0);
    }
}
