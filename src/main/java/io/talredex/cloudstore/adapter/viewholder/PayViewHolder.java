/*
 * Base RecyclerView holder for payment-option rows. Its constructor binds the @ViewInject fields
 * of the runtime instance from the item view, so subclasses only declare annotated fields and call
 * super.
 */
package io.talredex.cloudstore.adapter.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PayViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.img)
    public ImageView img;
    @ViewInject(R.id.tv_pay_name)
    public TextView tv_pay_name;
    @ViewInject(R.id.checkBox)
    public CheckBox checkBox;
    @ViewInject(R.id.layout_content)
    public RelativeLayout layout_content;


    public PayViewHolder(@NonNull View itemView) {
        super(itemView);
        // This runs before the subclass field initializers. Subclass view fields have no
        // initializers, so the values set here are kept.
        x.view().inject(this,itemView);
    }
}
