/*
 * Shows a list of point-exchange entries. Each row has a summary text, a detail button and a
 * nested vertical RecyclerView of that entry's purchases. The summary states the entry's point
 * value and how many purchases it holds. Both the summary and the nested list read the same
 * purchases list, and a null list counts as zero. A subclass supplies openDetail, which the button
 * calls with the holder's position.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.data.entity.esmart.MembershipPointQuery;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public abstract class MemberShipPointQueryAdapter extends RecyclerView.Adapter<MemberShipPointQueryAdapter.ViewHolder> {
    private List<MembershipPointQuery.DataBeanX.DataBean> list;
    private Context context;

    public MemberShipPointQueryAdapter(Context context, List<MembershipPointQuery.DataBeanX.DataBean> list) {
        this.context = context;
        this.list = list;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_member_shipoint_query, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // A null purchases list gives a count of 0 in the row text and an empty nested list below.
        int num = 0;
        if (list.get(position).getPurchases() != null) {
            num = list.get(position).getPurchases().size();
        }
        holder.tv_name.setText("可用  " + list.get(position).getValue() + "  积分兑换一个商品，已选择  " + num + "  个商品");
        // A new layout manager and nested adapter are built on every bind, so a recycled row never
        // keeps the previous entry's purchases.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.rl.setLayoutManager(layoutManager);

        // The purchases are copied into a fresh list, so the nested adapter holds its own list and
        // not the entry's.
        List<MembershipPointQuery.DataBeanX.DataBean.Purchases> needlist = new ArrayList<>();
        needlist.clear();
        if (list.get(position).getPurchases() != null) {
            needlist.addAll(list.get(position).getPurchases());
        }

        ItemMemberShipointQueryAdapter adapter = new ItemMemberShipointQueryAdapter(context, needlist);
        holder.rl.setAdapter(adapter);

    }

    protected abstract void openDetail(int position);

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.rl)
        RecyclerView rl;
        @ViewInject(R.id.tv_name)
        TextView tv_name;
        @ViewInject(R.id.btn_detail)
        Button btn_detail;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
            btn_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind, so it
                    // follows inserts and removals made after the row was bound.
                    int position = getAdapterPosition();
                    openDetail(position);
                }
            });
        }
    }
}
