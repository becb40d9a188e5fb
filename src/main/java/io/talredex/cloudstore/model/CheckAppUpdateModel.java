/*
 * Supplies the app-update calls: checkApp fetches update information, and downloadApp fetches the
 * raw body at a given URL, each through its own singleton network helper.
 */
package io.talredex.cloudstore.model;

import io.talredex.data.entity.UpdateAppInfo;
import io.talredex.network.http.CheckUpNetworkApi;
import io.talredex.network.http.DownLoadNetworkApi;
import io.talredex.network.retrofitinterface.DownloadApp;
import io.talredex.network.retrofitinterface.UpdateApp;
import io.reactivex.Observable;

import okhttp3.ResponseBody;

public class CheckAppUpdateModel {
    public Observable<UpdateAppInfo> checkApp(){
        return CheckUpNetworkApi.getInstance().createApi(UpdateApp.class)
                .checkApp();
    }
    /**
     * Returns the raw okhttp ResponseBody, so the subscriber must read and close it.
     */
    public Observable<ResponseBody> downloadApp(String url){
        return DownLoadNetworkApi.getInstance().createApi(DownloadApp.class)
                .downloadFile(url);
    }

}
