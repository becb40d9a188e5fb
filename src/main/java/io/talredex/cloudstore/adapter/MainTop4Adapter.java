/*
 * Renders one home block as a two-column grid of cards built from a BodyListBean list; tapping a
 * card opens that card's uri and passes its title and banner list. The list comes in the
 * constructor and is kept by reference. The grid is built when the holder has no adapter yet or
 * when notifyState has cleared initData.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.utils.IntentUtils;
import io.talredex.data.entity.distore.MoudleList;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MainTop4Adapter extends DelegateAdapter.Adapter<MainTop4Adapter.ViewHolder> {

    private Context context;
    private List<MoudleList.DataBean.ModulesBean.BodyBean.BodyListBean> list;
    /**
     * Set by a bind that builds the grid; notifyState clears it.
     */
    private boolean initData = false;

    public MainTop4Adapter(Context context, List<MoudleList.DataBean.ModulesBean.BodyBean.BodyListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        // Row height is width divided by 1.65, so a 330 px wide row is 200 px tall.
        helper.setAspectRatio(1.65f);
        return helper;
    }

    /**
     * Forces the next bind to rebuild even if the holder already has an adapter; the list is not
     * replaced, so new data must go into the same list object.
     */
    public void notifyState() {
        initData = false;
    }

    @NonNull
    @Override
    public MainTop4Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fragment_main_top_4, viewGroup, false);
        return new MainTop4Adapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MainTop4Adapter.ViewHolder viewHolder, int i) {
        // Grid is built once per holder; later rebinds keep the attached adapter.
        if (initData && viewHolder.rl.getAdapter() != null) {
            return;
        }
        // A null or empty list leaves initData false and the holder's grid untouched.
        if (list == null || list.size() == 0) {
            return;
        }
        initData = true;
        // Unlike the grids in MainHomeTop5Adapter, scrolling is not overridden here; nested
        // scrolling is turned off below instead.
        GridLayoutManager recyGlm = new GridLayoutManager(context, 2);
        recyGlm.setOrientation(GridLayoutManager.VERTICAL);
        viewHolder.rl.setLayoutManager(recyGlm);
        viewHolder.rl.setHasFixedSize(true);
        viewHolder.rl.setNestedScrollingEnabled(false);
        HomeCardBitAdapter recyAdapter = new HomeCardBitAdapter(context, list) {
            @Override
            protected void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // position indexes list directly, since the card adapter was given the same list.
                bundle.putString("title", list.get(position).getName());
                bundle.putStringArrayList("banner", list.get(position).getBanner());
                IntentUtils.normalIntent(context, list.get(position).getUri(), bundle);
            }
        };
        viewHolder.rl.setAdapter(recyAdapter);
    }

    @Override
    public int getItemCount() {
        // One row that holds the whole grid.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed type 4 for the single row; MainHomeTop5Adapter uses 5.
        return 4;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.rl)
        RecyclerView rl;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills rl from the item view by id; without this call rl stays null.
            x.view().inject(this, itemView);
        }
    }
}
