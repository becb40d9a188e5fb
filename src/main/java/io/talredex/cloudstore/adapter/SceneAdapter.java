/*
 * Shows a single row holding a tab strip of scenes and fills the rest of the row from whichever
 * tab is selected. Selecting a tab runs checkTab, which loads that scene's banner and description,
 * records its link for the action text, and refills chird_list in place. chird_list is the list
 * that ItemSceneGoodsAdapter shows in a horizontal nested list. The fields tag, initData and uri
 * are shared between binding and the tab listener. setList must be called before the row binds;
 * notifyState resets the state so the next bind rebuilds the tabs.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.android.material.tabs.TabLayout;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.utils.DisplayUtil;
import io.talredex.cloudstore.utils.IntentUtils;
import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;
import io.talredex.data.entity.distore.MoudleList;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SceneAdapter extends DelegateAdapter.Adapter<SceneAdapter.ViewHolder> {

    private Context context;
    private List<MoudleList.DataBean.ModulesBean.BodyBean.SceneBean>list;
    /**
     * Makes tab and listener setup happen once per created holder; later binds return early until
     * notifyState clears it.
     */
    private boolean initData=false;
    /**
     * Is held by reference by the nested adapter, so it is cleared and refilled rather than
     * replaced.
     */
    private List<MoudleList.DataBean.ModulesBean.BodyBean.GoodsListBean>chird_list=new ArrayList<>();
    private ItemSceneGoodsAdapter adapter;
    private String uri;
    /**
     * Index of the scene shown now; -1 means none, so the first selection, even of tab 0, is not
     * skipped as unchanged.
     */
    private int tag=-1;

    public SceneAdapter(Context context) {
        this.context = context;
        adapter=new ItemSceneGoodsAdapter(context,chird_list);
    }

    public void setList(List<MoudleList.DataBean.ModulesBean.BodyBean.SceneBean> list) {
        this.list = list;
    }

    /**
     * Is called from onCreateViewHolder, so every new holder gets its tabs built on its first
     * bind.
     */
    public void notifyState(){
        tag=-1;
        initData=false;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_scenesales,parent,false);
        notifyState();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if(list==null){
            return;
        }
        if(list.size()==0){
            return;
        }
        // Rebinding the same holder, for example after scrolling back, keeps the existing tabs and
        // selection instead of rebuilding them.
        if(initData){
            return;
        }
        initData=true;

        LinearLayoutManager layoutManager=new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        holder.rl.setLayoutManager(layoutManager);
        holder.rl.setAdapter(adapter);

        // Clears old tabs and listeners first, so a rebuild after notifyState does not duplicate
        // tabs or fire checkTab twice.
        holder.tabLayout.removeAllTabs();
        holder.tabLayout.clearOnTabSelectedListeners();
        // Is registered before any tab is added, so when TabLayout selects the first tab added,
        // scene 0 is loaded through checkTab.
        holder.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                checkTab(tab,holder);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting goes through checkTab as well, where the tag comparison turns it
                // into a no-op.
                checkTab(tab,holder);
            }
        });
        for(int i=0;i<list.size();i++){
            TabLayout.Tab tab=holder.tabLayout.newTab();
            tab.setCustomView(R.layout.item_tab_style_2);
            TextView tv=tab.getCustomView().findViewById(R.id.tv);
            tv.setText(list.get(i).getTitle());
            // The tag holds the index into list that checkTab reads back.
            tab.setTag(i);//设置位置
            holder.tabLayout.addTab(tab);
        }
        //设置TabLayout的分割线
        LinearLayout linearLayout=(LinearLayout)holder.tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(context,R.drawable.divider_gray));
        linearLayout.setDividerPadding(DisplayUtil.dip2px(8,context));

        holder.tv_handler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // uri is set only by checkTab, so a tap does nothing until a scene with a
                // non-empty uri has been selected.
                if(TextUtils.isEmpty(uri)){
                    return;
                }
                IntentUtils.normalIntent(context,uri);
            }
        });
    }

    /**
     * Returns early on null input or when the tab's index equals tag; otherwise it switches every
     * scene-dependent view to list.get(tag).
     */
    private void checkTab(TabLayout.Tab tab, ViewHolder holder) {
        if(holder==null){
            return;
        }
        if(tab==null){
            return;
        }
        if(tab.getTag()==null){
            return;
        }
        if((int)tab.getTag()==tag){
            return;
        }
        tag = (int) tab.getTag();

        uri=list.get(tag).getUri();
        Log.i("banner",list.get(tag).getBanner());
        GlideImgLoader.loadStateImageView(context,list.get(tag).getBanner(),holder.img);
        holder.tv_desc.setText(list.get(tag).getDescription());
        // Uses clear and addAll so the instance the nested adapter holds stays the same, and
        // notifyDataSetChanged then shows the new goods.
        chird_list.clear();
        chird_list.addAll(list.get(tag).getGoods_list());
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The whole scene section is one item, and position is never read when binding.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 10;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @ViewInject(R.id.tab_layout)
        TabLayout tabLayout;
        @ViewInject(R.id.img)
        ImageView img;
        @ViewInject(R.id.rl)
        RecyclerView rl;
        @ViewInject(R.id.tv_desc)
        TextView tv_desc;
        @ViewInject(R.id.tv_handler)
        TextView tv_handler;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this,itemView);
        }
    }
}
