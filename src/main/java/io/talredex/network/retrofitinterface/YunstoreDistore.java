/*
 * Declares store-profile endpoints: a multipart licence upload, info lookups, module and shortcut
 * menus, an invite link and related sellers. Each returns an Observable that sends its request on
 * subscription.
 */
package io.talredex.network.retrofitinterface;

import io.talredex.data.entity.Info;
import io.talredex.data.entity.distore.MoudleList;
import io.talredex.data.entity.distore.ShortcutModule;
import io.talredex.data.entity.distore.UpdateLicenseResult;
import io.talredex.data.entity.distore.VistorFrLink;
import io.talredex.data.entity.goods.YunStoreRelatedSellers;
import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface YunstoreDistore {
    @Multipart
    @POST("updateLicense")
    Observable<UpdateLicenseResult> updateLicense(
            @Query("access_token") String acess_token
            , @Part MultipartBody.Part file
    );

    @GET("info")
    Observable<Info> getDistoreInfo(
            @Query("access_token") String acess_token
            , @Query("date") String date
            , @Query("version") String version
    );

    //获取菜单列表
    @GET("getModuleList")
    Observable<MoudleList> getModuleList(
            @Query("access_token") String acess_token
            , @Query("version") String version
    );

    //获取用户菜单
    @GET("getShortcutModule")
    Observable<ShortcutModule> getShortcutModule(
            @Query("access_token") String acess_token
    );

    //获取招揽链接
    @GET("getIviterLink")
    Observable<VistorFrLink> getIviterLink(
            @Query("access_token") String acess_token);


    //获取麦店关联商家接口
    @GET("relatedSellers")
    Observable<YunStoreRelatedSellers> getSellers(
            @Query("access_token") String acess_token);

    /**
     * Same info path as getDistoreInfo with remove_discovery added; a null remove_discovery makes
     * the two requests identical.
     */
    @GET("info")
    Observable<Info> getDistoreInfo2(
            @Query("access_token") String acess_token
            , @Query("date") String date
            , @Query("version") String version
            , @Query("remove_discovery") String remove_discovery
    );
}
