/*
 * Lists purchase entries (name, code, retail price) from a list owned by the caller, which the
 * adapter also changes through addData, removeAll and removeData. Each of these changes the list
 * first and then sends the matching RecyclerView notification. removeData finally calls the
 * abstract removeUpdate so a subclass can react.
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
import io.talredex.data.entity.esmart.MembershipPointQuery;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public abstract class MemberPoinQueryDetailAdapter extends RecyclerView.Adapter<MemberPoinQueryDetailAdapter.ViewHolder> {
    private Context context;
    private List<MembershipPointQuery.DataBeanX.DataBean.Purchases> list;

    public MemberPoinQueryDetailAdapter(Context context, List<MembershipPointQuery.DataBeanX.DataBean.Purchases> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MemberPoinQueryDetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_memberpoint_querydetail, parent, false);
        return new MemberPoinQueryDetailAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MemberPoinQueryDetailAdapter.ViewHolder holder, int position) {
        holder.tv_name.setText(list.get(position).getName());
        holder.tv_code.setText("商品编码:  " + list.get(position).getCode());
        holder.tv_price.setText("价格:  " + list.get(position).getRetail_price());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Appends at the end, so the inserted index is the new size minus one. Example: a list of 3
     * becomes 4, and position 3 is announced.
     */
    public void addData(MembershipPointQuery.DataBeanX.DataBean.Purchases purchases){
        list.add(purchases);
        this.notifyItemInserted(list.size() - 1);
    }

    /**
     * Clears the list in place, which also empties the list the caller passed in, then redraws
     * every row.
     */
    public void removeAll(){
        list.clear();
        this.notifyDataSetChanged();
    }

    public void removeData(int position){
        // Removes the row, announces the removal, then marks the rows from position to the end as
        // changed so their bound positions refresh. Example: with size 5, removing 1 leaves 4 and
        // refreshes 3 rows starting at 1. A position out of range makes list.remove throw before
        // any notification is sent.
        list.remove(position);
        this.notifyItemRemoved(position);
        this.notifyItemRangeChanged(position, list.size()-position);
        removeUpdate();
    }

    /**
     * Called after every removeData, once the list and the notifications are updated; addData and
     * removeAll do not call it.
     */
    protected abstract void removeUpdate();

    public class ViewHolder extends RecyclerView.ViewHolder{
        @ViewInject(R.id.tv_name)
        TextView tv_name;
        @ViewInject(R.id.tv_code)
        TextView tv_code;
        @ViewInject(R.id.tv_price)
        TextView tv_price;

        public ViewHolder(@NonNull View view) {
            super(view);
            x.view().inject(this, view);

        }
    }


}
