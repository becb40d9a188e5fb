/*
 * Shows one header row holding a title, an optional second title with its img_yjt arrow, and a
 * horizontal list drawn by Element2Adapter, as a single-item block inside a vlayout
 * DelegateAdapter. The caller passes the item list to the constructor and sets the titles and
 * links through the setters before the row is bound. Binding happens only once: onBindViewHolder
 * sets initData and then skips later binds until notifyState clears the flag. Title changes made
 * after the first bind therefore only appear once notifyState has run and the row is bound again.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.entity.Element;
import io.talredex.cloudstore.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FragmentUserTop4Adapter extends DelegateAdapter.Adapter<FragmentUserTop4Adapter.ViewHolder> {

    private Context context;
    /**
     * Replaced by the constructor argument, which may be null; in that case onBindViewHolder shows
     * nothing.
     */
    private List<Element.Item1.Item2> list =new ArrayList<>();
    private String title ;
    /**
     * Passed to IntentUtils.normalIntent when the header is tapped; a null or empty value makes
     * the tap do nothing.
     */
    private String link_title ;
    private String title_2 ;
    /**
     * Passed to IntentUtils.normalIntent when the second title is tapped; a null or empty value
     * makes the tap do nothing.
     */
    private String link_title2 ;
    /**
     * True after a completed bind. It stays false while the list is null or empty, so a later bind
     * that has data still runs.
     */
    private boolean initData;

    public FragmentUserTop4Adapter(Context context, List<Element.Item1.Item2> list){
        this.context =context;
        this.list =list;
    }

    public void setTitle(String title){
        this.title=title;
    }

    public void notifyState(){
        initData=false;
    }

    public void setLink_title(String link_title){
        this.link_title=link_title;
    }

    public void setTitle_2(String title_2){
        this.title_2=title_2;
    }

    public void setLink_title2(String link_title2){
        this.link_title2=link_title2;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper layoutHelper =new LinearLayoutHelper();
        return layoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view =LayoutInflater.from(context).inflate(R.layout.item_fragment_user_4,viewGroup,false);
        ViewHolder holder =new ViewHolder(view);
        initData=false;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        if(initData){
            return;
        }
        if(list==null){
            return;
        }
        if(list.size()==0){
            return;
        }
        initData=true;
        holder.tv_title.setText(title);
        holder.tv_title_2.setText(title_2);
        // A null or empty second title hides both it and the img_yjt arrow, and the else branch
        // shows them again on a rebind.
        if(TextUtils.isEmpty(title_2)){
            holder.tv_title_2.setVisibility(View.GONE);
            holder.img_yjt.setVisibility(View.GONE);
        }else{
            holder.tv_title_2.setVisibility(View.VISIBLE);
            holder.img_yjt.setVisibility(View.VISIBLE);
        }
        // The link fields are read at tap time, not at bind time, so a later setLink_title takes
        // effect on the next tap without a rebind.
        holder.layout_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(link_title)){
                    return;
                }
                IntentUtils.normalIntent(context,link_title);
            }
        });

        holder.tv_title_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(link_title2)){
                    return;
                }
                IntentUtils.normalIntent(context,link_title2);
            }
        });


        // Each completed bind creates a new horizontal manager and Element2Adapter, so the whole
        // list appears as one sideways-scrolling row.
        LinearLayoutManager linearLayoutManager =new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.rl.setLayoutManager(linearLayoutManager);
        holder.rl.setHasFixedSize(true);
        Element2Adapter el1Adapter = new Element2Adapter(context,list,0);
        holder.rl.setAdapter(el1Adapter);
    }

    @Override
    public int getItemCount() {
        // Always one row, whatever the list size.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 4;
    }


    public class ViewHolder extends RecyclerView.ViewHolder{
        @ViewInject(R.id.rl)
        RecyclerView rl ;
        @ViewInject(R.id.layout_header)
        ConstraintLayout layout_header ;
        @ViewInject(R.id.tv_title)
        TextView tv_title ;
        @ViewInject(R.id.img_yjt)
        ImageView img_yjt ;
        @ViewInject(R.id.tv_title_2)
        TextView tv_title_2 ;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // x.view().inject fills the @ViewInject fields from itemView; they stay null until
            // this call.
            x.view().inject(ViewHolder.this,itemView);
        }
    }
}
