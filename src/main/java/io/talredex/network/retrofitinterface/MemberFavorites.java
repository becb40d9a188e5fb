package io.talredex.network.retrofitinterface;

import io.talredex.data.entity.OperationResult;
import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 收藏
 */

public interface MemberFavorites {
    /**
     * 添加收藏
     */
    @FormUrlEncoded
    @POST("favorites_add")
    Observable<OperationResult> favorites_add (@Field("access_token") String accessToken,
                                               @Field("goods_id") String goods_id
                                            );
}
