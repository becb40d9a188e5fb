/*
 * Holds the views of one payment-account row, which xUtils fills from the annotation ids when the
 * holder is built. The fields are package-private so the adapter in this package reads them
 * directly.
 */
package io.talredex.cloudstore.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.widget.view.expand.CmbExpandIcon;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AccountPaySupportedViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.layout_root)
    LinearLayout layout_root;

    @ViewInject(R.id.img_arrow)
    CmbExpandIcon img_arrow;

    @ViewInject(R.id.tv_title)
    TextView tv_title;

    @ViewInject(R.id.tv_available_balance)
    TextView tv_available_balance;

    @ViewInject(R.id.rl_brand)
    RecyclerView rl_brand;

    @ViewInject(R.id.tv_balance)
    TextView tv_balance;

    /**
     * Divider under the row, which the adapter hides for the last position.
     */
    @ViewInject(R.id.view_line)
    View view;

    @ViewInject(R.id.expand_layout)
    ExpandableLayout expandableLayout;


    public AccountPaySupportedViewHolder(View itemView) {
        super(itemView);
        // Injection must run before the adapter binds, or every field is null.
        x.view().inject(this, itemView);
    }
}
