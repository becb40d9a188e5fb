/*
 * Retrofit service for the member shopping cart: listing items for a store, adding, deleting and
 * clearing items, changing a quantity, and adding a batch of checked items at once. Only
 * getCartList is a GET with query parameters; the rest post form-encoded bodies. Quantities and
 * IDs are all sent as strings, so the caller formats numbers before the call.
 */
package io.talredex.network.retrofitinterface;

import io.talredex.data.entity.BatchCartAdd;
import io.talredex.data.entity.CartAdd;
import io.talredex.data.entity.CartEditQuantity;
import io.talredex.data.entity.CartList;
import io.talredex.data.entity.OperationResult;
import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Each call returns an RxJava Observable whose request runs when subscribed, emitting the parsed
 * response entity or an error.
 */
public interface MemberCart {
    /**
     * 会员获取购物车列表
     */
    @GET("cart_list")
    Observable<CartList> getCartList(@Query("access_token") String accessToken, @Query("store_id") String store_id);

    /**
     * 会员添加商品至购物车
     */
    @FormUrlEncoded
    @POST("cart_add")
    Observable<CartAdd> cart_add (@Field("access_token") String accessToken,
                                            @Field("goods_id") String goods_id,
                                            @Field("quantity") String quantity);

    /**
     * 会员删除购物车商品
     */
    @FormUrlEncoded
    @POST("cart_del")
    Observable<OperationResult> cartDel (@Field("access_token") String accessToken,
                                            @Field("cart_id") String cart_id);
    /**
     * 会员清空购物车
     */
    @FormUrlEncoded
    @POST("clear")
    Observable<OperationResult> clear (@Field("access_token") String accessToken,
                                         @Field("store_id") String store_id);

    /**
     * 会员修改购物车商品数量
     */
    @FormUrlEncoded
    @POST("cart_edit_quantity")
    Observable<CartEditQuantity> cartEditQuantity (@Field("access_token") String accessToken,
                                            @Field("cart_id") String cart_id,
                                                   @Field("quantity") String quantity
                                                   );

    /**
     * 从上一个页面返回，勾选商品之后递交购物车中勾选的商品到c端添加到你的cstore购物车中
     */
    @FormUrlEncoded
    @POST("batch_cart_add")
    Observable<BatchCartAdd> batchCartAdd (@Field("access_token") String accessToken,
                                                   @Field("batch") String batch
    );
}
