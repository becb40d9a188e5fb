/*
 * Shows the outcome of a payment from the intent extras. "result" picks the success or failure
 * image and default text, and a non-empty "desc" replaces that text. Before anything is shown, a
 * YunStoreGoodsChange event is posted asking the cart, goods and home lists to refresh. Bundle
 * flags can open dialogs to upload or update a payment voucher for "order_id". On success, a
 * positive "unpaid" amount offers to continue paying through a PayAgain event. The back key and
 * the main button go to MainActivity, and the order button goes to OrderListActivity.
 */
package io.talredex.cloudstore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.talredex.base.widget.AppActivityManager;
import io.talredex.cloudstore.R;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.entity.PayAgain;
import io.talredex.cloudstore.entity.YunStoreGoodsChange;
import io.talredex.cloudstore.widget.dialog.DialogUtils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class PayResultActivity extends NormalBaseActivity {

    @ViewInject(R.id.img_result)
    ImageView img_result;
    @ViewInject(R.id.txt_result)
    TextView txt_result;


    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.jhb_activity_pay_result;
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen first, and then MainActivity is opened as the back target.
        super.onBackPressed();
        openMainAcitivty();
    }

    @Event({R.id.tv_back_main, R.id.tv_open_order})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_main:
               openMainAcitivty();
                break;
            case R.id.tv_open_order:
                openOrderActivity();
                break;

        }
    }

    private void openMainAcitivty() {
        openActivity(MainActivity.class);
        AppActivityManager.getAppManager().finishAllActivity(MainActivity.class);
    }

    private void openOrderActivity() {
        Intent intent = new Intent(this, OrderListActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        // With CLEAR_TOP, if an OrderListActivity is already in the task, the activities above it
        // are cleared instead of a second copy being stacked. The empty bundle adds no extras.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void iniFragment() {
        YunStoreGoodsChange data = new YunStoreGoodsChange();
        data.setRefreshCartList(true);
        data.setRefreshGoodsList(true);
        data.setRefreshHomeList(true);
        EventBus.getDefault().post(data);
        Bundle bundle = getIntent().getExtras();
        // These defaults apply when no extras arrive: unpaid 0 means no unpaid dialog, both
        // voucher flags false mean no voucher dialogs, and the order id is empty. If the bundle
        // exists but lacks "order_id", getString returns null.
        double unpaid = 0d;
        boolean can_upload_voucher = false;
        boolean can_update_voucher = false;
        String order_id = "";
        if (bundle != null) {
            unpaid = bundle.getDouble("unpaid");
        }
        if (bundle != null) {
            can_upload_voucher = bundle.getBoolean("can_upload_voucher");
        }
        if (bundle != null) {
            can_update_voucher = bundle.getBoolean("can_update_voucher");
        }
        if (bundle != null) {
            order_id = bundle.getString("order_id");
        }
        String desc = getIntent().getStringExtra("desc");
        // The two voucher checks are independent, so with both flags true both dialogs are shown.
        if (can_upload_voucher) {
            showDialog2(order_id);
        }
        if (can_update_voucher) {
            showDialog3(order_id);
        }
        if (getIntent().getBooleanExtra("result", false)) {
            img_result.setBackgroundResource(R.mipmap.pay_success);
            txt_result.setText(TextUtils.isEmpty(desc) ? "支付成功" : desc);
            // The unpaid prompt appears only on success. For example, unpaid 12.5 builds the
            // message "您还有12.5元未支付,是否继续支付".
            if (unpaid>0){
                showDialog(unpaid);
            }

        } else {
            img_result.setBackgroundResource(R.mipmap.faild);
            txt_result.setText(TextUtils.isEmpty(desc) ? "支付失败" : desc);
        }

    }

    private void showDialog(double unpaid) {
        DialogUtils.showConfrimDialog(PayResultActivity.this, "提示", "您还有" + unpaid + "元未支付,是否继续支付", new DialogUtils.ConfirmCallBack() {
            @Override
            public void callBack(boolean isOk) {
                if (isOk) {
                    // On confirm, continuing the payment is left to whoever subscribes to
                    // PayAgain, and this screen closes.
                    EventBus.getDefault().post(new PayAgain());
                    finish();
                }
            }
        }, "确认", "取消");
    }

    private void showDialog2(String order_id) {
        // On confirm this opens the upload screen with the order id, and this result screen stays
        // open underneath.
        DialogUtils.showConfrimDialog(PayResultActivity.this, "提示", "您需要上传付款凭证,是否上传？",new DialogUtils.ConfirmCallBack(){
            @Override
            public void callBack(boolean isOk) {
                if (isOk) {
                    Bundle bundle = new Bundle();
                    bundle.putString("order_id", order_id);
                    openActivity(UpdateVoucherActivity.class, bundle);
                }
            }
        }, "确认", "取消");
    }

    private void showDialog3(String order_ids) {
        DialogUtils.showConfrimDialog(PayResultActivity.this, "提示", "您需要更新付款凭证吗,是否更新？",new DialogUtils.ConfirmCallBack(){
            @Override
            public void callBack(boolean isOk) {
                if (isOk) {
                    Bundle bundle = new Bundle();
                    bundle.putString("order_id", order_ids);
                    openActivity(PayVoucherListActivity.class, bundle);
                }
            }
        }, "确认", "取消");
    }
}
