/*
 * Shows a pinned TabLayout whose tabs carry the names of DistributionTimeNode list entries, and
 * reports the key and value of a newly chosen tab through onItemClick. Callers set the list with
 * setList, and the tabs are built on the first bind that finds a non-empty list. The tag field
 * remembers the last reported index, so choosing the same tab again is not reported twice.
 * notifyState clears both that memory and the build flag, so the next bind rebuilds the tabs from
 * the current list.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.google.android.material.tabs.TabLayout;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.utils.DisplayUtil;
import io.talredex.data.entity.shop.DistributionTimeNode;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public abstract class GoodsClassesHaveAllAdapter  extends DelegateAdapter.Adapter<GoodsClassesHaveAllAdapter.ViewHolder> {

    private Context context;
    private List<DistributionTimeNode.DataBean.ListBean> list;
    private StickyLayoutHelper stickyLayoutHelper;
    /**
     * Index of the last tab reported to onItemClick. The value -1 means none yet, so a first
     * choice of index 0 still counts as a change.
     */
    private int tag =-1;
    private boolean initData =false;
    public GoodsClassesHaveAllAdapter(Context context ){
        this.context=context;
    }

    public void setList(List<DistributionTimeNode.DataBean.ListBean> list){
        this.list=list;
    }

    public void notifyState(){
        this.tag =-1;
        this.initData=false;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        stickyLayoutHelper =new StickyLayoutHelper();
        // The pin offset is the screen width divided by 13 minus the qb_px_4 dimension, truncated
        // to int. For example, a 1300-px-wide screen with a 4-px dimension gives 100 - 4 = 96.
        int offset =(int)(DisplayUtil.getScreenWith(context)/13-context.getResources().getDimension(R.dimen.qb_px_4));
        stickyLayoutHelper.setOffset(offset);
        // The row's background turns white while pinned and goes back to activity_bg when it
        // scrolls free. The callback's view can be null, hence the checks.
        stickyLayoutHelper.setStickyListener(new StickyLayoutHelper.StickyListener() {
            @Override
            public void onSticky(int pos, View view) {
                if(view!=null){
                    view.setBackgroundResource(R.color.white);
                }
            }

            @Override
            public void onUnSticky(int pos, View view) {
                if(view!=null){
                    view.setBackgroundResource(R.color.activity_bg);
                }
            }
        });
        return stickyLayoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view =LayoutInflater.from(context).inflate(R.layout.item_goods_classes,viewGroup,false);
        ViewHolder holder =new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        if(list==null){
            return;
        }
        if(list.size()==0){
            return;
        }
        if(initData){
            return;
        }
        initData=true;
        // Drops the listener of an earlier bind: a refresh makes a new adapter, and the row it binds
        // can come from the pool with the listener of the adapter that built it, on its old list.
        holder.tabLayout.clearOnTabSelectedListeners();
        // Removes tabs from an earlier build, so a rebuild after notifyState does not append
        // duplicates.
        holder.tabLayout.removeAllTabs();

        for(int j =0;j<list.size();j++){
            TabLayout.Tab tab=holder.tabLayout.newTab();
            // The first tab gets item_tab_style_1 and all others get item_tab_style_3. Both
            // layouts need a TextView with id tv, because the next line uses it without a null
            // check.
            if(j==0 ){
                tab.setCustomView(R.layout.item_tab_style_1);
            }else{
                tab.setCustomView(R.layout.item_tab_style_3);
            }
            TextView tv = tab.getCustomView().findViewById(R.id.tv);
            tv.setText(list.get(j).getName());
            // The tag holds the list index that checkTab later uses to look up the key and value.
            tab.setTag(j);
            holder.tabLayout.addTab(tab);
        }
        // The listener is added after the tabs. Because of that, the automatic selection of the
        // first added tab does not reach checkTab, and only a user choice reports. A reselect goes
        // through the same guarded path as a select.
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
                checkTab(tab,holder);
            }
        });
    }

    private void checkTab(TabLayout.Tab tab,ViewHolder holder){
        if(holder==null ){
            return;
        }
        if(tab==null){
            return;
        }
        if(tab.getTag()==null){
            return;
        }
        // Skips an index that was already reported. For example, tapping tab 2 twice reports once,
        // and after notifyState sets tag back to -1, tab 2 reports again.
        if(tag==(int)tab.getTag()){
            return;
        }
        tag=(int)tab.getTag();
        // The tab's index must still fit the current list. If setList is called without
        // notifyState and a rebind, the tabs still reflect the old list.
        onItemClick(list.get(tag).getKey(),list.get(tag).getValue());
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    protected abstract void onItemClick(String key,String value);

    @Override
    public int getItemViewType(int position) {
        return 11;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @ViewInject(R.id.tab_layout)
        TabLayout tabLayout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(ViewHolder.this,itemView);
        }
    }
}
