/*
 * Sends feedback text and an os value as query parameters of one GET.
 */
package io.talredex.network.retrofitinterface;

import io.talredex.data.entity.OperationResult;
import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 意见反馈相关接口
 */
public interface YunStoreFeedBack {

    /**
     * The Java parameter user_token goes out under the query name access_token.
     */
    @GET("saveForm")
    Observable<OperationResult> saveForm(@Query("access_token") String user_token, @Query("content") String content, @Query("os") String os);

}
