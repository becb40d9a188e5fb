package io.talredex.network.retrofitinterface;

import io.talredex.data.entity.GoodsClassList;
import io.talredex.data.entity.GoodsList;
import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 微店相關
 */

public interface Store {

    /**
     * Form-encoded POST, while getGoodsList below uses a GET with query parameters.
     */
    @FormUrlEncoded
    @POST("getGoodsClassList")
    Observable<GoodsClassList> getGoodsClassList(@Field("access_token") String access_token, @Field("store_id") String store_id);
    /**
     * 获取 店铺中全部商品
     * @param access_token:String- 商家的higherlevel_id
     * @param store_id: String ，你的cstore店铺id
     * @param stc_id:分类ID
     * @param order：排序方式 (排序方式, 2=销量升序, 3=销量降序, 4=价格升序, 5=价格降序, 6=上架时间升序, 7=上架时间降序, 其他为默认排序)
     * @param keyword:搜索关键词
     * @param brand_id:品牌 ID
     * @param p_type:  0=预设价格, 1=自填价格区间
     * @param p_id:预设价格ID
     * @param rule_id:规格
     * @param series_id:  系列 ID
     * @param curpage :页数
     */

    @GET("getGoodsList")
    Observable<GoodsList> getGoodsList(@Query("access_token") String access_token, @Query("store_id") String store_id,
                                       @Query("order") String order,
                                       @Query("order_type") String order_type,
                                       @Query("keyword") String keyword,
                                       @Query("p_type") String p_type,
                                       @Query("p_id") String p_id,
                                       @Query("rule_id") String rule_id,
                                       @Query("stc_id") String stc_id,
                                       @Query("curpage") int curpage,
                                       @Query("brand_id") String brand_id,
                                       @Query("series_id") String series_id
    );
}
