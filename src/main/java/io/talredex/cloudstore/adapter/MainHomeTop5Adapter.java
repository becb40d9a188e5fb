/*
 * Renders one home-page block from a single BodyBean. The first two goods go into a two-column
 * grid, any goods after those into a four-column grid, and the "more" row opens the block's own
 * uri. setBodyBean supplies the data and onBindViewHolder reads it. Once a bind has built the
 * grids, the initData flag makes every later bind return at once, so after swapping in a new
 * BodyBean the caller must call notifyState before the next bind will rebuild.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.activity.GoodsDetailActivity;
import io.talredex.cloudstore.utils.IntentUtils;
import io.talredex.data.entity.distore.MoudleList;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MainHomeTop5Adapter extends DelegateAdapter.Adapter<MainHomeTop5Adapter.ViewHolder> {
    private Context context;
    private MoudleList.DataBean.ModulesBean.BodyBean bodyBean;
    private ArrayList<String> th_banner = new ArrayList<>();
    private String th_title, th_uri;
    /**
     * Set by a bind that builds the grids and cleared only by notifyState; while it is true
     * onBindViewHolder does nothing, whichever holder it gets.
     */
    private boolean initData;

    public MainHomeTop5Adapter(Context context) {
        this.context = context;
    }

    public void setBodyBean(MoudleList.DataBean.ModulesBean.BodyBean bodyBean) {
        this.bodyBean = bodyBean;
    }

    /**
     * Lets the next onBindViewHolder rebuild from the current bodyBean; call it after setBodyBean
     * and before notifying the outer adapter.
     */
    public void notifyState() {
        this.initData = false;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        return helper;
    }

    @NonNull
    @Override
    public MainHomeTop5Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Log.i("MainHomeTop5Adapter", "onCreateViewHolder");
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_home_top_4, viewGroup, false);
        return new MainHomeTop5Adapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MainHomeTop5Adapter.ViewHolder viewHolder, int i) {
        // Checked before the null and empty checks, so after one full bind a new or recycled
        // holder keeps whatever its views already show.
        if(initData){return;}
        if (bodyBean == null) {
            return;
        }
        // A null or empty goods list leaves initData false, so a later bind that has data still
        // builds.
        if (bodyBean.getGoods_list() == null || bodyBean.getGoods_list().size() == 0) {
            return;
        }
        initData = true;
        th_uri = bodyBean.getUri();
        th_title = bodyBean.getName();
        th_banner = bodyBean.getBanner();

        List<MoudleList.DataBean.ModulesBean.BodyBean.GoodsListBean> goodsList = new ArrayList<>();//列表数据

        // Copying into a local list means the subList views below are taken from this copy rather
        // than from the bean's own list.
        goodsList.addAll(bodyBean.getGoods_list());


        // Two or more goods fill the two-column grid and three or more the four-column grid; with
        // one good neither grid gets an adapter, yet initData is already true.
        if (goodsList.size() >= 2) {
            List<MoudleList.DataBean.ModulesBean.BodyBean.GoodsListBean> goodsList_1 = new ArrayList<>();
            // subList is only a view, so it is copied to give the two-column adapter its own list;
            // with 5 goods this holds items 0 and 1.
            goodsList_1.addAll(goodsList.subList(0, 2));

            // Scrolling is turned off in both directions so the grid only sizes itself and the
            // outer list does the scrolling.
            GridLayoutManager recyGlm = new GridLayoutManager(context, 2) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            recyGlm.setOrientation(GridLayoutManager.VERTICAL);
            viewHolder.rl_1.setLayoutManager(recyGlm);
            Th1Adapter recyAdapter = new Th1Adapter(context, goodsList_1);
            viewHolder.rl_1.setAdapter(recyAdapter);
        }


        if (goodsList.size() > 2) {
            List<MoudleList.DataBean.ModulesBean.BodyBean.GoodsListBean> goodsList_4 = new ArrayList<>();
            // Holds index 2 to the end; with 5 goods that is items 2, 3 and 4, placed four per
            // row.
            goodsList_4.addAll(goodsList.subList(2, goodsList.size()));

            GridLayoutManager recyGlm = new GridLayoutManager(context, 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            recyGlm.setOrientation(GridLayoutManager.VERTICAL);
            viewHolder.rl_2.setLayoutManager(recyGlm);
            viewHolder.rl_2.setNestedScrollingEnabled(false);
            viewHolder.rl_2.setHasFixedSize(true);
            HomeThAdapter recyAdapter = new HomeThAdapter(context, goodsList_4) {
                @Override
                protected void onItemClick(int pos) {
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("goods_id", goodsList_4.get(pos).getGoods_id());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            };
            viewHolder.rl_2.setAdapter(recyAdapter);
        }

        // The listener reads the th_ fields at click time, so it uses the values from the latest
        // full bind.
        viewHolder.layout_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("banner", th_banner);
                bundle.putString("title", th_title);
                IntentUtils.normalIntent(context, th_uri, bundle);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Always one row: the whole block, with both grids nested inside it.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 5;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.rl_1)
        RecyclerView rl_1;

        @ViewInject(R.id.rl_2)
        RecyclerView rl_2;

        @ViewInject(R.id.layout_more)
        RelativeLayout layout_more;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // xUtils fills the three @ViewInject fields from the item view by id; without this
            // call they stay null.
            x.view().inject(this, itemView);
        }
    }

}
