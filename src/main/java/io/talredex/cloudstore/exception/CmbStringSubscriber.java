package io.talredex.cloudstore.exception;

import com.orhanobut.logger.Logger;

import io.talredex.network.exception.ApiException;
import io.talredex.network.exception.ErrorSubscriber;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

/**
 * String订阅者
 * <p>
 * 用于返回内容为String类型的请求
 */
@SuppressWarnings("unused")
public abstract class CmbStringSubscriber extends ErrorSubscriber {
    /**
     * No subscription hook here, unlike the Gson subscriber.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    protected void onError(ApiException e) {
        String body = null;
        try {
            // onFail gets the raw error body text; if there is no response or body, the null
            // pointer is caught and onFail gets the exception message instead.
            body = e.getmResponse().errorBody().string();
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (NullPointerException e2) {
            e2.printStackTrace();
        }
        onFail(body != null ? body : e.getMessage());
    }

    @Override
    public void onNext(Object s) {
        // A null value is only logged; neither onSuccess nor onFail runs.
        if (null == s) {
            Logger.e("获取到的数据为null");
            return;
        }
        onSuccess(String.valueOf(s));
    }

    @Override
    public void onComplete() {

    }

    /**
     * 返回成功的数据
     *
     * @param data 数据
     */
    public abstract void onSuccess(String data);

    /**
     * 返回失败的数据
     *
     * @param data 数据
     */
    public abstract void onFail(String data);
}
