/*
 * Decides where the app goes at startup. silenceUpdateApp checks the server for a newer build. If
 * there is none, or the user cancels the update dialog, it calls openIntent. openIntent inspects
 * the stored token and picks one of three routes: start the tourist-mode service, refresh the
 * token, or fetch user info. refreshToken saves a new token and then calls getInfo. getInfo stores
 * the tourist flag and default seller, then opens MainActivity or UserLoginActivity. Every route
 * except tourist mode finishes FirstActivity after opening the next screen. Both models are
 * created in onCreate and are shared by these methods.
 */
package io.talredex.cloudstore.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.listener.IUpdateDialogFragmentListener;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.ui.base.CmbBaseActivity;
import io.talredex.base.widget.ObservableUtils;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.R;
import io.talredex.cloudstore.activity.FirstActivity;
import io.talredex.cloudstore.activity.MainActivity;
import io.talredex.cloudstore.activity.UserLoginActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.exception.CmbStringSubscriber;
import io.talredex.cloudstore.model.Oauth2Model;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.cloudstore.service.TouristModeService;
import io.talredex.cloudstore.utils.Tools;
import io.talredex.cloudstore.utils.UpdateAppHttpUtil;
import io.talredex.data.DateUtils;
import io.talredex.data.dao.AccessTokenDao;
import io.talredex.data.dao.FactorInfo;
import io.talredex.data.entity.AccessTokenDb;
import io.talredex.data.entity.Info;
import io.talredex.data.entity.UpdateAppInfo;
import io.talredex.network.http.ApiConstants;
import io.talredex.network.http.ApiHelper;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class UpdataAppPresenter extends BasePresenterActivityImpl<FirstActivity> {
    /**
     * oauth2Model is used only for the token refresh and yunStoreModel only for user info. Both
     * are null until onCreate runs.
     */
    private Oauth2Model oauth2Model;
    private YunStoreModel yunStoreModel;

    @Override
    protected void onCreate(@NonNull FirstActivity view, Bundle savedInstanceState) {
        super.onCreate(view, savedInstanceState);
        oauth2Model = new Oauth2Model();
        yunStoreModel = new YunStoreModel();
    }


    /**
     * 刷新token方法
     */
    public void refreshToken() {
        // A refresh is only attempted when a token record with a non-empty refresh token is
        // stored. Otherwise the user goes straight to login.
        AccessTokenDb accessToken = AccessTokenDao.getAccessToken();
        if(accessToken != null && !TextUtils.isEmpty(accessToken.getRefresh_token())){
            Map<String, String> map = new HashMap<>();
            // Form fields for an OAuth2 refresh_token grant: the stored refresh token plus the
            // client id and secret from ApiHelper.
            map.put("refresh_token", AccessTokenDao.getRefreshToken());
            map.put("client_id", ApiHelper.getClientId());
            map.put("client_secret", ApiHelper.getClientSecret());
            map.put("grant_type", "refresh_token");

            // A progress dialog appears as soon as the request is subscribed. The lifecycle
            // binding names ON_DESTROY explicitly.
            oauth2Model.token(map)
                    .compose(applySchedulers())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            getView().showProgressDialog();
                        }
                    })
                    .as(RxLifecycleUtils.<String>bindLifecycle(getView(), Lifecycle.Event.ON_DESTROY))
                    .subscribe(new CmbStringSubscriber() {
                        @Override
                        public void onSuccess(String result) {
                            getView().closeProgressDialog();
                            // Absolute expiry is computed from the returned expires_in and the
                            // current time, then the whole record is saved. Saving happens before
                            // getInfo is called, so the user-info step runs after the new token is
                            // stored.
                            AccessTokenDb db = JSONObject.parseObject(result, AccessTokenDb.class);
                            db.setExpires_time(AccessTokenDao.expiredTime(db.getExpires_in(), DateUtils.getNowLongTime()));
                            AccessTokenDao.saveAccessToken(db);
                            getInfo();
                        }

                        @Override
                        public void onFail(String result) {
                            // Any refresh failure closes the dialog and sends the user to login,
                            // and FirstActivity is finished so back does not return to it.
                            Log.i("refreshToken", "刷新token失败");
                            getView().closeProgressDialog();
                            getView().openActivity(UserLoginActivity.class);
                            getView().finish();
                        }
                    });
        }else{
            getView().openActivity(UserLoginActivity.class);
            getView().finish();
        }
    }

    /**
     * 获取用户信息，保存默认店铺后进入对应页面
     */
    public void getInfo() {
        // Fetches the user profile. The tourist flag is saved first, on every successful response,
        // whatever the seller check decides afterwards.
        yunStoreModel
                .getInfo()
                .compose(ObservableUtils.<Info>applySchedulers())
                .as(RxLifecycleUtils.<Info>bindLifecycle(getView(), Lifecycle.Event.ON_DESTROY))
                .subscribe(new CmbGsonSubscriber<Info>(getView()) {
                    @Override
                    public void onSuccess(Info result) {
                        FactorInfo.saveTourist(result.getData().isIs_tourist());
                        Info.DataBean.DefaultSeller default_seller = result.getData().getDefault_seller();
                        // With no default seller on the account, the user is sent to login.
                        if (default_seller == null) {
                            getView().openActivity(UserLoginActivity.class);
                            getView().finish();
                        } else {
                            String store_id = default_seller.getStore_id();
                            String seller_id = default_seller.getSeller_id();
                            String seller_name = default_seller.getSeller_name();

                            // Both seller id and store id must be non-empty to enter the main
                            // screen. seller_name is not checked and may be saved empty.
                            if(TextUtils.isEmpty(seller_id) || TextUtils.isEmpty(store_id)){
                                getView().openActivity(UserLoginActivity.class);
                                getView().finish();
                            }else{
                                // Stored selections are only filled in when they are empty, so an
                                // earlier choice survives. For example, with store "A" already
                                // saved and server default "B", "A" is kept, while an empty factor
                                // id is set to the server's seller_id.
                                String selectStoreId = FactorInfo.getSelectStoreId();
                                String factorId = FactorInfo.getFactorId();
                                String factorName = FactorInfo.getFactorName();
                                if (TextUtils.isEmpty(selectStoreId)) {
                                    FactorInfo.saveStoreId(store_id);
                                }
                                if (TextUtils.isEmpty(factorId)) {
                                    FactorInfo.saveFactorId(seller_id);
                                }
                                if (TextUtils.isEmpty(factorName)) {
                                    FactorInfo.saveFactorName(seller_name);
                                }
                                getView().openActivity(MainActivity.class);
                                getView().finish();
                            }

                        }
                    }
                    @Override
                    public void onFail(Info result) {
                        // A failed info request also falls back to login and closes this screen.
                        getView().openActivity(UserLoginActivity.class);
                        getView().finish();
                    }
                });
    }

    /**
     * 开启页面
     */
    public void openIntent(){
        // Emits exactly one route code and then completes. The checks run in order, so a missing
        // token or scope gives 0 even when the token would also be expired. Code 1 is chosen when
        // isOrNotexpired is true or no cookie data is stored. Code 2 means a usable token, so only
        // user info is fetched.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                if (TextUtils.isEmpty(AccessTokenDao.getToken())) {
                    emitter.onNext(0);
                    emitter.onComplete();
                } else if (TextUtils.isEmpty(AccessTokenDao.getScope())) {
                    emitter.onNext(0);
                    emitter.onComplete();
                } else if(AccessTokenDao.isOrNotexpired() || AccessTokenDao.getCookie_data() == null){
                    emitter.onNext(1);
                    emitter.onComplete();
                }else{
                    emitter.onNext(2);
                    emitter.onComplete();
                }
            }
        })
                .compose(applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Code 0 only starts TouristModeService and does not finish FirstActivity,
                        // unlike codes 1 and 2, whose later steps open another screen and finish
                        // this one.
                        switch (integer) {
                            case 0:
                                Intent intent = new Intent(getView(), TouristModeService.class);
                                getView().startService(intent);
                                break;
                            case 1:
                                refreshToken();
                                break;
                            case 2:
                                getInfo();
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The progress dialog is closed whether the decision stream completes or
                        // fails.
                        getView().closeProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        getView().closeProgressDialog();
                    }
                });
    }
    /**
     * 静默检查更新
     */
    public void silenceUpdateApp() {
        // Checks for updates with a GET request to LOADAPP_URL through UpdateAppHttpUtil, which
        // needs the view as a CmbBaseActivity. The dialog uses the app's green theme color.
        new UpdateAppManager
                .Builder()
                .setActivity(getView())
                .setThemeColor(getView().getResources().getColor(R.color.color_green_26bb96))
                .setUpdateUrl(ApiConstants.LOADAPP_URL)
                .setPost(false)
                .setUpdateDialogFragmentListener(new IUpdateDialogFragmentListener() {
                    @Override
                    public void onUpdateNotifyDialogCancel(UpdateAppBean updateAppBean) {
                        // Cancelling the update prompt does not stop startup; it continues with
                        // the normal route decision.
                        openIntent();
                    }
                })
                .setHttpManager(new UpdateAppHttpUtil((CmbBaseActivity)getView()))
                .build()
                .checkNewApp(new UpdateCallback() {
                    /**
                     * 解析json,自定义协议
                     *
                     * @param json 服务器返回的json
                     * @return UpdateAppBean
                     */
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        // Only the "android" block of the response is used. The update flag is set
                        // to "Yes" only when the server's version code is greater than the
                        // installed one. For example, server 12 and installed 11 gives "Yes",
                        // while 11 and 11 leaves it unset.
                        UpdateAppInfo updateAppInfo = JSON.parseObject(json, UpdateAppInfo.class);
                        UpdateAppBean updateAppBean = new UpdateAppBean();

                        if (updateAppInfo.getAndroid().getCode() > Tools.getVersionCode(getView())){
                            updateAppBean.setUpdate("Yes");
                        }
                        // Version, URL, notes and title are each copied only when non-empty, so an
                        // empty field leaves the UpdateAppBean's own value in place.
                        if (!TextUtils.isEmpty(updateAppInfo.getAndroid().getVersion())){
                            updateAppBean.setNewVersion(updateAppInfo.getAndroid().getVersion());
                        }
                        if (!TextUtils.isEmpty(updateAppInfo.getAndroid().getUrl())){
                            updateAppBean.setApkFileUrl(updateAppInfo.getAndroid().getUrl());
                        }
                        if (!TextUtils.isEmpty(updateAppInfo.getAndroid().getNote())){
                            updateAppBean.setUpdateLog(updateAppInfo.getAndroid().getNote());
                        }
                        if (!TextUtils.isEmpty(updateAppInfo.getAndroid().getTitle())){
                            updateAppBean.setUpdateDefDialogTitle(updateAppInfo.getAndroid().getTitle());
                        }

                        return updateAppBean;
                    }

                    /**
                     * 有新版本
                     *
                     * @param updateApp        新版本信息
                     * @param updateAppManager App更新管理器
                     */
                    @Override
                    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        super.hasNewApp(updateApp, updateAppManager);
                    }

                    @Override
                    protected void onAfter() {
                        super.onAfter();
                    }

                    /**
                     * 没有新版本；"404" 时进入游客模式，否则开启页面
                     *
                     * @param error 返回信息
                     */
                    @Override
                    protected void noNewApp(String error) {
                        // Aside from the "404" case described above, any other result, including
                        // an empty one, continues into openIntent.
                        super.noNewApp(error);

                            if (!TextUtils.isEmpty(error) && "404".equals(error)){
                                Intent intent = new Intent(getView(), TouristModeService.class);
                                getView().startService(intent);
                            }else {
                                openIntent();
                            }

                    }
                    @Override
                    protected void onBefore() {

                        super.onBefore();
                    }
                });
    }
}
