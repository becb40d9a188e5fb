/*
 * Declares the Retrofit GET endpoints for the store back office: members, orders, recharge
 * records, points rules and records, promotions, times cards and commodities. Each method returns
 * an RxJava Observable that Retrofit builds from the annotations, so no request is sent until it
 * is subscribed to. Every argument, including page numbers, prices and IDs, is passed as a String
 * query parameter, and every method takes access_token first. List calls page with perpage and
 * curpage. The date filters are start_date/end_date for orders and point records, but
 * start_time/end_time for balance, consume and promotion queries.
 */
package io.talredex.network.retrofitinterface;

import io.talredex.data.entity.OperationResult;
import io.talredex.data.entity.esmart.BalanceDetail;
import io.talredex.data.entity.esmart.CommodityCategoryList;
import io.talredex.data.entity.esmart.CommoditySearch;
import io.talredex.data.entity.esmart.ConsumeList;
import io.talredex.data.entity.esmart.MemberManagerDetail;
import io.talredex.data.entity.esmart.MemberManagerList;
import io.talredex.data.entity.esmart.MembershipPoint;
import io.talredex.data.entity.esmart.MembershipPointQuery;
import io.talredex.data.entity.esmart.OrderManagerDetail;
import io.talredex.data.entity.esmart.OrderManagerList;
import io.talredex.data.entity.esmart.PromotionGoodsList;
import io.talredex.data.entity.esmart.PromotionList;
import io.talredex.data.entity.esmart.PromotionRules;
import io.talredex.data.entity.esmart.PromotionStatus;
import io.talredex.data.entity.esmart.PromotionValidScope;
import io.talredex.data.entity.esmart.StorageManagerList;
import io.talredex.data.entity.esmart.TimesCardList;
import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface YunStoreEsmart {

    /** 查询会员列表 */
    @GET("member/query")
    Observable<MemberManagerList> memberQuery(@Query("access_token") String access_token, @Query("mobile") String mobile, @Query("perpage") String perpage, @Query("curpage") String curpage);

    /** 获取会员详细信息 */
    @GET("member/fetch")
    Observable<MemberManagerDetail> memberFetch(@Query("access_token") String access_token, @Query("member_id") String member_id);

    /** 查询订单列表 */
    @GET("order/query")
    Observable<OrderManagerList> orderQuery(@Query("access_token") String access_token, @Query("start_date") String start_date, @Query("end_date") String end_date, @Query("payment_type") String payment_type, @Query("order_type") String order_type, @Query("order_code") String order_code, @Query("perpage") String perpage, @Query("curpage") String curpage);

    /** 获取订单详情 */
    @GET("order/fetch")
    Observable<OrderManagerDetail> orderFetch(@Query("access_token") String access_token, @Query("order_id") String order_id);

    /** 获取会员充值记录 */
    @GET("shop/reports/getBalanceDetail")
    Observable<BalanceDetail> getBalanceDetail(@Query("access_token") String access_token, @Query("perpage") String perpage, @Query("curpage") String curpage, @Query("member_id") String member_id, @Query("start_time") String start_time, @Query("end_time") String end_time);

    /** 获取积分规则列表 */
    @GET("membership_point/query")
    Observable<MembershipPointQuery> getMembershipPointQuery(@Query("access_token") String access_token,@Query("perpage") String perpage, @Query("curpage") String curpage);

    /** 添加积分规则，其余参数通过 query 传递 */
    @GET("membership_point/add")
    Observable<OperationResult> membershipPointAdd(@Query("access_token") String access_token, @Query("category") String category, @Query("value") String value, @QueryMap Map<String, String> query);

    /** 添加带状态的积分规则 */
    @GET("membership_point/add")
    Observable<OperationResult> membershipPointAdd2(@Query("access_token") String access_token, @Query("category") String category, @Query("value") String value,@Query("status") String status, @QueryMap Map<String, String> query);

/** 编辑积分设置  */
    @GET("membership_point/edit")
    Observable<OperationResult> membershipPointEdit(@Query("access_token") String access_token, @Query("rule_id") String rule_id, @Query("category") String category, @Query("value") String value,@Query("status") String status, @QueryMap Map<String, String> query);
/** 删除积分规则     */
    @GET("membership_point/del")
    Observable<OperationResult> membershipPointDel(@Query("access_token") String access_token, @Query("rule_id") String rule_id);

    /** 删除促销活动 */
    @GET("shop/promotion/del")
    Observable<OperationResult> delPromotion(@Query("access_token") String access_token, @Query("promotion_id") String promotion_id);

    /** 保存促销活动，其余参数通过 query 传递 */
    @GET("shop/promotion/save")
    Observable<OperationResult> save(@Query("access_token") String access_token, @Query("promotion_id") String promotion_id, @Query("rule_type") String rule_type, @Query("rule_name") String rule_name, @Query("start_time") String start_time, @Query("end_time") String end_time, @Query("discount") String discount, @Query("original_price") String original_price, @Query("reduce_price") String reduce_price, @Query("valid_scope") String valid_scope, @QueryMap Map<String, String> query);

    /** 获取促销商品列表 */
    @GET("shop/promotion/getGoodsList")
    Observable<PromotionGoodsList> getPromotionGoodsList(@Query("access_token") String access_token, @Query("keyword") String keyword);

    /** 获取促销规则列表 */
    @GET("shop/promotion/getList")
    Observable<PromotionList> getPromotionList(@Query("access_token") String access_token, @Query("perpage") String perpage, @Query("curpage") String curpage, @Query("start_time") String start_time, @Query("end_time") String end_time, @Query("status") String status);

    /** 获取促销规则类型 */
    @GET("shop/promotion/getRuleType")
    Observable<PromotionRules> getPromotionRules(@Query("access_token") String access_token);

    /** 获取促销适用范围 */
    @GET("shop/promotion/getValidScope")
    Observable<PromotionValidScope> getPromotionValidScope(@Query("access_token") String access_token);

    /** 获取促销状态类型 */
    @GET("shop/promotion/getStatus")
    Observable<PromotionStatus> getPromotionStatus(@Query("access_token") String access_token);

    /**获取消费次数*/
    @GET("member/times_card/getConsumeList")
    Observable<ConsumeList> getConsumeList(@Query("access_token") String access_token, @Query("perpage") String perpage, @Query("curpage") String curpage,@Query("member_id") String member_id, @Query("start_time") String start_time, @Query("end_time") String end_time);

    /**获取积分记录*/
    @GET("membership_point/check")
    Observable<MembershipPoint> getMembershipPoint(@Query("access_token") String access_token, @Query("perpage") String perpage, @Query("curpage") String curpage, @Query("member_id") String member_id, @Query("start_date") String start_date, @Query("end_date") String end_date);

    /**获取消费次数卡列表*/
    @GET("shop/times_card/getList")
    Observable<TimesCardList> getTimesCardList(@Query("access_token") String access_token, @Query("perpage") String perpage, @Query("curpage") String curpage);

    /** 删除消费次数卡*/
    @GET("shop/times_card/del")
    Observable<OperationResult> timesCardDel(@Query("access_token") String access_token, @Query("card_id") String card_id);
    /**  编辑消费次数卡 */
    @GET("shop/times_card/edit")
    Observable<OperationResult> timesCardEdit(@Query("access_token") String access_token,@Query("card_id") String card_id, @Query("card_name") String card_name, @Query("prd_code") String prd_code, @Query("prd_name") String prd_name, @Query("available_times") String available_times, @Query("sale_price") String sale_price, @Query("effective_days") String effective_days);
    /**  添加消费次数卡*/
    @GET("shop/times_card/add")
    Observable<OperationResult> timesCardAdd(@Query("access_token") String access_token,@Query("card_name") String card_name, @Query("prd_code") String prd_code, @Query("prd_name") String prd_name, @Query("available_times") String available_times, @Query("sale_price") String sale_price, @Query("effective_days") String effective_days);

        //获取商品目录
    @GET("commodity/getCategoryList")
    Observable<CommodityCategoryList> getCategoryList(@Query("access_token") String access_token, @Query("perpage") String perpage);

    /**查询商品*/
    @GET("commodity/query")
    Observable<StorageManagerList> commodityQuery(@Query("access_token") String access_token, @Query("barcode") String barcode, @Query("status") String status, @Query("commodity_name") String commodity_name, @Query("perpage") String perpage, @Query("curpage") String curpage);

/**搜索商品*/
@GET("commodity/search")
Observable<CommoditySearch> commoditySearch(@Query("access_token") String access_token, @Query("keyword") String keyword);

}
