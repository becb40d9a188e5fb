/*
 * Shows a message conversation list. Each row has an avatar, the sender name, the last message,
 * its time and an unread badge. Every row except the last gets a divider. Row clicks go to an
 * optional OnItemClickListener with the clicked view and its layout position.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.utils.DateTimeUtils;
import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;
import io.talredex.data.entity.Message;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MsgListAdapter extends RecyclerView.Adapter<MsgListAdapter.MsgViewHolder> {
    private List<Message.DataBeanX.DataBean> list;
    private Context context;

    public MsgListAdapter(Context context, List<Message.DataBeanX.DataBean> list) {
        this.list = list;
        this.context = context;
    }


    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }

    @Override
    public MsgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_list, parent, false);
        return new MsgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MsgViewHolder holder, int position) {

        String avatar = list.get(position).getBiz_avatar();
        // A null or empty avatar URL shows the bundled member icon instead of starting a Glide
        // load.
        if (TextUtils.isEmpty(avatar)) {
            holder.img_avatar.setImageResource(R.mipmap.ui_member);
        } else {
            GlideImgLoader.loadImageView(context, avatar, holder.img_avatar);
        }

        holder.tv_send_name.setText(list.get(position).getBiz_name());
        holder.tv_content.setText(list.get(position).getLast_message_detail());
        // The stored time is parsed as whole seconds and multiplied by 1000 to get milliseconds,
        // so "120" becomes 120000L. A null or non-numeric value makes parseLong throw.
        String times = DateTimeUtils.getTimePoint(Long.parseLong(list.get(position).getLast_message_time()) * 1000L);
        holder.tv_send_time.setText(times);

        // Badge rules: a count of 0 or less hides the badge but keeps its space (INVISIBLE). A
        // count from 1 to 99 shows the number, and 100 or more shows "99+".
        if (list.get(position).getUnread_count() <= 0) {
            holder.tv_number.setVisibility(View.INVISIBLE);
        } else if (list.get(position).getUnread_count() > 0 && list.get(position).getUnread_count() <= 99) {
            holder.tv_number.setVisibility(View.VISIBLE);
            holder.tv_number.setText(String.valueOf(list.get(position).getUnread_count()));
        } else {
            holder.tv_number.setVisibility(View.VISIBLE);
            holder.tv_number.setText("99+");
        }

        // Only rows before the last show the divider. With 3 items, positions 0 and 1 get it and
        // position 2 does not.
        if (list != null && (list.size() - 1) > position) {
            holder.view_line.setVisibility(View.VISIBLE);
        } else {
            holder.view_line.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MsgViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @ViewInject(R.id.img_send_avatar)
        CircleImageView img_avatar;

        @ViewInject(R.id.tv_send_name)
        TextView tv_send_name;

        @ViewInject(R.id.tv_content)
        TextView tv_content;

        @ViewInject(R.id.tv_send_time)
        TextView tv_send_time;

        @ViewInject(R.id.tv_number)
        TextView tv_number;

        @ViewInject(R.id.view_line)
        View view_line;

        public MsgViewHolder(View view) {
            super(view);
            x.view().inject(this, view);
            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // getLayoutPosition gives the position as currently drawn, which can differ from
                // the adapter position while updates are pending.
                onItemClickListener.onItemClick(v, getLayoutPosition());
            }

        }
    }

}
