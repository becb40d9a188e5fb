/*
 * Shows a single vlayout row holding an image carousel built from one module body. The owner
 * passes data through setBodyBeans. The first bind that finds a non-empty image list configures
 * and starts the carousel, keeps its view in banner and sets initBanner so later binds leave it
 * alone. notifyState clears that flag so the next bind rebuilds the carousel from the current
 * body, and bannerViewHandler starts or stops auto-play on the kept view.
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
import io.talredex.data.entity.distore.MoudleList;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TmhAdapter extends DelegateAdapter.Adapter<TmhAdapter.ViewHolder> {

    private Context context;
    /**
     * Set once the carousel has been configured; while it is true, onBindViewHolder returns early
     * so rebinding does not reset the images and listener.
     */
    private boolean initBanner;
    private MoudleList.DataBean.ModulesBean.BodyBean bodyBeans;
    /**
     * Carousel view from the configuring bind; null until then, which bannerViewHandler checks
     * before touching it.
     */
    private Banner banner;

    public TmhAdapter(Context context) {
        this.context = context;
    }

    public void setBodyBeans(MoudleList.DataBean.ModulesBean.BodyBean bodyBeans) {
        this.bodyBeans = bodyBeans;
    }

    //自动播放轮播
    public void bannerViewHandler(boolean start) {
        // Auto-play starts only with two or more images. With one image, a null image list or
        // start false, the kept carousel is stopped instead.
        if (start && banner != null && bodyBeans.getBanner() != null && bodyBeans.getBanner().size() > 1) {
            banner.startAutoPlay();
        } else {
            if (banner != null) {
                banner.stopAutoPlay();
            }
        }
    }

    /**
     * Call before a rebind when the body has changed, otherwise the carousel keeps showing its old
     * images.
     */
    public void notifyState() {
        initBanner = false;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        layoutHelper.setAspectRatio(4.7f);
        return layoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tmh, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each of these early returns happens before initBanner is set, so a later bind with
        // images still configures the carousel.
        if (bodyBeans == null) {
            return;
        }
        if (bodyBeans.getBanner() == null) {
            return;
        }
        if (bodyBeans.getBanner().size() == 0) {
            return;
        }
        if (initBanner) {
            return;
        }
        banner = holder.banner;
        initBanner = true;
        Log.i("加载banner2","banner");
        holder.banner.setBannerStyle(0);
        holder.banner.setImageLoader(new BannerImgLoader(0, false));
        holder.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                new ArrayList<>().addAll(bodyBeans.getBanner());
                Bundle bundle = new Bundle();
                bundle.putString("title", bodyBeans.getName());
                // Every image opens the same target, the body's uri, titled with the body's name;
                // the clicked position is not used, and bodyBeans is read when the click happens.
                IntentUtils.normalIntent(context, bodyBeans.getUri(), bundle);
            }
        });
        holder.banner.setImages(bodyBeans.getBanner());
        holder.banner.start();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0x24;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.banner)
        Banner banner;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(ViewHolder.this, itemView);
        }
    }

}
