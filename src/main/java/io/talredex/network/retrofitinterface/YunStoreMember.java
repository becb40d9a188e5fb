/*
 * Reads the pre-deposit balance and its change log over GET, both with access_token.
 */
package io.talredex.network.retrofitinterface;

import io.talredex.data.entity.member.PredepositAmount;
import io.talredex.data.entity.member.PredepositLogs;
import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The log pages by curpage alone; no perpage is sent.
 */
public interface YunStoreMember {

    //获取预存款余额
    @GET("predeposit/getAmount")
    Observable<PredepositAmount> getAmount(@Query("access_token") String access_token);

    //获取预存款变动记录
    @GET("predeposit/predepositLogs")
    Observable<PredepositLogs> getPredepositLogs(@Query("access_token") String access_token, @Query("curpage") String curpage);
}
