/*
 * Shows one order's details: goods list, amounts, receiver, express info, log entries and action
 * buttons. iniFragment sets up the goods list and asks the presenter for the order. The presenter
 * then fills the screen through the public setters below. Action buttons either call presenter
 * methods (cancel, receive) or open payment and voucher screens. After a successful action,
 * handlerSuccess broadcasts an OrderHandler event and reloads the detail. Pull-to-refresh does the
 * same reload, and load-more is disabled.
 */
package io.talredex.cloudstore.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.OrderDetailGoodsAdapter;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.entity.OrderHandler;
import io.talredex.cloudstore.presenter.OrderDetailPresenter;
import io.talredex.cloudstore.widget.view.expand.CmbExpandIcon;
import io.talredex.data.DateUtils;
import io.talredex.data.entity.OrderDetail;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ViewInject;

/**
 * 订单详情
 */
@RequiresPresenter(OrderDetailPresenter.class)
public class OrderDetailActivity extends NormalBaseActivity<OrderDetailPresenter> implements OnRefreshListener {

    @ViewInject(R.id.tv_ckfh)
    TextView tv_ckfh;

    @ViewInject(R.id.tv_ckfk)
    TextView tv_ckfk;

    @ViewInject(R.id.txt_express_c)

    TextView txt_express_c;

    @ViewInject(R.id.txt_express_sn)
    TextView txt_express_sn;

    @ViewInject(R.id.scroll_commit)
    HorizontalScrollView scroll_commit;

    @ViewInject(R.id.txt_ordersn)
    TextView txt_ordersn;

    @ViewInject(R.id.layout_express)
    LinearLayout layout_express;

    @ViewInject(R.id.layout_express_info)
    LinearLayout layout_express_info;


    @ViewInject(R.id.tv_account_paid)
    TextView tv_account_paid;

    @ViewInject(R.id.smart_layout)
    SmartRefreshLayout smartRefreshLayout;

    @ViewInject(R.id.tv_order_amount)
    TextView tv_order_amount;

    @ViewInject(R.id.tv_fee)
    TextView tv_fee;

    @ViewInject(R.id.txt_name)
    TextView txt_name;

    @ViewInject(R.id.txt_address)
    TextView txt_address;

    @ViewInject(R.id.txt_telephone)
    TextView txt_telephone;

    @ViewInject(R.id.tv_amount)
    TextView tv_amount;

    @ViewInject(R.id.layout_pay_able)
    LinearLayout layout_pay_able;

    @ViewInject(R.id.tv_state)
    TextView tv_state;

    @ViewInject(R.id.rl)
    RecyclerView rl;

    @ViewInject(R.id.tv_store_name)
    TextView tv_store_name;

    /**
     * The adapter is built over list, so setOneOrderList refreshes it by changing that list in
     * place.
     */
    private OrderDetailGoodsAdapter orderDetailGoodsAdapter;

    @ViewInject(R.id.layout_account_paid)
    LinearLayout layout_account_paid;


    @ViewInject(R.id.txt_addtime)
    TextView txt_addtime;

    @ViewInject(R.id.tv_zf)
    TextView tv_zf;

    @ViewInject(R.id.tv_cancle)
    TextView tv_cancle;

    @ViewInject(R.id.tv_sh)
    TextView tv_sh;

    @ViewInject(R.id.tv_refund)
    TextView tv_refund;

    @ViewInject(R.id.tv_scpz)
    TextView tv_scpz;

    @ViewInject(R.id.tv_gxpz)
    TextView tv_gxpz;

    @ViewInject(R.id.layout_buyer_msg)
    LinearLayout layout_buyer_msg;

    @ViewInject(R.id.layout_log_info)
    LinearLayout layout_log_info;

    @ViewInject(R.id.expand_layout)
    ExpandableLayout expand_layout;

    @ViewInject(R.id.img_arrow)
    CmbExpandIcon img_arrow;

    private List<OrderDetail.DataBean.OrderInfoBean.ExtendOrderGoodsBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected void iniFragment() {
        // Only pull-to-refresh is used, since an order detail has no further pages.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rl.setLayoutManager(manager);
        orderDetailGoodsAdapter = new OrderDetailGoodsAdapter(this, list);
        rl.setAdapter(orderDetailGoodsAdapter);
        // The initial load and each refresh both call getOrderDetail, which fills the setters
        // below.
        getPresenter().getOrderDetail();
    }

    /**
     * An empty or null message hides the block; otherwise the block is rebuilt with a single row.
     */
    public void setBuyerMsgView(String msg) {
        if (TextUtils.isEmpty(msg)) {
            layout_buyer_msg.setVisibility(View.GONE);
        } else {
            // Clearing first keeps repeated refreshes from stacking duplicate message rows.
            layout_buyer_msg.removeAllViews();
            layout_buyer_msg.setVisibility(View.VISIBLE);
            // Reuses the log row layout, with the label in the date slot and the message in the
            // info slot.
            View contentView = LayoutInflater.from(this).inflate(R.layout.item_log_info, null);
            TextView tv_date = (TextView) contentView.findViewById(R.id.tv_date);
            TextView tv_info = (TextView) contentView.findViewById(R.id.tv_info);
            tv_date.setText("买家留言:" + "  ");
            tv_info.setText(msg);
            layout_buyer_msg.addView(contentView);
        }
    }

    /**
     * Only the part before the first comma is shown, e.g. "111,222" displays "111". A null or
     * empty value leaves the current text unchanged.
     */
    public void setTel(String tel) {
        if (!TextUtils.isEmpty(tel) && tel.contains(",")) {
            String sub = tel.substring(0, tel.indexOf(","));
            txt_telephone.setText(sub);
        } else if (!TextUtils.isEmpty(tel) && !tel.contains(",")) {
            txt_telephone.setText(tel);
        }
    }

    /**
     * Each button's visibility follows one flag from the order info, and the refund button is
     * always hidden.
     */
    public void setButton(OrderDetail.DataBean.OrderInfoBean orderInfoBeanInfo) {
        boolean if_pay = orderInfoBeanInfo.isCan_pay();//去付款
        boolean if_cancel = orderInfoBeanInfo.isIf_cancel();//取消订单
        boolean if_receive = orderInfoBeanInfo.isIf_receive();//收货
        boolean if_send = orderInfoBeanInfo.isIf_send();//查看发货
        boolean if_paid = orderInfoBeanInfo.isIf_paid();//查看付款
        boolean if_photo = orderInfoBeanInfo.isCan_upload_voucher();//上传凭证
        boolean if_update = orderInfoBeanInfo.isCan_update_voucher();//更新凭证
        tv_sh.setVisibility(if_receive ? View.VISIBLE : View.GONE);
        tv_zf.setVisibility(if_pay ? View.VISIBLE : View.GONE);
        tv_cancle.setVisibility(if_cancel ? View.VISIBLE : View.GONE);
        tv_ckfh.setVisibility(if_send ? View.VISIBLE : View.GONE);
        tv_ckfk.setVisibility(if_paid ? View.VISIBLE : View.GONE);
        tv_refund.setVisibility(View.GONE);
        tv_scpz.setVisibility(if_photo ? View.VISIBLE : View.GONE);
        tv_gxpz.setVisibility(if_update ? View.VISIBLE : View.GONE);
        // Listeners are set again on every call, replacing earlier ones, so a refresh picks up the
        // current order.
        tv_zf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Payment reads the order and seller ids from the presenter, while the voucher
                // buttons below use the order info passed to this call.
                bundle.putString("order_ids", getPresenter().getOrder_id());
                bundle.putString("seller_id", getPresenter().getSeller_id());
                bundle.putBoolean("isReplaceOrder", false);
                openActivity(ConfirmPayActivity.class, bundle);
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().cancleOrder();
            }
        });
        tv_sh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().recvOrder();
            }
        });
        tv_gxpz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                b.putString("order_id", orderInfoBeanInfo.getOrder_id());
                openActivity(PayVoucherListActivity.class, b);
            }
        });
        tv_scpz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("order_id", orderInfoBeanInfo.getOrder_id());
                openActivity(UpdateVoucherActivity.class, bundle);
            }
        });
    }

    /**
     * add_time is in seconds and is multiplied by 1000 for Date's milliseconds; e.g. "60" becomes
     * 60000 ms. Non-numeric or null input makes parseLong throw.
     */
    public void setAddTime(String add_time) {
        SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(Long.parseLong(add_time) * 1000);
        txt_addtime.setText("生成时间：" + fm.format(date));
    }


    /**
     * Replaces the whole goods list on each load, so a refresh does not duplicate items.
     */
    public void setOneOrderList(List<OrderDetail.DataBean.OrderInfoBean.ExtendOrderGoodsBean> datas) {
        list.clear();
        list.addAll(datas);
        orderDetailGoodsAdapter.notifyDataSetChanged();
    }


    /**
     * visible is a View visibility constant. Rows are rebuilt only when it is VISIBLE; otherwise
     * old rows are kept but hidden.
     */
    public void setLogInfoLayout(int visible, List<OrderDetail.DataBean.OrderLogBean> order_log) {//日志
        layout_log_info.setVisibility(visible);
        if (visible == View.VISIBLE) {
            layout_log_info.removeAllViews();
            for (OrderDetail.DataBean.OrderLogBean o : order_log) {
                View contentView = LayoutInflater.from(this).inflate(R.layout.item_log_info, null);
                TextView tv_date = (TextView) contentView.findViewById(R.id.tv_date);
                TextView tv_info = (TextView) contentView.findViewById(R.id.tv_info);
                // A log time that is not numeric makes parseLong throw. Each row's text joins
                // role, user and message with no separator.
                tv_date.setText(DateUtils.getDate(Long.parseLong(o.getLog_time()), "yyyy-MM-dd HH:mm"));
                tv_info.setText(o.getLog_role() + o.getLog_user() + o.getLog_msg());
                layout_log_info.addView(contentView);
            }

        }
    }

    /**
     * The event is posted before reloading so other subscribers can update after a cancel or
     * receive.
     */
    public void handlerSuccess() {
        EventBus.getDefault().post(new OrderHandler());
        onRefresh(smartRefreshLayout);
    }

    public void setScrollViewVisibility(int visible) {
        scroll_commit.setVisibility(visible);
    }

    public void setLayoutExpress(int visible) {
        layout_express.setVisibility(visible);
    }

    public void setExpressC(String express_c) {
        txt_express_c.setText(express_c);
    }

    public void setExpressSn(String express_sn) {
        txt_express_sn.setText(express_sn);
    }

    public void setLayoutExpressInfo(int visible) {
        layout_express_info.setVisibility(visible);
    }


    //应付款
    public void setPayable(double order_amount) {
        // The row is hidden only when the amount is exactly 0. The text is set either way.
        if (order_amount == 0) {
            layout_pay_able.setVisibility(View.GONE);
        } else {
            layout_pay_able.setVisibility(View.VISIBLE);
        }
        // A double joins as its Java string, e.g. 12 shows as "12.0" after the rmb label and a
        // space.
        tv_amount.setText(getResources().getString(R.string.rmb) + " " + order_amount);
    }


    //订单金额
    public void setOrderAmount(String order_amount) {
        tv_order_amount.setText(getResources().getString(R.string.rmb) + " " + order_amount);
    }


    // 已付金额
    public void setAccountPaid(double account_paid) {
        // Same rule as setPayable: exactly 0 hides the row, but the text is still updated.
        if (account_paid == 0) {
            layout_account_paid.setVisibility(View.GONE);
        } else {
            layout_account_paid.setVisibility(View.VISIBLE);
        }
        tv_account_paid.setText(getResources().getString(R.string.rmb) + " " + account_paid);
    }

    //订单编号
    public void setOrderSn(String order_sn) {
        txt_ordersn.setText("订单编号：" + order_sn);
    }

    //交易状态
    public void setOrderStateDesc(String order_state_desc) {
        tv_state.setText(order_state_desc);
    }

    // 收货人
    public void setReceiver(String receiver) {
        txt_name.setText("收货人：" + receiver);
    }

    ///运费
    public void setShippingFee(String shippingFee) {
        tv_fee.setText(getResources().getString(R.string.rmb) + " " + shippingFee);
    }

    ///收货地址
    public void setReceivingAddress(String receivingAddress) {
        // The "&nbsp;" entity is turned into a plain space. A null address throws.
        txt_address.setText("收货地址：" + receivingAddress.replace("&nbsp;", " "));
    }

    ///店铺名称
    public void setStoreName(String store_name) {
        tv_store_name.setText(store_name);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Ends the refresh animation right away rather than when the new detail arrives.
        smartRefreshLayout.finishRefresh();
        getPresenter().getOrderDetail();
    }
}
