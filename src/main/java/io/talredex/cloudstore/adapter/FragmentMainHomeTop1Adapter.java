/*
 * Provides one banner row for a vlayout DelegateAdapter page: a carousel of images where a click
 * opens the link of the matching banner entry. onCreateViewHolder and notifyState clear
 * isInitBanner, and onBindViewHolder fills and starts the carousel only while that flag is false
 * and the list has entries. The holder stores its Banner in banner_view, so the host can start or
 * stop autoplay through bannerViewHandler. To show new banner data, a caller changes the list,
 * calls notifyState and then requests a rebind of this row.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.utils.BannerImgLoader;
import io.talredex.cloudstore.utils.IntentUtils;
import io.talredex.data.entity.Info;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FragmentMainHomeTop1Adapter extends DelegateAdapter.Adapter<FragmentMainHomeTop1Adapter.ViewHolder> {
    private Context context;
    private List<Info.DataBean.BannerBean> banner;
    private Banner banner_view;
    /**
     * True once the carousel has been given images and started; while it stays true, later binds
     * skip all setup.
     */
    private boolean isInitBanner;

    /**
     * Does nothing while banner_view is null, that is before a ViewHolder exists.
     */
    public void bannerViewHandler(boolean action) {
        if (action && banner_view != null) {
            banner_view.startAutoPlay();
        } else if (banner_view != null) {
            banner_view.stopAutoPlay();
        }
    }

    /**
     * Clears the setup flag so the next bind rebuilds the images and click handling from the
     * current list.
     */
    public void notifyState() {
        this.isInitBanner = false;
    }

    public FragmentMainHomeTop1Adapter(Context context, List<Info.DataBean.BannerBean> banner) {
        this.context = context;
        this.banner = banner;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        // Row height follows its width: at 2.7, a row 1080 pixels wide is 400 pixels tall.
        helper.setAspectRatio(2.7f);
        return helper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fragment_main_home_1, parent, false);
        // A new holder has a fresh Banner with nothing loaded, so the flag is cleared to make the
        // next bind set it up.
        isInitBanner = false;
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //banner数据判断
        if (!isInitBanner && banner != null && banner.size() > 0) {
            Log.i("加载banner","加载banner");
            isInitBanner = true;
            holder.banner_1.setBannerStyle(0);
            holder.banner_1.setImageLoader(new BannerImgLoader(0, false));
            List<String> images = new ArrayList<>();
            // Images keep the order of the banner list, so carousel index n maps to banner.get(n)
            // in the click handler.
            for (Info.DataBean.BannerBean item : banner)
                images.add(item.getPic_url());
            holder.banner_1.setImages(images);
            holder.banner_1.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "云店管家");
                    // The link is read from the list when the user taps, so the list must still
                    // hold that index at that moment.
                    IntentUtils.normalIntent(context, banner.get(position).getLink(), bundle);
                }
            });
            holder.banner_1.start();
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0x00000001;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.banner_1)
        Banner banner_1;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
            // Each new holder replaces banner_view, so bannerViewHandler acts on the Banner of the
            // most recently created holder.
            banner_view = banner_1;
        }
    }
}
