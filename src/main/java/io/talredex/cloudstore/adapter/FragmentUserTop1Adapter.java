/*
 * Supplies one header row for a vlayout page, with a round store logo and a name line built from
 * the store name and role title. The setters only store values. onBindViewHolder applies each part
 * once its values are non-empty, then sets initLogo or initName so later binds leave that view
 * alone. notifyState clears both flags so the next bind reapplies the current values, for example
 * after the setters receive new data.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FragmentUserTop1Adapter extends DelegateAdapter.Adapter<FragmentUserTop1Adapter.ViewHolder> {
    private Context context;
    private String role_title;
    private String store_name;
    private String store_logo;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setStore_logo(String store_logo) {
        this.store_logo = store_logo;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getRole_title() {
        return role_title;
    }

    public void setRole_title(String role_title) {
        this.role_title = role_title;
    }

    /**
     * Each flag turns true only after its part has been applied, so binds that come before the
     * data arrives keep trying again.
     */
    private boolean initLogo;
    private boolean initName;

    public void notifyState() {
        initLogo = false;
        initName = false;
    }

    public FragmentUserTop1Adapter(Context context) {
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        return helper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses whatever context the constructor or setContext stored last.
        View view = LayoutInflater.from(context).inflate(R.layout.item_fragment_user_1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (!initLogo) {
            // A null or empty URL leaves initLogo false, so the logo loads on the first bind after
            // setStore_logo supplies a value.
            if (!TextUtils.isEmpty(store_logo)) {
                initLogo = true;
                GlideImgLoader.loadStateImageView(context, store_logo, holder.img_header);
            }
        }
        if (!initName) {
            // Both values must be non-empty: store name "A" with role "B" gives "A(B)", and if
            // either is missing the text is left unset and initName stays false.
            if (!TextUtils.isEmpty(store_name) & (!TextUtils.isEmpty(role_title))) {
                initName = true;
                holder.tv_name.setText(store_name + "(" + role_title + ")");
            }
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The single row always reports this fixed view type.
        return 0x0000006D;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.img_header)
        CircleImageView img_header;
        @ViewInject(R.id.tv_name)
        TextView tv_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }
}
