/*
 * Holds the row views for an offline bank-transfer payment option: bank number, bank name, account
 * name and a collapsible section. They are filled from the item view by the injection that
 * PayViewHolder's constructor runs.
 */
package io.talredex.cloudstore.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import io.talredex.cloudstore.R;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.xutils.view.annotation.ViewInject;

public class PayOfflineBankViewHolder extends PayViewHolder {

    @ViewInject(R.id.bank_num)
    public TextView bank_num;

    @ViewInject(R.id.bank_name)
    public TextView bank_name;

    @ViewInject(R.id.expand_layout)
    public ExpandableLayout expand_layout;

    @ViewInject(R.id.tv_account_name)
    public TextView tv_account_name;

    public PayOfflineBankViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
