/*
 * Provides a single vlayout row that shows one image in a youth Banner, taken from a module body
 * supplied through setBodyBeans. The banner is configured and started on the first bind that finds
 * a body with a non-empty banner list. After that, initBanner skips later binds until notifyState
 * clears it. The banner shows the body's icon, while a tap passes the body's full banner list,
 * name and uri to IntentUtils to open the target screen.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.os.Bundle;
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

public class MainHomeTop3Adapter extends DelegateAdapter.Adapter<MainHomeTop3Adapter.ViewHolder> {

    private Context context;
    /**
     * True once the banner has been configured and started. notifyState clears it so the next bind
     * sets the banner up again.
     */
    private boolean initBanner;
    private MoudleList.DataBean.ModulesBean.BodyBean bodyBeans;
    public MainHomeTop3Adapter(Context context ){

        this.context = context;
    }
    /**
     * Only stores the body. The banner changes on a later bind, and only while initBanner is
     * false.
     */
    public void setBodyBeans(MoudleList.DataBean.ModulesBean.BodyBean bodyBeans){
        this.bodyBeans = bodyBeans;
    }
    public void notifyState(){
        initBanner =false;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // Sizes the row from its width with a width-to-height ratio of 3.
        linearLayoutHelper.setAspectRatio(3);
        return linearLayoutHelper;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_home_top_3, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Each guard returns before initBanner is set, so a bind with no body or an empty banner
        // list leaves the row ready to be built on a later bind.
        if (bodyBeans == null){
            return;
        }
        if (bodyBeans.getBanner() == null){
            return;
        }
        if (bodyBeans.getBanner().size() == 0){
            return;
        }
        if ( initBanner) {
            return;
        }
        initBanner =true;
        // 不显示指示器
        holder.banner.setBannerStyle(0);
        holder.banner.setImageLoader(new BannerImgLoader(0,false));
        // The listener reads bodyBeans when the tap happens, so it uses the body stored at that
        // moment, not the one from setup time.
        holder.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {


                // Copies the banner list into a new ArrayList so the Bundle always gets a
                // Serializable ArrayList, whatever list type getBanner returns.
                ArrayList<String> tempBanner = new ArrayList<>();
                tempBanner.addAll(bodyBeans.getBanner());
                Bundle bundle = new Bundle();
                bundle.putString("title",bodyBeans.getName());
                bundle.putSerializable("banner",tempBanner);
                IntentUtils.normalIntent(context,bodyBeans.getUri(),bundle);

            }
        });
        // The banner shows only the body's icon as a single image, while a tap passes on the whole
        // banner list.
        ArrayList<String> tempBanners = new ArrayList<>();
        tempBanners.add(bodyBeans.getIcon());
        holder.banner.setImages(tempBanners);
        holder.banner.start();
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, which holds the banner.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 3;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.banner_2)
        Banner banner;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this,itemView);
        }
    }
}
