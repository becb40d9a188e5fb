/*
 * Wraps the user-center endpoints for SMS codes, registration, password recovery and Weixin
 * bind/unbind as RxJava Observables. Each method builds the AddonUserCenter Retrofit service
 * against ApiHelper.getAddonUserCenter() and returns the Observable without subscribing. Only the
 * bind and unbind calls attach the stored access token.
 */
package io.talredex.cloudstore.model;

import io.talredex.data.dao.AccessTokenDao;
import io.talredex.data.entity.OperationResult;
import io.talredex.data.entity.Register;
import io.talredex.data.entity.SmsCode;
import io.talredex.network.http.ApiHelper;
import io.talredex.network.http.ClientNetworkApi;
import io.talredex.network.retrofitinterface.AddonUserCenter;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class AddonUserCenterModel {

    /**
     * Sends no access token, so it can run before the user is signed in.
     */
    public Observable<SmsCode> sendSmsCode(String phone,String type){
        return ClientNetworkApi.getInstance().createApi(AddonUserCenter.class, ApiHelper.getAddonUserCenter())
                .sendSMSCode(phone,type);
    }

    public Observable<Register> register(Map<String, String> map){
        return ClientNetworkApi.getInstance().createApi(AddonUserCenter.class, ApiHelper.getAddonUserCenter())
                .register(map);
    }

    /**
     * Forwards to the interface method named forgot.
     */
    public Observable<Register> forget(Map<String, String> map){
        return ClientNetworkApi.getInstance().createApi(AddonUserCenter.class, ApiHelper.getAddonUserCenter())
                .forgot(map);
    }

    public Observable<OperationResult> unBind(String unionId){
        return ClientNetworkApi.getInstance().createApi(AddonUserCenter.class, ApiHelper.getAddonUserCenter())
                .unbindWeixin(AccessTokenDao.getToken() ,unionId);
    }

    /**
     * The extra map carries cover_forced=1 only when the flag is true. When it is false the map is
     * empty, so the parameter is left out rather than sent as 0.
     */
    public Observable<OperationResult> bind(String nickname,String photoUrl,boolean cover_forced){
        Map<String,String> mapData ;
        if(cover_forced){
            mapData = new HashMap<String,String>();
            mapData.put("cover_forced","1");
        }else {
            mapData = new HashMap<>();
        }

        return ClientNetworkApi.getInstance().createApi(AddonUserCenter.class, ApiHelper.getAddonUserCenter())
                .bindWeixin(AccessTokenDao.getToken() ,nickname,photoUrl,mapData);
    }
}
