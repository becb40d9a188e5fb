/*
 * Binds member rows showing mobile, amount, points and card count, and hands taps to subclasses
 * through the abstract onItemClick. The adapter never changes the list. Each row's click listener
 * is set once when its ViewHolder is created and reads the row's position at the time of the tap.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.data.entity.esmart.MemberManagerList;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public abstract class MemberManagerListAdapter extends RecyclerView.Adapter<MemberManagerListAdapter.ViewHolder> {
    private Context context;
    private List<MemberManagerList.DataBeanX.DataBean> list;

    public MemberManagerListAdapter(Context context, List<MemberManagerList.DataBeanX.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MemberManagerListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_member_list, parent, false);
        return new MemberManagerListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MemberManagerListAdapter.ViewHolder holder, int position) {
        // Each bind overwrites all four fields, so a recycled holder keeps nothing from its
        // previous row.
        holder.member_sn.setText(list.get(position).getMobile());
        holder.tv_balance.setText(list.get(position).getAmount());
        holder.tv_jf.setText(list.get(position).getPoint());
        holder.tv_kc.setText(list.get(position).getCard_count());
    }

    /**
     * Subclasses decide what a tap does; they receive the holder's adapter position at the moment
     * of the tap.
     */
    protected abstract void onItemClick(int position);

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @ViewInject(R.id.member_sn)
        TextView member_sn;
        @ViewInject(R.id.tv_balance)
        TextView tv_balance;
        @ViewInject(R.id.tv_jf)
        TextView tv_jf;
        @ViewInject(R.id.tv_kc)
        TextView tv_kc;

        public ViewHolder(@NonNull View view) {
            super(view);
            x.view().inject(this, view);
            if (view == null) {
                return;
            }
            // Setting the listener in the holder creates one listener per holder.
            // getAdapterPosition finds the current row on each tap and returns
            // RecyclerView.NO_POSITION if the holder is no longer bound.
            view.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    onItemClick(getAdapterPosition());
                }
            });
        }
    }


}
