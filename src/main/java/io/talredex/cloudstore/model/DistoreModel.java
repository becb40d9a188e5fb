/*
 * Wraps the AgentDistore endpoints as Observables, each carrying the access token read at call
 * time. The first three methods use ApiHelper.getAgentDistore() as the base. The last two use
 * getAgentDistore2() and take the same earnest_item_id and store_no pair. Nothing is subscribed
 * here, so no request is sent until the caller subscribes.
 */
package io.talredex.cloudstore.model;

import io.talredex.data.dao.AccessTokenDao;
import io.talredex.data.entity.ListManSongGoods;
import io.talredex.data.entity.RelatedFactors;
import io.talredex.data.entity.States;
import io.talredex.data.entity.Step2;
import io.talredex.data.entity.ValidMode;
import io.talredex.network.http.ApiHelper;
import io.talredex.network.http.ClientNetworkApi;
import io.talredex.network.retrofitinterface.AgentDistore;
import io.reactivex.Observable;

public class DistoreModel {

    public Observable<RelatedFactors> getRelatedFactors(){
        return ClientNetworkApi.getInstance().createApi(AgentDistore.class, ApiHelper.getAgentDistore())
                .relatedFactors(AccessTokenDao.getToken());
    }

    public Observable<States> getStates(){
        return ClientNetworkApi.getInstance().createApi(AgentDistore.class, ApiHelper.getAgentDistore())
                .getStates(AccessTokenDao.getToken());
    }

    /**
     * The province, city and factor_id strings are forwarded unchanged and not checked.
     */
    public Observable<ListManSongGoods> getManSongList(String province, String city, String factor_id) {
        return ClientNetworkApi.getInstance().createApi(AgentDistore.class, ApiHelper.getAgentDistore())
                .getManSongList(AccessTokenDao.getToken(), province, city, factor_id);
    }

    public Observable<ValidMode> getValidMode(String earnest_item_id, String store_no) {
        // The fourth argument is always the fixed "2", so callers cannot choose it.
        return ClientNetworkApi.getInstance().createApi(AgentDistore.class, ApiHelper.getAgentDistore2())
                .getValidMode(AccessTokenDao.getToken(), earnest_item_id, store_no, "2");
    }

    public Observable<Step2> step2(String earnest_item_id, String store_no, String earnest_valid) {
        // earnest_valid comes from the caller, and the same base as getValidMode is used.
        return ClientNetworkApi.getInstance().createApi(AgentDistore.class, ApiHelper.getAgentDistore2())
                .step2(AccessTokenDao.getToken(), earnest_item_id, store_no, earnest_valid);
    }
}
