/*
 * Manages the amounts paid per brand inside one account, with the total held within payAmount. The
 * constructor builds a BrandPayAdapter over the shared brand list with this manager as its
 * PayLevel2UpdateInterface. The adapter calls update when an amount is entered and check when a
 * brand is tapped. Each call writes use_balance and the check flag, refreshes the adapter and
 * reports the sum of all checked use_balance values through UpdatePayAmountInterface.
 * getPayamount(position) gives the most a brand may take: its payable_amount, lowered to whatever
 * part of payAmount the other checked brands leave.
 */
package io.talredex.cloudstore.utils;

import android.content.Context;

import io.talredex.cloudstore.adapter.BrandPayAdapter;
import io.talredex.cloudstore.cmbinterface.PayLevel2UpdateInterface;
import io.talredex.cloudstore.cmbinterface.UpdatePayAmountInterface;
import io.talredex.data.entity.MemberBuyStep1;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PayLevel2Manager implements PayLevel2UpdateInterface {

    private double payAmount;
    /**
     * The empty list is replaced by the constructor argument, which is shared with the adapter.
     */
    private List<MemberBuyStep1.DataBean.AccountSupportedDataBean.BrandsBean> list = new ArrayList<>();
    private BrandPayAdapter brandPayAdapter;
    private UpdatePayAmountInterface updatePayAmountInterface;

    public void setUpdatePayAmountInterface(UpdatePayAmountInterface updatePayAmountInterface) {
        this.updatePayAmountInterface = updatePayAmountInterface;
    }

    public PayLevel2Manager(double payAmount, Context context, List<MemberBuyStep1.DataBean.AccountSupportedDataBean.BrandsBean> list) {
        this.payAmount = payAmount;
        this.list = list;
        this.brandPayAdapter =  new BrandPayAdapter(context,this.list,this);
    }

    public BrandPayAdapter getBrandPayAdapter() {
        return brandPayAdapter;
    }

    @Override
    public void update(int position,double balance) {
        // Any nonzero balance, negative included, is stored and checks the brand; only exactly 0
        // clears it. This differs from the level-1 rule, which needs a positive value.
        if (balance!=0) {
            // new BigDecimal(double) keeps the double's exact binary value, so 0.1 is stored as
            // 0.1000000000000000055511151231257827….
            list.get(position).setUse_balance(new BigDecimal(balance));
            list.get(position).setCheck(true);
        }else {
            list.get(position).setUse_balance(new BigDecimal(0));
            list.get(position).setCheck(false);
        }
        if (brandPayAdapter!=null) {
            brandPayAdapter.notifyDataSetChanged();
        }
        if (updatePayAmountInterface!=null) {
            // The reported total includes this brand's new amount.
            updatePayAmountInterface.update(getPayamount());
        }
    }

    @Override
    public void check(int position) {
        //如果是选中状态
        if (list.get(position).isCheck()){
            // Unchecking also zeroes the amount, so the brand drops out of every sum.
            list.get(position).setCheck(false);
            list.get(position).setUse_balance(new BigDecimal(0));
        }else {
            //判断是否有值
            if (list.get(position).getUse_balance()!=null&&list.get(position).getUse_balance().doubleValue()!=0){
                // Example: payAmount 100, other checked brands use 70, payable_amount 50, so the
                // limit is min(50, 30) = 30. An entered 40 is cut to 30 and checked, and an
                // entered 20 is kept as it is.
                if (getPayamount(position)>=list.get(position).getUse_balance().doubleValue()) {
                    list.get(position).setCheck(true);
                }else {
                    list.get(position).setUse_balance(new BigDecimal(getPayamount(position)));
                    // The limit is 0 or below when the other brands already use all of payAmount,
                    // so the brand is zeroed and left unchecked.
                    if (list.get(position).getUse_balance().doubleValue()>0){
                        list.get(position).setCheck(true);
                    }else {
                        list.get(position).setUse_balance(new BigDecimal(0));
                        list.get(position).setCheck(false);
                    }
                }
            }
        }
        if (brandPayAdapter!=null) {
            brandPayAdapter.notifyDataSetChanged();
        }
        if (updatePayAmountInterface!=null) {
            updatePayAmountInterface.update(getPayamount());
        }
    }

    /**
     * 获得当前品牌可用金额
     * */
    public double getPayamount(int position){
        // position must be a valid index, because list.get(position) is read after the loop.
        double payamount = 0;
        if (list==null||list.size()==0){
            return 0;
        }
        for (int i = 0; i < list.size(); i++) {
            if (position!=i) {
               //获取除当前用户支付之外的所有支付
                if (list.get(i).isCheck()) {
                    payamount = Arith.add(payamount, (list.get(i).getUse_balance() == null ? 0 : list.get(i).getUse_balance().doubleValue()));
                }else {
                    payamount = Arith.add(payamount, 0);
                }
            }
        }
        double payable = 0;
        // A null payable_amount gives a limit of 0, or less when the other brands already go past
        // payAmount.
        if (list.get(position).getPayable_amount()!=null){
            payable = list.get(position).getPayable_amount().doubleValue();
        }
        // Returns the smaller of the brand's payable amount and what is left of payAmount.
        if (payable>Arith.sub(this.payAmount, payamount)) {
            return Arith.sub(this.payAmount, payamount);
        }
        return payable;
    }
    /**
     * Sums every checked brand with no exclusion; this is the figure sent to
     * UpdatePayAmountInterface.
     */
    private double getPayamount(){
        double payamount = 0;
        if (list==null||list.size()==0){
            return 0;
        }
        for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isCheck()) {
                    payamount = Arith.add(payamount, (list.get(i).getUse_balance() == null ? 0 : list.get(i).getUse_balance().doubleValue()));
                }else {
                    payamount = Arith.add(payamount, 0);
                }
        }
        return payamount;
    }
}
