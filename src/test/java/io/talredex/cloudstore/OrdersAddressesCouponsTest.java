/*
 * Runs the order, address and coupon screens as a logged-in user. Before each test the backend is
 * started and a fresh AppHost logs in; each test then opens a cmbyun link and clicks through.
 * Helpers lay out the current screen before reading its texts, select TabLayout tabs, and finish
 * screens to go back. Later assertions rest on what earlier steps changed on the backend, such as
 * a cancelled order or a claimed coupon.
 */
package io.talredex.cloudstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;

import io.talredex.cloudstore.activity.ConfirmOrderActivity;
import io.talredex.cloudstore.activity.ConfirmPayActivity;
import io.talredex.cloudstore.activity.CouponDrawListActivity;
import io.talredex.cloudstore.activity.EditAddressActivity;
import io.talredex.cloudstore.activity.MyAddressActivity;
import io.talredex.cloudstore.activity.OrderDetailActivity;
import io.talredex.cloudstore.activity.TypeCouponActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Orders, delivery addresses, coupons; each from the login, through the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class OrdersAddressesCouponsTest {

    private AppHost host;

    @Before
    public void loggedIn() throws Exception {
        AppHost.startBackend();
        host = new AppHost();
        host.login("demo", "demo123");
    }

    /** Opens a cmbyun:// link as the profile's grid does (IntentUtils.normalIntent). */
    private void open(String uri) {
        host.start(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        host.layout();
    }

    /**
     * Layout runs first so that rows bound since the last pass appear among the texts.
     */
    private List<String> texts() {
        host.layout();
        return host.texts();
    }

    /**
     * Fails with NullPointerException when the screen has no tab_layout or no tab at that index.
     */
    private void selectTab(int index) {
        ((TabLayout) host.current().findViewById(R.id.tab_layout)).getTabAt(index).select();
        host.settle();
    }

    private void back() {
        host.current().finish();
        host.settle();
    }

    @Test
    public void ordersJob() {
        open("cmbyun://yunstore/shop/order_list?position=to_all");
        assertTrue(texts().containsAll(List.of("全部", "待付款", "华东食品供应链", "待收货", "江南日化批发", "¥ 55.00")));
        selectTab(1);
        // Tab 1 keeps only the orders awaiting payment, so the first store's order drops out.
        assertFalse(texts().contains("华东食品供应链"));
        assertEquals(ConfirmPayActivity.class, host.clickRow(R.id.rl, 0, R.id.tv_zf).getClass());
        back();
        selectTab(1); // coming back rebuilds the tabs on the link's own tab
        // Cancelling goes through the confirm dialog's positive button. The toast and the missing
        // store name then show that the order was cancelled.
        host.clickRow(R.id.rl, 0, R.id.tv_cancle);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        host.settle();
        assertEquals("操作成功", AppHost.toast());
        assertFalse(texts().contains("江南日化批发"));
        selectTab(0);
        assertEquals(OrderDetailActivity.class, host.clickRow(R.id.rl, 0, 0).getClass());
        assertTrue(texts().containsAll(List.of("订单编号：2024031500015001", "收货人：张店长", "待收货", "物流单号：SF1234567890")));
        host.click(R.id.tv_sh);
        assertTrue(texts().contains("已完成"));
        back();
        List<String> list = texts();
        // Reads the status that follows each store name in text order. If a name were missing,
        // indexOf would give -1 and get(0) would read the first text instead.
        assertEquals("已完成", list.get(list.indexOf("华东食品供应链") + 1));
        assertEquals("已取消", list.get(list.indexOf("江南日化批发") + 1));
    }

    @Test
    public void aDeepLinkSelectsItsTabAndEachRowOffersOnlyItsActions() {
        open("cmbyun://yunstore/shop/order_list?position=to_receive");
        TabLayout tabs = host.current().findViewById(R.id.tab_layout);
        assertEquals("待收货", tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
        List<String> list = texts();
        assertTrue(list.containsAll(List.of("华东食品供应链", "确认收货", "查看发货")));
        // On the to-receive tab, rows offer only the receive and shipment actions, with no cancel
        // or pay.
        assertFalse(list.contains("江南日化批发") || list.contains("取消") || list.contains("去付款"));
    }

    @Test
    public void addressesJob() {
        open("cmbyun://yunstore/shop/addresslist");
        assertTrue(texts().contains("上海市 上海市 浦东新区 世纪大道100号云店示范店"));
        assertEquals(EditAddressActivity.class, host.click(R.id.ll_commit).getClass());
        host.type(R.id.editText_name, "李四");
        host.type(R.id.editText_phone, "13900000002");
        host.type(R.id.editText_address_info, "观前街1号");
        // Dragging both wheels by -2000 moves to a later province and city, which the area label
        // checked below must show.
        pickArea(-2000, -2000);
        assertTrue(texts().contains("江苏省 苏州市 姑苏区"));
        host.click(R.id.ll_moren);
        assertEquals(MyAddressActivity.class, host.click(R.id.tv_commit).getClass());
        assertEquals("添加地址成功", AppHost.toast());
        assertTrue(texts().containsAll(List.of("李四", "江苏省 苏州市 姑苏区 观前街1号")));
        // the new default takes the mark from the old one
        host.clickRow(R.id.rl_address, 0, 0);
        // Row 0 is the older address; its default box is clear because the new address took the
        // mark.
        assertFalse(((CheckBox) host.current().findViewById(R.id.checkBox_collect)).isChecked());
        host.type(R.id.editText_name, "张三");
        host.click(R.id.tv_commit);
        assertTrue(texts().contains("张三"));
        // choose one for an order (the cart's checkout opens the order with these extras)
        host.start(new Intent(AppHost.app(), ConfirmOrderActivity.class).putExtra("ifcart", "1").putExtra("cart_id", "1"));
        // The order screen starts on the default address, the one just added.
        assertTrue(texts().contains("李四"));
        host.click(R.id.rela_address);
        assertEquals(ConfirmOrderActivity.class, host.clickRow(R.id.rl_address, 0, 0).getClass());
        assertTrue(texts().contains("张三") && !texts().contains("李四"));
        back();
        // Back on the list, row 1 is the new address; deleting it removes its name from the
        // screen.
        host.clickRow(R.id.rl_address, 1, 0);
        host.click(R.id.tv_del);
        assertFalse(texts().contains("李四"));
    }

    /** Opens the area picker of the edit screen, drags the province and city wheels, confirms. */
    private void pickArea(float province, float city) {
        host.click(R.id.layout_qy);
        Dialog picker = ShadowDialog.getLatestDialog();
        if (province != 0) {
            host.drag(picker.findViewById(R.id.loopView_province), province);
        }
        if (city != 0) {
            host.drag(picker.findViewById(R.id.loopView_city), city);
        }
        picker.findViewById(R.id.tv_confirm).performClick();
        host.settle();
    }

    @Test
    public void theFormRefusesAMissingAreaAndAWrongPhoneAndThePickerCascades() {
        open("cmbyun://yunstore/shop/addresslist");
        host.click(R.id.ll_commit);
        host.type(R.id.editText_name, "李四");
        host.type(R.id.editText_phone, "1390000");
        host.type(R.id.editText_address_info, "观前街1号");
        // The first commit fails on the missing area even though the seven-digit phone is also
        // wrong; the phone message only comes once an area is set.
        assertEquals(EditAddressActivity.class, host.click(R.id.tv_commit).getClass());
        assertEquals("请将地址信息填写完整", AppHost.toast());
        pickArea(0, 0);
        assertTrue(texts().contains("上海市 上海市 浦东新区"));
        // Moving the province alone also changes city and district to those of the new province,
        // which is the cascade in the test's name.
        pickArea(-2000, 0);
        assertTrue(texts().contains("江苏省 南京市 玄武区"));
        assertEquals(EditAddressActivity.class, host.click(R.id.tv_commit).getClass());
        assertEquals("请填写正确的手机号", AppHost.toast());
    }

    @Test
    public void couponsJob() {
        open("cmbyun://yunstore/shop/coupon/summary");
        assertTrue(texts().containsAll(List.of("1", "未使用", "已使用", "已过期")));
        assertEquals(TypeCouponActivity.class, host.click(R.id.layout_wsy).getClass());
        assertTrue(texts().containsAll(List.of("待使用", "10.00", "满100.00元可使用")));
        back();
        open("cmbyun://yunstore/shop/coupon/center");
        // The centre link lands on a screen whose text entry opens CouponDrawListActivity.
        assertEquals(CouponDrawListActivity.class, host.clickText("领券中心").getClass());
        assertTrue(texts().contains("日化满200减30"));
        host.clickRow(R.id.rl, 0, 0);
        assertEquals("领取成功", AppHost.toast());
        // A claimed coupon leaves the draw list and later appears among the usable coupons with
        // 30.00 off and a 200.00 threshold.
        assertFalse(texts().contains("日化满200减30"));
        back();
        assertEquals(TypeCouponActivity.class, host.clickText("可用优惠券").getClass());
        assertTrue(texts().containsAll(List.of("10.00", "30.00", "满200.00元可使用")));
    }

    @Test
    public void theCentreLinksOpenTheListOfEachState() {
        open("cmbyun://yunstore/shop/coupon/center");
        host.clickText("已使用");
        assertTrue(texts().containsAll(List.of("已使用", "5.00")));
        back();
        host.clickText("已过期");
        assertTrue(texts().containsAll(List.of("已过期", "8.00")));
    }
}
