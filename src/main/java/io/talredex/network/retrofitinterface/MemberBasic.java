package io.talredex.network.retrofitinterface;

import io.talredex.data.entity.OperationResult;
import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 会员设置
 */

public interface MemberBasic {

    /**
     * 修改昵称
     */
    @GET("Member/Basic/setNickname")
    Observable<OperationResult> setNickname(@Query("access_token") String access_token, @Query("nickname") String nickname);
}
