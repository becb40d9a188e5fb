/*
 * Row holder for a plain online payment option, bound to the same four view ids that PayViewHolder
 * uses.
 */
package io.talredex.cloudstore.adapter.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import io.talredex.cloudstore.R;

import org.xutils.view.annotation.ViewInject;

public class PayOnlineNormalViewHolder extends PayViewHolder {

    /**
     * These package-private fields hide the public fields of the same name in PayViewHolder. Code
     * that holds a PayViewHolder reference reads the inherited fields, not these.
     */
    @ViewInject(R.id.img)
    ImageView img;
    @ViewInject(R.id.tv_pay_name)
    TextView tv_pay_name;
    @ViewInject(R.id.checkBox)
    CheckBox checkBox;
    @ViewInject(R.id.layout_content)
    RelativeLayout layout_content;
    public PayOnlineNormalViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
