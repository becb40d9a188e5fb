/*
 * Places one heading row inflated from item_goods_history_title into a vlayout page. The row holds
 * no data, so binding does nothing and the row does not change after it is created. The layout
 * helper is a linear one with default settings and no aspect ratio, so the row takes the height
 * its layout file gives it.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import io.talredex.cloudstore.R;

import org.xutils.x;

public class FragmentUserGoodsHistoryTitleAdapter extends DelegateAdapter.Adapter<FragmentUserGoodsHistoryTitleAdapter.ViewHolder> {
    private Context context;

    public FragmentUserGoodsHistoryTitleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        return linearLayoutHelper;
    }

    @NonNull
    @Override
    public FragmentUserGoodsHistoryTitleAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_history_title, parent, false);
        return new FragmentUserGoodsHistoryTitleAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FragmentUserGoodsHistoryTitleAdapter.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The single row always reports this fixed view type.
        return 0x00000005;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The holder has no @ViewInject fields, so injection has nothing to fill here.
            x.view().inject(this, itemView);
        }
    }
}
