/*
 * Provides one banner block for a vlayout DelegateAdapter page and shows the given image list in a
 * Banner. The banner is as wide as the screen, and its height follows a configurable ratio.
 * setRation must be called before the holder is created for its ratio to apply; otherwise a
 * 750:350 ratio is used. The initData flag makes onBindViewHolder set up the banner only once per
 * created holder. The most recently created banner is kept so startAuto and stopAuto can control
 * autoplay from outside.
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

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.utils.BannerImgLoader;
import io.talredex.cloudstore.utils.DisplayUtil;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BestGoodsTopAdapter extends DelegateAdapter.Adapter<BestGoodsTopAdapter.ViewHolder> {

    private boolean  initData;
    private Context context;
    private int scree_with = 0;
    private int with = 0;
    private int height = 0;

    private List<String> list;
    /**
     * Set by each new ViewHolder. It stays null until the first holder exists, which is why
     * startAuto and stopAuto return early.
     */
    private Banner viewholderbanner;

    public BestGoodsTopAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        this.scree_with = DisplayUtil.getScreenWith(context);
    }

    public void setRation(int with, int height) {
        this.with = with;
        this.height = height;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public void startAuto() {
        if (viewholderbanner == null) return;
        // Autoplay starts only when there are at least two images; a single image has nothing to
        // rotate to.
        if (list != null && list.size() >= 2) {
            viewholderbanner.startAutoPlay();
        }
    }

    public void stopAuto() {
        if (viewholderbanner == null) return;
        viewholderbanner.stopAutoPlay();
    }


    @NonNull
    @Override
    public BestGoodsTopAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_best_goods, parent, false);
        int viewHeight = 0;

        if (with != 0 && height != 0) {
            // Keeps the supplied ratio across the full width. For example, with 750 by 300 on a
            // 1080-pixel screen, the height is 1080 * 300 / 750 = 432.
            viewHeight = scree_with * height / with;
            Log.i("viewheigt1", viewHeight + "");
        } else {
            // Uses the default ratio: a 1080-pixel screen gives 1080 * 350 / 750 = 504.
            viewHeight = scree_with * 350 / 750;
            Log.i("viewheigt2", viewHeight + "");
        }

        // This works because inflating with the parent set gives the root layout params to change.
        root.getLayoutParams().height = viewHeight;

        // A fresh holder has an empty banner, so the flag is cleared to let the next bind fill it.
        initData = false;
        return new BestGoodsTopAdapter.ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull BestGoodsTopAdapter.ViewHolder holder, int position) {
        //只初始化一次
        if (initData) {
            return;
        }
        //没有数据屏蔽
        if (list == null || list.size() == 0) {
            return;
        }
        initData = true;

        holder.banner.setBannerStyle(0);
        holder.banner.setImageLoader(new BannerImgLoader(0, false));
        holder.banner.setImages(list);
        holder.banner.start();
    }

    @Override
    public int getItemCount() {
        // The block is always exactly one row.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // A fixed view type keeps this block's holders apart from those of other delegate
        // adapters.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.banner_1) Banner banner;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
            viewholderbanner = banner;

        }
    }
}
