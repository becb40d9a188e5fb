package io.talredex.cloudstore.model;

import io.talredex.data.dao.AccessTokenDao;
import io.talredex.data.entity.qiniu.UpTokenBean;
import io.talredex.network.http.ApiHelper;
import io.talredex.network.http.ClientNetworkApi;
import io.talredex.network.retrofitinterface.Qiniu;
import io.reactivex.Observable;

import java.util.HashMap;

/**
 * The Qiniu upload token, fetched with the stored access token and no extra parameters.
 */
public class QiniuModel {

    public Observable<UpTokenBean> getUptokenBean() {
        return ClientNetworkApi.getInstance().createApi(Qiniu.class, ApiHelper.getUpload())
                .getUpToken(AccessTokenDao.getToken(), new HashMap<String, String>());
    }
}
