/*
 * Lists purchase entries from a membership point query, one row each with name, code and retail
 * price. Rows are bound straight from the list with fixed label prefixes and no further
 * formatting.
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

public class ItemMemberShipointQueryAdapter extends RecyclerView.Adapter<ItemMemberShipointQueryAdapter.ViewHolder> {

    private Context context;
    private List<MembershipPointQuery.DataBeanX.DataBean.Purchases> list;

    public ItemMemberShipointQueryAdapter(Context context, List<MembershipPointQuery.DataBeanX.DataBean.Purchases> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout must contain tv_name, tv_code and tv_price for injection to fill the holder
        // fields.
        View view = LayoutInflater.from(context).inflate(R.layout.item_item_member_shippoint_query, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_name.setText(list.get(position).getName());
        // A fixed label, two spaces, then the code. A null code shows as the text "null" through
        // string concatenation.
        holder.tv_code.setText("商品编码:  " + list.get(position).getCode());
        // Same label format for the retail price, shown exactly as delivered.
        holder.tv_price.setText("价格:  " + list.get(position).getRetail_price());
    }

    @Override
    public int getItemCount() {
        // Follows the live list size, so the caller must notify the adapter after changing the
        // list.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.tv_code)
        TextView tv_code;
        @ViewInject(R.id.tv_price)
        TextView tv_price;
        @ViewInject(R.id.tv_name)
        TextView tv_name;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }
}
