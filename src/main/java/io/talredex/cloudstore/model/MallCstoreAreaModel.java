/*
 * Looks up area data for a given area string through the Area service, sending the stored access
 * token.
 */
package io.talredex.cloudstore.model;

import io.talredex.data.dao.AccessTokenDao;
import io.talredex.data.entity.MallCstoreArea;
import io.talredex.network.http.ApiHelper;
import io.talredex.network.http.ClientNetworkApi;
import io.talredex.network.retrofitinterface.Area;
import io.reactivex.Observable;

public class MallCstoreAreaModel {

    public Observable<MallCstoreArea> getAddress(String area) {
        return ClientNetworkApi.getInstance().createApi(Area.class, ApiHelper.getMallCstoreArea())
                .query(AccessTokenDao.getToken(),area);
    }
}
