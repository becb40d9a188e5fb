/*
 * Presents a list of activities in a MaterialDialog and lets a subclass react to the one picked.
 * Building happens in the constructor: the layout is inflated, the builder is set up, xUtils binds
 * views and the adapter is attached, while show() creates the actual dialog. A row tap calls check
 * with the row's position and then closes the dialog; the close layout closes it too.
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
import io.talredex.cloudstore.adapter.DialogActListAdapter;
import io.talredex.data.entity.ad.ActivityGoodsList;

import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public abstract class ActListDialog {

    private MaterialDialog.Builder builder;
    private Context context;
    private MaterialDialog dialog;
    private DialogActListAdapter actListAdapter;
    private List<ActivityGoodsList.DataBean.ActivityListBean> listBeans;
    /**
     * Populated by x.view().inject during init; stays null before that call.
     */
    @ViewInject(R.id.rl)
    RecyclerView rl;

    public ActListDialog(Context context, List<ActivityGoodsList.DataBean.ActivityListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
        init();
    }

    @SuppressLint("ResourceAsColor")
    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_act_list, null);
        builder = new MaterialDialog.Builder(context).title("活动选择")
                .backgroundColor(context.getResources().getColor(R.color.white))
                .customView(view, false);
        // Must come before initRl, which sets up rl.
        x.view().inject(this, view);
        initRl();
    }

    public void show() {
        if (builder != null) {
            // Every call shows a fresh dialog from the shared builder and overwrites the field, so
            // later dismiss calls act only on the newest dialog.
            dialog = builder.show();
            // The title view exists only after the dialog is built, so its size is changed after
            // show.
            dialog.getTitleView().setTextSize(14);
        }
    }

    private void initRl() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rl.setLayoutManager(layoutManager);
        actListAdapter = new DialogActListAdapter(context, listBeans) {
            @Override
            protected void onItemClick(int position) {
                // The subclass is told first, then the dialog closes if show() has already created
                // it.
                check(position);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        };
        rl.setAdapter(actListAdapter);
    }

    /**
     * Bound by xUtils to the close layout of the inflated view.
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
     * Gets the adapter position of the tapped activity row, an index into listBeans.
     */
    public abstract void check(int position);
}
