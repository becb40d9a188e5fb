/*
 * Builds rows for live sessions: poster, title, notice time, badges for ended and upcoming state,
 * plus play, share, look and delete actions. Every action forwards the item's id to an optional
 * OnClickListener set from outside. The adapter never changes the list itself, so any effect of a
 * delete comes from the listener's owner.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;
import io.talredex.data.entity.live.LiveList;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 我的直播列表
 */
public class ItemLiveAdapter extends RecyclerView.Adapter<ItemLiveAdapter.ViewHolder> {

    private Context context;
    private List<LiveList.DataBean.liveInfo> list;
    /**
     * Optional. Every click checks it for null, so taps before setClickListener do nothing.
     */
    private OnClickListener clickListener;

    /**
     * Clicks read this field when they happen, so a listener set after binding still receives taps
     * on rows that are already bound.
     */
    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public ItemLiveAdapter(Context context, List<LiveList.DataBean.liveInfo> list) {
        this.context = context;
        this.list = list;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_item_live, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The 8 is the corner radius handed to the loader.
        GlideImgLoader.loadStateRadiuImageView(context, list.get(position).getPoster(), 8, holder.img);
        // 标题
        holder.tv_name.setText(list.get(position).getTitle());
        // Notice time is shown as the raw string from the item.
        holder.tv_date.setText(list.get(position).getNotice_time());
        // Both badges are hidden here for a not-started, not-ended item. The two if/else blocks
        // below set the same badges again on every bind.
        if (list.get(position).getCountingdown() == 0 && !list.get(position).isIf_end()) {
            holder.tv_new.setVisibility(View.GONE);
            holder.tv_end.setVisibility(View.GONE);
        }
        // Each badge is set in both branches, so a reused holder never keeps a badge from the row
        // it showed before. Example: if_end true with countdown 5 shows both the end and new
        // badges; if_end false with countdown 0 shows neither.
        boolean ifEnd = list.get(position).isIf_end();
        if (ifEnd){ //判断是否结束
            holder.tv_end.setVisibility(View.VISIBLE);
        }else {
            holder.tv_end.setVisibility(View.GONE);
        }
        if (list.get(position).getCountingdown() > 0){ //判断是否为即将开始
            holder.tv_new.setVisibility(View.VISIBLE);
        }else {
            holder.tv_new.setVisibility(View.GONE);
        }
        // Play is shown only when can_start is true, independent of the badges.
        holder.tv_play.setVisibility(list.get(position).isCan_start() ? View.VISIBLE : View.GONE);
        // Share is hidden once the session has ended and shown otherwise.
        holder.tv_share.setVisibility(list.get(position).isIf_end() ? View.GONE : View.VISIBLE);
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes only the id; the row stays until the caller updates the list and notifies
                // the adapter.
                if (clickListener != null) clickListener.delLive(list.get(position).getId());
            }
        });
        holder.tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) clickListener.look(list.get(position).getId());
            }
        });
        holder.tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) clickListener.share(list.get(position).getId());
            }
        });
        holder.tv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) clickListener.play(list.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.img)
        ImageView img;
        @ViewInject(R.id.tv_name)
        TextView tv_name;
        @ViewInject(R.id.tv_date)
        TextView tv_date;
        @ViewInject(R.id.tv_look)
        TextView tv_look;
        @ViewInject(R.id.tv_share)
        TextView tv_share;
        @ViewInject(R.id.tv_delete)
        TextView tv_delete;
        @ViewInject(R.id.tv_play)
        TextView tv_play;
        /**
         * Bound to the tv_state_new id but held under the name tv_new, which is what the bind code
         * uses.
         */
        @ViewInject(R.id.tv_state_new)
        TextView tv_new;
        @ViewInject(R.id.tv_state_end)
        TextView tv_end;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }

    /**
     * Each of the four callbacks receives the id string of the live item whose button was tapped.
     */
    public interface OnClickListener {
        void delLive(String id);
        void look(String id);
        void share(String id);
        void play(String id);
    }
}
