/*
 * Shows activities as cards with two expandable panels kept opposite, one open and one closed.
 * Tapping the icon swaps them along with the arrow state and a divider. Every bind resets to the
 * first panel, so a swapped card does not keep that state after it is rebound. The class is
 * abstract: subclasses supply apply and appled, which the two buttons call with the row position.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.widget.view.expand.CmbExpandIcon;
import io.talredex.data.entity.activity.ActList;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public abstract class ActListAdapter extends RecyclerView.Adapter<ActListAdapter.ViewHolder> {


    private Context context;
    private List<ActList.DataBean.ListBean> list;
    private String rmb;

    public ActListAdapter(Context context, List<ActList.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
        this.rmb = context.getResources().getString(R.string.rmb);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_act_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The reset is needed because holders are recycled, and without it a row could show
        // another row's open second panel.
        holder.expand_layout.expand();
        holder.expand_layout_2.collapse();
        holder.cmbIcon.setState(0, true);
        holder.view_line.setVisibility(View.VISIBLE);
        holder.tv_br_name.setText(list.get(position).getSeller_name());
        holder.tv_act_name.setText(list.get(position).getTitle());
        holder.tv_act_time.setText(list.get(position).getDeadline());

        holder.layout_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The panels, icon and divider switch together: when the first panel is open it
                // closes, the icon goes to state 1, the divider hides and the second panel opens,
                // and the else branch reverses all four.
                if (holder.expand_layout.isExpanded()) {
                    holder.expand_layout.collapse(true);
                    holder.cmbIcon.setState(1, true);
                    holder.view_line.setVisibility(View.GONE);
                    holder.expand_layout_2.expand(true);
                } else {
                    holder.expand_layout.expand();
                    holder.cmbIcon.setState(0, true);
                    holder.view_line.setVisibility(View.VISIBLE);
                    holder.expand_layout_2.collapse(true);
                }
            }
        });

        // The second panel repeats the seller, title and deadline, and adds the threshold,
        // description, amount and count fields.
        holder.tv_br_name_2.setText(list.get(position).getSeller_name());
        holder.tv_act_name_2.setText(list.get(position).getTitle());
        holder.tv_act_time_2.setText(list.get(position).getDeadline());
        holder.tv_cymk.setText(list.get(position).getThreshold());
        holder.tv_act_desc.setText(list.get(position).getDescription());
        // The applied amount gets the currency prefix read once in the constructor.
        holder.tv_act_pro_amount.setText(rmb + " " + list.get(position).getApplied_amount());
        holder.tv_act_refund_desc.setText(list.get(position).getBack_verification_data_count());

        // Both buttons only forward the captured position, and the subclass decides what each
        // action does.
        holder.btn_hx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apply(position);
            }
        });
        holder.btn_yhx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appled(position);
            }
        });
    }

    /**
     * Called by btn_yhx with the row position.
     */
    protected abstract void appled(int position);

    /**
     * Called by btn_hx with the row position.
     */
    protected abstract void apply(int position);


    @Override
    public int getItemCount() {
        // The list is read directly and must not be null.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.layout_icon)
        RelativeLayout layout_icon;

        @ViewInject(R.id.expand_layout)
        ExpandableLayout expand_layout;

        @ViewInject(R.id.expand_layout_2)
        ExpandableLayout expand_layout_2;

        @ViewInject(R.id.cmbIcon)
        CmbExpandIcon cmbIcon;

        @ViewInject(R.id.tv_br_name)
        TextView tv_br_name;

        @ViewInject(R.id.tv_act_name)
        TextView tv_act_name;

        @ViewInject(R.id.tv_act_time)
        TextView tv_act_time;

        @ViewInject(R.id.view_line)
        View view_line;

        @ViewInject(R.id.tv_br_name_2)
        TextView tv_br_name_2;

        @ViewInject(R.id.tv_act_name_2)
        TextView tv_act_name_2;

        @ViewInject(R.id.tv_act_time_2)
        TextView tv_act_time_2;

        @ViewInject(R.id.tv_cymk)
        TextView tv_cymk;

        @ViewInject(R.id.tv_act_desc)
        TextView tv_act_desc;

        @ViewInject(R.id.tv_act_pro_amount)
        TextView tv_act_pro_amount;

        @ViewInject(R.id.tv_act_refund_desc)
        TextView tv_act_refund_desc;

        @ViewInject(R.id.btn_hx)
        TextView btn_hx;

        @ViewInject(R.id.btn_yhx)
        TextView btn_yhx;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }
}
