/*
 * Runs a login as a chain of callbacks: onStartCommand calls token(), and each success calls the
 * next step, token, then getScope, then refreshToken only for store_user, then getInfo. The last
 * step calls open(MainActivity). Every failure branch and each guard calls
 * open(UserLoginActivity). AccessTokenDao is shared state: token() saves the record, and
 * refreshToken reads it back and overwrites it. getInfo writes FactorInfo. Each branch that ends
 * the chain goes through open, which stops the service.
 */
package io.talredex.cloudstore.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import io.talredex.base.widget.AppActivityManager;
import io.talredex.base.widget.ObservableUtils;
import io.talredex.cloudstore.activity.MainActivity;
import io.talredex.cloudstore.activity.UserLoginActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.exception.CmbStringSubscriber;
import io.talredex.cloudstore.model.Oauth2Model;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.DateUtils;
import io.talredex.data.dao.AccessTokenDao;
import io.talredex.data.dao.FactorInfo;
import io.talredex.data.entity.AccessTokenDb;
import io.talredex.data.entity.Info;
import io.talredex.data.entity.RefreshToken;
import io.talredex.data.entity.Scope;
import io.talredex.network.http.ApiHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Tourist mode: logs in as the tourist account that the backend keeps for browsing without an
 * account, then opens the main screen. Started by the start routing (no token or scope, or a
 * failed update check) and by the login screen's "游客" link. It runs the login's chain: password
 * token, scopes, the switch to store_user when the account has it, then the store info, which
 * saves FactorInfo.isTourist and the default seller. Every other activity is closed behind the
 * main screen; any failure leads to the login screen instead.
 */
public class TouristModeService extends Service {

    /**
     * Sent as username and password in the OAuth password grant below.
     */
    private static final String TOURIST_USERNAME = "tourist";
    private static final String TOURIST_PASSWORD = "tourist";

    /**
     * Both models are created in onCreate, which the system runs before the first onStartCommand.
     */
    private Oauth2Model oauth2Model;
    private YunStoreModel yunStoreModel;

    @Override
    public void onCreate() {
        super.onCreate();
        oauth2Model = new Oauth2Model();
        yunStoreModel = new YunStoreModel();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command begins a new chain, so starting the service again while a chain runs
        // makes two run side by side.
        token();
        // The system does not recreate this service after its process is killed; it runs again
        // only when started again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound.
        return null;
    }

    private void token() {
        // Form fields of an OAuth2 password grant: app credentials, the grant type and the tourist
        // account.
        Map<String, String> map = new HashMap<>();
        map.put("client_id", ApiHelper.getClientId());
        map.put("client_secret", ApiHelper.getClientSecret());
        map.put("grant_type", "password");
        map.put("username", TOURIST_USERNAME);
        map.put("password", TOURIST_PASSWORD);
        oauth2Model.token(map).compose(ObservableUtils.<String>applySchedulers())
                .subscribe(new CmbStringSubscriber() {
                    @Override
                    public void onSuccess(String s) {
                        AccessTokenDb accessTokenDb = JSON.parseObject(s, AccessTokenDb.class);
                        // A reply that parses but has no access_token is treated like a failed
                        // request.
                        if (accessTokenDb.getAccess_token() == null) {
                            open(UserLoginActivity.class);
                            return;
                        }
                        // Stores an absolute expiry, derived from the relative expires_in and the
                        // current time.
                        accessTokenDb.setExpires_time(AccessTokenDao.expiredTime(accessTokenDb.getExpires_in(), DateUtils.getNowLongTime()));
                        // Saved before the scope request, because refreshToken later reads this
                        // record back from AccessTokenDao instead of getting it passed in.
                        AccessTokenDao.saveAccessToken(accessTokenDb);
                        getScope(accessTokenDb.getAccess_token());
                    }

                    @Override
                    public void onFail(String s) {
                        open(UserLoginActivity.class);
                    }
                });
    }

    private void getScope(final String accessToken) {
        oauth2Model.getScope(accessToken).compose(ObservableUtils.<Scope>applySchedulers())
                .subscribe(new CmbGsonSubscriber<Scope>(this) {
                    @Override
                    public void onSuccess(Scope scope) {
                        boolean storeUser = false;
                        for (Scope.DataBean.ScopesBean scopesBean : scope.getData().getScopes()) {
                            // OR-ing over every entry makes order and duplicates irrelevant; an
                            // empty scope list leaves false and goes straight to getInfo.
                            storeUser |= "store_user".equals(scopesBean.getScope());
                        }
                        // without store_user the tourist browses with the token's own scope
                        if (storeUser) {
                            // Switches the token to the store_user scope before the store info is
                            // read.
                            refreshToken(accessToken);
                        } else {
                            getInfo();
                        }
                    }

                    @Override
                    public void onFail(Scope scope) {
                        open(UserLoginActivity.class);
                    }
                });
    }

    private void refreshToken(String accessToken) {
        oauth2Model.refreshToken(accessToken, "store_user").compose(ObservableUtils.<RefreshToken>applySchedulers())
                .subscribe(new CmbGsonSubscriber<RefreshToken>(this) {
                    @Override
                    public void onSuccess(RefreshToken refreshToken) {
                        // The record saved in token(); only the five fields below change, and the
                        // others keep their values.
                        AccessTokenDb accessTokenDb = AccessTokenDao.getAccessToken();
                        accessTokenDb.setScope(refreshToken.getData().getScope());
                        accessTokenDb.setAccess_token(refreshToken.getData().getAccess_token());
                        accessTokenDb.setRefresh_token(refreshToken.getData().getRefresh_token());
                        accessTokenDb.setExpires_in(refreshToken.getData().getExpires_in());
                        // The expiry is recomputed from the new expires_in, not carried over.
                        accessTokenDb.setExpires_time(AccessTokenDao.expiredTime(refreshToken.getData().getExpires_in(), DateUtils.getNowLongTime()));
                        AccessTokenDao.saveAccessToken(accessTokenDb);
                        getInfo();
                    }

                    @Override
                    public void onFail(RefreshToken refreshToken) {
                        open(UserLoginActivity.class);
                    }
                });
    }

    private void getInfo() {
        yunStoreModel.getInfo().compose(ObservableUtils.<Info>applySchedulers())
                .subscribe(new CmbGsonSubscriber<Info>(this) {
                    @Override
                    public void onSuccess(Info info) {
                        // Saved first, so the tourist flag is stored even when the seller check
                        // below sends the user to login.
                        FactorInfo.saveTourist(info.getData().isIs_tourist());
                        Info.DataBean.DefaultSeller defaultSeller = info.getData().getDefault_seller();
                        // seller_id and store_id must both be present; seller_name is not checked
                        // and may be saved empty.
                        if (defaultSeller == null || TextUtils.isEmpty(defaultSeller.getSeller_id())
                                || TextUtils.isEmpty(defaultSeller.getStore_id())) {
                            open(UserLoginActivity.class);
                            return;
                        }
                        // as at the start: a store or factor chosen on this device is kept
                        if (TextUtils.isEmpty(FactorInfo.getSelectStoreId())) {
                            // Each of the three values is kept or filled on its own: with a store
                            // id already stored and no factor id, the store stays and the default
                            // seller's id and name fill the rest.
                            FactorInfo.saveStoreId(defaultSeller.getStore_id());
                        }
                        if (TextUtils.isEmpty(FactorInfo.getFactorId())) {
                            FactorInfo.saveFactorId(defaultSeller.getSeller_id());
                        }
                        if (TextUtils.isEmpty(FactorInfo.getFactorName())) {
                            FactorInfo.saveFactorName(defaultSeller.getSeller_name());
                        }
                        open(MainActivity.class);
                    }

                    @Override
                    public void onFail(Info info) {
                        open(UserLoginActivity.class);
                    }
                });
    }

    /**
     * Opens cls in its task over the others, closes every other activity and ends the service.
     */
    private void open(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        // NEW_TASK is needed to start an activity from a Service context. CLEAR_TOP makes an
        // existing instance of cls in the task come forward, and the activities above it close.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        AppActivityManager.getAppManager().finishAllActivity(cls);
        // Ends the service once the chain has reached a screen.
        stopSelf();
    }
}
