/*
 * Supplies a vlayout grid section of banner icons, one cell per banner and three cells per row,
 * each loading its banner's icon through GlideImgLoader. The layout helper sets margins, gap and
 * aspect ratio, and onBindViewHolder only loads the image for the bound position.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;
import io.talredex.data.entity.shop.Coupon;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class Coupon3Adapter extends DelegateAdapter.Adapter<Coupon3Adapter.ViewHolder> {
    private Context context;
    private List<Coupon.DataBean.BannerBean> list;
    private boolean initData = false;

    public Coupon3Adapter(Context context, List<Coupon.DataBean.BannerBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The margin comes from the qb_px_16 dimension, truncated to int, and is applied left, top
        // and right with no bottom margin; half of it, rounded down, becomes the horizontal gap,
        // so a margin of 20 gives a gap of 10 and 21 also gives 10.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        int margin = (int) context.getResources().getDimension(R.dimen.qb_px_16);
        gridLayoutHelper.setMargin(margin, margin, margin, 0);
        gridLayoutHelper.setHGap(margin / 2);
        gridLayoutHelper.setAspectRatio(3);
        return gridLayoutHelper;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_coupon_3, parent, false);
        return new Coupon3Adapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if(initData) return;
        if(list == null)return;

        // Loads the icon of the banner at this position into the cell's image view.
        GlideImgLoader.loadStateImageView(context,list.get(position).getIcon(),holder.imageView);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2, distinct from the two single-row Coupon sections.
        return 2;
    }

    @Override
    public int getItemCount() {
        // One grid cell per banner.
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.img)
        ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }
}
