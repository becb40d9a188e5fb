/*
 * Shows a list of MyLive groups. Each row holds a date label above a nested vertical RecyclerView,
 * whose rows come from an ItemLiveAdapter built on that group's own list. Delete, look, share and
 * play events raised inside any nested list are passed on to the single listener stored here. The
 * hosting screen therefore registers once and receives ids or play URLs from every group.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.entity.MyLive;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LiveAdapter extends RecyclerView.Adapter<LiveAdapter.ViewHolder> {
    private Context context;
    private List<MyLive> list;
    /**
     * Shared by every nested adapter through the forwarding callbacks; it may stay null, in which
     * case nested clicks are dropped.
     */
    private ItemLiveAdapter.OnClickListener onClickListener;
    public void setOnClickListener(ItemLiveAdapter.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
    public LiveAdapter(Context context, List<MyLive> list) {
        this.context = context;
        this.list = list;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_live,parent,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_date.setText(list.get(position).getDate());
        // A fresh layout manager and ItemLiveAdapter are built on every bind, so a recycled holder
        // never keeps the previous group's items.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        holder.rl.setLayoutManager(linearLayoutManager);
        // Turned off so the inner list does not take part in nested scrolling with the outer list.
        holder.rl.setNestedScrollingEnabled(false);
        ItemLiveAdapter adapter=new ItemLiveAdapter(context,list.get(position).getList());
        adapter.setClickListener(new ItemLiveAdapter.OnClickListener() {
            @Override
            public void delLive(String id) {
                // The listener is read at click time, not at bind time, so a listener registered
                // after binding still receives events.
                if (onClickListener != null) {
                    onClickListener.delLive(id);
                }
            }

            @Override
            public void look(String id) {
                if (onClickListener != null) {
                    onClickListener.look(id);
                }
            }

            @Override
            public void share(String id) {
                if (onClickListener != null) {
                    onClickListener.share(id);
                }
            }

            @Override
            public void play(String videoPlayUrl) {
                if (onClickListener != null) {
                    onClickListener.play(videoPlayUrl);
                }
            }
        });
        holder.rl.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.tv_date)
        TextView tv_date;
        @ViewInject(R.id.rl)
        RecyclerView rl;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // xUtils fills the @ViewInject fields from the inflated item_live view by matching the
            // ids in each annotation.
            x.view().inject(this,itemView);
        }
    }
}
