/*
 * Wraps the cart endpoints as Observables. Most calls build the MemberCart service at
 * ApiHelper.getAgentMemberCart(), but addFavo builds MemberFavorites at its own base. Each method
 * reads the access token when called and returns without subscribing. Quantities and IDs are
 * passed as strings, so any formatting, such as joining several cart IDs, is the caller's job.
 */
package io.talredex.cloudstore.model;

import io.talredex.data.dao.AccessTokenDao;
import io.talredex.data.entity.BatchCartAdd;
import io.talredex.data.entity.CartAdd;
import io.talredex.data.entity.CartEditQuantity;
import io.talredex.data.entity.CartList;
import io.talredex.data.entity.OperationResult;
import io.talredex.network.http.ApiHelper;
import io.talredex.network.http.ClientNetworkApi;
import io.talredex.network.retrofitinterface.MemberCart;
import io.talredex.network.retrofitinterface.MemberFavorites;
import io.reactivex.Observable;

public class MemberCartModel {

    public Observable<OperationResult> clearCart(String storeId) {
        return ClientNetworkApi.getInstance().createApi(MemberCart.class, ApiHelper.getAgentMemberCart())
                .clear(AccessTokenDao.getToken(), storeId);
    }

    /**
     * goods_id and quantity are forwarded as strings and not checked.
     */
    public Observable<CartAdd> cartAdd(String goods_id, String quantity) {
        return ClientNetworkApi.getInstance().createApi(MemberCart.class, ApiHelper.getAgentMemberCart())
                .cart_add(AccessTokenDao.getToken(), goods_id, quantity);
    }

    /**
     * cart_ids is a single string sent as is.
     */
    public Observable<OperationResult> cartDel(String cart_ids) {
        return ClientNetworkApi.getInstance().createApi(MemberCart.class, ApiHelper.getAgentMemberCart())
                .cartDel(AccessTokenDao.getToken(),cart_ids);
    }

    /**
     * cart_list is one string built by the caller.
     */
    public Observable<BatchCartAdd> batchCartAdd(String cart_list) {
        return ClientNetworkApi.getInstance().createApi(MemberCart.class, ApiHelper.getAgentMemberCart())
                .batchCartAdd(AccessTokenDao.getToken(), cart_list);
    }

    public Observable<OperationResult> addFavo(String fd_id) {
        // Uses a different service and base from the other methods here.
        return ClientNetworkApi.getInstance().createApi(MemberFavorites.class, ApiHelper.getAgentMemberFavori())
                .favorites_add(AccessTokenDao.getToken(), fd_id);
    }

    /**
     * ct_cmd is passed straight through.
     */
    public Observable<CartList> getCartList(String ct_cmd) {
        return ClientNetworkApi.getInstance().createApi(MemberCart.class, ApiHelper.getAgentMemberCart())
                .getCartList(AccessTokenDao.getToken(),ct_cmd);
    }

    public Observable<CartEditQuantity> cartEditQuantity(String cart_id, String quantity) {
        // Sends the cart_id and quantity pair unchanged.
        return ClientNetworkApi.getInstance().createApi(MemberCart.class, ApiHelper.getAgentMemberCart())
                .cartEditQuantity(AccessTokenDao.getToken(),cart_id,quantity);
    }
}
