/*
 * Reads which coupon status to show from the launching Intent and pages through coupons with that
 * status. getIntent sets a numeric tab index and the status word sent to the server, taken from a
 * bundle int, a deep-link URI, or both. The URI is read second, so its values replace the
 * bundle's. getList then passes the page, status and coupon_type to YunStoreModel and gives the
 * coupons and has-more flag to the activity.
 */
package io.talredex.cloudstore.presenter;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.activity.TypeCouponActivity;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.data.entity.goods.TypeCoupon;

public class TypeCouponPresenter extends BasePresenterActivityImpl<TypeCouponActivity> {
    /**
     * string_type holds the status word sent to the server. coupon_type is only set from a URI
     * query parameter and stays null for bundle-only launches.
     */
    private String string_type , coupon_type;
    private YunStoreModel model;

    /**
     * Tab index from 0 to 2, kept in step with string_type whenever a known status is seen.
     * getType exposes it to the activity.
     */
    private int type;
    public int getType() {
        return type;
    }

    @Override
    protected void onCreate(@NonNull TypeCouponActivity view, Bundle savedInstanceState) {
        super.onCreate(view, savedInstanceState);
        model = new YunStoreModel();
    }

    @Override
    protected void getIntent() {
        super.getIntent();
        Bundle extras = getView().getIntent().getExtras();
        if (extras != null) {
            // getInt returns 0 when the key is absent, so a bundle without "type" selects "valid".
            // A value outside 0–2 leaves string_type null.
            type = extras.getInt("type");
            if (type == 0) {   //0   valid:可用   1  used:已用   2  expired:过期
                string_type = "valid";
            }
             else if (type == 1) {
                string_type = "used";

            }
            else if (type == 2) {
                string_type = "expired";

            }

        }
        Uri uri = getView().getIntent().getData();
        if (uri != null) {
            // URI values override the bundle. For example, ?type=used sets string_type to "used",
            // and the switch below sets type to 1.
            string_type = uri.getQueryParameter("type");
            coupon_type = uri.getQueryParameter("coupon_type");
             // A URI without a type parameter makes string_type null, and the switch then keeps
             // the earlier type index.
             switch (string_type == null ? "" : string_type){
                 case "valid":
                     type = 0;
                     break;
                 case "used":

                     type = 1;
                     break;
                 case "expired":

                     type = 2;
                     break;
                 default:
                     break;
             }

        }
    }

    /**
     * The page number is passed through unchanged. getIntent has to run first so that string_type
     * and coupon_type are filled in.
     */
    public  void getList(int page){
        model.getTypeCoupon(page,string_type,coupon_type)
                .compose(applySchedulers())
                .as(RxLifecycleUtils.<TypeCoupon>bindLifecycle(getView()))
                .subscribe(new CmbGsonSubscriber<TypeCoupon>(getView()) {
                    @Override
                    public void onSuccess(TypeCoupon result) {
                        getView().setList(result.getData().getCoupons(),result.getData().isHasmore());
                    }

                    @Override
                    public void onFail(TypeCoupon result) {

                    }
                });
    }
}
