/*
 * Shows a single sticky header row with a two-tab bar for a vlayout DelegateAdapter page, each tab
 * carrying a badge with a coupon count. The row's view holder hands its tab bar back to the
 * adapter when it is built. That is what lets setCurrtTab switch tabs from outside, and before any
 * holder exists that call does nothing. The initData flag ties binding to holder creation:
 * creating a holder clears it, the first bind fills the tabs and sets it, and later binds return
 * at once. Tab taps go to the listener set through setOnTabClick.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import io.talredex.cloudstore.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class Coupon4Adapter extends DelegateAdapter.Adapter<Coupon4Adapter.ViewHolder> {

    private Context context;
    /**
     * Count shown on the first tab's badge; zero hides that badge.
     */
    private int count_can_use;
    /**
     * Count shown on the second tab's badge, with the same rule for zero.
     */
    private int count_soon_use;
    /**
     * Set by the view holder's constructor, so it is null until the first holder is created and
     * then refers to the latest one.
     */
    private CommonTabLayout tabLayout;
    private onTabClick onTabClick;
    /**
     * Cleared in onCreateViewHolder and set by the first onBindViewHolder, so only the first bind
     * after a holder is made fills the tab bar.
     */
    private boolean initData;

    /**
     * Moves the bar to the given tab index; the call is dropped while no holder has been created.
     */
    public void setCurrtTab(int page) {
        if (tabLayout!=null){
            tabLayout.setCurrentTab(page);
        }
    }


    public interface onTabClick{
        void onClick(int position);
    }
    /**
     * A null listener is allowed; tab taps are then ignored.
     */
    public void setOnTabClick(onTabClick onTabClick){
        this.onTabClick = onTabClick;
    }

    public Coupon4Adapter(Context context, int count_can_use, int count_soon_use) {
        this.context = context;
        this.count_can_use = count_can_use;
        this.count_soon_use = count_soon_use;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        StickyLayoutHelper stickyLayoutHelper = new StickyLayoutHelper();
        // The header is pinned with the negated qb_px_16 dimension as its offset.
        stickyLayoutHelper.setOffset(-(int) context.getResources().getDimension(R.dimen.qb_px_16));
        return stickyLayoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_coupon_4, parent, false);
        // Resetting here makes the next bind fill the new holder's tab bar instead of skipping it.
        initData = false;
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Binding runs only once for each new holder. Counts changed later are not shown.
        if (initData) {
            return;
        }
        initData = true;
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        tabs.add(new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "最近领取";
            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        });
        tabs.add(new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "即将失效";
            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        });

        holder.tabLayout.setTabData(tabs);
        // Select and reselect report the same way, so a tap on the tab already shown still reaches
        // the listener.
        holder.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (onTabClick!=null){
                    onTabClick.onClick(position);
                }
            }

            @Override
            public void onTabReselect(int position) {
                if (onTabClick!=null){
                    onTabClick.onClick(position);
                }
            }
        });

        // Each tab's badge gets the same fixed background color before any count is shown.
        for (int i = 0; i < holder.tabLayout.getTabCount(); i++) {
            holder.tabLayout.getMsgView(i).setBackgroundColor(Color.parseColor("#eb722f"));
        }
        // A count of 3 shows 3 on the first tab's badge; 0 hides the badge instead of showing a
        // zero.
        if (count_can_use!=0){
            holder.tabLayout.showMsg(0, count_can_use);
        }else {
            holder.tabLayout.hideMsg(0);
        }
        if (count_soon_use!=0){
            holder.tabLayout.showMsg(1, count_soon_use);
        }else {
            holder.tabLayout.hideMsg(1);
        }

    }

    @Override
    public int getItemCount() {
        // Exactly one row, the tab header.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 3;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.tab_layout)
        CommonTabLayout tabLayout;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
            Coupon4Adapter.this.tabLayout=tabLayout;
        }
    }
}
