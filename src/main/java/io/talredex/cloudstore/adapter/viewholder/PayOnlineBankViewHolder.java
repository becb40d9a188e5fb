/*
 * Holds the row views for an online bank payment option: bank number, bank name and a collapsible
 * section. They are filled when PayViewHolder's constructor injects views from the item view.
 */
package io.talredex.cloudstore.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import io.talredex.cloudstore.R;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.xutils.view.annotation.ViewInject;

public class PayOnlineBankViewHolder extends PayViewHolder {


    @ViewInject(R.id.bank_num)
    public TextView bank_num;

    @ViewInject(R.id.bank_name)
    public TextView bank_name;

    @ViewInject(R.id.expand_layout)
    public ExpandableLayout expand_layout;

    public PayOnlineBankViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
