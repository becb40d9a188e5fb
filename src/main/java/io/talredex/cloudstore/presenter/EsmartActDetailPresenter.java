/*
 * Backs the detail screen of a promotion, used both to create a new one and to edit or delete an
 * existing one. onCreate picks the mode from the launching intent. It also keeps a promotion bean
 * that the view reads and changes through getPromotion. Three loaders fetch the rule types, the
 * valid scopes and the category list for the form. save builds the goods map from the chosen scope
 * and sends it through saveOrEdit. Both save and delete post an EsmartActRefresh event on EventBus
 * before finishing.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.EsmartActDetailActivity;
import io.talredex.cloudstore.entity.EsmartActRefresh;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.entity.OperationResult;
import io.talredex.data.entity.esmart.CommodityCategoryList;
import io.talredex.data.entity.esmart.PromotionList;
import io.talredex.data.entity.esmart.PromotionRules;
import io.talredex.data.entity.esmart.PromotionValidScope;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EsmartActDetailPresenter extends BasePresenterActivityImpl<EsmartActDetailActivity> {
    private YunStoreModel model;
    /**
     * Never null after onCreate: it holds either the bean passed under "mode" or a new empty one.
     */
    private PromotionList.DataBean.PromotionListBean promotion;
    /**
     * True only when the intent carried no extras at all.
     */
    private boolean isAdd;

    @Override
    protected void onCreate(@NonNull EsmartActDetailActivity view, Bundle savedInstanceState) {
        super.onCreate(view, savedInstanceState);
        model = new YunStoreModel();
        getIntentData();
    }


    public PromotionList.DataBean.PromotionListBean getPromotion() {
        return promotion;
    }

    public boolean isAdd() {
        return isAdd;
    }

    private void getIntentData() {
        Bundle bundle = getView().getIntent().getExtras();
        // Any extras bundle selects edit mode, even one without a "mode" entry. In that case
        // promotion stays null here and is replaced below by an empty bean.
        if (bundle != null) {
            isAdd = false;
            promotion = (PromotionList.DataBean.PromotionListBean) bundle.getSerializable("mode");
        } else {
            isAdd = true;
        }
        if (promotion == null) {
            promotion = new PromotionList.DataBean.PromotionListBean();
        }
    }

    public void getRulesType() {
        model.getPromotionRules()
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<PromotionRules>(getView()) {
                    @Override
                    public void onSuccess(PromotionRules promotionRules) {
                        getView().setStatusList(promotionRules.getData().getRule_types());
                    }

                    @Override
                    public void onFail(PromotionRules promotionRules) {

                    }
                });
    }

    public void getTabLayout() {
        model.getPromotionValidScope()
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<PromotionValidScope>(getView()) {
                    @Override
                    public void onSuccess(PromotionValidScope promotionValidScope) {
                        getView().setPromotionValidScope(promotionValidScope.getData().getScope());
                    }

                    @Override
                    public void onFail(PromotionValidScope promotionValidScope) {

                    }
                });
    }

    public void getCategoryList() {
        model.getCategoryList()
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<CommodityCategoryList>(getView()) {
                    @Override
                    public void onSuccess(CommodityCategoryList commodityCategoryList) {
                        getView().setCategoryList(commodityCategoryList.getData().getCategory_list());

                    }

                    @Override
                    public void onFail(CommodityCategoryList commodityCategoryList) {

                    }
                });
    }


    /**
     * Example: scope_type 1 with categories [A unchecked, B checked, C checked] gives
     * goods[1][category_id] and goods[2][category_id], keyed by list position without closing the
     * gaps. scope_type 2 adds goods[i][goods_code] for every goods entry, and any other scope
     * sends an empty map.
     */
    public void save(String promotion_title
            , String image
            , String starttime
            , String endtime
            , String price_limit
            , String describe
            , int scope_type
            , List<CommodityCategoryList.DataBean.CategoryListBean> categoryList
            , List<PromotionList.DataBean.PromotionListBean.GoodsBean> goodsList) {
        String id = "";
        // In edit mode the promotion id is required, and an empty one aborts with a toast. In add
        // mode the id stays empty and is sent that way.
        if (!isAdd) {
            id = promotion.getId();
            if (TextUtils.isEmpty(id)){
                getView().showToast("promotionId为空");
                return;
            }
        }
        // The rule type comes from the promotion bean, not from a parameter, so it has to be set
        // on that bean before save is called.
        int rule_type = promotion.getRule_type();
        Map<String, String> goods = new HashMap<>();
        if (scope_type == 1){
            // categoryList is read only when scope_type is 1, and goodsList only when it is 2.
            for (int i = 0; i < categoryList.size(); i++) {
                if (categoryList.get(i).isCheck()) {
                    goods.put("goods[" + i + "][category_id]", String.valueOf(categoryList.get(i).getId()));
                }
            }
        }else if (scope_type == 2){
            for (int i = 0;i<goodsList.size();i++){
                goods.put("goods[" + i + "][goods_code]", String.valueOf(goodsList.get(i).getPrd_code()));
            }
        }else {
            goods.clear();
        }

        model.saveOrEdit(id, rule_type, promotion_title, image, starttime, endtime, price_limit, describe, scope_type, goods)
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<OperationResult>(getView()) {
                    @Override
                    public void onSuccess(OperationResult operationResult) {
                        getView().showToast("操作成功");
                        // Subscribers to EsmartActRefresh on the default EventBus are notified
                        // before this screen closes.
                        EventBus.getDefault().post(new EsmartActRefresh());
                        getView().finish();
                    }

                    @Override
                    public void onFail(OperationResult operationResult) {

                    }
                });
    }

    /**
     * Follows the same id rule as save: edit mode needs a non-empty id, and add mode passes an
     * empty one.
     */
    public void delete() {
        String id = "";
        if (!isAdd) {
            id = promotion.getId();
            if (TextUtils.isEmpty(id)){
                getView().showToast("promotionId为空");
                return;
            }
        }
        model.delPromotion(id)
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<OperationResult>(getView()) {
                    @Override
                    public void onSuccess(OperationResult operationResult) {
                        getView().showToast("操作成功");
                        EventBus.getDefault().post(new EsmartActRefresh());
                        getView().finish();
                    }

                    @Override
                    public void onFail(OperationResult operationResult) {

                    }
                });
    }
}
