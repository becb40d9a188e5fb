/*
 * Checks the arithmetic under the cart, confirm order and pay screens by calling their classes
 * directly instead of driving screens. The rules covered are ShoppingCartAdapter's sums, cart_id
 * and quantity steps, the two levels of account pay, and Arith. PayLevel1Manager works over
 * accounts and PayLevel2Manager over one account's brands. Small builders make cart rows, brands
 * and accounts with the fields those rules read.
 */
package io.talredex.cloudstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.talredex.cloudstore.adapter.ShoppingCartAdapter;
import io.talredex.cloudstore.utils.Arith;
import io.talredex.cloudstore.utils.PayLevel1Manager;
import io.talredex.cloudstore.utils.PayLevel2Manager;
import io.talredex.data.entity.CartList;
import io.talredex.data.entity.MemberBuyStep1.DataBean.AccountSupportedDataBean;
import io.talredex.data.entity.MemberBuyStep1.DataBean.AccountSupportedDataBean.BrandsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Rules the cart, confirm order and pay jobs rest on: cart sums, cart_id, account-pay levels, Arith. */
@RunWith(RobolectricTestRunner.class)
public class PaymentRulesTest {

    private static CartList.DataBean.CartListBean row(String id, int num, String sum, boolean check) {
        CartList.DataBean.CartListBean b = new CartList.DataBean.CartListBean();
        b.setCart_id(id);
        b.setGoods_num(num);
        b.setGoods_sum(sum);
        b.setCheck(check);
        return b;
    }

    private static BrandsBean brand(double payable, double used, boolean check) {
        BrandsBean b = new BrandsBean();
        b.setPayable_amount(payable);
        // new BigDecimal(double) keeps the exact binary value of the double, which is exact for
        // the whole numbers used here.
        b.setUse_balance(new BigDecimal(used));
        b.setCheck(check);
        return b;
    }

    private static AccountSupportedDataBean account(boolean check, BrandsBean... brands) {
        AccountSupportedDataBean a = new AccountSupportedDataBean();
        a.setCheck(check);
        a.setBrands(new ArrayList<>(Arrays.asList(brands)));
        return a;
    }

    @Test
    public void cartSumsTheCheckedRowsAndBuildsTheirCartIds() {
        final String[] seen = new String[3];
        // Rows 12 and 15 are checked and row 14 is not.
        ShoppingCartAdapter cart = new ShoppingCartAdapter(AppHost.app(), new ArrayList<>(Arrays.asList(
                row("12", 3, "30.50", true), row("14", 1, "9.99", false), row("15", 1, "0.10", true))));
        // The callback is a dynamic proxy that records the first argument of three methods into
        // seen and returns null for every call.
        cart.setCallBack((ShoppingCartAdapter.CallBack) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ShoppingCartAdapter.CallBack.class}, (p, m, a) -> {
                    if (m.getName().equals("setGoodsAmount")) seen[0] = (String) a[0];
                    if (m.getName().equals("setCartsId")) seen[1] = (String) a[0];
                    if (m.getName().equals("setCommitEnable")) seen[2] = String.valueOf(a[0]);
                    return null;
                }));
        cart.reckonGoodsAmount();
        // Only checked rows count: 30.50 + 0.10 = 30.60. cart_id joins each checked row as
        // id|quantity with a trailing comma.
        assertEquals(Arrays.asList("共计：¥ 30.60", "12|3,15|1,", "true"), Arrays.asList(seen));

        // Row 0 set to 5 units for 50.00 gives 50.00 + 0.10 = 50.10.
        cart.setUpdateGoods(0, 5, "50.00");
        assertEquals("共计：¥ 50.10", seen[0]);
        assertEquals("12|5,15|1,", seen[1]);

        cart.isCheckedAll(false);
        assertEquals(Arrays.asList("共计：¥ 0.00", "", "false"), Arrays.asList(seen));
    }

    @Test
    public void cartStepsKeepTheStartMinimum() {
        ShoppingCartAdapter cart = new ShoppingCartAdapter(AppHost.app(), new ArrayList<>());
        // 6 is 2 × 3. Adding one step of 3 to 9 gives 12; cutting 9 gives 6; cutting from the
        // minimum 6 gives 0, not 3.
        assertEquals(6, cart.rekonStartBuyMin(2, 3));
        assertEquals(12, cart.reckonAddGoodsNum(9, 3));
        assertEquals(6, cart.reckonCutGoodsNum(9, 3, 6));
        assertEquals(0, cart.reckonCutGoodsNum(6, 3, 6));
    }

    @Test
    public void accountLevelLeavesWhatTheOtherCheckedAccountsDoNotUse() {
        List<AccountSupportedDataBean> accounts = new ArrayList<>(Arrays.asList(
                account(false, brand(50, 0, false)),
                account(true, brand(40, 30, true), brand(40, 20, true), brand(40, 15, false)),
                account(false, brand(40, 25, true))));
        PayLevel1Manager level1 = new PayLevel1Manager(accounts, AppHost.app());
        level1.setAccountAmount(100);
        // Account 0 may use the amount less what other checked accounts use: 100 − (30 + 20) = 50.
        // Account 2 is unchecked and account 1's third brand is unchecked, so neither counts. For
        // account 1 no other account is checked, so it gets 100.
        assertEquals(50.0, level1.getPayAmount(0), 0);
        assertEquals(100.0, level1.getPayAmount(1), 0);

        // Updating account 2 to 25 checks it and takes it out of account 0's room: 100 − 50 − 25 =
        // 25. Setting it to 0 unchecks it again.
        level1.update(2, 25);
        assertTrue(accounts.get(2).isCheck());
        assertEquals(25.0, level1.getPayAmount(0), 0);
        level1.update(2, 0);
        assertFalse(accounts.get(2).isCheck());

        // Resetting the amount to 80 clears the brands' used balances, so account 0 gets all of
        // the 80.
        level1.resetAccountAmount(80);
        assertEquals(80.0, level1.getPayAmount(0), 0);
        assertEquals(0.0, accounts.get(1).getBrands().get(0).getUse_balance(), 0);
    }

    @Test
    public void brandLevelClampsToTheRoomLeftAndReportsTheTotal() {
        final double[] total = new double[1];
        List<BrandsBean> brands = new ArrayList<>(Arrays.asList(brand(30, 20, true), brand(50, 45, false), brand(10, 0, false)));
        PayLevel2Manager level2 = new PayLevel2Manager(60, AppHost.app(), brands);
        level2.setUpdatePayAmountInterface(amount -> total[0] = amount);
        // A brand's room is the total less the other checked brands' uses, capped by its own
        // payable. That gives 60 − 20 = 40 for brand 1 (payable 50) and min(40, 10) = 10 for brand
        // 2.
        assertEquals(40.0, level2.getPayamount(1), 0);
        assertEquals(10.0, level2.getPayamount(2), 0);

        // Checking brand 1 fills it with its room of 40, and the reported total becomes 20 + 40 =
        // 60.
        level2.check(1);
        assertTrue(brands.get(1).isCheck());
        assertEquals(40.0, brands.get(1).getUse_balance(), 0);
        assertEquals(60.0, total[0], 0);

        // check on an already checked brand unchecks it and drops its 20, leaving 40. Putting 5 on
        // brand 2 makes 45, and 0 unchecks it.
        level2.check(0);
        assertFalse(brands.get(0).isCheck());
        assertEquals(40.0, total[0], 0);
        level2.update(2, 5);
        assertEquals(45.0, total[0], 0);
        level2.update(2, 0);
        assertFalse(brands.get(2).isCheck());
    }

    @Test
    public void arithIsExactInDecimals() {
        // Plain double 0.1 + 0.2 gives 0.30000000000000004; a delta of 0 demands exactly 0.3 from
        // Arith.
        assertEquals(0.3, Arith.add(0.1, 0.2), 0);
        assertEquals(0.42, Arith.sub(1.0, 0.58), 0);
        assertEquals(108.8, Arith.mul(54.4, 2), 0);
    }
}
