/*
 * Lists offline payment options in a vertical RecyclerView inside a bottom dialog and reports
 * which row was tapped. setList must supply the options before the view is bound, because bindView
 * closes the dialog at once when the list is empty. Tapping a row passes its position to
 * OnClick.callBack and then closes the dialog.
 */
package io.talredex.cloudstore.widget.dialog;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.PayTypeAdapter;
import io.talredex.cloudstore.widget.dialog.bottomdialog.BaseBottomDialog;
import io.talredex.data.entity.shop.VoucherPaymentCode;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PayTypeDialog extends BaseBottomDialog {

    private PayTypeAdapter adapter;
    private List<VoucherPaymentCode.DataBean.ListBean> list = new ArrayList<>();
    private OnClick onClick;

    @ViewInject(R.id.rl)
    RecyclerView rl;

    public PayTypeDialog() {

    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    /**
     * Copies the given items into this dialog's own list. Later changes to the caller's list do
     * not reach the adapter.
     */
    public void setList(List<VoucherPaymentCode.DataBean.ListBean> list) {
        this.list.clear();
        this.list.addAll(list);
    }

    @Override
    public void bindView(View v) {
        x.view().inject(this, v);

        // With no options there is nothing to pick, so the dialog is dismissed before the
        // RecyclerView is set up.
        if (list.size() == 0) {
            dismiss();
            return;
        }

        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        layout.setOrientation(RecyclerView.VERTICAL);
        rl.setLayoutManager(layout);

        adapter = new PayTypeAdapter(getActivity(), list) {
            @Override
            protected void onItemClick(int pos) {
                // With no callback set, a tap does nothing and the dialog stays open.
                if (PayTypeDialog.this.onClick == null)
                    return;
                PayTypeDialog.this.onClick.callBack(pos);
                PayTypeDialog.this.dismiss();
            }
        };
        rl.setAdapter(adapter);
    }


    @Event(R.id.tv_cancel)
    private void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_cancel:
                dismiss();
                break;
        }

    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_offline_paytype;
    }

    public interface OnClick {
        void callBack(int pos);
    }

}
