/*
 * Supplies a single bar for a vlayout page that shows the current factor name, a search field and
 * a message entry. It is laid out with a ScrollFixLayoutHelper whose offsets and show type decide
 * where it is fixed and when it appears. Tapping the name opens FactorSelectActivity, the search
 * field opens SearchActivity with type 1, and the message area opens MsgListActivity, matching the
 * search and message actions of FragmentTopAdapter. The name comes from setFactor_name and is
 * copied into the view on each bind.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.ScrollFixLayoutHelper;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.activity.FactorSelectActivity;
import io.talredex.cloudstore.activity.MsgListActivity;
import io.talredex.cloudstore.activity.SearchActivity;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FragmentTopStickyTopAdapter extends DelegateAdapter.Adapter<FragmentTopStickyTopAdapter.ViewHolder> {
    private Context context;
    /**
     * Null until setFactor_name is called, in which case the TextView shows empty text.
     */
    private String factor_name;

    public void setFactor_name(String factor_name) {
        this.factor_name = factor_name;
    }

    public FragmentTopStickyTopAdapter(Context context) {
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Both offsets are 0.
        ScrollFixLayoutHelper helper = new ScrollFixLayoutHelper(0, 0);
        helper.setShowType(2);
        // The bar's height is a thirteenth of its width, about 83 pixels on a row 1080 pixels
        // wide.
        helper.setAspectRatio(13.0f);
        return helper;
    }

    @NonNull
    @Override
    public FragmentTopStickyTopAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sticky_top, parent, false);
        return new FragmentTopStickyTopAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FragmentTopStickyTopAdapter.ViewHolder holder, int position) {
        // A new name appears only when setFactor_name is followed by a rebind of this row.
        holder.tv_name.setText(factor_name);
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The factor name opens the choice of upstream seller.
                context.startActivity(new Intent(context, FactorSelectActivity.class));
            }
        });
        holder.tv_key.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SearchActivity.class);
                Bundle bundle = new Bundle();
                // Same extras as the search field in FragmentTopAdapter, so both search entries
                // open the same search mode.
                bundle.putInt("type", 1);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.layout_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MsgListActivity.class);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The only row always reports this fixed view type.
        return 0x00000026;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.tv_name)
        TextView tv_name;
        @ViewInject(R.id.tv_key)
        TextView tv_key;
        @ViewInject(R.id.layout_msg)
        RelativeLayout layout_msg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }
}
