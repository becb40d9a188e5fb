/*
 * vlayout section adapter that shows one block: a header with a title, an optional second title
 * with an arrow icon, and a four-column grid of items drawn by Element2Adapter. Tapping the header
 * or the second title opens the matching link through IntentUtils when that link is set. Titles
 * and links come from the setters. The initData flag makes the block bind only once, until
 * notifyState clears it or a new holder is created.
 */
package io.talredex.cloudstore.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.Element2Adapter;
import io.talredex.cloudstore.entity.Element;
import io.talredex.cloudstore.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FragmentUserTop5Adapter extends DelegateAdapter.Adapter<FragmentUserTop5Adapter.ViewHolder> {
    /**
     * The constructor replaces this with the caller's list, so the adapter and its grid share that
     * instance.
     */
    private List<Element.Item1.Item2> list = new ArrayList<>();
    /**
     * True once the block is bound; onBindViewHolder returns early while it is set, so notifyState
     * must be called before new titles or items can show.
     */
    private boolean initData;
    private Context context;
    private String title, title_2, link_title, link_title2;

    public FragmentUserTop5Adapter(Context context, List<Element.Item1.Item2> list) {
        this.context = context;
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Clears the bound flag so the next onBindViewHolder fills the block again.
     */
    public void notifyState() {
        initData = false;
    }

    public void setLink_title(String link_title) {
        this.link_title = link_title;
    }

    public void setTitle_2(String title_2) {
        this.title_2 = title_2;
    }

    public void setLink_title2(String link_title2) {
        this.link_title2 = link_title2;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fragment_user_5, parent, false);
        // A fresh holder has empty views, so the flag is reset to make sure the holder gets bound.
        initData = false;
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (initData) {
            return;
        }
        // With no items nothing is bound and the flag stays false, so a later bind after items
        // arrive still runs.
        if (list == null || list.size() == 0) {
            return;
        }
        initData = true;
        holder.tv_title.setText(title);
        holder.tv_title_2.setText(title_2);
        // The arrow icon follows the second title; both are hidden when it is empty.
        if (TextUtils.isEmpty(title_2)) {
            holder.tv_title_2.setVisibility(View.GONE);
            holder.img_yjt.setVisibility(View.GONE);
        } else {
            holder.tv_title_2.setVisibility(View.VISIBLE);
            holder.img_yjt.setVisibility(View.VISIBLE);
        }

        holder.layout_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty link makes the tap do nothing.
                if (TextUtils.isEmpty(link_title)) {
                    return;
                }
                IntentUtils.normalIntent(context, link_title);
            }
        });

        holder.tv_title_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(link_title2)) {
                    return;
                }
                IntentUtils.normalIntent(context, link_title2);
            }
        });

        // Each full bind builds a new layout manager and grid adapter over the shared list.
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        manager.setOrientation(RecyclerView.VERTICAL);
        holder.rl.setLayoutManager(manager);
        holder.rl.setHasFixedSize(true);
        Element2Adapter element = new Element2Adapter(context, list, 1);
        holder.rl.setAdapter(element);
    }

    @Override
    public int getItemViewType(int position) {
        return 7;
    }

    @Override
    public int getItemCount() {
        // Always one item, which is the whole header-and-grid block.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.tv_title)
        TextView tv_title;
        @ViewInject(R.id.tv_title_2)
        TextView tv_title_2;
        @ViewInject(R.id.layout_header)
        ConstraintLayout layout_header;
        @ViewInject(R.id.rl)
        RecyclerView rl;
        @ViewInject(R.id.img_yjt)
        ImageView img_yjt;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // xUtils fills the @ViewInject fields from itemView here, so the fields are null
            // before this call.
            x.view().inject(this, itemView);
        }
    }
}
