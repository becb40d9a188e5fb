/*
 * Tracks which supported accounts are selected for payment and how much of the main account amount
 * is left for a given account. The constructor builds an AccountPaySupportedAdapter over the
 * shared account list and passes itself as the PayLevel1UpdateInterface, so the adapter calls back
 * into update and getPayAmount. update marks an account checked only when its balance is positive,
 * then refreshes the adapter and calls CheckPayInterface.checkOne. resetAccountAmount clears every
 * account and brand selection and calls reset. getPayAmount subtracts the used balances of checked
 * brands in the other checked accounts from account_amount.
 */
package io.talredex.cloudstore.utils;

import android.content.Context;

import io.talredex.cloudstore.adapter.AccountPaySupportedAdapter;
import io.talredex.cloudstore.cmbinterface.CheckPayInterface;
import io.talredex.cloudstore.cmbinterface.PayLevel1UpdateInterface;
import io.talredex.data.entity.MemberBuyStep1;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 一级支付管理类
 */
public class PayLevel1Manager implements PayLevel1UpdateInterface {

    /**
     * The adapter is handed this same list, so check and expand flags changed here are what it
     * redraws after notifyDataSetChanged.
     */
    private List<MemberBuyStep1.DataBean.AccountSupportedDataBean> data;
    //主账户下可用金额
    private double account_amount;
    private AccountPaySupportedAdapter accountPaySupportedAdapter;
    private CheckPayInterface checkPayInterface;

    public void setCheckPayInterface(CheckPayInterface checkPayInterface) {
        this.checkPayInterface = checkPayInterface;
    }

    public PayLevel1Manager( List<MemberBuyStep1.DataBean.AccountSupportedDataBean> data, Context context) {
        this.data = data;
        // The adapter gets this manager as its update interface, which is how update and
        // getPayAmount are reached from the list rows.
        this.accountPaySupportedAdapter = new AccountPaySupportedAdapter(this.data,context,this);
    }

    public AccountPaySupportedAdapter getAccountPaySupportedAdapter() {
        return accountPaySupportedAdapter;
    }

    /**
     * Only the total changes; current selections stay, so every later getPayAmount result moves by
     * the same difference.
     */
    public void setAccountAmount(double account_amount) {
        this.account_amount = account_amount;
        //刷新可用金额视图
        if (accountPaySupportedAdapter!=null) {
            accountPaySupportedAdapter.notifyDataSetChanged();
        }
    }
    /**
     * 重置账户支持
     * */
    public void resetAccountAmount(double account_amount){
        // Unlike setAccountAmount, this also clears all selections, so afterwards getPayAmount
        // returns account_amount for any position.
        this.account_amount = account_amount;
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setCheck(false);
            data.get(i).setExpand(false);
            // Each account must have a non-null brand list, or getBrands().size() throws a
            // NullPointerException.
            for (int j = 0; j < data.get(i).getBrands().size(); j++) {
                data.get(i).getBrands().get(j).setCheck(false);
                // Zeroing use_balance together with the check flag keeps the cleared brands out of
                // every later sum.
                data.get(i).getBrands().get(j).setUse_balance(new BigDecimal(0));
            }
        }
        //刷新可用金额视图
        if (accountPaySupportedAdapter!=null) {
            accountPaySupportedAdapter.notifyDataSetChanged();
        }
        if (checkPayInterface!=null) {
            checkPayInterface.reset();
        }
    }


    /**
     * 更新联动
     * @param position
     * @param balance
     * */
    @Override
    public void update(int position,double balance) {
        // Only a positive balance selects the account; zero or a negative value deselects it, e.g.
        // update(2, 0.0) unchecks account 2.
        if (balance>0) {
            data.get(position).setCheck(true);
        }else {
            data.get(position).setCheck(false);
        }
        if (accountPaySupportedAdapter!=null){
            accountPaySupportedAdapter.notifyDataSetChanged();
        }
        if (checkPayInterface!=null) {
            // checkOne runs after the adapter refresh, so the listener sees the updated check
            // flag.
            checkPayInterface.checkOne();
        }
    }

    /**
     * 获取当前可支付的金额
     * */
    @Override
    public double getPayAmount(int position) {
        // Example: account_amount 100, account 0 checked with brands using 30 and 20, account 1
        // checked using 10; getPayAmount(1) skips account 1, sums 50 and returns 100 minus 50,
        // i.e. 50.
        double pay_amount = 0;
        // A null or empty list returns 0 rather than account_amount.
        if (data==null||data.size()==0){
            return 0;
        }
        for (int i = 0; i < data.size(); i++) {
            //跳过当前账户
            if (position!=i) {
                // Unchecked accounts are ignored even if their brands still hold use_balance
                // values.
                if (data.get(i).isCheck()) {
                //将各品牌可用金额累加
                double balance = 0;
                // The brand list is copied first and the loop walks the copy.
                List<MemberBuyStep1.DataBean.AccountSupportedDataBean.BrandsBean> brands = new ArrayList<>();
                brands.addAll(data.get(i).getBrands());
                for (MemberBuyStep1.DataBean.AccountSupportedDataBean.BrandsBean temp :
                        brands) {
                    // Only checked brands count, and a null use_balance counts as 0.
                    if (temp.isCheck()) {
                        //加上已经支付的金额
                        balance = Arith.add(balance, temp.getUse_balance() == null ? 0 : temp.getUse_balance().doubleValue());
                    } else {
                        balance = Arith.add(0, balance);
                    }
                }
                pay_amount = Arith.add(balance, pay_amount);
            }else {
                pay_amount =Arith.add(0,pay_amount);
            }
            }else {
                pay_amount = Arith.add(0, pay_amount);
            }
        }
        // The account at the given position is left out of the sum, so its own amount is never
        // counted against itself.
        return Arith.sub(account_amount,pay_amount);
    }

}
