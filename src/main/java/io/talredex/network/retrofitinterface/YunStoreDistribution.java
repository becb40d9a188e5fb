package io.talredex.network.retrofitinterface;

import io.talredex.data.entity.DistributionShareList;
import io.talredex.data.entity.ShareMyCommission;
import io.talredex.data.entity.ShareMyShare;
import io.talredex.data.entity.distribution.SpCodeList;
import io.talredex.data.entity.goods.GoodsCommission;
import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 微店推广
 */

 public interface YunStoreDistribution {
     /**
      * 微店获取 获取推广商品列表
      * @param accesstoken:String- 商家的higherlevel_id
      * @param curpage           页数
      */

     @GET("share/getList")
     Observable<DistributionShareList> getShareList(@Query("access_token") String accesstoken,
                                                    @Query("curpage") String curpage);

    /**
     * 获取 获取我的推广收入记录
     * @param accesstoken:String- 商家的higherlevel_id
     * @param curpage           页数
     */
    @GET("share/myShare")
    Observable<ShareMyShare> getShareMyShare(@Query("access_token") String accesstoken,
                                                   @Query("curpage") String curpage);


    /**
     * 获取 获取队多分销商品数据,如果为空,表示前台还没将推广信息存入数据库
     * @param accesstoken:String- 商家的higherlevel_id
     * @param distribution_ids:String-  推广id[必填]
     */
    @GET("share/getSpCodeList")
    Observable<SpCodeList> getSpCodeList(@Query("access_token") String accesstoken,
                                         @Query("distribution_ids") String distribution_ids);

    /**
     * 设置分销商品佣金
     * @param access_token:String- 商家的higherlevel_id
     * @param seller_id             :String- 用户级别
     * @param distribution_goods_id :String- 商品ID
     * @param option_id             :Int- 规格ID
     * @param distribution_id       :Int- 分销ID
     * @param distribution_commission_type :Int-佣金类型（1：实际价格2：成本价3：比率）
     * @param distribution_commission_value:Int- 佣金值
     */
    @GET("goods/setCommission")
    Observable<GoodsCommission> setCommission(@Query("access_token") String access_token,
                                                    @Query("seller_id") String seller_id,
                                              @Query("distribution_goods_id") String distribution_goods_id,
                                              @Query("distribution_id") String distribution_id,
                                              @Query("distribution_commission_type") String distribution_commission_type,
                                              @Query("distribution_commission_value") String distribution_commission_value,
                                              @Query("option_id") String option_id,
                                              @Query("distore_commission") String distore_commission);

    /**
     * 获取 获取队多推广收益情况,如果为空,表示前台还没将推广信息存入数据库
     * @param access_token:String- 商家的higherlevel_id
     */
    @GET("share/myCommission")
    Observable<ShareMyCommission> getMyCommission(@Query("access_token") String access_token);
}
