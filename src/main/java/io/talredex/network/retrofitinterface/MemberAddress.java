package io.talredex.network.retrofitinterface;

import io.talredex.data.entity.AddressAdd;
import io.talredex.data.entity.AddressInfo;
import io.talredex.data.entity.AddressList;
import io.talredex.data.entity.MallCstoreArea;
import io.talredex.data.entity.OperationResult;
import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 会员地址管理
 */

public interface MemberAddress {
    /**
     * 获取地址列表
     * @param accessToken 用户身份验证
     */

    @GET("address/list")
    Observable<AddressList> getAddessList(@Query("access_token") String accessToken);

    /**
     * 添加地址
     * @param access_token               ：String 用户身份验证
     * @param true_name                   ：String 真实姓名
     * @param prov_id                  ：String 省id
     * @param city_id                  ：String 市id
     * @param area_id                     ：String 区id
     * @param area_info                   ：String 省、市、区名字 以空格分割
     * @param address                     ：String 详细地址
     * @param mob_phone                   ：String 手机号码
     * @param is_default                  ：String 是否默认地址
     */
    @FormUrlEncoded
    @POST("address/add")
    Observable<AddressAdd> address_add(@Field("access_token") String access_token,
                             @Field("true_name") String true_name,
                             @Field("prov_id") String prov_id,
                             @Field("city_id") String city_id,
                             @Field("area_id") String area_id,
                             @Field("area_info") String area_info,
                             @Field("address") String address,
                             @Field("mob_phone") String mob_phone,
                             @Field("is_default") String is_default);


    /**
     * 删除地址
     * @param access_token               ：String 用户身份验证
     * @param address_id                   ：String 地址id
     *
     */
    @FormUrlEncoded
    @POST("address/del")
    Observable<OperationResult> address_del(@Field("access_token") String access_token,
                                                @Field("address_id") String address_id);

    /**
     * 地址详情
     * @param access_token               ：String 用户身份验证
     * @param address_id               ：String 地址id
     *
     */
    @FormUrlEncoded
    @POST("address/detail")
    Observable<AddressInfo> address_info(@Field("access_token") String access_token,
                                            @Field("address_id") String address_id);

    /**
     * 修改地址
     * @param access_token               ：String 用户身份验证
     * @param address_id                   ：String 地址id
     * @param true_name                   ：String 真实姓名
     * @param prov_id                  ：String 省id
     * @param city_id                  ：String 市id
     * @param area_id                     ：String 区id
     * @param area_info                   ：String 省、市、区名字 以空格分割
     * @param address                     ：String 详细地址
     * @param mob_phone                   ：String 手机号码
     * @param is_default                  ：String 是否默认地址
     */
    @FormUrlEncoded
    @POST("address/edit")
    Observable<OperationResult> address_edit(@Field("access_token") String access_token,
                                             @Field("address_id") String address_id,
                                             @Field("true_name") String true_name,
                                             @Field("prov_id") String prov_id,
                                             @Field("city_id") String city_id,
                                             @Field("area_id") String area_id,
                                             @Field("area_info") String area_info,
                                             @Field("address") String address,
                                             @Field("mob_phone") String mob_phone,
                                             @Field("is_default") String is_default);

    /**
     * 获取地名
     * @param access_token               ：String 用户身份验证
     * @param area_id                   ：String 区域id
     */
    @FormUrlEncoded
    @POST("address/areaList")
    Observable<MallCstoreArea> getArea(@Field("access_token") String access_token,
                                            @Field("area_id") String area_id);
}
