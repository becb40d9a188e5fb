/*
 * Runs the payment confirmation screen: it shows the order number and total, a top list of pay
 * options and a bottom list of payment methods that is rebuilt whenever the chosen option changes.
 * The presenter feeds data in through setHeaderView, setOnLinePayList, setOfflinePayList and
 * setPayTop. Choices are pushed back to it as the pay limit, the unpaid amount and the method
 * string. EventBus events, received while the screen is registered, trigger a reload, toggle the
 * progress dialog and deliver a bank protocol number. The back key always routes to
 * PayResultActivity with the presenter's payment outcome.
 */
package io.talredex.cloudstore.activity;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.ConfirmPayAdapter;
import io.talredex.cloudstore.adapter.ConfirmpayTopAdapter;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.entity.BfProtocol;
import io.talredex.cloudstore.entity.PayAgain;
import io.talredex.cloudstore.entity.ShowLoadingDialog;
import io.talredex.cloudstore.presenter.ConfirmPayPresenter;
import io.talredex.cloudstore.utils.Arith;
import io.talredex.cloudstore.utils.BitMapUtils;
import io.talredex.cloudstore.utils.CheckUtils;
import io.talredex.data.entity.ValidMode.DataBean.PayItem;
import io.talredex.data.entity.ValidMode.DataBean.SelectPay;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 确认支付
 */
@RequiresPresenter(ConfirmPayPresenter.class)
public class ConfirmPayActivity extends NormalBaseActivity<ConfirmPayPresenter> {

    private ConfirmPayAdapter confirmPayAdapter;//支付方式
    private ConfirmpayTopAdapter topAdapter;//支付购买方式adapter
    private BitMapUtils bitMapUtils;

    @ViewInject(R.id.rl_pay_1)
    RecyclerView rl_pay_1;
    @ViewInject(R.id.rl_pay_2)
    RecyclerView rl_pay_2;
    @ViewInject(R.id.tv_code)
    TextView tv_code;
    @ViewInject(R.id.tv_amount)
    TextView tv_amount;

    /**
     * The same list instance is handed to the top adapter, so clearing, refilling or flipping
     * is_default on its items shows up after notifyDataSetChanged without building a new adapter.
     */
    private List<SelectPay> selectPayList = new ArrayList<>();//支付购买方式
    private List<PayItem> onLinePayList = new ArrayList<>();//在线支付方式
    private List<PayItem> offlinePayList = new ArrayList<>();//线下支付方式

    /**
     * Holds the payment method sent to step2. setPay2 clears it to an empty string, then it is
     * filled from the default item or from a row click.
     */
    private String method;//选中的支付方式

    private String rmb = "¥";//货币

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_pay_2;
    }

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy limits the three @Subscribe handlers to
        // the lifetime of this activity, so no event reaches a destroyed screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payAgin(PayAgain bean) {//再次支付的通知
        getPresenter().getValideMode();
    }

    /**
     * The currency sign is prefixed as text, so "12.50" is shown as "¥12.50".
     */
    public void setHeaderView(String total_amount, String no) {//顶部显示的 支付详情
        tv_code.setText(no);
        tv_amount.setText(rmb + total_amount);
    }

    public void setPayTop(List<SelectPay> selectPay, List<SelectPay> selectPayList2) {

        // Clearing first makes a repeated call replace the rows instead of appending to them.
        selectPayList.clear();
        //是否多选
        if (selectPayList2 == null || selectPayList2.size() == 0) {//一个订单
            selectPayList.addAll(selectPay);
            rl_pay_1.setLayoutManager(getLayoutManager());
            rl_pay_1.setNestedScrollingEnabled(false);
            topAdapter = new ConfirmpayTopAdapter(this, 0, selectPayList) {
                @Override
                protected void onItemClick(int postion, int position) {
                    // In single-choice mode a click swaps the bottom list between online and
                    // offline methods according to has_online. A "sharing_goods" limit takes its
                    // unpaid amount from offline_amount; every other limit leaves nothing unpaid.
                    // parseDouble throws if offline_amount is null or not numeric.
                    CheckUtils.setIsDefultOneList(selectPayList, position);
                    setPay2(selectPayList.get(position).isHas_online());
                    getPresenter().setPay_limit(selectPayList.get(position).getPay_limit());
                    if ("sharing_goods".equals(selectPayList.get(position).getPay_limit())) {
                        getPresenter().setUnPaid(Double.parseDouble(selectPayList.get(position).getOffline_amount()));
                    } else {
                        getPresenter().setUnPaid(0);
                    }
                    notifyDataSetChanged();
                }
            };
            rl_pay_1.setAdapter(topAdapter);
        } else {//多个支付订单
            selectPayList.addAll(selectPayList2);
            rl_pay_1.setLayoutManager(getLayoutManager());
            rl_pay_1.setNestedScrollingEnabled(false);
            topAdapter = new ConfirmpayTopAdapter(this, 1, selectPayList) {
                @Override
                protected void onItemClick(int postion, int position) {
                    //整理数据 并返回选中
                    Map<Integer, SelectPay> map = getCheckMap(position);
                    // With nothing selected it returns at once: the bottom list, pay limit and
                    // unpaid amount stay as they were, and the row list is not redrawn.
                    if (map.size() == 0) {
                        return;
                    }
                    //显示在线支付方式
                    setPay2(true);
                    String payLimit;
                    double unPaid = 0;
                    if (map.size() == 1) {//只选中一个
                        // One selected row out of a single-row list pays "full". One selected row
                        // out of, say, three pays "sharing_goods".
                        payLimit = selectPayList.size() == 1 ? "full" : "sharing_goods";
                        for (Map.Entry<Integer, SelectPay> entry : map.entrySet()) {
                            // The unpaid amount is the row's amount minus its online amount,
                            // computed with Arith.sub. For example, amount "100" and online_amount
                            // "30" leave 70 unpaid.
                            unPaid = Arith.sub(Double.parseDouble(entry.getValue().getAmount()),
                                    Double.parseDouble(entry.getValue().getOnline_amount()));//计算线上支付金额后的未支付金额
                        }
                        getPresenter().setUnPaid(unPaid);
                    } else {
                        // Two or more selected rows are paid in full, so nothing is left unpaid.
                        payLimit = "full";
                        getPresenter().setUnPaid(0);
                    }
                    getPresenter().setPay_limit(payLimit);
                    notifyDataSetChanged();
                }
            };
            rl_pay_1.setAdapter(topAdapter);
        }
        // Applies the default row's limit, unpaid amount and bottom list. If several rows are
        // default, each one rebuilds the bottom list and the last one wins. If none is default,
        // rl_pay_2 gets no adapter here and method keeps its previous value.
        for (SelectPay select : selectPayList) {
            //设置默认首选的
            if (select.isIs_default()) {
                getPresenter().setPay_limit(select.getPay_limit());
                if ("sharing_goods".equals(select.getPay_limit())) {
                    getPresenter().setUnPaid(Double.parseDouble(select.getOffline_amount()));
                } else {
                    getPresenter().setUnPaid(0);
                }
                setPay2(select.isHas_online());
            }
        }
    }

    public void setOnLinePayList(List<PayItem> onLinePay) {
        // Refills in place. An adapter built by setPay2 holds this same list, but nothing here
        // notifies it, so the new rows appear when setPay2 next builds an adapter.
        onLinePayList.clear();
        onLinePayList.addAll(onLinePay);
    }

    public void setOfflinePayList(List<PayItem> offlinePay) {
        offlinePayList.clear();
        offlinePayList.addAll(offlinePay);
    }

    /**
     * Required rows never change state: clicking one leaves the selection as it was. Example: with
     * A default and required and B unselected, clicking B gives {0:A, 1:B}, and clicking B again
     * gives {0:A}.
     */
    private Map<Integer, SelectPay> getCheckMap(int position) {
        Map<Integer, SelectPay> map = new HashMap<>();
        for (int i = 0; i < selectPayList.size(); i++) {
            //原始被选中的
            if (selectPayList.get(i).isIs_default()) {
                // Rows that were already selected go into the map first. The clicked row's entry
                // is then added or removed below according to its new state.
                map.put(i, selectPayList.get(i));
            }
            //判断被点击的
            if (i == position) {
                //如果被选中
                if (selectPayList.get(i).isIs_default()) {
                    if (!selectPayList.get(i).isRequired()) {//必选的不能取消选择
                        selectPayList.get(i).setIs_default(false);
                        map.remove(i);
                    }
                } else {//如果没选中
                    if (!selectPayList.get(i).isRequired()) {//可选的可以选中
                        selectPayList.get(i).setIs_default(true);
                        map.put(i, selectPayList.get(i));
                    }
                }
            }
        }
        return map;
    }

    /**
     * Builds a fresh layout manager and adapter on every call over the online or offline list. It
     * clears method first, so a stale choice from the other list is never sent.
     */
    private void setPay2(boolean hasOnline) {
        //在线支付
        rl_pay_2.setLayoutManager(getLayoutManager());
        rl_pay_2.setNestedScrollingEnabled(false);
        method = "";
        if (hasOnline) {
            confirmPayAdapter = new ConfirmPayAdapter(this, onLinePayList) {
                @Override
                protected void onItemClickListener(String type, int postion) {
                    CheckUtils.setIsDefultOneList(onLinePayList, postion);
                    confirmPayAdapter.notifyDataSetChanged();
                    method = onLinePayList.get(postion).getMethod();
                    // A "bfprotocol" row opens BankListActivity with the row's position. The
                    // chosen bank comes back as a BfProtocol event, and getBfProtocolNo uses that
                    // position to update the row.
                    if ("bfprotocol".equals(type)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "bfprotocol");
                        bundle.putInt("position", postion);
                        openActivity(BankListActivity.class, bundle);
                    }
                }

                @Override
                protected void saveImg(String path, String type) {
                    getPermissions(path, type);
                }
            };
            setMethod(onLinePayList);
        } else {
            confirmPayAdapter = new ConfirmPayAdapter(this, offlinePayList) {
                @Override
                protected void onItemClickListener(String type, int postion) {
                    CheckUtils.setIsDefultOneList(offlinePayList, postion);
                    confirmPayAdapter.notifyDataSetChanged();
                    method = offlinePayList.get(postion).getMethod();
                }

                @Override
                protected void saveImg(String path, String type) {
                    getPermissions(path, type);
                }
            };
            setMethod(offlinePayList);
        }
        rl_pay_2.setAdapter(confirmPayAdapter);
    }

    /**
     * Takes the first default item's method. If no item is default, method stays the empty string
     * set by setPay2.
     */
    private void setMethod(List<PayItem> payItems) {//设置默认选项在线支付方式
        for (PayItem item : payItems) {
            if (item.isIs_default()) {
                method = item.getMethod();
                break;
            }
        }
    }

    @Override
    protected void iniFragment() {
        getPresenter().getValideMode();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showLoading(ShowLoadingDialog dialog) {
        // Every hide event also shows the "QR code saved to album" toast, so this dialog is tied
        // to the image-saving flow.
        if (dialog == null) {
            return;
        }
        if (dialog.isShow()) {
            showProgressDialog();
        } else {
            closeProgressDialog();
            showToast("二维码已保存至相册。");
        }
    }

    private LinearLayoutManager getLayoutManager() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        return manager;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBfProtocolNo(BfProtocol bean) {//协议号回调
        if (bean == null) {
            return;
        }
        // An empty protocol number is ignored, so nothing is stored and no row changes.
        if (!TextUtils.isEmpty(bean.getBank_protocol_no())) {
            int postion = bean.getBfPosition();
            // The number is stored in the presenter even when the row check below fails.
            getPresenter().setBank_protocol_no(bean.getBank_protocol_no());
            // The list may have been refilled while BankListActivity was open. The index bound and
            // the "bfprotocol" method check keep the bank name and number from landing on the
            // wrong row.
            if (confirmPayAdapter != null && onLinePayList.size() > postion && "bfprotocol".equals(onLinePayList.get(postion).getMethod())) {
                //同步银行信息 同步布局
                onLinePayList.get(postion).setBank_name(bean.getBank_name());
                onLinePayList.get(postion).setBank_no(bean.getBank_no());
                confirmPayAdapter.notifyItemChanged(postion);
            }

        }
    }

    /**
     * xUtils binds this method to clicks on the back and commit layouts.
     */
    @Event(value = {R.id.layout_back, R.id.layout_commit})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.layout_commit:
                // method can be an empty string here if the current list had no default item and
                // none was clicked.
                getPresenter().step2(method);//进行第2步，去支付
                break;
        }
    }


    /**
     * super is not called, so back always opens PayResultActivity with the presenter's state. This
     * screen finishes only when unpaid <= 0. With 70 still unpaid, it stays open beneath the
     * result page.
     */
    @Override
    public void onBackPressed() {
        //返回支付结果页
        Bundle bundle = new Bundle();
        bundle.putBoolean("result", getPresenter().isPayResult());
        bundle.putDouble("unpaid", getPresenter().getUnPaid());
        bundle.putString("store_id", getPresenter().getStore_id());
        bundle.putString("desc", getPresenter().getOffline_desc());
        bundle.putBoolean("can_upload_voucher", getPresenter().isCan_upload_voucher());
        bundle.putBoolean("can_update_voucher", getPresenter().isCan_update_voucher());
        // Order ids are passed only when a voucher may be uploaded or updated.
        if (getPresenter().isCan_update_voucher() || getPresenter().isCan_upload_voucher()) {//显示上传凭证时
            bundle.putString("order_id", getPresenter().getOrder_ids());
        }
        openActivity(PayResultActivity.class, bundle);
        if (getPresenter().getUnPaid() <= 0) {
            finish();
        }
    }

    /**
     * 判断权限
     */
    String perms[] = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 102 is the same request code passed to requestPermissions below.
     */
    @AfterPermissionGranted(102)
    private void savePendingImg() {
        if (pendingPath != null && EasyPermissions.hasPermissions(this, perms)) {
            String path = pendingPath;
            pendingPath = null;
            saveImg(path, pendingType);
        }
    }

    private String pendingPath;
    private String pendingType;

    private void getPermissions(String path, String type) {
        pendingPath = path;
        pendingType = type;
        if (EasyPermissions.hasPermissions(this, perms)) {//有权限
            pendingPath = null;
            saveImg(path, type);
        } else {//没有权限
            EasyPermissions.requestPermissions(this, "该功能需要内存读取权限，是否打开？", 102, perms);
        }
    }

    private void saveImg(String path, String type) {
        // The BitMapUtils instance is created lazily and reused. Its name is set to the row type
        // before every save.
        if (bitMapUtils == null) {
            bitMapUtils = new BitMapUtils(this);
        }
        bitMapUtils.setName(type);
        bitMapUtils.saveImg(path);
    }
}
