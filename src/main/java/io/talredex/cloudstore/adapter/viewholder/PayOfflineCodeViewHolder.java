/*
 * Holds the row views for an offline payment option shown as a code image, with a share area and a
 * collapsible section. Both inherited and own fields are filled by the injection in
 * PayViewHolder's constructor.
 */
package io.talredex.cloudstore.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import io.talredex.cloudstore.R;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.xutils.view.annotation.ViewInject;

public class PayOfflineCodeViewHolder extends PayViewHolder {

    @ViewInject(R.id.layout_share)
    public LinearLayout layout_share;

    @ViewInject(R.id.img_code)
    public ImageView img_code;


    @ViewInject(R.id.expand_layout)
    public ExpandableLayout expand_layout;

    public PayOfflineCodeViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
