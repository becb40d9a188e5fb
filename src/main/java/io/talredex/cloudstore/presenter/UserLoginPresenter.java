/*
 * Presenter for the login fragment. It tracks input validity to enable the login button, requests
 * SMS codes, and runs the login chain. Password login (token) and SMS login (loginCaptcha) both
 * post an OAuth2 token request; a returned access token is saved with its expiry and passed to
 * getScope, which requires a store_user scope. refreshToken then stores the store_user token,
 * bindCid registers the push client id when one exists, and getInfo saves the default seller and
 * opens MainActivity. Failures along the chain close the progress dialog and most re-enable the
 * login button, except a failed push binding, which still moves on to getInfo. onCreate must run
 * first, because it creates the models.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;

import io.talredex.base.presenter.BasePresenterFragmentImpl;
import io.talredex.base.widget.AppActivityManager;
import io.talredex.base.widget.ObservableUtils;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.MainActivity;
import io.talredex.cloudstore.entity.PushInfo;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.exception.CmbStringSubscriber;
import io.talredex.cloudstore.fragment.UserLoginFragment;
import io.talredex.cloudstore.model.AddonUserCenterModel;
import io.talredex.cloudstore.model.MemberModel;
import io.talredex.cloudstore.model.Oauth2Model;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.DateUtils;
import io.talredex.data.dao.AccessTokenDao;
import io.talredex.data.dao.FactorInfo;
import io.talredex.data.entity.AccessTokenDb;
import io.talredex.data.entity.Info;
import io.talredex.data.entity.OperationResult;
import io.talredex.data.entity.PhoneBean;
import io.talredex.data.entity.RefreshToken;
import io.talredex.data.entity.Scope;
import io.talredex.data.entity.SmsCode;
import io.talredex.network.http.ApiHelper;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserLoginPresenter extends BasePresenterFragmentImpl<UserLoginFragment> {
    private Oauth2Model model;
    private AddonUserCenterModel addonUserCenterModel;
    /**
     * The four flags below keep the last validity result of each input and are combined in
     * setLoginChecked.
     */
    boolean checkUserName;//判断用户名
    boolean checkPassword;//判断密码
    boolean checkIsSend;//判断验证码是否已经发送
    boolean checkCaptch;//判断验证码格式是否正确
    /**
     * Changing the login type does not re-run setLoginChecked; the button state follows the new
     * type at the next input callback.
     */
    private int logintype = 0;//0密码登录，1验证码登录
    private MemberModel memberModel;
    private YunStoreModel yunStoreModel;

    /**
     *
     * @param editable 输入框内容
     */
    public void checkUserName(Editable editable) {
        // Any non-empty text counts as valid; the format is not checked here.
        checkUserName = !TextUtils.isEmpty(editable.toString());
        setLoginChecked(checkUserName, checkPassword, checkIsSend,checkCaptch);
    }

    /**
     *
     * @param editable 密码框
     */
    public void checkPaasword(Editable editable) {
        String passowrd = editable.toString();
        // A password is valid at six or more characters: "abc12" (5) is rejected and "abc123" (6)
        // is accepted.
        if (TextUtils.isEmpty(passowrd)) {
            checkPassword = false;
        } else if (passowrd.length() >= 6) {
            checkPassword = true;
        } else {
            checkPassword = false;
        }
        setLoginChecked(checkUserName, checkPassword, checkIsSend,checkCaptch);
    }

    /**
     *
     * @param editable 验证码框
     */
    public void setCheckCaptch(Editable editable){
        String captch=editable.toString();
        // The code must be exactly six characters: "12345" and "1234567" both fail, while "123456"
        // passes.
        if (TextUtils.isEmpty(editable)||captch.length()!=6){
            checkCaptch=false;
        }else {
            checkCaptch=true;
        }
        setLoginChecked(checkUserName, checkPassword, checkIsSend,checkCaptch);
    }

    /**
     *
     * @param isSend 是否已发送
     */
    private void setCheckIsSend(boolean isSend) {
        // Only a successful sendCode sets this to true, and nothing in this class sets it back to
        // false, so after one send it stays true.
        checkIsSend = isSend;
        setLoginChecked(checkUserName, checkPassword, checkIsSend,checkCaptch);
    }

    /**
     * 获取token
     *
     * @param username 用户名
     * @param paasword 密码
     */
    public void token(String username, String paasword) {
        // The request uses the password grant, with the app's client credentials sent alongside
        // the user's name and password.
        Map<String, String> map = new HashMap<>();
        map.put("client_id", ApiHelper.getClientId());
        map.put("client_secret", ApiHelper.getClientSecret());
        map.put("grant_type", "password");
        map.put("username", username);
        map.put("password", paasword);
        model.token(map).compose(applySchedulers()).as(RxLifecycleUtils.bindLifecycle(getView())).subscribe(new CmbStringSubscriber() {
            @Override
            public void onSuccess(String s) {
                // An empty access token in the parsed body means the login did not succeed, so the
                // else branch lets the user retry.
                AccessTokenDb accessTokenDb = JSON.parseObject(s, AccessTokenDb.class);
                if (accessTokenDb.getAccess_token() != null) {
                    // The absolute expiry time is computed from expires_in and the current time,
                    // then stored with the token before the scope check uses it.
                    accessTokenDb.setExpires_time(AccessTokenDao.expiredTime(accessTokenDb.getExpires_in(), DateUtils.getNowLongTime()));
                    AccessTokenDao.saveAccessToken(accessTokenDb);
                    getScope(accessTokenDb.getAccess_token());
                } else {
                    getView().closeProgressDialog();
                    getView().setLoginClickAble(true);
                }
            }

            @Override
            public void onFail(String s) {
                getView().closeProgressDialog();
                // The error body is JSON with error_description; a failure without such a body
                // (no response) shows its message as it is.
                getView().showToast(JSON.isValidObject(s) ? JSON.parseObject(s, AccessTokenDb.class).getError_description() : s);
                getView().setLoginClickAble(true);
            }
        });
    }

    public void sendCode(String phoneNum) {
        // Sends a code for the captcha purpose. On success the sent flag may enable login and the
        // fragment starts its countdown; on failure only the send button is re-enabled.
        addonUserCenterModel.sendSmsCode(phoneNum, PhoneBean.CAPTCHA).compose(applySchedulers()).as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<SmsCode>(getView().getActivity()) {
                    @Override
                    public void onSuccess(SmsCode smsCode) {
                        setCheckIsSend(true);
                        getView().startTime();
                        getView().showToast("发送成功,请稍候");
                    }

                    @Override
                    public void onFail(SmsCode smsCode) {
                        getView().setEnalbe(true);
                    }
                });

    }

    @Override
    protected void onCreate(@NonNull UserLoginFragment view, Bundle savedState) {
        super.onCreate(view, savedState);
        model = new Oauth2Model();
        memberModel = new MemberModel();
        addonUserCenterModel = new AddonUserCenterModel();
        yunStoreModel = new YunStoreModel();
    }

    public void setLogintype(int logintype) {
        this.logintype = logintype;
    }

    public int getLogintype() {
        return logintype;
    }

    /**
     * 验证码登录
     *
     * @param mobile  手机号
     * @param captcha 验证码
     */
    public void loginCaptcha(String mobile, String captcha) {
        Map<String, String> map = new HashMap<>();
        map.put("client_id", ApiHelper.getClientId());
        map.put("client_secret", ApiHelper.getClientSecret());
        // Same token endpoint and client credentials as password login, but with the captcha grant
        // and the phone number and code instead of a username and password.
        map.put("grant_type", "captcha");
        map.put("mobile", mobile);
        map.put("captcha", captcha);
        model.token(map).compose(applySchedulers()).as(RxLifecycleUtils.bindLifecycle(getView())).subscribe(new CmbStringSubscriber() {
            @Override
            public void onSuccess(String s) {
                AccessTokenDb accessTokenDb = JSON.parseObject(s, AccessTokenDb.class);
                if (accessTokenDb.getAccess_token() != null) {
                    accessTokenDb.setExpires_time(AccessTokenDao.expiredTime(accessTokenDb.getExpires_in(), DateUtils.getNowLongTime()));
                    AccessTokenDao.saveAccessToken(accessTokenDb);
                    getScope(accessTokenDb.getAccess_token());
                } else {
                    // Like password login, this branch closes the dialog and re-enables the login
                    // button, so the user can retry.
                    getView().closeProgressDialog();
                    getView().setLoginClickAble(true);
                }
            }

            @Override
            public void onFail(String s) {
                getView().closeProgressDialog();
                // Unlike password login, no server message is shown here; every failure gives the
                // same fixed toast.
                getView().showToast("登录失败");
                getView().setLoginClickAble(true);
            }
        });
    }

    /**
     * Password login needs a user name and a valid password. Code login needs a user name, a sent
     * code and a six-character code. Any other combination disables the button.
     */
    protected void setLoginChecked(boolean checkUserName, boolean checkPassword, boolean checkIsSend, boolean checkCaptch) {
        if (logintype == 0) {
            if (checkUserName && checkPassword) {
                getView().setLoginEnable(true);
            } else {
                getView().setLoginEnable(false);
            }
        } else {
            if (checkUserName && checkIsSend && checkCaptch) {
                getView().setLoginEnable(true);
            } else {
                getView().setLoginEnable(false);
            }
        }
    }

    /**
     * Asks which identities the new access token carries and continues the chain only if one of
     * them is store_user.
     */
    public void getScope(String accessToken) {
        model.getScope(accessToken).compose(applySchedulers()).as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<Scope>(getView().getActivity()) {
                    @Override
                    public void onSuccess(Scope scope) {
                        // The login button is re-enabled on every successful scope reply, before
                        // branching.
                        getView().setLoginClickAble(true);
                        if (scope.getData().getScopes().size() == 0) {
                            getView().showToast("没有有效的商家身份，请先入驻");
                            // No scopes at all closes the whole activity. Scopes without
                            // store_user show a toast and close the progress dialog.
                            getView().getActivity().finish();
                        } else {
                            // When store_user is present, the current access token is passed as
                            // the first argument to refreshToken with scope store_user, which
                            // keeps the progress dialog open.
                            if (isStoreUser(scope.getData().getScopes())) {
                                refreshToken(accessToken, "store_user");
                            } else {
                                getView().closeProgressDialog();
                                getView().showToast("没有有效的门店身份");
                            }
                        }
                    }

                    @Override
                    public void onFail(Scope scope) {
                        getView().closeProgressDialog();
                    }
                });
    }

    //刷新token
    public void refreshToken(String refreshToken, String scope) {
        // Shows the progress dialog as soon as the request is subscribed. The dialog is closed
        // on the failure paths in this chain and when the store info arrives.
        model.refreshToken(refreshToken, scope).compose(applySchedulers()).doOnSubscribe(new Consumer<Disposable>() {
            // The dialog appears on subscription because getScope may have closed nothing yet;
            // showing it again here covers the rest of the chain.
            @Override
            public void accept(Disposable disposable) throws Exception {
                getView().showProgressDialog();
            }
        })
                .as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<RefreshToken>(getView().getActivity()) {
                    @Override
                    public void onSuccess(RefreshToken refreshToken) {
                        //更新accessToken
                        AccessTokenDb accessTokenDb = AccessTokenDao.getAccessToken();
                        // Loads the stored token record and overwrites scope, access token,
                        // refresh token and expires_in with the store_user values, saves it, and
                        // then continues with push binding.
                        accessTokenDb.setScope(refreshToken.getData().getScope());
                        accessTokenDb.setAccess_token(refreshToken.getData().getAccess_token());
                        accessTokenDb.setRefresh_token(refreshToken.getData().getRefresh_token());
                        accessTokenDb.setExpires_in(refreshToken.getData().getExpires_in());
                        AccessTokenDao.saveAccessToken(accessTokenDb);
                        bindCid();
                    }

                    @Override
                    public void onFail(RefreshToken refreshToken) {
                        // A refresh failure closes the dialog and lets the user tap login again.
                        getView().closeProgressDialog();
                        getView().setLoginClickAble(true);
                    }
                });
    }

    private void bindCid() {
        String client_id = PushInfo.getInstance().getClient_id();
        // With no push client id yet, binding is skipped and the chain goes straight to getInfo.
        if (TextUtils.isEmpty(client_id)) {
            getInfo();
            return;
        }
        // Bound until ON_DESTROY. Both success and failure continue to getInfo, so a binding error
        // never stops the login.
        memberModel.bind(client_id).compose(applySchedulers()).as(RxLifecycleUtils.bindLifecycle(getView(), Lifecycle.Event.ON_DESTROY))
                .subscribe(new CmbGsonSubscriber<OperationResult>(getView().getActivity()) {
                    @Override
                    public void onSuccess(OperationResult operationResult) {
                        // Records locally that this push client id is bound, then loads store
                        // info.
                        PushInfo.getInstance().setIs_bind(true);
                        getInfo();
                        Log.e("clientid绑定", "结果" + operationResult.getData());
                    }

                    @Override
                    public void onFail(OperationResult operationResult) {
                        getInfo();
                    }
                });
    }


    public boolean isStoreUser(List<Scope.DataBean.ScopesBean> scopesBeanList) {
        // A null or empty list gives false.
        if (scopesBeanList == null || scopesBeanList.size() == 0) {
            return false;
        }
        boolean flag = false;
        for (Scope.DataBean.ScopesBean scopesBean : scopesBeanList) {
            // The comparison is exact and case-sensitive, and calling equals on the literal means
            // an entry with a null scope is skipped without error.
            if ("store_user".equals(scopesBean.getScope())) {
                flag = true;
                break;
            }
        }
        return flag;
    }


    public void getInfo() {
        yunStoreModel.getInfo().compose(ObservableUtils.applySchedulers()).as(RxLifecycleUtils.bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<Info>(getView().getActivity()) {
                    @Override
                    public void onSuccess(Info info) {
                        // The tourist flag is saved before anything else, even when the default
                        // seller turns out to be missing.
                        FactorInfo.saveTourist(info.getData().isIs_tourist());
                        getView().closeProgressDialog();
                        Info.DataBean.DefaultSeller default_seller=info.getData().getDefault_seller();
                        // A response without a default seller stops here, with only the dialog
                        // closed and no navigation.
                        if (default_seller!=null) {
                            String store_id = default_seller.getStore_id();
                            String seller_id = default_seller.getSeller_id();
                            String seller_name = default_seller.getSeller_name();
                            // Both seller and store ids are required; if either is empty the user
                            // is told to ask an administrator and stays on the login screen.
                            if (TextUtils.isEmpty(seller_id) || TextUtils.isEmpty(store_id)) {
                                getView().showToast("请联系管理员添加关联上游商家");
                            } else {
                                // Stored values win, so each of store id, factor id and factor
                                // name is written only if nothing is saved yet, which keeps a
                                // choice made earlier.
                                String selectId = FactorInfo.getSelectStoreId();
                                String factorId = FactorInfo.getFactorId();
                                String factorName = FactorInfo.getFactorName();
                                if (TextUtils.isEmpty(selectId)) {
                                    FactorInfo.saveStoreId(store_id);
                                }
                                if (TextUtils.isEmpty(factorId)) {
                                    FactorInfo.saveFactorId(seller_id);
                                }
                                if (TextUtils.isEmpty(factorName)) {
                                    FactorInfo.saveFactorName(seller_name);
                                }
                                // Opens the main screen, then passes MainActivity's class to the
                                // activity manager's finishAllActivity.
                                getView().openActivity(MainActivity.class);
                                AppActivityManager.getAppManager().finishAllActivity(MainActivity.class);
                            }
                        }

                    }

                    @Override
                    public void onFail(Info info) {
                        // A failed store-info request closes the dialog and re-enables login so
                        // the whole chain can be retried.
                        getView().closeProgressDialog();
                        getView().setLoginClickAble(true);
                    }
                });
    }



}
