/*
 * Presenter behind the user home fragment. It turns menu actions into in-app URIs on a custom
 * scheme, and it loads the store header, the browsed-goods history, an invite link and the home
 * banner through Rx requests whose results go back into the fragment. onCreate must run before any
 * request method, because it creates the models they call. The header and history requests keep
 * their disposables in d1 and d2 so stopNetWork can cancel them, while the other requests end only
 * with the view's lifecycle. silenceUpdateApp runs a version check through the update library and
 * maps the server's JSON into that library's bean.
 */
package io.talredex.cloudstore.presenter;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.listener.IUpdateDialogFragmentListener;

import io.talredex.base.presenter.BasePresenterFragmentImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.fragment.MainHomeFragmentUser;
import io.talredex.cloudstore.model.MemberModel;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.cloudstore.utils.Tools;
import io.talredex.cloudstore.utils.UpdateAppHttpUtil;
import io.talredex.data.dao.FactorInfo;
import io.talredex.data.entity.Info;
import io.talredex.data.entity.UpdateAppInfo;
import io.talredex.data.entity.distore.MoudleList;
import io.talredex.data.entity.distore.VistorFrLink;
import io.talredex.data.entity.esmart.GoodsSearch;
import io.talredex.network.http.ApiConstants;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class UserFragmentPresenter extends BasePresenterFragmentImpl<MainHomeFragmentUser> {
    private YunStoreModel model;
    private MemberModel memberModel;
    /**
     * Handle of the latest getInfo request, kept so stopNetWork can cancel it; each new call
     * overwrites the previous handle.
     */
    private Disposable d1;
    /**
     * Handle of the latest getGoodsHistory request, kept for stopNetWork; a second page request
     * replaces the first handle, so only the newest one can be cancelled.
     */
    private Disposable d2;

    @Override
    protected void onCreate(@NonNull MainHomeFragmentUser view, Bundle savedState) {
        super.onCreate(view, savedState);
        // Both models are created here, so calling any request method before onCreate would find
        // model still null.
        model = new YunStoreModel();
        memberModel = new MemberModel();
    }

    /**
     * The argument is appended as the raw position query value without encoding, e.g. "1" gives
     * ...order_list?position=1.
     */
    public Uri getOrderUri(String is_pickup) {
        return Uri.parse("cmbyun://yunstore/shop/order_list?position=" + is_pickup);
    }
    /**
     * Same pattern as getOrderUri: handlerType becomes the handlerType query value as given.
     */
    public Uri getHandlerUri(String handlerType) {
        return Uri.parse("cmbyun://yunstore/handler?handlerType=" + handlerType);
    }

    //绑定的银行卡列表
    public Uri getBankUri() {
        return Uri.parse("cmbyun://yunstore/payment/baofoo/bind_bank_list");
    }

    //协议
    public Uri getXy() {
        return Uri.parse("cmbyun://yunstore/yunstore/protocal");
    }

    //商学院
    public Uri getShangXueYuan() {
        return Uri.parse("cmbyun://yunstore/yunstore/school_business/article");
    }

    public Uri getShareListUri() {
        return Uri.parse("cmbyun://yunstore/distribution/share/list");
    }

    public Uri getSaveUri() {
        return Uri.parse("cmbyun://yunstore/yunstore/feedback");
    }
    public Uri getUpdateLicense() {
        return Uri.parse("cmbyun://yunstore/distore/updateLicense");
    }

    public Uri getMyCommission(){
        return  Uri.parse("cmbyun://yunstore/miniprogram/my/commission");
    }

    public Uri getPredeposit(){
        return Uri.parse("cmbyun://yunstore/yunstore/predeposit");
    }

    public Uri getCouponUri(){
        return Uri.parse("cmbyun://yunstore/shop/coupon/summary");
    }

    public Uri getMarketUri(){
        return Uri.parse("cmbyun://yunstore/shop/marketmanager");
    }

    public Uri getAddressUrl(){
        return Uri.parse("cmbyun://yunstore/shop/addresslist");
    }

    public Uri getLiveGoodsUrl(){
        return Uri.parse("cmbyun://yunstore/yunstore/create/live");
    }

    //0 未开播，其他为全部
    public Uri getMyLiveListUrl(int status){
        // Only status 0 adds the status=new filter; any other value, such as 1 or -1, returns the
        // unfiltered list URI.
        if(status == 0){
            return Uri.parse("cmbyun://yunstore/marketing/live/getList?status=new");
        }
        return Uri.parse("cmbyun://yunstore/marketing/live/getList");
    }

    public Uri getLivePushUrl(){
        return Uri.parse("cmbyun://yunstore/marketing/live/push");
    }

    public void getInfo() {
        model.getInfo()
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<Info>(getView().getActivity()) {
                    @Override
                    public void onSuccess(Info info) {
                        // Fills the header from three nested parts of one response: the store
                        // logo, the member's real name and the clerk's role title.
                        getView().setHeaderView(info.getData().getDistore().getStore_logo(),
                                info.getData().getMember().getMember_truename(),info.getData().getClerk().getRole_title());
                    }

                    @Override
                    public void onFail(Info info) {
                    }

                    @Override
                    public void onCmbSubscribe(Disposable disposable) {
                        // Keeps the handle instead of passing it to the base class, so stopNetWork
                        // can dispose this request.
                        d1 = disposable;
                    }
                });
    }

    public void getGoodsHistory(int page) {
        String storeId = FactorInfo.getStoreId();
        // Without a stored store id the history cannot be requested, so the user gets a toast and
        // no request is sent.
        if (TextUtils.isEmpty(storeId)) {
            getView().showToast("商家id为空");
            return;
        }
        // The page number is passed through unchanged; the fragment receives the goods list and
        // the has-more flag and uses them to decide whether to load further pages.
        model.getGoodsHistory(page, storeId).compose(applySchedulers()).as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<GoodsSearch>(getView().getActivity()) {
                    @Override
                    public void onSuccess(GoodsSearch goodsSearch) {
                        getView().setGoodsList(goodsSearch.getData().getGoods_list(),goodsSearch.getData().isHasmore());
                    }

                    @Override
                    public void onFail(GoodsSearch goodsSearch) {
                    }

                    @Override
                    public void onCmbSubscribe(Disposable disposable) {
                        // Calls the base handler first, then keeps the handle so stopNetWork can
                        // cancel the history request.
                        super.onCmbSubscribe(disposable);
                        d2 = disposable;
                    }
                });
    }
    public void stopNetWork(){
        // Each handle is null until its request has started, and already-finished requests are
        // skipped; the two checks are independent, so either request can be cancelled alone.
        if (d1!=null&&!d1.isDisposed()){
            d1.dispose();
        }
        if (d2!=null&&!d2.isDisposed()){
            d2.dispose();
        }
    }

    public void getIviterLink() {
        // Bound until ON_DESTROY rather than the default event, and its disposable is not kept, so
        // stopNetWork does not stop this request.
        model.getIviterLink().compose(applySchedulers()).as(RxLifecycleUtils.bindLifecycle(getView(), Lifecycle.Event.ON_DESTROY))
                .subscribe(new CmbGsonSubscriber<VistorFrLink>(getView().getActivity()) {
                    @Override
                    public void onSuccess(VistorFrLink visitorFrLink) {
                        // The returned link is handed to the fragment, which builds the invite
                        // image from it.
                        getView().getBitmap(visitorFrLink.getData().getLink());
                    }

                    @Override
                    public void onFail(VistorFrLink visitorFrLink) {
                    }
                });
    }

    public void silenceUpdateApp() {
        // The check uses a GET request to the configured update URL through UpdateAppHttpUtil,
        // whose constructor casts the host activity to NormalBaseActivity, so this only works when
        // the fragment sits in such an activity.
        new UpdateAppManager.Builder()
                //当前Activity
                .setActivity(getView().getActivity())
                //更新地址
                .setUpdateUrl(ApiConstants.LOADAPP_URL)
                //是否使用post请求
                .setPost(false)
                .setUpdateDialogFragmentListener(new IUpdateDialogFragmentListener() {

                    // Cancelling the update prompt does nothing extra.
                    @Override
                    public void onUpdateNotifyDialogCancel(UpdateAppBean updateApp) {

                    }
                })
                //实现httpManager接口的对象
                .setHttpManager(new UpdateAppHttpUtil((NormalBaseActivity) getView().getActivity()))
                .build()
                .checkNewApp(new UpdateCallback() {
                    // Set only after parseJson finishes; stays false when the request fails or
                    // parsing throws, which is what noNewApp checks.
                    private boolean parsed;

                    /**
                     * 解析json,自定义协议
                     *
                     * @param json 服务器返回的json
                     * @return UpdateAppBean
                     */
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        UpdateAppBean updateAppBean = new UpdateAppBean();

                        // Every field read below comes from the android section of the server
                        // JSON.
                        UpdateAppInfo info = JSON.parseObject(json, UpdateAppInfo.class);
                        // An update is flagged only when the server's version code is strictly
                        // greater than the installed one. For example, server 12 against installed
                        // 11 sets "Yes", while 11 against 11 leaves the flag unset, so the bean
                        // reports no update.
                        if (info.getAndroid().getCode() > Tools.getVersionCode(getView().getActivity())) {
                            updateAppBean
                                    .setUpdate("Yes");
                        }
                        // Optional fields are copied only when non-empty; otherwise the bean keeps
                        // the library's defaults for version name, APK URL, log and dialog title.
                        if (!TextUtils.isEmpty(info.getAndroid().getVersion())) {
                            updateAppBean
                                    .setNewVersion(info.getAndroid().getVersion());
                        }
                        if (!TextUtils.isEmpty(info.getAndroid().getUrl())) {
                            updateAppBean
                                    .setApkFileUrl(info.getAndroid().getUrl());
                        }
                        if (!TextUtils.isEmpty(info.getAndroid().getNote())) {
                            updateAppBean
                                    .setUpdateLog(info.getAndroid().getNote());
                        }
                        if (!TextUtils.isEmpty(info.getAndroid().getTitle())) {
                            updateAppBean
                                    .setUpdateDefDialogTitle(info.getAndroid().getTitle());
                        }

                        // Marks that the server response was understood, so a later noNewApp means
                        // the app is up to date.
                        parsed = true;
                        return updateAppBean;
                    }

                    @Override
                    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        super.hasNewApp(updateApp, updateAppManager);

                    }

                    @Override
                    protected void onAfter() {
                        super.onAfter();

                    }

                    @Override
                    protected void noNewApp(String error) {
                        super.noNewApp(error);
                        // Also reached when the check fails, since noNewApp receives an error
                        // string. "当前为最新版本" is shown only when the server response was parsed.
                        if (parsed) {
                            getView().showToast("当前为最新版本");
                        }

                    }

                    @Override
                    protected void onBefore() {
                        super.onBefore();
                    }
                });
    }

//     获取首页模块列表【轮转图】
    public void getMoudleList() {
        // The module list feeds only the banner; setMoudles picks which module to show.
        model.getModuleList().compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<MoudleList>(getView().getActivity()) {
                    @Override
                    public void onSuccess(MoudleList moudleList) {
                        setMoudles(moudleList.getData().getModules());
                    }

                    @Override
                    public void onFail(MoudleList moudleList) {
                    }
                });
    }

    private void setMoudles(List<MoudleList.DataBean.ModulesBean> modulesBeanList) {
        // A null or empty module list clears the banner by passing null.
        if (modulesBeanList == null || modulesBeanList.size() == 0) {
            getView().setBanner(null);
            return;
        }
        boolean isRecommend = false;
        // The first module whose type is exactly "Recommend" supplies the banner body. For types
        // [Ads, Recommend, Recommend], the second entry is used and the loop stops.
        for (MoudleList.DataBean.ModulesBean bean : modulesBeanList) {
            if (!TextUtils.isEmpty(bean.getType()) && "Recommend".equals(bean.getType())) {
                isRecommend = true;
                getView().setBanner(bean.getBody());
                break;
            }
        }
        // When no module matched, the banner is cleared as well, so the fragment always receives
        // exactly one setBanner call per response.
        if (!isRecommend) {
            getView().setBanner(null);
            return;
        }
    }
}
