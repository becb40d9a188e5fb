package io.talredex.network.retrofitinterface;

import io.talredex.data.entity.MemberOrderQuery;
import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 订单相关
 */

public interface MemberOrder {

    /**
     * 订单列表
     */

    @GET("order_list")
    Observable<MemberOrderQuery> order_list(@Query("access_token") String access_token,
                                            @Query("curpage") String curpage,
                                            @Query("state_type") String state_type,
                                            @Query("store_id") String store_id);
}
