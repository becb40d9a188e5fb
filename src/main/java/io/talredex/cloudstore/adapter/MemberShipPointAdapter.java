/*
 * Shows a list of point records, each with type name, time, points, total points, order id and
 * optional notes. The adapter only reads the list it is given; the notes line is hidden when empty
 * and shown otherwise.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.data.entity.esmart.MembershipPoint;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MemberShipPointAdapter extends RecyclerView.Adapter<MemberShipPointAdapter.ViewHolder> {
    private Context context;
    private List<MembershipPoint.DataBeanX.DataBean> list;

    public MemberShipPointAdapter(Context context, List<MembershipPoint.DataBeanX.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_membership_point, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_name.setText(list.get(position).getType_name());
        holder.tv_time.setText(list.get(position).getDatetime());
        holder.tv_points.setText(list.get(position).getPoints());
        holder.total_points.setText(list.get(position).getTotal_points());
        // The label is joined to the order id by string concatenation, so a null id shows as the
        // text null.
        holder.tv_order_id.setText("订单号:  " + list.get(position).getOrder_id());
        // Both branches set visibility because holders are recycled: without the VISIBLE branch, a
        // row with notes could stay hidden after reusing a holder from a row without them.
        // TextUtils.isEmpty treats null and "" alike, so missing notes hide the line.
        if(TextUtils.isEmpty(list.get(position).getNotes())){
            holder.tv_consign.setVisibility(View.GONE);
        }else{
            holder.tv_consign.setVisibility(View.VISIBLE);
            holder.tv_consign.setText(list.get(position).getNotes());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @ViewInject(R.id.tv_name)
        TextView tv_name;
        @ViewInject(R.id.tv_time)
        TextView tv_time;
        @ViewInject(R.id.tv_points)
        TextView tv_points;
        @ViewInject(R.id.total_points)
        TextView total_points;
        @ViewInject(R.id.tv_order_id)
        TextView tv_order_id;
        @ViewInject(R.id.tv_consign)
        TextView tv_consign;

        public ViewHolder(@NonNull View view) {
            super(view);
            x.view().inject(this, view);

        }
    }


}
