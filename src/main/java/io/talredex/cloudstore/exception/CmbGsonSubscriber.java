/*
 * Base RxJava subscriber for Gson-parsed responses. It sorts each result into onSuccess or onFail
 * and shows errors as a toast. onNext treats a BaseBean with ret 1 as success, any other ret as
 * failure, and any other non-null type as success. Two cases log the user out: an HTTP 401 whose
 * message is empty or contains expired_token, and a body whose error equals -100122. Both clear
 * the stored access token, factor info and messages, then open UserLoginActivity and finish the
 * other activities.
 */
package io.talredex.cloudstore.exception;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import io.talredex.base.widget.AppActivityManager;
import io.talredex.cloudstore.activity.UserLoginActivity;
import io.talredex.data.dao.AccessTokenDao;
import io.talredex.data.dao.FactorInfo;
import io.talredex.data.dao.MsgUtil;
import io.talredex.data.entity.base.BaseBean;
import io.talredex.network.exception.ApiException;
import io.talredex.network.exception.ErrorSubscriber;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import org.xutils.ex.DbException;

/**
 * Gson请求订阅者
 * <p>
 *
 * @param <T>泛型 项目中使用的GSON请求时使用的类型
 */
public abstract class CmbGsonSubscriber<T> extends ErrorSubscriber<T> {

    private static String ERR_OPERATE_LIMIT = "-100122";

    /**
     * Substring looked for in a 401 message; its presence, or an empty message, triggers the
     * logout.
     */
    private static String EXPIRED_TOKEN = "expired_token";

    private static String FORGET_CODE = "8010203";

    /**
     * Held weakly so a pending request does not keep the Activity alive; every use has to cope
     * with get() returning null.
     */
    private WeakReference<Context> mContext;

    public CmbGsonSubscriber(Context context) {
        mContext = new WeakReference<>(context);
    }

    @Override
    public void onSubscribe(Disposable d) {
        onCmbSubscribe(d);
    }

    @Override
    protected void onError(ApiException e) {
        if (401 == e.getCode()) {
            // Example: a 401 with message "token: expired_token" or with no message logs out,
            // while a 401 with "forbidden" only shows the toast below.
            if ((!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains(EXPIRED_TOKEN)) || TextUtils.isEmpty(e.getMessage())) {
                AccessTokenDao.clearAccessTokenDb();
                FactorInfo.clear();
                try {
                    MsgUtil.clearMsg();
                } catch (DbException e1) {
                    e1.printStackTrace();
                }
                // instanceof is false for a cleared reference or a non-Activity context, so then
                // no screen opens, although the stored data has already been cleared.
                if (mContext.get() instanceof Activity) {
                    Intent intent = new Intent(mContext.get(), UserLoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.get().startActivity(intent);   //跳转登陆界面
                    AppActivityManager.getAppManager().finishAllActivity(UserLoginActivity.class);//同时关闭其他所有Activity
                }
            }
        }
        showErrorMsg(e.getMessage() + e.getCode());
        // Null tells onFail this was a request error rather than a protocol failure, as its
        // contract states.
        onFail(null);
    }

    public void onCmbSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T entity) {
        if (null == entity) {
            onFail(entity);
            showErrorMsg("数据为空");
            return;
        }
        try {
            if (entity instanceof BaseBean) {
                // ret 1 is the only success value. For example, ret 0 with error -100122 logs out,
                // calls onFail, then toasts error_description if it is non-empty.
                if (1 == ((BaseBean) entity).getRet()) {
                    onSuccess(entity);
                } else {
                    if (ERR_OPERATE_LIMIT.equals(((BaseBean) entity).getError())) {
                        AccessTokenDao.clearAccessTokenDb();
                        FactorInfo.clear();
                        try {
                            MsgUtil.clearMsg();
                        } catch (DbException e1) {
                            e1.printStackTrace();
                        }
                        // As in onError, the login screen is only opened when the context is
                        // still an Activity.
                        Context context = mContext.get();
                        if (context instanceof Activity) {
                            Intent intent = new Intent(context, UserLoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            context.startActivity(intent);   //跳转登陆界面
                            AppActivityManager.getAppManager().finishAllActivity(UserLoginActivity.class);//同时关闭其他所有Activity
                        }
                    }
                    onFail(entity);
                    if (FORGET_CODE.equals(((BaseBean) entity).getError())) {
                        //Do nothing
                    }
                    String errorMsg = ((BaseBean) entity).getError_description();
                    if (!TextUtils.isEmpty(errorMsg)) {
                        showErrorMsg(errorMsg);
                    }
                }
            } else {
                onSuccess(entity);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            onError(e);
        }
    }

    @Override
    public void onComplete() {

    }

    /**
     * 请求成功调用
     */
    public abstract void onSuccess(T entity);

    /**
     * 协议失败调用，data == null时为请求错误
     *
     * @param entity 泛型实体
     */
    public abstract void onFail(T entity);

    /**
     * 显示错误内容,可进行重写
     * 请求失败时自动调用
     *
     * @param message 需要展示出来的错误信息
     */
    protected void showErrorMsg(String message) {
        // Returns silently once the context has been garbage collected.
        Context context = mContext.get();
        if (context == null) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
