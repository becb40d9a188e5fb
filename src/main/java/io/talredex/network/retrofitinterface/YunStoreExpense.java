package io.talredex.network.retrofitinterface;

import io.talredex.data.entity.activity.ActList;
import io.talredex.data.entity.activity.ActivityExpenseResult;
import io.talredex.data.entity.activity.ActivityState;
import io.talredex.data.entity.activity.VerificationHistory;
import io.talredex.data.entity.ad.ActivityGoodsList;
import io.talredex.data.entity.ad.VerificationDetail;
import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

//费用相关接口
public interface YunStoreExpense {

    //获取活动商品列表
    @GET("activity/getGoodsList")
    Observable<ActivityGoodsList> getGoodsList(@Query("access_token") String access_token, @Query("seller_id") String seller_id, @Query("activity_id") String activity_id);

    //获取活动状态列表
    @GET("activity/getState")
    Observable<ActivityState> getState(@Query("access_token") String access_token);

    //获取活动列表
    @GET("activity/getList")
    Observable<ActList> getList(@Query("access_token") String access_token, @Query("seller_id") String seller_id, @Query("state_code") String state_code, @Query("curpage") String curpage, @Query("perpage") String perpage);

    //获取验证记录
    @GET("activity/getVerificationHistory")
    Observable<VerificationHistory> getVerificationHistory(@Query("access_token") String access_token, @Query("activity_id") String activity_id, @Query("state_code") String state_code, @Query("type") String type, @Query("curpage") String curpage, @Query("perpage") String perpage);

    //获取验证状态列表
    @GET("activity/getVerificationState")
    Observable<ActivityState> getVerificationState(@Query("access_token") String access_token);

    //提交验证
    @GET("activity/applyVerification")
    Observable<ActivityExpenseResult> applyVerification(@Query("access_token") String access_token, @Query("activity_id") String activity_id, @Query("seller_id") String seller_id, @Query("type") String type, @Query("verified_data") String verified_data);

    //获取验证详情
    @GET("activity/getVerificationDetail")
    Observable<VerificationDetail> getVerificationDetail(@Query("access_token") String access_token, @Query("verify_sales_id") String verify_sales_id, @Query("activity_id") String activity_id, @Query("type") String type);

    //重新提交验证
    @GET("activity/reapplyVerification")
    Observable<ActivityExpenseResult> reapplyVerification(@Query("access_token") String access_token,@Query("type")  String type, @Query("activity_id")  String activity_id, @Query("seller_id") String seller_id, @Query("verify_sales_id") String verify_sales_id, @Query("verified_data") String verified_data);

}
