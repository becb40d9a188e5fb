/*
 * Lists verification applications with their count and amount, state text, voucher picture and
 * apply date, and hands row actions to a subclass. A tap on a row calls openDetail with the
 * holder's current adapter position. The reapply button calls reapplyVerification with the
 * position captured at bind time, and it is shown only for rows whose state code equals
 * state_show.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;
import io.talredex.data.entity.activity.VerificationHistory;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public abstract class VerhistoryAdapter extends RecyclerView.Adapter<VerhistoryAdapter.ViewHolder> {

    private Context context;
    private List<VerificationHistory.DataBean.ListBean> list;
    /**
     * State code for which the reapply button is visible; nothing assigns it again, so it stays
     * "-1".
     */
    private String state_show = "-1";

    public VerhistoryAdapter(Context context, List<VerificationHistory.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_verhistory, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // A goods count of 3 and an expected amount of 12.5 render as 3件   12.5元.
        holder.tv_content.setText(list.get(position).getGoods_count() + "件   " + list.get(position).getExpect_amount() + "元");
        holder.tv_state.setText(list.get(position).getState());

        GlideImgLoader.loadStateImageView(context, list.get(position).getVoucher_pic(), holder.img);
        holder.tv_time.setText(list.get(position).getApply_date());

        holder.btn_cxhx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reapplyVerification(position);
            }
        });
        // Visibility is set on every bind, so a recycled holder does not keep the button state of
        // its previous row. equals is called on state_show, so a null state code simply hides the
        // button.
        holder.btn_cxhx.setVisibility(state_show.equals(list.get(position).getState_code()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    protected abstract void reapplyVerification(int pos);

    protected abstract void openDetail(int pos);

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.img)
        ImageView img;
        @ViewInject(R.id.tv_state)
        TextView tv_state;
        @ViewInject(R.id.tv_time)
        TextView tv_time;
        @ViewInject(R.id.tv_content)
        TextView tv_content;
        @ViewInject(R.id.btn_cxhx)
        Button btn_cxhx;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(ViewHolder.this, itemView);
            // The row listener is set once per holder and asks for the position when clicked, so
            // it matches the row the holder currently shows after being rebound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDetail(getAdapterPosition());
                }
            });
        }
    }

}
