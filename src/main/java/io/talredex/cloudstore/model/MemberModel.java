/*
 * Wraps the member messaging and device-binding endpoints as Observables, each carrying the stored
 * access token. Session, message and unBindCid calls use ApiHelper.getMember(), while bind and
 * unbind use getCustomerMember(). Numeric arguments are turned into strings before sending.
 * Nothing here subscribes, so no request goes out until the caller subscribes.
 */
package io.talredex.cloudstore.model;

import io.talredex.data.dao.AccessTokenDao;
import io.talredex.data.entity.InfoMessage;
import io.talredex.data.entity.Message;
import io.talredex.data.entity.OperationResult;
import io.talredex.data.entity.QueryMsg;
import io.talredex.network.http.ApiHelper;
import io.talredex.network.http.ClientNetworkApi;
import io.talredex.network.retrofitinterface.Member;
import io.reactivex.Observable;

public class MemberModel {

    public Observable<Message> message(int is_remind) {
        // is_remind becomes a string, e.g. 1 becomes "1".
        return ClientNetworkApi.getInstance().createApi(Member.class, ApiHelper.getMember())
                .querySessions(AccessTokenDao.getToken(), String.valueOf(is_remind));
    }

    public Observable<OperationResult> bind(String did) {
        // Always sends the fixed values "distore" and "android" along with the device id.
        return ClientNetworkApi.getInstance().createApi(Member.class, ApiHelper.getCustomerMember())
                .bind(AccessTokenDao.getToken(), "distore", "android", did);
    }

    public Observable<OperationResult> unbind(String did) {
        return ClientNetworkApi.getInstance().createApi(Member.class, ApiHelper.getCustomerMember())
                .unbind(AccessTokenDao.getToken(), "distore", "android", did);
    }

    public Observable<InfoMessage> infoSession(String session_id) {
        return ClientNetworkApi.getInstance().createApi(Member.class, ApiHelper.getMember())
                .infoSession(AccessTokenDao.getToken(), session_id);
    }

    /**
     * A direction of 0 becomes "later" and any other value becomes "former". psize and tag are
     * turned into strings by concatenation, e.g. psize 20 becomes "20".
     */
    public Observable<QueryMsg> queryMsg(String session_id,String iid, int psize, int tag, int isNewOrOldQueryMsg) {
        String isNewOrOld;
        if (0 == isNewOrOldQueryMsg) {
            isNewOrOld = "later";
        } else {
            isNewOrOld = "former";
            }
            return ClientNetworkApi.getInstance().createApi(Member.class, ApiHelper.getMember())
                    .queryMsg(AccessTokenDao.getToken(), session_id, iid, "" + psize, "" + tag,isNewOrOld);
    }

    public Observable<OperationResult> unBindCid(String did) {
        // Unlike unbind, this uses the getMember() base and sends only "android" and the device
        // id, with no "distore" value.
        return ClientNetworkApi.getInstance().createApi(Member.class, ApiHelper.getMember())
                .unbind(AccessTokenDao.getToken(), "android",did);
    }
}
