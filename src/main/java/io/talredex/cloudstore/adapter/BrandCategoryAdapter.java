/*
 * Builds a single vlayout block with a title, a tab strip of categories and a horizontal goods
 * list below it. Each entry of the list passed to setList becomes a tab tagged with its index.
 * Selecting a tab copies that entry's goods into chird_list and refreshes the child
 * ItemBrandCategoryAdapter, which shares that list. The tabs are built on the first bind after a
 * holder is created or notifyState is called. The tag field remembers which category is shown, so
 * reselecting it does nothing.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import io.talredex.data.entity.distore.MoudleList;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BrandCategoryAdapter extends DelegateAdapter.Adapter<BrandCategoryAdapter.ViewHolder> {

    private Context context;

    private List<MoudleList.DataBean.ModulesBean.BodyBean.GoodsListBean> list;
    //初始化标记
    private boolean  initData = false;
    //若子视图选中状态切换,把数据转变到子视图里面  初始化
    private List<MoudleList.DataBean.ModulesBean.BodyBean.GoodsListBean> chird_list = new ArrayList<>();

    private String title;
    /**
     * The index of the category currently in chird_list. A value of -1 means none, so the next
     * selection always loads.
     */
    private int  tag = -1;
    ItemBrandCategoryAdapter adapter;//这个列表中的子列表

    public BrandCategoryAdapter(Context context,String title) {
        this.context = context;
        this.title = title;
        adapter = new ItemBrandCategoryAdapter(context,chird_list);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper layoutHelper=new LinearLayoutHelper();
        // The block's height follows its width at a 2.6:1 ratio.
        layoutHelper.setAspectRatio(2.6f);
        return layoutHelper;
    }

    public void setList(List<MoudleList.DataBean.ModulesBean.BodyBean.GoodsListBean> list) {
        // Setting new data does not rebuild the tabs; a redraw needs notifyState followed by a
        // refresh of this adapter.
        this.list = list;

    }

    /**
     * Clearing both flags lets the next bind rebuild the tabs. It also lets the first tab reload
     * its goods even when it has the same index as the last one shown.
     */
    public void notifyState(){
        tag = -1;
        initData = false;
    }

    @NonNull
    @Override
    public BrandCategoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_brandcategory, parent, false);

        // A new holder's tab strip is empty, so the state is reset to make the next bind build it.
        notifyState();
        return new BrandCategoryAdapter.ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull BrandCategoryAdapter.ViewHolder holder, int position) {

        if (list == null) {
            return;
        }
        if(list.size() == 0){
            return;
        }
        if (initData) {
            return;
        }
        initData = true;
        // Falls back to a default title when title is null or empty.
        holder.tv_title.setText(TextUtils.isEmpty(title) ? "厂家直供" : title);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        // 0 is RecyclerView.HORIZONTAL, so goods scroll sideways.
        manager.setOrientation(0);
        holder.rl.setLayoutManager(manager);
        holder.rl.setAdapter(adapter);

        // Old tabs and listeners are removed first, so repeated builds neither duplicate tabs nor
        // run checkTab twice per selection.
        holder.tabLayout.removeAllTabs();
        holder.tabLayout.clearOnTabSelectedListeners();
        // The listener is added before the tabs. TabLayout selects the first tab added to an empty
        // strip, which calls checkTab for index 0 and fills the goods list straight away.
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
                // A reselection also goes through checkTab, where the tag check makes it a no-op
                // for the category already shown.
                checkTab(tab,holder);
            }
        });
        for(int i=0;i<list.size();i++) {
            TabLayout.Tab tab = holder.tabLayout.newTab();
            tab.setCustomView(R.layout.item_tab_style_2);
            ((TextView) tab.getCustomView().findViewById(R.id.tv)).setText(list.get(i).getTitle());
            // checkTab uses this index tag to find the matching entry in list.
            tab.setTag(i);
            holder.tabLayout.addTab(tab);
        }

        // The first child of TabLayout is the strip that holds the tab views, so the dividers
        // appear only between tabs.
        LinearLayout linearLayout = (LinearLayout) holder.tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.divider_gray));
        linearLayout.setDividerPadding(DisplayUtil.dip2px(8, context));

    }

    private void checkTab(TabLayout.Tab tab,ViewHolder holder) {
        if(holder == null){
            return;
        }
        if(tab == null){
            return;
        }
        if(tab.getTag() == null){
            return;
        }
        // Selecting the category already shown skips the reload.
        if((Integer) tab.getTag() == tag){
            return;
        }

        tag = (Integer) tab.getTag();

        chird_list.clear();
        // Requires list to still have an entry at index tag; for example, the third tab loads
        // list.get(2).getList().
        chird_list.addAll(list.get(tag).getList());

        adapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 8;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.tv_title)
        TextView tv_title;

        @ViewInject(R.id.tab_layout)
        TabLayout tabLayout;

        @ViewInject(R.id.rl)
        RecyclerView rl;



        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }
}
