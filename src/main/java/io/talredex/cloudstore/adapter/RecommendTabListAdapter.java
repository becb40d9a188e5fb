/*
 * Renders one sticky row holding a TabLayout built from a list of recommendation tabs, and reports
 * tab choices to subclasses through onItemClick. Two pieces of state are shared between binding
 * and selection: tag is the index last reported, and initData, once set, makes later binds skip
 * rebuilding the tabs. Callers set the list with setList. Calling notifyState resets both, so the
 * next bind rebuilds the tab strip and the next selection is reported again.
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
import io.talredex.data.entity.shop.RecommendTabList;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public abstract class RecommendTabListAdapter extends DelegateAdapter.Adapter<RecommendTabListAdapter.ViewHolder> {
    private Context context;
    private StickyLayoutHelper stickyLayoutHelper;
    private List<RecommendTabList.DataBean.TabListBean> list;
    /**
     * -1 means nothing has been reported yet. Tab tags are indices from 0, so -1 never equals one
     * of them.
     */
    private int tag=-1;
    /**
     * Stays false until checkTab reports a selection. While it is false, each bind with a
     * non-empty list rebuilds the tabs.
     */
    private boolean initData=false;
    public RecommendTabListAdapter(Context context) {
        this.context = context;
    }
    public void setList(List<RecommendTabList.DataBean.TabListBean> lists){
        this.list=lists;
    }
    public void notifyState(){
        tag=-1;
        initData=false;
    }
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A new helper is created on each call and kept in the field.
        stickyLayoutHelper = new StickyLayoutHelper();
        // The offset is the negated dimension truncated toward zero by the int cast, so a
        // dimension of 4.5px gives -4.
        int height= (int) -context.getResources().getDimension(R.dimen.qb_px_4) ;
        stickyLayoutHelper.setOffset(height);
        stickyLayoutHelper.setStickyListener(new StickyLayoutHelper.StickyListener() {
            @Override
            public void onSticky(int position, View view) {
                if(view!=null)
                    view.setBackgroundResource(R.color.white);
            }
            @Override
            public void onUnSticky(int position, View view) {
                if(view!=null)
                    view.setBackgroundResource(R.color.activity_bg);
            }
        });
        return stickyLayoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_classes, parent, false);
        return new ViewHolder(view);
    }



    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null or empty list makes the bind do nothing, leaving any existing tabs as they are.
        if(list==null)
            return;
        if(list.size()==0)
            return;
        // Once a selection has been reported, rebinding leaves the strip alone, so the chosen tab
        // is not replaced by a fresh set.
        if(initData)
            return;
        // Old tabs are removed first, so repeated full binds do not add duplicates.
        holder.tabLayout.removeAllTabs();
        for(int i=0;i<list.size();i++){
            TabLayout.Tab tab = holder.tabLayout.newTab();
            // The first tab uses style 1 and the rest use style 3. Each custom layout must contain
            // a TextView with id tv, because its text is set right after.
            if(i==0){
                tab.setCustomView(R.layout.item_tab_style_1);
            }else {
                tab.setCustomView(R.layout.item_tab_style_3);
            }
            TextView textView=tab.getCustomView().findViewById(R.id.tv);
            textView.setText(list.get(i).getTitle());
            // The index is stored as the tab's tag, and checkTab compares it against the last
            // reported index.
            tab.setTag(i);
            // TabLayout selects the first tab added to an empty strip. This happens before the
            // listener below is attached, so that listener does not see this selection.
            holder.tabLayout.addTab(tab);
        }
        // Each full bind drops the listeners of earlier binds before adding its own, so they do
        // not pile up on the tab strip.
        holder.tabLayout.clearOnTabSelectedListeners();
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
                // Reselection also goes through checkTab, which drops it when the index matches
                // the one already reported.
                checkTab(tab,holder);
            }
        });
    }
    /**
     * Ignores a null holder, tab or tag, and any tab whose index equals the last reported one.
     * Otherwise it sets initData, records the index and calls onItemClick. Starting from -1,
     * tapping tab 2 reports 2, and tapping it again reports nothing until notifyState resets tag.
     */
    private void checkTab(TabLayout.Tab tab,ViewHolder holder){
        if(holder==null)
            return;
        if(tab==null)
            return;
        if(tab.getTag()==null)
            return;
        // The cast holds because every tag set in onBindViewHolder is an Integer index.
        if(tag==(Integer)tab.getTag())
            return;
        initData=true;
        tag=(Integer)tab.getTag();
        onItemClick(tag);
    }
    @Override
    public int getItemCount() {
        // The tab strip is a single sticky row, so there is always one item.
        return 1;
    }


    @Override
    public int getItemViewType(int position) {
        return 0x000b;
    }
    /**
     * Receives the index, starting at 0, of a newly selected tab within the list last passed to
     * setList.
     */
    protected abstract void onItemClick(int position) ;
    public class ViewHolder extends RecyclerView.ViewHolder{
        @ViewInject(R.id.tab_layout)
        TabLayout tabLayout;
        /**
         * Fills the TabLayout field from the inflated row by id.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }
}
