/*
 * Shows payment methods as a single-choice list, picking one of three row layouts from each
 * method's string code: bank-transfer details, a QR-code image, or a bank/protocol row. A tap on
 * any row goes through checkOne, which sets the is_check flag on the list items themselves, and
 * then every row is redrawn with notifyDataSetChanged. Because the selection lives in the items,
 * whoever owns the list sees it. Bank and QR rows expand when checked. A checked protocol row
 * reports its position to the subclass through bfpayPosition.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.activity.BankListActivity;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;
import io.talredex.data.entity.ValidMode;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public abstract class ConfirmAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ValidMode.DataBean.MethodBean> list;
    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder; the three
     * values must stay distinct.
     */
    private int bankType = 0;//银行卡
    private int codeType = 1;//扫码
    private int bfbank = 2;//宝付银行卡
    private Context context;

    //alipay：支付宝网页支付，
    //alipay_qrcode：支付宝扫码支付，wechat_qrcode:微信扫码支付，
    // bank_card:银行卡支付
    //bfprotocol:宝付支付
    public static final String ALIPAY = "alipay";
    private String code;
    public static final String ALIPAY_QRCODE = "alipay_qrcode";
    public static final String WECHAT_QRCODE = "wechat_qrcode";
    public static final String BANK_CARD = "bank_card";
    public static final String BF_PROTOCOL = "bfprotocol";

    public ConfirmAdapter(List<ValidMode.DataBean.MethodBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than the three known ones falls back to the bank-card layout,
        // matching getItemViewType's default.
        if (bankType == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_bank_card, parent, false);
            return new BankViewHolder(view);
        } else if (codeType == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_layout_code, parent, false);
            return new QrCodeViewHolder(view);
        } else if (bfbank == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_bfbank_pay, parent, false);
            return new BfBankHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_bank_card, parent, false);
            return new BankViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BankViewHolder) {
            BankViewHolder bankHolder = (BankViewHolder) holder;
            // The checkbox only mirrors the item's flag. Selection is changed by the itemView
            // click listener, not by the box.
            bankHolder.checkbox_pay_mark.setChecked(list.get(position).isIs_check());
            bankHolder.tv_pay_name.setText(list.get(position).getTitle());
            // Every tap redraws all rows, so this also collapses the row that was checked before.
            if (list.get(position).isIs_check()) {
                bankHolder.expandableLayout.expand(true);
            } else {
                bankHolder.expandableLayout.collapse(true);
            }

            bankHolder.tv_account_name.setText(list.get(position).getAccount_name());
            bankHolder.bank_name.setText(list.get(position).getBank_name());
            bankHolder.bank_num.setText(list.get(position).getBank_no());
            bankHolder.layout_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showToast("待开发");
                }
            });
        }
        if (holder instanceof QrCodeViewHolder) {
            QrCodeViewHolder qrHolder = (QrCodeViewHolder) holder;
            qrHolder.checkbox_pay_mark.setChecked(list.get(position).isIs_check());
            qrHolder.tv_pay_name.setText(list.get(position).getTitle());
            if (list.get(position).isIs_check()) {
                qrHolder.expandableLayout.expand(true);
            } else {
                qrHolder.expandableLayout.collapse(true);
            }
            GlideImgLoader.loadImageView(context, list.get(position).getQrcode(), qrHolder.img_code);
            qrHolder.layout_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showToast("待开发");
                }
            });
        }

        // This layout has no expandable section. Only the checkbox, title and optional bank
        // details change with the data.
        if (holder instanceof ConfirmAdapter.BfBankHolder) {
            ConfirmAdapter.BfBankHolder bfHolder = (ConfirmAdapter.BfBankHolder) holder;
            bfHolder.checkbox_pay_mark.setChecked(list.get(position).isIs_check());
            // Runs on every bind of a checked row, not once per selection, so the callback fires
            // again after each notifyDataSetChanged or when the row scrolls back into view.
            if(list.get(position).isIs_check()){
                bfpayPosition(position);
            }
            bfHolder.tv_pay_name.setText(list.get(position).getTitle());
            // The details block is hidden when either value is empty. For example, bank_name "X"
            // with an empty bank_no gives GONE.
            if (TextUtils.isEmpty(list.get(position).getBank_name())
                    || TextUtils.isEmpty(list.get(position).getBank_no())) {
                bfHolder.layout_content.setVisibility(View.GONE);
            } else {
                bfHolder.layout_content.setVisibility(View.VISIBLE);
                bfHolder.bank_name.setText(list.get(position).getBank_name());
                bfHolder.bank_num.setText(list.get(position).getBank_no());
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Mapping: bank_card gives 0; alipay_qrcode and wechat_qrcode give 1; bfprotocol and
        // alipay give 2; any other code gives 0. Calling equals on the constant keeps a null
        // method code from throwing.
        if (BANK_CARD.equals(list.get(position).getMethod())) {
            return bankType;
        } else if (ALIPAY_QRCODE.equals(list.get(position).getMethod())
                || WECHAT_QRCODE.equals(list.get(position).getMethod())) {
            return codeType;
        } else if (BF_PROTOCOL.equals(list.get(position).getMethod())
                || ALIPAY.equals(list.get(position).getMethod())) {
            return bfbank;
        } else {
            return bankType;
        }
    }

    public class BankViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.checkbox_pay_mark)
        CheckBox checkbox_pay_mark;
        @ViewInject(R.id.tv_pay_name)
        TextView tv_pay_name;
        @ViewInject(R.id.layout_share)
        LinearLayout layout_share;
        @ViewInject(R.id.expand_layout)
        ExpandableLayout expandableLayout;
        @ViewInject(R.id.tv_account_name)
        TextView tv_account_name;
        @ViewInject(R.id.bank_name)
        TextView bank_name;
        @ViewInject(R.id.bank_num)
        TextView bank_num;

        public BankViewHolder(View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition reads the position at tap time. notifyDataSetChanged is
                    // needed because checkOne changes the flags of other rows as well, not just
                    // this one.
                    checkOne(getLayoutPosition());
                    notifyDataSetChanged();
                }
            });
        }
    }

    public class QrCodeViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.checkbox_pay_mark)
        CheckBox checkbox_pay_mark;
        @ViewInject(R.id.tv_pay_name)
        TextView tv_pay_name;
        @ViewInject(R.id.layout_share)
        LinearLayout layout_share;
        @ViewInject(R.id.expand_layout)
        ExpandableLayout expandableLayout;
        @ViewInject(R.id.img_code)
        ImageView img_code;

        public QrCodeViewHolder(View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkOne(getLayoutPosition());

                    notifyDataSetChanged();
                }
            });
        }
    }

    public class BfBankHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.checkbox_pay_mark)
        CheckBox checkbox_pay_mark;
        @ViewInject(R.id.tv_pay_name)
        TextView tv_pay_name;
        @ViewInject(R.id.layout_content)
        LinearLayout layout_content;
        @ViewInject(R.id.bank_name)
        TextView bank_name;
        @ViewInject(R.id.bank_num)
        TextView bank_num;


        public BfBankHolder(View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both bfprotocol and alipay rows use this holder, but only bfprotocol also
                    // opens BankListActivity with type "bfprotocol". Requires context to be a
                    // NormalBaseActivity, or the cast throws ClassCastException.
                    checkOne(getLayoutPosition());
                    if (BF_PROTOCOL.equals(list.get(getLayoutPosition()).getMethod())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", BF_PROTOCOL);
                        ((NormalBaseActivity) context).openActivity(BankListActivity.class, bundle);
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Writes the flag of every entry, so exactly one is checked when position is in range.
     * Example: three items with position 1 give false, true, false. A position outside the list,
     * such as -1, unchecks all of them.
     */
    private void checkOne(int position) {
        for (int i = 0; i < list.size(); i++) {
            if (i == position) {
                list.get(i).setIs_check(true);
            } else {
                list.get(i).setIs_check(false);
            }
        }
    }

    private void showToast(String str) {
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    protected abstract void bfpayPosition(int position);
}
