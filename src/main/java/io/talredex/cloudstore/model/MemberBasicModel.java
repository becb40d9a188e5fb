/*
 * Wraps the basic member-profile endpoints as Observables: nickname change, sending a mobile code,
 * setting a password and verifying a code. Each method uses ApiHelper.getMemberBasic() and the
 * stored access token.
 */
package io.talredex.cloudstore.model;

import io.talredex.data.dao.AccessTokenDao;
import io.talredex.data.entity.MobileCodeBean;
import io.talredex.data.entity.OperationResult;
import io.talredex.network.http.ApiHelper;
import io.talredex.network.http.ClientNetworkApi;
import io.talredex.network.retrofitinterface.Basic;
import io.reactivex.Observable;

public class MemberBasicModel {
    public Observable<OperationResult> changeNickName(String nick_name){
        return ClientNetworkApi.getInstance().createApi(Basic.class, ApiHelper.getMemberBasic())
                .setNickname(AccessTokenDao.getToken(),nick_name);
    }
    public Observable<MobileCodeBean> sendCode(String ch_mobile){
        return ClientNetworkApi.getInstance().createApi(Basic.class, ApiHelper.getMemberBasic())
                .sendCode(AccessTokenDao.getToken(),ch_mobile);
    }
    public Observable<OperationResult> setPwd(String ch_mobile,String confirm_password,
                                              String old_password,String password,String mobile_code){
        return ClientNetworkApi.getInstance().createApi(Basic.class, ApiHelper.getMemberBasic())
                .setPwd(AccessTokenDao.getToken(),ch_mobile,confirm_password,old_password,password,mobile_code);
    }
    /**
     * Sends the mobile, the confirmation password and the code, but no old password, unlike
     * setPwd.
     */
    public Observable<OperationResult> verCode(String ch_mobile,String confirm_password,String mobile_code){
        return ClientNetworkApi.getInstance().createApi(Basic.class, ApiHelper.getMemberBasic())
                .verCode(AccessTokenDao.getToken(),ch_mobile,confirm_password,mobile_code);
    }
}
