/*
 * Shows entry tiles, each with an icon, a name and a number badge, in one of two layouts picked by
 * the type given to the constructor. Type 0 tiles get a fixed width of 0.96 of the screen divided
 * by four, so four fit across. A tap dispatches by the item's own type. It either opens the item's
 * uri through IntentUtils or posts an event on the default EventBus.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.entity.Element;
import io.talredex.cloudstore.utils.DisplayUtil;
import io.talredex.cloudstore.utils.IntentUtils;
import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class Element2Adapter extends RecyclerView.Adapter<Element2Adapter.ViewHolder> {

    private Context context;
    private List<Element.Item1.Item2> list;
    /**
     * Tile width in pixels, applied only to layout type 0.
     */
    private int with = 0;
    /**
     * Layout choice from the constructor: 0 uses item_element_2 with the computed width, and any
     * other value uses item_element_2_1 at its own size.
     */
    private int type = 0;

    public Element2Adapter(Context context, List<Element.Item1.Item2> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
        // For a 1080-pixel screen: 1080 * 0.96 = 1036.8, divided by 4 = 259.2, cast down to 259
        // pixels.
        with = (int) (DisplayUtil.getScreenWith(context) * 0.96 / 4);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        if (type == 0) {
            v = LayoutInflater.from(context).inflate(R.layout.item_element_2, parent, false);
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            // The width is applied only when the inflated view came back with layout params.
            if (layoutParams != null) {
                layoutParams.width = with;
            }
        } else {
            v = LayoutInflater.from(context).inflate(R.layout.item_element_2_1, parent, false);
        }
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // 0 hides the badge, 1 to 99 show the number, and 100 or more show 99+.
        if (list.get(position).getNum()==0){
            holder.tv_num.setVisibility(View.GONE);
        }else {
            holder.tv_num.setVisibility(View.VISIBLE);
            holder.tv_num.setText(list.get(position).getNum() > 99 ? "99+" : String.valueOf(list.get(position).getNum()));
        }
        GlideImgLoader.loadImageView(context, list.get(position).getRes(), holder.img);
        holder.tv_name.setText(list.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.img)
        ImageView img;
        @ViewInject(R.id.tv_name)
        TextView tv_name;
        @ViewInject(R.id.tv_num)
        TextView tv_num;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null uri stops all actions with a short toast. This includes the type 2
                    // event, even though that event does not use the uri.
                    if (list.get(getLayoutPosition()).getIntentUri()==null){
                        Toast.makeText(context,"正在开发", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Type 0 passes the uri as a string to normalIntent, type 1 passes the uri
                    // object to handUri, type 2 posts a string event, and any other type does
                    // nothing.
                    if (list.get(getLayoutPosition()).getType() == 0) {
                        IntentUtils.normalIntent(context,  list.get(getLayoutPosition()).getIntentUri().toString());
                    } else if (list.get(getLayoutPosition()).getType() == 1) {
                        IntentUtils.handUri(context,  list.get(getLayoutPosition()).getIntentUri());
                    } else if (list.get(getLayoutPosition()).getType() == 2) {
                        // Only subscribers to String events on the default bus receive this.
                        EventBus.getDefault().post("save_bitmap");
                    }
                }
            });
        }
    }


}
