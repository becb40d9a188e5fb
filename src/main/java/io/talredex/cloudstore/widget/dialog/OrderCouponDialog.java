/*
 * Shows the order's platform coupons in a bottom dialog and, when it closes, reports the adapter's
 * chosen type and the coupon list back through the callback. The list and select type must be set
 * before the view is bound, because bindView builds the adapter from them once.
 */
package io.talredex.cloudstore.widget.dialog;

import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.OrderCouponListAdapter;
import io.talredex.cloudstore.utils.Arith;
import io.talredex.cloudstore.widget.dialog.bottomdialog.BottomDialog;
import io.talredex.data.entity.MemberBuyStep1;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class OrderCouponDialog extends BottomDialog {
    public List<MemberBuyStep1.DataBean.PlatFormCouponList> list = new ArrayList<>();
    OrderCouponListAdapter adapter;
    @ViewInject(R.id.store_coupon_list)
    RecyclerView listView;
    CallBack callBack;


    private double checkGoodsAmount;
    private double checkFeeAmount;

    private int select_type = -1;

    /**
     * A value of 0 is stored as -1, the same as the default.
     */
    public void setSelect_type(int select_type) {
        if (select_type == 0) {
            this.select_type = -1;
        } else {
            this.select_type = select_type;
        }
    }

    @Override
    public void bindView(View v) {
        x.view().inject(this, v);
        initData();
    }

    public void setList(List<MemberBuyStep1.DataBean.PlatFormCouponList> list) {
        // A null or empty list is ignored, so the current list stays.
        if (list == null || list.size() == 0) {
            return;
        }
        this.list = list;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_order_coupon;
    }

    protected void initData() {
        adapter = new OrderCouponListAdapter(getActivity(), list, select_type);
        adapter.setRootView(true);
        listView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(manager);
        listView.setAdapter(adapter);
    }

    @Event(R.id.ripple_view)
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.ripple_view:
                dismiss();
                break;
        }
    }

    /**
     * Fires on every dismissal, including the close button; callBack must be set before then or
     * this line throws.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        callBack.checkType(adapter.getType());
        callBack.updateCouponList(list);
        super.onDismiss(dialog);
    }

    /**
     * Adds the prices of checked coupons, with "CASH" going to the goods total and "LOGISTICS" to
     * the fee total. Other types are skipped.
     */
    private void checkAmount() {
        checkGoodsAmount = 0;
        checkFeeAmount = 0;
        for (MemberBuyStep1.DataBean.PlatFormCouponList bean : list) {
            if (!bean.isCheck())
                continue;
            if ("CASH".equals(bean.getType()))
                checkGoodsAmount = Arith.add(checkGoodsAmount, bean.getPrice());
            else if ("LOGISTICS".equals(bean.getType()))
                checkFeeAmount = Arith.add(checkFeeAmount, bean.getPrice());
        }
    }


    public interface CallBack {
        void checkType(int pos);

        void checkCoupongGoodsAmount(double amount);

        void checkCouponFeeAmount(double amount);

        void updateCouponList(List<MemberBuyStep1.DataBean.PlatFormCouponList> list);
    }
}
