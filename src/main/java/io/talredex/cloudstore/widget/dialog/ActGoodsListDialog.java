/*
 * Shows a goods list in a MaterialDialog holding a RecyclerView and passes the chosen row to a
 * subclass. The constructor inflates the layout, builds the dialog builder, binds views with
 * xUtils and fills the list, but the dialog itself exists only after show(). Tapping a row calls
 * check with its position and then dismisses the dialog; the close layout also dismisses it.
 */
package io.talredex.cloudstore.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.DialogGoodsListAdapter;
import io.talredex.data.entity.ad.ActivityGoodsList;

import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public abstract class ActGoodsListDialog {

    private MaterialDialog.Builder builder;
    private Context context;
    private MaterialDialog dialog;
    private DialogGoodsListAdapter goodsListAdapter;
    private List<ActivityGoodsList.DataBean.ActivityListBean.GoodsListBean> listBeans;
    /**
     * Set by x.view().inject in init; null until then.
     */
    @ViewInject(R.id.rl)
    RecyclerView rl;

    public ActGoodsListDialog(Context context, List<ActivityGoodsList.DataBean.ActivityListBean.GoodsListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
        init();
    }

    @SuppressLint("ResourceAsColor")
    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_goods_list, null);
        builder = new MaterialDialog.Builder(context).title("商品选择")
                .backgroundColor(context.getResources().getColor(R.color.white))
                .customView(view, false);
        // Injection has to run before initRl, which uses rl.
        x.view().inject(this, view);
        initRl();
    }

    public void show() {
        if (builder != null) {
            // Each call builds and shows a new dialog from the same builder and replaces the
            // stored reference, so row clicks and the close button dismiss only the latest one.
            dialog = builder.show();
            // The title view is reachable only once the dialog is built, so the text size is set
            // here.
            dialog.getTitleView().setTextSize(14);
        }
    }

    private void initRl() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rl.setLayoutManager(layoutManager);
        goodsListAdapter = new DialogGoodsListAdapter(context, listBeans) {
            @Override
            protected void onItemClick(int position) {
                // check runs before dismissal; the null check covers a dialog that show() has not
                // yet created.
                check(position);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        };
        rl.setAdapter(goodsListAdapter);
    }

    /**
     * xUtils binds this handler to the close layout in the inflated view.
     */
    @Event(R.id.layout_close)
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_close:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
        }
    }

    /**
     * Receives the adapter position of the tapped goods row, an index into listBeans.
     */
    public abstract void check(int position);
}
