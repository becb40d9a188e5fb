/*
 * Provides a one-row vlayout section holding an image Banner whose height is scaled from the
 * screen width. setRation sets the width-to-height ratio, which defaults to 750:350. The banner is
 * filled at most once per created holder. startAuto and stopAuto act on the banner of the most
 * recently created holder.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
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
import com.youth.banner.BannerConfig;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.utils.BannerImgLoader;
import io.talredex.cloudstore.utils.DisplayUtil;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public abstract class NorthSouthTopAadapter extends DelegateAdapter.Adapter<NorthSouthTopAadapter.ViewHolder> {
    private Context context;
    private List<String> list;
    private int scree_with = 0;
    private Banner viewholderbanner;

    public NorthSouthTopAadapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        scree_with = DisplayUtil.getScreenWith(context);
    }

    private int with = 0;
    private int height = 0;

    /**
     * This must be called before the holder is created, because the height is computed only in
     * onCreateViewHolder. A 0 in either value selects the default ratio.
     */
    public void setRation(int with, int height) {
        this.with = with;
        this.height = height;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public void startAuto() {
        if (viewholderbanner == null) {
            return;
        }
        // Autoplay is started only when there are at least two images.
        if (list != null && list.size() >= 2) {
            viewholderbanner.startAutoPlay();
        }
    }

    public void stopAuto() {
        if (viewholderbanner == null) {
            return;
        }
        viewholderbanner.stopAutoPlay();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_find_goods_top, parent, false);
        int heights;
        if (with == 0 || height == 0) {
            // A 1080 px wide screen gives 1080 * 350 / 750 = 504 px. The multiplication runs
            // first, so integer division truncates only once.
            heights = scree_with * 350 / 750;
            Log.i("viewheigt2", heights + "");
        } else {
            // For example, setRation(16, 9) on a 1080 px screen gives 1080 * 9 / 16 = 607, because
            // 607.5 is truncated.
            heights = scree_with * height / with;
            Log.i("viewheigt1", heights + "");
        }

        view.getLayoutParams().height = heights;
        // A fresh holder's banner starts empty, so the guard is cleared to let its first bind fill
        // it.
        initData = false;
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each new holder's banner is set up once; resetStatus() must be called before a new list
        // will show on rebind.
        if (initData) return;
        // An empty or null list leaves initData false, so a later bind, made once the list has
        // items, still sets the banner up.
        if (list == null || list.size() == 0) {
            return;
        }
        initData = true;
        holder.banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        holder.banner.setImageLoader(new BannerImgLoader(0, false));
        holder.banner.setImages(list);
        holder.banner.start();


    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {

        return 1;
    }

    private boolean initData = false;

    public void resetStatus() {
        initData = false;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.banner_1)
        Banner banner;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
            viewholderbanner = banner;
        }
    }

}
