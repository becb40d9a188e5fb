/*
 * Shows a horizontal strip of image cells, one per URL string in the list, each loaded with
 * rounded corners by GlideImgLoader. The cell width is computed once in the constructor from the
 * screen width and then forced onto every inflated view so three cells fit a reduced row width.
 * Views in each holder are bound by xUtils injection.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.utils.DisplayUtil;
import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ItemActBottomAdapter extends RecyclerView.Adapter<ItemActBottomAdapter.ViewHolder> {

    private Context context;
    private List<String> list;
    private int screenWith;

    public ItemActBottomAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        // Computed in float, since getDimension returns float, and truncated once by the cast.
        // Example: screen 1080 and a 16 px dimen give (1080 - 32) * 709 / 750 / 3 ≈ 330.3, so the
        // width is 330.
        screenWith = (int)(((DisplayUtil.getScreenWith(context) - context.getResources().getDimension(R.dimen.qb_px_16) * 2) * 709 / 750) / 3);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_item_act_top_act, parent, false);
        // Overrides whatever width the layout declares, so every cell gets the same width from the
        // constructor.
        view.getLayoutParams().width = screenWith;
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The 20 is the corner radius handed to the loader.
        GlideImgLoader.loadStateRadiuImageView(context, list.get(position), 20, holder.iiv);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.iiv)
        ImageView iiv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @ViewInject fields from itemView; until this runs, iiv is null.
            x.view().inject(this, itemView);
        }
    }

}
