/*
 * Declares the Retrofit calls for the store's balance and commission accounts: account info and
 * paged details, checking and changing the settlement bank card, cash withdrawal, and transfer to
 * the balance account, with logs for each. Each returns an RxJava Observable that is sent on
 * subscription, and token, page and amount values all go as Strings. Every call is a GET with
 * query parameters except modifySettlemetBank. That call is a form-encoded POST, so its card
 * holder, card and phone data travel in the request body.
 */
package io.talredex.network.retrofitinterface;

import io.talredex.data.entity.AccountDetail;
import io.talredex.data.entity.OperationResult;
import io.talredex.data.entity.finance.AccountInfo;
import io.talredex.data.entity.finance.CashInfo;
import io.talredex.data.entity.finance.CashList;
import io.talredex.data.entity.finance.CheckBank;
import io.talredex.data.entity.finance.CommisionInfo;
import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paged calls here take only curpage and never perpage. getAccountDetail and getCommisionDetail
 * parse into the same AccountDetail type, and transferLog and getCashList both parse into
 * CashList, so a change to either shared type affects both endpoints.
 */
public interface YunStoreFinance {

    /**
     * 获取账户信息---------------------------------------------------------------------------------------------------------------------
     ***************************************************************************************************************
     */
    @GET("account/getInfo")
    Observable<AccountInfo> getAccountInfo(@Query("access_token") String access_token);

    /**
     * 获取账户详情---------------------------------------------------------------------------------------------------------------------
     ***************************************************************************************************************
     */
@GET("account/getDetail")
Observable<AccountDetail> getAccountDetail(@Query("access_token") String access_token, @Query("curpage") String curpage);

    /**
     * 获取佣金账户详情---------------------------------------------------------------------------------------------------------------------
     ***************************************************************************************************************
     */
@GET("account/getCommisionDetail")
Observable<AccountDetail> getCommisionDetail(@Query("access_token") String access_token, @Query("curpage") String curpage);

    /**
     * 获取佣金账户信息---------------------------------------------------------------------------------------------------------------------
     ***********************************************************************************************
     */
    @GET("account/getCommisionInfo")
    Observable<CommisionInfo> getCommisionInfo(@Query("access_token") String access_token);

    //修改结算银行卡
    @FormUrlEncoded
    @POST("account/modifySettlemetBank")
    Observable<OperationResult> modifySettlemetBank(@Field("access_token") String access_token, @Field("card_type") String card_type, @Field("bank_name") String bank_name, @Field("bank_no") String bank_no, @Field("bank_code") String bank_code, @Field("id_name") String id_name, @Field("bank_address") String bank_address, @Field("mobile_phone") String mobile_phone, @Field("id_card") String id_card);

    /**
     * 校验银行卡---------------------------------------------------------------------------------------------------------------------
     ***************************************************************************************************************
     */
    @GET("account/checkBank")
    Observable<CheckBank> checkBank(@Query("access_token") String access_token, @Query("bank_no") String bank_no);

    /**
     * 提现---------------------------------------------------------------------------------------------------------------------
     ***************************************************************************************************************
     */
    @GET("account/cashInfo")
    Observable<CashInfo> getCashInfo(@Query("access_token") String access_token);

    /**
     * Requests a withdrawal of amount, which is passed as a String in the URL; the reply is only
     * an OperationResult, not an updated CashInfo.
     */
    @GET("account/cashApply")
    Observable<OperationResult> cashApply(@Query("access_token") String access_token, @Query("amount") String amount);

    /**
     * 转移到余额账户---------------------------------------------------------------------------------------------------------------------
     ***********************************************************************************************
     */
    @GET("account/transferLog")
    Observable<CashList> transferLog(@Query("access_token") String access_token, @Query("curpage") String curpage);

/**
 * Moves amount to the balance account as a query String; like cashApply, it yields only an
 * OperationResult.
 */
@GET("account/transferAccount")
Observable<OperationResult> transferAccount(@Query("access_token") String access_token, @Query("amount") String amount);

    /**
     * 提现记录---------------------------------------------------------------------------------------------------------------------
     ***********************************************************************************************
     */
    @GET("account/cashList")
    Observable<CashList> getCashList(@Query("access_token") String access_token, @Query("curpage") String curpage);
}
