/*
 * Provides a single vlayout row that hosts a nested five-column grid of shortcut entries. The
 * nested RecyclerView is set up only on the first bind that finds a non-empty list. After that,
 * the isInit flag blocks setting it up again until notifyState clears it. Tapping a shortcut opens
 * its uri through IntentUtils, with the shortcut's name passed as "title".
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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
import io.talredex.data.entity.distore.ShortcutModule;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MainHomeTop2Adapter extends DelegateAdapter.Adapter<MainHomeTop2Adapter.ViewHolder> {

    private Context context;
    /**
     * True once the nested grid has its adapter. notifyState resets it so the next bind builds the
     * grid again from the current list.
     */
    private boolean isInit;
    private List<ShortcutModule.DataBean.ListBean> list;
    public int type = 8;

    public MainHomeTop2Adapter(Context context, List<ShortcutModule.DataBean.ListBean> list){
        this.context = context;
        this.list = list;
    }
    public void notifyState(){
        isInit = false;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // Sizes the row from its width with a width-to-height ratio of 5.
        linearLayoutHelper.setAspectRatio(5);
        return linearLayoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.i("MainHomeTop2Adapter","onCreateViewHolder");
        View view = LayoutInflater.from(context).inflate(R.layout.item_fragment_main_home_2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


        // With a null or empty list the flag stays false, so a later bind after the data arrives
        // still builds the grid.
        if (!isInit){
            if (list !=null && list.size()>0){
                Log.i("加载short","加载short");
                isInit =true;

                // Five spans put five shortcuts in each row, so 10 entries fill two rows.
                GridLayoutManager layoutManager = new GridLayoutManager(context,5);
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                holder.rl.setLayoutManager(layoutManager);

                // The anonymous subclass reads the name and uri of the tapped entry from the same
                // list the grid shows.
                HomeShortcutAdapter homeShortcutAdapter = new HomeShortcutAdapter(context, list) {
                    @Override
                    protected void onItemClickView(int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title",list.get(position).getName());
                        IntentUtils.normalIntent(context,list.get(position).getUri(),bundle);
                    }
                };
                // Nested scrolling is turned off so the inner grid does not scroll by itself
                // inside the outer list. Fixed size tells it that adapter changes do not change
                // its own size.
                holder.rl.setNestedScrollingEnabled(false);
                holder.rl.setHasFixedSize(true);
                holder.rl.setAdapter(homeShortcutAdapter);
            }
        }

    }

    @Override
    public int getItemCount() {
        // Always one row, whatever the list size, because the entries go into the nested grid.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 2;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.rl)
        RecyclerView rl;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this,itemView);
        }
    }
}
