/*
 * Wraps the member address endpoints as Observables: list, detail, add, edit, delete and area
 * lookup. Each method builds the MemberAddress service against ApiHelper.getAgentMemberAddress()
 * and reads the access token when called, so the current token is used. Nothing runs until a
 * subscriber attaches.
 */
package io.talredex.cloudstore.model;

import io.talredex.data.dao.AccessTokenDao;
import io.talredex.data.entity.AddressAdd;
import io.talredex.data.entity.AddressInfo;
import io.talredex.data.entity.AddressList;
import io.talredex.data.entity.MallCstoreArea;
import io.talredex.data.entity.OperationResult;
import io.talredex.network.http.ApiHelper;
import io.talredex.network.http.ClientNetworkApi;
import io.talredex.network.retrofitinterface.MemberAddress;
import io.reactivex.Observable;

public class MemberAddressModel {
    //获取收获地址列表
    public Observable<AddressList> getAddressList() {
        return ClientNetworkApi.getInstance().createApi(MemberAddress.class, ApiHelper.getAgentMemberAddress())
                .getAddessList(AccessTokenDao.getToken());
    }

    public Observable<AddressInfo> address_info(String address_id) {
        return ClientNetworkApi.getInstance().createApi(MemberAddress.class, ApiHelper.getAgentMemberAddress())
                .address_info(AccessTokenDao.getToken(), address_id);
    }

    /**
     * The arguments go to the interface in this exact order, with the token first. save_default is
     * a string passed as given, so its encoding is the caller's responsibility.
     */
    public Observable<AddressAdd> address_add(String name, String mobile, String province,
                                              String city, String area, String address, String ext, String save_default) {
        return ClientNetworkApi.getInstance().createApi(MemberAddress.class, ApiHelper.getAgentMemberAddress())
                .address_add(AccessTokenDao.getToken(), name, mobile, province, city, area, address, ext, save_default);
    }

    /**
     * Takes the same fields as address_add, with address_id placed first to pick the record to
     * overwrite.
     */
    public Observable<OperationResult> address_edit(String address_id, String name, String mobile,
                                        String province, String city, String area, String address, String ext, String save_default) {
        return ClientNetworkApi.getInstance().createApi(MemberAddress.class, ApiHelper.getAgentMemberAddress())
                .address_edit(AccessTokenDao.getToken(), address_id, name, mobile, province, city, area, address, ext, save_default);
    }

    /**
     * Forwards to the interface method named address_del.
     */
    public Observable<OperationResult> address_delete(String address_id) {
        return ClientNetworkApi.getInstance().createApi(MemberAddress.class, ApiHelper.getAgentMemberAddress())
                .address_del(AccessTokenDao.getToken(), address_id);
    }

    /**
     * Returns the same MallCstoreArea type as MallCstoreAreaModel.getAddress, but goes through the
     * member address service base.
     */
    public Observable<MallCstoreArea> getArea(String area_id) {
        return ClientNetworkApi.getInstance().createApi(MemberAddress.class, ApiHelper.getAgentMemberAddress())
                .getArea(AccessTokenDao.getToken(), area_id);
    }
}
