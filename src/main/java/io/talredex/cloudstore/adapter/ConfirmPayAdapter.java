/*
 * Shows a list of payment methods, choosing one of four row layouts from each item's method string
 * and binding the logo, title and default checkbox that all rows share. getItemViewType classifies
 * a row first, onCreateViewHolder then receives that type and inflates the matching layout, and
 * onBindViewHolder fills it. For bank and QR-code rows, onBindViewHolder opens a detail panel only
 * for the default item that has its details. Row taps and the QR share action go to the two
 * abstract hooks, so a subclass decides what selecting or saving does.
 */
package io.talredex.cloudstore.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.viewholder.PayOfflineBankViewHolder;
import io.talredex.cloudstore.adapter.viewholder.PayOfflineCodeViewHolder;
import io.talredex.cloudstore.adapter.viewholder.PayOnlineBankViewHolder;
import io.talredex.cloudstore.adapter.viewholder.PayOnlineNormalViewHolder;
import io.talredex.cloudstore.adapter.viewholder.PayViewHolder;
import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;
import io.talredex.data.entity.ValidMode;

import java.util.List;

/**
 * Abstract so that callers subclass it and supply onItemClickListener and saveImg; the list is
 * kept by reference, not copied.
 */
public abstract class ConfirmPayAdapter extends RecyclerView.Adapter<PayViewHolder> {

    private Context context;
    private List<ValidMode.DataBean.PayItem> list;
    /**
     * View-type codes returned by getItemViewType and matched again in onCreateViewHolder.
     */
    public static final int normal_type = 0;
    public static final int online_bank = 1;
    public static final int offline_bank_code = 2;
    public static final int offline_qrcde = 3;
    /**
     * BF_PROTOCOL is the method value that getItemViewType maps to online_bank.
     */
    public static final String BF_PROTOCOL = "bfprotocol";
    public static final String ALIPAY = "alipay";
    public static final String WECHAT_PAY = "wxpay_app";

    public ConfirmPayAdapter(Context context, List<ValidMode.DataBean.PayItem> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public PayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int position) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        if (position == normal_type) {
            View view = mInflater.inflate(R.layout.item_pay_bottom_normal, parent, false);
            return new PayOnlineNormalViewHolder(view);
        } else if (position == online_bank) {
            View view = mInflater.inflate(R.layout.item_pay_bottom_bank, parent, false);
            return new PayOnlineBankViewHolder(view);
        } else if (position == offline_qrcde) {
            View view = mInflater.inflate(R.layout.item_offline_code_pay, parent, false);
            return new PayOfflineCodeViewHolder(view);
        } else {
            View view = mInflater.inflate(R.layout.item_offline_bank_pay, parent, false);
            return new PayOfflineBankViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in this order and the first match wins: any method containing "qrcode" is a
        // QR row, exactly "bank_card" an offline bank row, exactly BF_PROTOCOL an online bank row,
        // anything else a normal row; for example "bank_card" yields 2 and "alipay" yields 0.
        // getMethod must not return null here.
        if (list.get(position).getMethod().contains("qrcode"))
            return offline_qrcde;
        if (list.get(position).getMethod().equals("bank_card"))
            return offline_bank_code;
        if (list.get(position).getMethod().equals(BF_PROTOCOL))
            return online_bank;
        return normal_type;
    }

    @Override
    public void onBindViewHolder(@NonNull final PayViewHolder holder, final int position) {
        PayViewHolder vh = holder;
        // The listener keeps the position from bind time and forwards it with the item's method to
        // onItemClickListener.
        vh.layout_content.setOnClickListener(v -> onItemClickListener(list.get(position).getMethod(),position));
        vh.checkBox.setChecked(list.get(position).isIs_default());
        vh.tv_pay_name.setText(list.get(position).getTitle());
        GlideImgLoader.loadStateImageView(context, list.get(position).getLogo(), vh.img);
        // Holders are reused for other rows, so each branch that does not expand collapses the
        // panel explicitly; otherwise a recycled view could keep an earlier item's open panel.
        if (holder instanceof PayOnlineBankViewHolder) {
            // The online bank panel opens only for the default item that has both a bank name and
            // a bank number; a default item with an empty number stays collapsed.
            if (list.get(position).isIs_default() && !TextUtils.isEmpty(list.get(position).getBank_name())
                    && !TextUtils.isEmpty(list.get(position).getBank_no())) {
                ((PayOnlineBankViewHolder) vh).expand_layout.expand(true);
                ((PayOnlineBankViewHolder) vh).bank_name.setText(list.get(position).getBank_name());
                ((PayOnlineBankViewHolder) vh).bank_num.setText(list.get(position).getBank_no());
            } else {
                ((PayOnlineBankViewHolder) vh).expand_layout.collapse(false);
            }
        }
        // For QR rows the share control passes this item's QR value and title to saveImg.
        if (holder instanceof PayOfflineCodeViewHolder) {
            // The QR image is loaded even when the panel stays collapsed.
            GlideImgLoader.loadStateImageView(context, list.get(position).getQrcode(), ((PayOfflineCodeViewHolder) vh).img_code);
            // The panel opens only for the default item whose QR value is non-empty.
            if (list.get(position).isIs_default() && !TextUtils.isEmpty(list.get(position).getQrcode())) {
                ((PayOfflineCodeViewHolder) vh).expand_layout.expand(true);
            } else {
                ((PayOfflineCodeViewHolder) vh).expand_layout.collapse(false);
            }
            ((PayOfflineCodeViewHolder) vh).layout_share.setOnClickListener(v ->
                    saveImg(list.get(position).getQrcode(), list.get(position).getTitle()));
        }
        if (holder instanceof PayOfflineBankViewHolder) {
            // Offline bank rows open when the item is default and has a bank name and number; the
            // account holder name is not part of this test, so it may be empty in an open panel.
            // Each of the three fields copies its own text on long press.
            if (list.get(position).isIs_default() && !TextUtils.isEmpty(list.get(position).getBank_name())
                    && !TextUtils.isEmpty(list.get(position).getBank_no())) {
                ((PayOfflineBankViewHolder) vh).expand_layout.expand(true);
                ((PayOfflineBankViewHolder) vh).bank_name.setText(list.get(position).getBank_name());
                ((PayOfflineBankViewHolder) vh).bank_num.setText(list.get(position).getBank_no());
                ((PayOfflineBankViewHolder) vh).tv_account_name.setText(list.get(position).getAccount_name());
                ((PayOfflineBankViewHolder) vh).bank_name.setOnLongClickListener(new View.OnLongClickListener() {
                    // Copies the bank name to the clipboard as plain text under the label "Label",
                    // then shows a short notice that the bank name was copied.
                    @Override
                    public boolean onLongClick(View v) {
                        //获取剪贴板管理器：
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        //创建普通字符型ClipData
                        ClipData mClipData = ClipData.newPlainText("Label", list.get(position).getBank_name());
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                        Toast.makeText(context, "开户行已复制到粘贴板", Toast.LENGTH_SHORT).show();
                        // Returning false leaves the long press unconsumed, so the view may still
                        // run its other long-click handling.
                        return false;
                    }
                });
                ((PayOfflineBankViewHolder) vh).bank_num.setOnLongClickListener(new View.OnLongClickListener() {
                    // Same steps for the bank number, with its own notice.
                    @Override
                    public boolean onLongClick(View v) {
                        //获取剪贴板管理器：
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        //创建普通字符型ClipData
                        ClipData mClipData = ClipData.newPlainText("Label", list.get(position).getBank_no());
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                        Toast.makeText(context, "银行账号已复制到粘贴板", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                });
                ((PayOfflineBankViewHolder) vh).tv_account_name.setOnLongClickListener(new View.OnLongClickListener() {
                    // Same steps for the account holder name, with its own notice.
                    @Override
                    public boolean onLongClick(View v) {
                        //获取剪贴板管理器：
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        //创建普通字符型ClipData
                        ClipData mClipData = ClipData.newPlainText("Label", list.get(position).getAccount_name());
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                        Toast.makeText(context, "账户名称已复制到粘贴板", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                });
            } else {
                ((PayOfflineBankViewHolder) vh).expand_layout.collapse(false);
            }
        }
    }

    /**
     * Called from the QR row's share control with the item's QR value and title; the subclass
     * decides what is saved and where.
     */
    protected abstract void saveImg(String qrcode, String img_name);

    /**
     * Called on a row tap with the item's method string and bound position; this adapter changes
     * no data itself, so any change of the default item is up to the subclass.
     */
    protected abstract void onItemClickListener(String method, int position);

    @Override
    public int getItemCount() {
        // One row per list entry; an empty list shows no rows.
        return list.size();
    }
}
