/*
 * Lists goods classes as checkable rows and reports a tapped row's position to an optional
 * listener. Each row's check state and left marker line mirror the bean's isCheck flag. The
 * adapter never changes isCheck itself, so a new selection shows only after the caller updates the
 * beans and notifies the adapter.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.data.entity.goods.GoodsClasses;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MainStoreClassesAdapter extends RecyclerView.Adapter<MainStoreClassesAdapter.ViewHolder> {
    /**
     * Package-private and may stay null; taps are ignored until setOnItemClickListener is called.
     */
    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private Context context;
    /**
     * Kept by reference, so edits to the caller's list appear after a notify call.
     */
    private List<GoodsClasses.DataBean.GoodsClassBean> list;


    public MainStoreClassesAdapter(Context context, List<GoodsClasses.DataBean.GoodsClassBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_goodsclasses,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        holder.checkBox.setChecked(list.get(i).isCheck());
        // The marker is shown only on checked rows and is GONE otherwise, so it takes no space.
        holder.left_line.setVisibility(list.get(i).isCheck()?View.VISIBLE:View.GONE);
        holder.checkBox.setText(list.get(i).getStc_name());
        holder.layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the index i captured at this bind.
                if (onItemClickListener!=null)
                    onItemClickListener.onItemClick(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @ViewInject(R.id.left_line)
        View left_line;

        @ViewInject(R.id.checkbox)
        CheckBox checkBox;

        @ViewInject(R.id.layout_root)
        RelativeLayout layout_root;

        public ViewHolder(View itemView) {
            super(itemView);
            x.view().inject(this,itemView);
        }
    }

    /**
     * Receives the index of the tapped row in list.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
