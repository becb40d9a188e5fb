/*
 * Declares the Retrofit endpoints for a store's catalogue, cart, checkout, coupons, promotions and
 * orders. Each path resolves against the base URL of the Retrofit instance that builds the proxy.
 * Every method returns an RxJava Observable, so no request is sent until subscription, and each
 * new subscription sends its own request. Every call carries access_token as a query parameter.
 * Most calls are GETs with query strings, while the three buy calls POST form-encoded bodies.
 * Several paths are declared more than once, as overloads or renamed methods that differ only in
 * which parameters they send.
 */
package io.talredex.network.retrofitinterface;

import io.talredex.data.entity.MemberBuyChaAddress;
import io.talredex.data.entity.MemberBuyStep1;
import io.talredex.data.entity.MemberBuyStep2;
import io.talredex.data.entity.OperationResult;
import io.talredex.data.entity.OrderDetail;
import io.talredex.data.entity.PromotionSeasonal;
import io.talredex.data.entity.ShareOnlyClassList;
import io.talredex.data.entity.ShareOnlyDistributionGoods;
import io.talredex.data.entity.esmart.GoodsSearch;
import io.talredex.data.entity.esmart.PromotionClearance;
import io.talredex.data.entity.esmart.PromotionDiscovery;
import io.talredex.data.entity.esmart.ShopBrandList;
import io.talredex.data.entity.goods.EditGoodsQuantityResult;
import io.talredex.data.entity.goods.GoodsClasses;
import io.talredex.data.entity.goods.GoodsDetail;
import io.talredex.data.entity.goods.OrderList;
import io.talredex.data.entity.goods.OrderTypes;
import io.talredex.data.entity.goods.SaleBrandCateGory;
import io.talredex.data.entity.goods.SubClasses;
import io.talredex.data.entity.goods.TypeCoupon;
import io.talredex.data.entity.goods.YunStoreCartList;
import io.talredex.data.entity.goods.YunStoreGoods;
import io.talredex.data.entity.goods.YunStoreRecGoodsList;
import io.talredex.data.entity.goods.YunstoreShopSummary;
import io.talredex.data.entity.shop.BatchResult;
import io.talredex.data.entity.shop.BuyCalculateOrderAmount;
import io.talredex.data.entity.shop.Coupon;
import io.talredex.data.entity.shop.CouponDrawList;
import io.talredex.data.entity.shop.DistributionTimeNode;
import io.talredex.data.entity.shop.GoodsDistributionOption;
import io.talredex.data.entity.shop.NorthSouthGoods;
import io.talredex.data.entity.shop.OnShoreList;
import io.talredex.data.entity.shop.PayVoucherList;
import io.talredex.data.entity.shop.Promotionpush;
import io.talredex.data.entity.shop.RecommendTabList;
import io.talredex.data.entity.shop.SceneSales;
import io.talredex.data.entity.shop.ShopSorting;
import io.talredex.data.entity.shop.VoucherPaymentCode;
import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface YunStoreShop {
    @GET("index/goodsClassList")
    Observable<GoodsClasses> getGoodsClasses(@Query("access_token") String access_token, @Query("store_id") String store_id);

    /**
     * Same path as getGoodsClasses plus a from parameter; passing null for from yields exactly the
     * request getGoodsClasses sends.
     */
    @GET("index/goodsClassList")
    Observable<GoodsClasses> getGoodsClassesHaveAll(@Query("access_token") String access_token
            , @Query("store_id") String store_id
            , @Query("from") String from);

    @GET("index/getSubClass")
    Observable<SubClasses> getSubClass(@Query("access_token") String access_token
            , @Query("store_id") String store_id
            , @Query("stc_id") String stc_id
            , @Query("seller_id") String seller_id);

    @GET("index/sorting")
    Observable<ShopSorting> getShopSorting(@Query("access_token") String access_token);

    /**
     * Entries of maps are appended after the fixed parameters as extra query pairs, so filters
     * such as brand_id or keyword can be passed without a dedicated overload. A key that repeats
     * store_id or curpage is sent a second time rather than replacing the fixed one.
     */
    @GET("index/goodsList")
    Observable<YunStoreGoods> getGoodsListParams(@Query("access_token") String access_token
            , @Query("store_id") String store_id
            , @Query("curpage") String curpage
            , @QueryMap Map<String, String> maps
    );

    @GET("index/goodsList")
    Observable<YunStoreGoods> getGoodsList(@Query("access_token") String access_token
            , @Query("store_id") String store_id
            , @Query("brand_id") String brand_id
            , @Query("keyword") String keyword
            , @Query("stc_id") String stc_id
            , @Query("stc_id2") String stc_id2
            , @Query("brand_series_id") String brand_series_id
            , @Query("goods_ids") String goods_ids
            , @Query("curpage") String curpage
            , @Query("perpage") String perpage
            , @Query("order_field") String order_field
            , @Query("order_by") String order_by
    );

    @GET("index/recGoodsList")
    Observable<YunStoreRecGoodsList> getRecGoodsList(@Query("access_token") String access_token
            , @Query("curpage") String curpage
            , @Query("store_id") String storeId
            , @Query("type") String type
            , @Query("num") String num);

    /**
     * Like getRecGoodsList, but type, num and any other filters come from maps, whose entries are
     * appended as query pairs after curpage and store_id.
     */
    @GET("index/recGoodsList")
    Observable<YunStoreRecGoodsList> getRecGoodsListMapParams(@Query("access_token") String access_token
            , @Query("curpage") String curpage
            , @Query("store_id") String storeId
            , @QueryMap Map<String, String> maps);

    /**
     * Adds adv and banner_id to the getRecGoodsList parameters; with both null the request matches
     * getRecGoodsList exactly.
     */
    @GET("index/recGoodsList")
    Observable<YunStoreRecGoodsList> getRecGoodsListHaveAvd(@Query("access_token") String access_token
            , @Query("curpage") String curpage
            , @Query("store_id") String storeId
            , @Query("type") String type
            , @Query("num") String num
            , @Query("adv") String adv
            , @Query("banner_id") String bannerId);

    @GET("goods/getSceneSales")
    Observable<SceneSales> getGoodsSceneSales(@Query("access_token") String access_token
            , @Query("scene_code") String scene_code
            , @Query("version") String version);

    /**
     * Paged by curpage and perpage, and parsed into the same GoodsSearch type that goods/search
     * returns.
     */
    @GET("goods/track")
    Observable<GoodsSearch> getGoodsTrack(@Query("access_token") String access_token
            , @Query("store_id") String store_id
            , @Query("curpage") String curpage
            , @Query("perpage") String perpage);

    @GET("goods/detail")
    Observable<GoodsDetail> getGoodsDetail(@Query("access_token") String access_token
            , @Query("goods_id") String goods_id
            , @Query("option_id") String option_id
            , @Query("from") String from);

    /**
     * The quantity travels as a string query value. The overload below adds option_id, and calling
     * it with a null option_id sends the same request as this one.
     */
    @GET("cart/add")
    Observable<OperationResult> cartAad(@Query("access_token") String access_token
            , @Query("goods_id") String goods_id
            , @Query("quantity") String quantity);

    @GET("cart/add")
    Observable<OperationResult> cartAad(@Query("access_token") String access_token
            , @Query("goods_id") String goods_id
            , @Query("quantity") String quantity
            , @Query("option_id") String option_id);

    @GET("cart/list")
    Observable<YunStoreCartList> getCartList(@Query("access_token") String access_token
            , @Query("store_id") String store_id);

    /**
     * Identifies the cart line by cart_id, whereas editQuantity2 targets the same path by
     * goods_id; both shapes exist with and without option_id.
     */
    @GET("cart/editQuantity")
    Observable<EditGoodsQuantityResult> editQuantity(@Query("access_token") String access_token
            , @Query("cart_id") String cart_id
            , @Query("quantity") String quantity);

    /**
     * The map supplies the class ids as query pairs, with its keys used verbatim as parameter
     * names, so the caller decides how several ids are keyed.
     */
    @GET("distribution/getConfigGoodsClass")
    Observable<DistributionTimeNode> getDistributionConfigGoodsClass(@Query("access_token") String access_token
            , @QueryMap Map<String, String> stc_ids);

    @GET("cart/editQuantity")
    Observable<EditGoodsQuantityResult> editQuantity2(@Query("access_token") String access_token
            , @Query("goods_id") String goods_id
            , @Query("quantity") String quantity
            , @Query("option_id") String option_id);

    /**
     * Overload of editQuantity2 without option_id, equivalent to passing null for it.
     */
    @GET("cart/editQuantity")
    Observable<EditGoodsQuantityResult> editQuantity2(@Query("access_token") String access_token
            , @Query("goods_id") String goods_id
            , @Query("quantity") String quantity);

    @GET("cart/editQuantity")
    Observable<EditGoodsQuantityResult> editQuantity(@Query("access_token") String access_token
            , @Query("cart_id") String cart_id
            , @Query("quantity") String quantity
            , @Query("option_id") String option_id);

    /**
     * Deletes by cart_id; cartDel2 hits the same path keyed by goods_id instead, and each has an
     * overload that also sends option_id.
     */
    @GET("cart/del")
    Observable<OperationResult> cartDel(@Query("access_token") String access_token
            , @Query("cart_id") String cart_id);

    @GET("cart/del")
    Observable<OperationResult> cartDel(@Query("access_token") String access_token
            , @Query("cart_id") String cart_id
            , @Query("option_id") String option_id);

    @GET("cart/del")
    Observable<OperationResult> cartDel2(@Query("access_token") String access_token
            , @Query("goods_id") String goods_id
            , @Query("option_id") String option_id);

    @GET("cart/del")
    Observable<OperationResult> cartDel2(@Query("access_token") String access_token
            , @Query("goods_id") String goods_id);

    /**
     * The whole batch is one string query value, so its inner format is up to the caller; Retrofit
     * only URL-encodes it.
     */
    @GET("cart/batchAdd")
    Observable<BatchResult> batchAdd(@Query("access_token") String access_token
            , @Query("batch") String batch);

    @GET("cart/clear")
    Observable<OperationResult> cartClear(@Query("access_token") String access_token
            , @Query("store_id") String store_id);


    /**
     * Paged by curpage with a version string; both are dropped from the URL when null.
     */
    @GET("goods/getSaleBrandCateGory")
    Observable<SaleBrandCateGory> getSaleBrandCateGory(@Query("access_token") String access_token
            , @Query("curpage") String curpage
            , @Query("version") String version);

    /**
     * Sends ifcart and cart_id as form fields in the POST body while access_token stays in the
     * URL. ifcart is a primitive int, so it is always sent, unlike String fields, which are left
     * out when null.
     */
    @FormUrlEncoded
    @POST("buy/step1")
    Observable<MemberBuyStep1> buy_step1(@Query("access_token") String access_token
            , @Field("ifcart") int ifcart
            , @Field("cart_id") String cart_id
    );


    @GET("distribution/getOption")
    Observable<GoodsDistributionOption> getGoodsDistributionOption(@Query("access_token") String access_token
            , @Query("seller_id") String seller_id
            , @Query("goods_id") String goods_id
            , @Query("option_id") String option_id
    );


    /**
     * Every entry of the four maps (shipping_hash_json, user_voucher_jason, tradeids and
     * centslist) becomes its own top-level form field beside the named fields. Their keys must
     * therefore be full field names, and none may be null; an empty map adds nothing. Null String
     * fields such as password or gift_goods are dropped from the body rather than sent empty.
     */
    @FormUrlEncoded
    @POST("buy/step2")
    Observable<MemberBuyStep2> buy_step2(@Query("access_token") String access_token
            , @Field("ifcart") int ifcart
            , @Field("cart_id") String cart_id
            , @Field("address_id") String address_id
            , @Field("vat_hash") String vat_hash
            , @Field("offpay_hash") String offpay_hash
            , @Field("pay_name") String pay_name
            , @Field("invoice_id") String invoice_id
            , @Field("voucher") String voucher
            , @Field("pd_pay") String pd_pay
            , @Field("password") String password
            , @Field("card_type") String card_type
            , @FieldMap Map<String, String> shipping_hash_json
            , @Field("gift_goods") String gift_goods
            , @Field("address_type") String address_type
            , @Field("higherlevel_seller_id") String higherlevel_seller_id
            , @FieldMap Map<String, String> user_voucher_jason
            , @Field("account_pay_amount") String account_pay_amount
            , @FieldMap Map<String, String> tradeids
            , @FieldMap Map<String, String> centslist);

    /**
     * The Java parameter vat_hash is sent under the form field name freight_hash. city_id and
     * area_id are ints, so they are always present in the body.
     */
    @FormUrlEncoded
    @POST("buy/changeAddress")
    Observable<MemberBuyChaAddress> change_address(@Query("access_token") String access_token
            , @Field("freight_hash") String vat_hash
            , @Field("city_id") int city_id
            , @Field("area_id") int area_id
    );

    /**
     * Query pairs are built in declaration order: access_token, cart_id, then the entries of
     * uselist, then freight_hash and city_id.
     */
    @GET("buy/calculateDiscount")
    Observable<BuyCalculateOrderAmount> calculateOrderAmount(@Query("access_token") String access_token
            , @Query("cart_id") String cart_id
            , @QueryMap Map<String, String> uselist
            , @Query("freight_hash") String freight_hash
            , @Query("city_id") String city_id);

    @GET("coupon/drawList")
    Observable<CouponDrawList> getCouponDrawList(@Query("access_token") String access_token
            , @Query("curpage") String curpage);

    /**
     * Filters coupons by both type and coupon_type, the latter taken from the Java parameter
     * coupontype, with curpage for paging.
     */
    @GET("coupon/all")
    Observable<TypeCoupon> getCouponAll(@Query("access_token") String access_token
            , @Query("type") String type
            , @Query("coupon_type") String coupontype
            , @Query("curpage") String curpage);

    @GET("coupon/summary")
    Observable<YunstoreShopSummary> getSummary(@Query("access_token") String access_token);


    /**
     * Claims the coupon template given by tpl_id; source is sent as given and dropped when null.
     */
    @GET("coupon/receive")
    Observable<OperationResult> couponReceive(@Query("access_token") String access_token
            , @Query("tpl_id") String tpl_id
            , @Query("source") String source);

    @GET("coupon/center")
    Observable<Coupon> getCouponCenter(@Query("access_token") String access_token);

    @GET("distribution/allClass")
    Observable<ShareOnlyClassList> getDistributionAllClass(@Query("access_token") String access_token);

    /**
     * The stc_ids map is placed between access_token and curpage in the query string, with each
     * entry becoming its own pair; order_field and order_by are omitted when null.
     */
    @GET("distribution/goods")
    Observable<ShareOnlyDistributionGoods> getDistributionGoods(
            @Query("access_token") String access_token
            , @QueryMap Map<String, String> stc_ids
            , @Query("curpage") String curpage
            , @Query("order_field") String order_field
            , @Query("order_by") String order_by);


    @GET("distribution/sorting")
    Observable<ShopSorting> getDistributionSorting(@Query("access_token") String access_token);

    /**
     * Lists brands for one seller_id; a null seller_id leaves only access_token in the query.
     */
    @GET("index/brandList")
    Observable<ShopBrandList> getIndexBrandList(@Query("access_token") String access_token
            , @Query("seller_id") String seller_id);

    @GET("distribution/timeNode")
    Observable<DistributionTimeNode> getDistributionTimeNode(@Query("access_token") String access_token);

    @GET("promotion/push")
    Observable<Promotionpush> promotionPush(@Query("access_token") String access_token);

    @GET("promotion/seasonal")
    Observable<PromotionSeasonal> getPromotionSeasonal(@Query("access_token") String access_token
            , @Query("seller_id") String seller_id
            , @Query("version") String version);

    @GET("promotion/clearance")
    Observable<PromotionClearance> getPromotionClearance(@Query("access_token") String access_token
            , @Query("curpage") String curpage
            , @Query("perpage") String perpage
            , @Query("seller_id") String sellerId
            , @Query("version") String version);

    @GET("promotion/discovery")
    Observable<PromotionDiscovery> getPromotionDiscovery(@Query("access_token") String access_token
            , @Query("seller_id") String seller_id
            , @Query("version") String version);

    /**
     * Both search methods share this path. The variant below adds adv and banner_id, so passing
     * null for both there matches this request.
     */
    @GET("goods/search")
    Observable<GoodsSearch> getSearchGoods(@Query("access_token") String access_token
            , @Query("curpage") String curpage
            , @Query("perpage") String perpage
            , @Query("store_id") String store_id
            , @Query("search_type") String search_type
            , @Query("search_value") String search_value
            , @Query("version") String version
            , @Query("source_type") String source_type);

    @GET("goods/search")
    Observable<GoodsSearch> getSearchGoodsHaveAvd(@Query("access_token") String access_token
            , @Query("curpage") String curpage
            , @Query("perpage") String perpage
            , @Query("store_id") String store_id
            , @Query("search_type") String search_type
            , @Query("search_value") String search_value
            , @Query("adv") String adv
            , @Query("banner_id") String bannerId
            , @Query("version") String version
            , @Query("source_type") String source_type);

    @GET(" promotion/getNorthSouthGoods")
    Observable<NorthSouthGoods> getNorthSouthGoods(@Query("access_token") String access_token
            , @Query("curpage") String curpage);

    @GET("index/recommendTabList")
    Observable<RecommendTabList> getRecommendTabList(@Query("access_token") String access_token);

    @GET("goods/onshoreList")
    Observable<OnShoreList> getOnshoreList(@Query("access_token") String access_token
            , @Query("curpage") String curpage);

    /**
     * Pages orders by curpage; state_type and store_id are dropped from the query when null.
     */
    @GET("order/list")
    Observable<OrderList> getOrderList(@Query("access_token") String access_token
            , @Query("store_id") String store_id
            , @Query("state_type") String state_type
            , @Query("curpage") String curpage);

    @GET("order/getStates")
    Observable<OrderTypes> getOrderStates(@Query("access_token") String access_token
            , @Query("store_id") String store_id);

    @GET("order/detail")
    Observable<OrderDetail> orderDetail(@Query("access_token") String access_token
            , @Query("order_id") String order_id);

    /**
     * Cancel and receive both act on a single order_id over GET and report only an
     * OperationResult.
     */
    @GET("order/cancel")
    Observable<OperationResult> orderCancel(@Query("access_token") String access_token
            , @Query("order_id") String order_id);

    @GET("order/receive")
    Observable<OperationResult> orderRecive(@Query("access_token") String access_token
            , @Query("order_id") String order_id);

    @GET("order/getVoucherPaymentCode")
    Observable<VoucherPaymentCode> getVoucherPaymentCode(@Query("access_token") String access_token);

    /**
     * The voucher map entries follow the five named parameters in the query string; the map itself
     * may be empty but not null.
     */
    @GET("order/updateVoucher")
    Observable<OperationResult> updateVoucher(@Query("access_token") String access_token
            , @Query("order_id") String order_id
            , @Query("seller_id") String seller_id
            , @Query("payment_time") String payment_time
            , @Query("receive_type") String receive_type
            , @Query("receive_tip") String receive_tip
            , @QueryMap Map<String, String> voucher);

    /**
     * Takes the same order_id that updateVoucher uses to target an order.
     */
    @GET("order/getPayVoucherList")
    Observable<PayVoucherList> getPayVoucherList(@Query("access_token") String access_token
            , @Query("order_id") String order_id);
}
