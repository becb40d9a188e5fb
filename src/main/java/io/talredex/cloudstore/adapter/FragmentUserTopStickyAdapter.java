/*
 * Provides a one-row header that vlayout keeps pinned through StickyLayoutHelper, holding a
 * settings image and a message image. Tapping the settings image starts SettingActivity from the
 * stored context. Tapping the message image calls openMsg, which subclasses supply. The listeners
 * are attached on the first bind of each newly created row, and creating a row resets the init
 * flag.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.activity.SettingActivity;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public abstract class FragmentUserTopStickyAdapter extends DelegateAdapter.Adapter<FragmentUserTopStickyAdapter.ViewHolder> {
    private Context context;
    /**
     * Set on the first bind, so later binds of the same pinned row don't attach the listeners
     * again.
     */
    private boolean init=false;
    public FragmentUserTopStickyAdapter(Context context){
        this.context=context;
    }

    /**
     * Replaces the context used for inflating the row and for starting SettingActivity. A row that
     * is already bound also picks up the new value, because its click listener reads this field at
     * tap time.
     */
    public void setContext(Context context){
        this.context=context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        StickyLayoutHelper layoutHelper =new StickyLayoutHelper();
        return layoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view =LayoutInflater.from(context).inflate(R.layout.item_fragmentuser_stiky,viewGroup,false);
        ViewHolder holder =new ViewHolder(view);
        init=false;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        if(init){
            return;
        }
        init=true;
        holder.img_sz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(context, SettingActivity.class);
                context.startActivity(intent);
            }
        });

        holder.img_xs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMsg();
            }
        });
    }

    /**
     * Runs when img_xs is tapped. Subclasses decide what happens.
     */
    public abstract void openMsg();

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Constant view type 133 for the single row.
        return 133;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @ViewInject(R.id.img_sz)
        ImageView img_sz ;
        @ViewInject(R.id.img_xs)
        ImageView img_xs ;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(ViewHolder.this,itemView);
        }
    }
}
