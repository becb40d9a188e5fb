/*
 * Supplies a single top-bar row for a vlayout page, with the store logo, a search field and a
 * message entry. The logo URL is set through setLogo and passed to GlideImgLoader on each bind.
 * Taps on the search text open SearchActivity with type 1 in the extras, and taps on the message
 * area open MsgListActivity. Nothing redraws on its own after setLogo, so the host has to request
 * a rebind before a new logo shows.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.activity.MsgListActivity;
import io.talredex.cloudstore.activity.SearchActivity;
import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FragmentTopAdapter extends DelegateAdapter.Adapter<FragmentTopAdapter.ViewHolder> {
    private Context context;
    /**
     * Null until setLogo is called; whatever it holds at bind time goes to the image loader
     * unchanged.
     */
    private String logo;

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.img_logo)
        ImageView img_logo;
        @ViewInject(R.id.tv_key)
        TextView tv_key;
        @ViewInject(R.id.layout_msg)
        RelativeLayout layout_msg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }

    public FragmentTopAdapter(Context context) {
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        // The bar is 5.7 times as wide as it is tall, so a row 1080 pixels wide is about 189
        // pixels high.
        helper.setAspectRatio(5.7f);
        return helper;
    }

    @NonNull
    @Override
    public FragmentTopAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fragment_top, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FragmentTopAdapter.ViewHolder holder, int position) {
        // The logo is loaded again on every bind, so a rebind after setLogo picks up the new
        // value.
        GlideImgLoader.loadImageView(context, logo, holder.img_logo);
        // Listeners are set on each bind and replace the earlier ones; they use only the context,
        // not the position.
        holder.tv_key.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SearchActivity.class);
                Bundle bundle = new Bundle();
                // Type 1 is the only extra sent, the same value the sticky top bar's search field
                // sends.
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
        return 0x0000000E;
    }
}
