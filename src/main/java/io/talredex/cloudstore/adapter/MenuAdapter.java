/*
 * Renders a menu list in three row layouts chosen by each Menu's type: 0, 1 and 2 map to
 * item_menu_1, item_menu_2 and item_menu_3. All holders share a root view, a title and a divider
 * from BaseMenuViewHolder. The first and second layouts add an arrow icon, and the second and
 * third add a second title. onBindViewHolder sets the shared parts first, then the layout-specific
 * parts by instanceof checks. Root-view clicks go to an optional OnItemClickListener with the
 * bound position.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.iconics.view.IconicsImageView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.entity.Menu;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.BaseMenuViewHolder> {
    private List<Menu> list;
    private Context context;
    /**
     * These codes are compared with Menu.getType(). A type outside 0 to 2 matches no branch in
     * onCreateViewHolder, which then returns null.
     */
    private int normalType = 0; //第一种ViewType，正常的item
    private int type2 = 1;
    private int type3 = 2;

    public MenuAdapter(Context context, List<Menu> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Optional; while it is null, row clicks do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @NonNull
    @Override
    public BaseMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        BaseMenuViewHolder holder = null;
        if (normalType == viewType) {
            view = LayoutInflater.from(context).inflate(R.layout.item_menu_1, parent, false);
            holder = new ViewHolder1(view);
        } else if (type2 == viewType) {
            view = LayoutInflater.from(context).inflate(R.layout.item_menu_2, parent, false);
            holder = new ViewHolder2(view);
        } else if (type3 == viewType) {
            view = LayoutInflater.from(context).inflate(R.layout.item_menu_3, parent, false);
            holder = new ViewHolder3(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseMenuViewHolder holder, int position) {
        // The root view's layout params must be LinearLayout.LayoutParams or this cast throws.
        // Rows marked isReturn get a top margin of qb_px_8. Every other row is reset to 0, so a
        // recycled row doesn't keep an old margin.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.root_view.getLayoutParams();
        if (list.get(position).isReturn()) {
            layoutParams.setMargins(0, (int) context.getResources().getDimension(R.dimen.qb_px_8), 0, 0);
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
        holder.tv_name.setText(list.get(position).getTitle());
        holder.view_line.setVisibility(list.get(position).isShowLine() ? View.VISIBLE : View.GONE);
        // Each holder subclass matches exactly one view type, so at most one of these three blocks
        // runs per bind.
        if (holder instanceof ViewHolder1) {
            ((ViewHolder1) holder).iiv.setVisibility(list.get(position).isShowArrow() ? View.VISIBLE : View.GONE);
        }
        if (holder instanceof ViewHolder2) {
            ((ViewHolder2) holder).tv_name2.setText(list.get(position).getTitle2());
            ((ViewHolder2) holder).iiv.setVisibility(list.get(position).isShowArrow() ? View.VISIBLE : View.GONE);
        }
        if (holder instanceof ViewHolder3) {
            ((ViewHolder3) holder).tv_name2.setText(list.get(position).getTitle2());
        }

        // A new listener is made on each bind and captures this bind's position. It reports that
        // value even if the row moves later without being rebound.
        holder.root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Types 0 to 2 return themselves, and any other value also comes back unchanged, so the result
     * always equals getType().
     */
    @Override
    public int getItemViewType(int position) {
        int re = list.get(position).getType();
        if (normalType == re) {
            return normalType;
        } else if (type2 == re) {
            return type2;
        } else if (type3 == re) {
            return type3;
        }
        return list.get(position).getType();
    }

    /**
     * The subclasses make no inject call of their own, so their annotated fields depend on this
     * single inject call on this.
     */
    public class BaseMenuViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.root_view)
        RelativeLayout root_view;
        @ViewInject(R.id.tv_name)
        TextView tv_name;
        @ViewInject(R.id.line_1)
        View view_line;

        public BaseMenuViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }

    public class ViewHolder1 extends BaseMenuViewHolder {
        @ViewInject(R.id.iiv)
        IconicsImageView iiv;

        public ViewHolder1(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class ViewHolder2 extends BaseMenuViewHolder {
        @ViewInject(R.id.tv_name2)
        TextView tv_name2;
        @ViewInject(R.id.iiv)
        IconicsImageView iiv;

        public ViewHolder2(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class ViewHolder3 extends BaseMenuViewHolder {
        @ViewInject(R.id.tv_name2)
        TextView tv_name2;

        public ViewHolder3(@NonNull View itemView) {
            super(itemView);
        }
    }
}
