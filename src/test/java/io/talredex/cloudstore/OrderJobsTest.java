/*
 * Exercises the ordering path screen by screen: goods detail, the share dialog, the cart tab,
 * confirm order, the pay screen, its result, and payment vouchers. Static helpers find views under
 * an activity's decor view or under a given view, read texts, pick RecyclerView rows by child
 * index, and click then settle. cartWith1001 and orderOf1001 build the common start of most tests,
 * logging in and reaching the cart or the pay screen. The amounts asserted across tests fit
 * together: 1001 costs 52.80 and each 1002 adds 28.00, so the cart of 1002 ×2 and 1001 ×1 sums to
 * 108.80.
 */
package io.talredex.cloudstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import io.talredex.backend.BackendStandIn;
import io.talredex.cloudstore.activity.BankListActivity;
import io.talredex.cloudstore.activity.ConfirmOrderActivity;
import io.talredex.cloudstore.activity.ConfirmPayActivity;
import io.talredex.cloudstore.activity.GoodsDetailActivity;
import io.talredex.cloudstore.activity.OrderDetailActivity;
import io.talredex.cloudstore.activity.PayResultActivity;
import io.talredex.cloudstore.activity.PayVoucherListActivity;
import io.talredex.cloudstore.activity.ShareListActivity;
import io.talredex.cloudstore.activity.UpdateVoucherActivity;
import io.talredex.cloudstore.fragment.MainHomeCartFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** Goods detail, sharing, cart, confirm order, pay and result, payment vouchers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class OrderJobsTest {

    @Before
    public void backend() throws Exception {
        AppHost.startBackend();
    }

    /**
     * An Activity is searched from its window's decor view, so any view in the window is found.
     * Any other parent must be a View, or the cast throws ClassCastException.
     */
    private static View in(Object parent, int id) {
        View root = parent instanceof Activity ? ((Activity) parent).getWindow().getDecorView() : (View) parent;
        return root.findViewById(id);
    }

    /**
     * Throws ClassCastException when the id names a view that is not a TextView, and
     * NullPointerException when no view has that id.
     */
    private static String text(Object parent, int id) {
        return ((TextView) in(parent, id)).getText().toString();
    }

    /**
     * getChildAt counts the child views the list has laid out, not adapter positions, so i only
     * reaches rows that are laid out; past the last one it returns null.
     */
    private static View row(Object parent, int listId, int i) {
        return ((RecyclerView) in(parent, listId)).getChildAt(i);
    }

    /**
     * Returns null when no fragment has the tag or its view is not yet created, so a caller
     * chaining findViewById on the result fails at that point.
     */
    private static View fragment(AppHost host, String tag) {
        Fragment f = ((FragmentActivity) host.current()).getSupportFragmentManager().findFragmentByTag(tag);
        return f == null ? null : f.getView();
    }

    /**
     * Clicks the view directly rather than through AppHost.click, then settles so the caller reads
     * the screen after the click's effects.
     */
    private static void tap(AppHost host, View view) {
        view.performClick();
        host.settle();
    }

    /**
     * Presses the positive button of the most recent dialog, which must be a MaterialDialog or the
     * cast fails.
     */
    private static void confirmDialog(AppHost host) {
        tap(host, ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
    }

    /** Logs in, puts goods 1001 in the cart from its detail page and opens the cart tab there. */
    private static View cartWith1001(AppHost host) {
        host.login("demo", "demo123");
        host.start(new Intent(AppHost.app(), GoodsDetailActivity.class).putExtra("goods_id", "1001"));
        host.click(R.id.layout_add_place_holder);
        host.click(R.id.layout_cart);
        // The cart tab is looked up by type among the fragments of the screen that layout_cart
        // opened; its root view is what the tests search in.
        for (Fragment f : ((FragmentActivity) host.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof MainHomeCartFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no cart tab");
    }

    /** From the cart (1002 x2, 1001 x1), checks out 1001 alone and submits the order. */
    private static Activity orderOf1001(AppHost host) {
        View cart = cartWith1001(host);
        // Tapping the left area of row 0, the 1002 row, takes it out of the checkout. The later
        // order shows 62.80, which is 1001's 52.80 plus 10.0 freight.
        tap(host, row(cart, R.id.rl, 0).findViewById(R.id.layout_left));
        tap(host, cart.findViewById(R.id.btn_commit));
        // The activity returned is the pay screen that submitting the order opens.
        return host.click(R.id.txt_commit);
    }

    /** Under native graphics, as at the start, the windows show and the freight ticker runs. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void goodsDetailShowsTheGoodsChangesTheCartAndSavesImages() {
        AppHost host = new AppHost();
        host.login("demo", "demo123");
        Activity detail = host.start(new Intent(AppHost.app(), GoodsDetailActivity.class).putExtra("goods_id", "1001"));
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("可口可乐 330ml*24罐", "¥ 52.80", "产地", "上海", "经典口味，整箱更优惠")));
        // tv_number reads 2 before the add and 3 after it, while tv_num counts this goods alone
        // and is hidden again after the cut.
        assertEquals("2", text(detail, R.id.tv_number));

        host.click(R.id.layout_add_place_holder);
        assertEquals("1", text(detail, R.id.tv_num));
        assertEquals("3", text(detail, R.id.tv_number));
        // 108.8 is 2 × 28.00 for 1002 plus 52.80 for the single 1001 just added.
        assertEquals("108.8", text(detail, R.id.tv_amount));
        host.click(R.id.layout_cut_place_holder);
        assertEquals(View.GONE, detail.findViewById(R.id.tv_num).getVisibility());
        assertEquals("2", text(detail, R.id.tv_number));

        // saving runs the page's getImages(); the web engine answers with the page's images
        WebView web = null;
        // The WebView is found by type among the direct children of layout_root, keeping the last
        // match. If none is there, web stays null and shadowOf fails.
        ViewGroup root = detail.findViewById(R.id.layout_root);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof WebView) web = (WebView) root.getChildAt(i);
        }
        host.click(R.id.img_save);
        assertEquals("getImages()", shadowOf(web).getLastEvaluatedJavascript());
        // Answering the script with an empty JSON array completes the save. The test then expects
        // the saveImgSuc fragment and two files in Pictures/CloudStore.
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("[]");
        host.settle();
        assertNotNull(((FragmentActivity) detail).getSupportFragmentManager().findFragmentByTag("saveImgSuc"));
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CloudStore").listFiles();
        assertEquals(2, saved.length);

        // without freight tips the ticker holds nothing to flip, and the screen outlasts its interval
        Activity plain = host.start(new Intent(AppHost.app(), GoodsDetailActivity.class).putExtra("goods_id", "1002"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(plain, host.current());
    }

    @Test
    public void shareRefusesACommissionOutsideTheRangeAndAnswersAsWithoutWeChat() {
        AppHost host = new AppHost();
        host.login("demo", "demo123");
        host.start(new Intent(AppHost.app(), GoodsDetailActivity.class).putExtra("goods_id", "1001"));
        host.click(R.id.img_share);
        // The test lets 200 ms of main-looper time pass before looking up the share dialog by its
        // tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        View dialog = fragment(host, "goodsdetail");
        EditText commission = dialog.findViewById(R.id.et_yj);
        assertEquals("2.0", commission.getText().toString());
        commission.setText("8");
        // Typing 8 is pulled back to 5.0, the top of the allowed range, and the customer's price
        // becomes 52.80 + 5.0 = 57.8.
        assertEquals("5.0", commission.getText().toString());
        assertEquals("57.8", text(dialog, R.id.tv_price));
        tap(host, dialog.findViewById(R.id.layout_share));
        assertEquals("请先安装微信！", ShadowToast.getTextOfLatestToast());

        host.click(R.id.img_share);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        tap(host, fragment(host, "goodsdetail").findViewById(R.id.layout_save));
        // The save control of the same dialog opens the barcodeDialog fragment instead of sharing.
        assertNotNull(fragment(host, "barcodeDialog"));

        host.start(new Intent(AppHost.app(), GoodsDetailActivity.class).putExtra("goods_id", "1004"));
        host.click(R.id.img_share);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Goods 1004 shows 32.90 with no commission added, the same fixed price the share list
        // shows below.
        assertEquals("32.90", text(fragment(host, "goodsdetail"), R.id.tv_price));
        tap(host, fragment(host, "goodsdetail").findViewById(R.id.layout_share));

        // The share list is reached through an ACTION_VIEW intent on its cmbyun link, and the
        // activity that opens must be ShareListActivity.
        Activity list = host.start(new Intent(Intent.ACTION_VIEW, Uri.parse("cmbyun://yunstore/distribution/share/list")));
        assertEquals(ShareListActivity.class, list.getClass());
        assertTrue(host.texts().toString(), host.texts().contains("可口可乐 330ml*24罐"));
        // the list shows the customer's price that the dialog showed, and a fixed price without commission
        assertTrue(host.texts().toString(), host.texts().contains("¥  57.80"));
        assertTrue(host.texts().toString(), host.texts().contains("¥  32.90"));
    }

    @Test
    public void cartSumsEditsDeletesChecksOutAndClears() {
        AppHost host = new AppHost();
        View cart = cartWith1001(host);
        View bar = cart.findViewById(R.id.layout_handler);
        assertEquals("¥ 108.80", text(bar, R.id.tv_amount));

        tap(host, row(cart, R.id.rl, 0).findViewById(R.id.layout_add));
        // Adding to row 0 raises the total by one 1002: 108.80 + 28.00 = 136.80.
        assertEquals("¥ 136.80", text(bar, R.id.tv_amount));
        tap(host, row(cart, R.id.rl, 0).findViewById(R.id.tv_num));
        MaterialDialog edit = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) edit.getCustomView().findViewById(R.id.et_input_order)).setText("5");
        tap(host, edit.getCustomView().findViewById(R.id.tv_confirm));
        assertEquals("总计 ¥ 140.00", text(row(cart, R.id.rl, 0), R.id.tv_amount));

        // Cutting row 1, 1001 at one unit, asks to delete it. Confirming leaves only row 0 and a
        // bar total of 140.00.
        tap(host, row(cart, R.id.rl, 1).findViewById(R.id.layout_cut));
        confirmDialog(host);
        assertEquals(1, ((RecyclerView) cart.findViewById(R.id.rl)).getChildCount());
        assertEquals("¥ 140.00", text(bar, R.id.tv_amount));

        tap(host, cart.findViewById(R.id.btn_commit));
        assertEquals(ConfirmOrderActivity.class, host.current().getClass());
        // cart_id lists each checked row as id|quantity followed by a comma, so the single row of
        // five reads like 12|5,.
        assertTrue(host.current().getIntent().getStringExtra("cart_id").matches("\\d+\\|5,"));
        host.current().finish();
        host.settle();
        tap(host, cart.findViewById(R.id.tv_qk));
        // The adapter's item count is read rather than child views, so rows that are not laid out
        // still count.
        assertEquals(0, ((RecyclerView) cart.findViewById(R.id.rl)).getAdapter().getItemCount());
    }

    /** A quantity too long to count, typed in the cart's quantity dialog, leaves the quantity as it was. */
    @Test
    public void cartQuantityDialogTakesANumberTooLongToCount() {
        AppHost host = new AppHost();
        View cart = cartWith1001(host);
        tap(host, row(cart, R.id.rl, 0).findViewById(R.id.tv_num));
        MaterialDialog edit = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) edit.getCustomView().findViewById(R.id.et_input_order)).setText("99999999999");
        tap(host, edit.getCustomView().findViewById(R.id.tv_confirm));
        assertEquals("¥ 108.80", text(cart.findViewById(R.id.layout_handler), R.id.tv_amount));
    }

    @Test
    public void confirmOrderShowsStep1ChangesAddressAndSubmits() {
        AppHost host = new AppHost();
        View cart = cartWith1001(host);
        tap(host, row(cart, R.id.rl, 0).findViewById(R.id.layout_left));
        tap(host, cart.findViewById(R.id.btn_commit));
        Activity order = host.current();
        assertEquals("张店长", text(order, R.id.txt_name));
        // 62.80 is 1001's 52.80 plus the 10.0 freight shown in brackets.
        assertEquals("¥62.80  (运费  ¥ 10.0)", text(order, R.id.txt_allcost));
        host.click(R.id.rela_address);
        // Picking the first address row returns straight to the same order screen, the very
        // instance kept in order.
        tap(host, row(host.current(), R.id.rl_address, 0));
        assertEquals(order, host.current());
        host.click(R.id.txt_commit);
        assertEquals(ConfirmPayActivity.class, host.current().getClass());
        // The pay screen shows the order total, 62.80, as the amount to pay.
        assertEquals("¥62.80", text(host.current(), R.id.tv_amount));
    }

    @Test
    public void payWithWeChatAsWithoutWeChatThenAlipayAnswersUnpaidOnTheResultScreen() {
        AppHost host = new AppHost();
        Activity pay = orderOf1001(host);
        // The first list picks what is paid and the second how. Row 1 of the second list ends in
        // the WeChat toast and keeps the pay screen current; row 0 goes on to the result screen
        // with the failure text.
        tap(host, row(pay, R.id.rl_pay_1, 0));
        tap(host, row(pay, R.id.rl_pay_2, 1));
        host.click(R.id.layout_commit);
        assertEquals("请先安装微信！", ShadowToast.getTextOfLatestToast());
        assertEquals(pay, host.current());
        tap(host, row(pay, R.id.rl_pay_2, 0));
        host.click(R.id.layout_commit);
        assertEquals(PayResultActivity.class, host.current().getClass());
        assertEquals("支付失败", text(host.current(), R.id.txt_result));
    }

    @Test
    public void offlineTransferUploadsAVoucherThatTheVoucherListShows() throws Exception {
        AppHost host = new AppHost();
        Activity pay = orderOf1001(host);
        // Row 1 of the first list with row 0 of the second leads to the order-placed result. A
        // dialog follows there, and its confirm opens the voucher upload screen.
        tap(host, row(pay, R.id.rl_pay_1, 1));
        tap(host, row(pay, R.id.rl_pay_2, 0));
        host.click(R.id.layout_commit);
        Activity result = host.current();
        assertEquals("下单成功", text(result, R.id.txt_result));
        // Kept so that this order's vouchers can be reopened in PayVoucherListActivity further
        // down.
        String orderId = result.getIntent().getStringExtra("order_id");
        confirmDialog(host);
        Activity voucher = host.current();
        assertEquals(UpdateVoucherActivity.class, voucher.getClass());
        assertEquals("银行转账", text(voucher, R.id.tv_type));
        host.click(R.id.layout_add);
        // pickImage feeds one image through tv_photo, which gives the upload list exactly one row.
        host.pickImage(R.id.tv_photo);
        assertEquals(1, ((RecyclerView) in(voucher, R.id.rl)).getAdapter().getItemCount());
        host.click(R.id.btn_commit);
        // Committing the voucher finishes the upload screen.
        assertTrue(voucher.isFinishing());

        host.start(new Intent(AppHost.app(), PayVoucherListActivity.class).putExtra("order_id", orderId));
        assertTrue(host.texts().toString(), host.texts().contains("待审核"));

        // an edited voucher is changed in place, not added again
        host.clickRow(R.id.rl, 0, R.id.tv_handler);
        host.type(R.id.et, "尾号8888转账");
        host.click(R.id.btn_commit);
        assertEquals(1, ((RecyclerView) in(host.current(), R.id.rl)).getAdapter().getItemCount());
        host.clickRow(R.id.rl, 0, R.id.tv_handler);
        assertEquals("尾号8888转账", text(host.current(), R.id.et));
    }

    @Test
    public void confirmOrderTakesACouponAGiftAndAccountPayOffWhatIsLeftToPay() {
        AppHost host = new AppHost();
        host.login("demo", "demo123");
        host.start(new Intent(AppHost.app(), GoodsDetailActivity.class).putExtra("goods_id", "1001"));
        // Three adds put 1001 ×3 in the cart beside 1002 ×2: 3 × 52.80 + 2 × 28.00 = 214.40.
        for (int i = 0; i < 3; i++) host.click(R.id.layout_add_place_holder);
        host.click(R.id.layout_cart);
        Activity order = host.click(R.id.btn_commit);
        assertEquals("¥214.40  (运费  ¥ 0.0)", text(order, R.id.txt_allcost));

        host.click(R.id.layout_coupon);
        View coupons = fragment(host, "orderAmount");
        // The coupon needs at least 100.00, which 214.40 meets; choosing it takes 10.00 off,
        // giving 204.40.
        assertEquals("满100.00元可用", text(row(coupons, R.id.store_coupon_list, 0), R.id.tv_limit));
        tap(host, row(coupons, R.id.store_coupon_list, 0));
        tap(host, coupons.findViewById(R.id.ripple_view));
        assertEquals("-¥10.00", text(order, R.id.tv_coupon_cash));
        assertEquals("¥204.40  (运费  ¥ 0.0)", text(order, R.id.txt_allcost));

        host.click(R.id.txt_commit);
        // Submitting before a gift is picked is refused with a toast, so the gift must be chosen
        // before the order can go on.
        assertEquals("请先选择赠品", ShadowToast.getTextOfLatestToast());
        host.click(R.id.layout_ms);
        View gifts = fragment(host, "满赠商品");
        tap(host, row(gifts, R.id.rl, 1));
        tap(host, gifts.findViewById(R.id.layout_confirm));
        assertEquals("奥利奥夹心饼干 388g", text(row(order, R.id.rl_goods_ms, 0), R.id.tv_mz_goods_name));

        host.click(R.id.layout_account_pay);
        // Row 0 checks the account, and layout then lays out its nested brand list so that row 1
        // of rl_brand exists. The balance field gets a lone "." and then 100; the confirmed 100.0
        // takes the total from 204.40 to 104.40.
        tap(host, row(order, R.id.rl_zhzf, 0));
        host.layout();
        tap(host, row(row(order, R.id.rl_zhzf, 0), R.id.rl_brand, 1));
        host.type(R.id.et_input_balance, ".");
        host.type(R.id.et_input_balance, "100");
        host.tap(R.id.tv_confirm);
        assertEquals("-¥100.0", text(order, R.id.tv_acount_cash));
        assertEquals("¥104.40  (运费  ¥ 0.0)", text(order, R.id.txt_allcost));

        Activity pay = host.click(R.id.txt_commit);
        assertEquals("¥104.40", text(pay, R.id.tv_amount));
        // The pay screen's order_ids extra opens the detail of the order just made, which must
        // list the chosen gift.
        host.start(new Intent(AppHost.app(), OrderDetailActivity.class).putExtra("order_id", pay.getIntent().getStringExtra("order_ids")));
        assertTrue(host.texts().toString(), host.texts().contains("奥利奥夹心饼干 388g"));
    }

    /** Types the code on the SMS code keypad (PayPassDialog) shown on the current screen. */
    private static void typeCode(AppHost host, String code) {
        // The keypad is the dialog of the DialogFragment tagged emsdialog. Its window is measured
        // at 1080 wide and laid out by hand so the key children of gv_pass exist before they are
        // clicked.
        View keypad = ((DialogFragment) ((FragmentActivity) host.current()).getSupportFragmentManager()
                .findFragmentByTag("emsdialog")).getDialog().getWindow().getDecorView();
        keypad.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        keypad.layout(0, 0, 1080, keypad.getMeasuredHeight());
        // '1' to '9' map to children 0 to 8 and '0' to child 10, so the code 305 clicks children
        // 2, 10 and 4.
        for (char c : code.toCharArray()) {
            ((ViewGroup) keypad.findViewById(R.id.gv_pass)).getChildAt(c == '0' ? 10 : c - '1').performClick();
        }
        host.settle();
    }

    /** Picks the bank card row, then the seeded card on the bank list, commits and types the SMS code. */
    private static void payByCard(AppHost host, Activity pay) {
        host.clickText(R.id.rl_pay_2, "银行卡快捷支付");
        assertEquals(BankListActivity.class, host.current().getClass());
        host.clickRow(R.id.rl, 0, 0);
        assertEquals(pay, host.current());
        assertTrue(host.texts().toString(), host.texts().contains("工商银行"));
        host.click(R.id.layout_commit);
        // The code typed is the last one the backend recorded for mobile 13800000001.
        typeCode(host, BackendStandIn.lastSmsCode("13800000001"));
    }

    @Test
    public void baofooCardPayAsksForTheSmsCodeThenAnswersUnpaid() {
        AppHost host = new AppHost();
        Activity pay = orderOf1001(host);
        tap(host, row(pay, R.id.rl_pay_1, 0));
        payByCard(host, pay);
        assertTrue(ShadowToast.showedToast("支付未完成，请稍后在订单中查看"));
        assertEquals(PayResultActivity.class, host.current().getClass());
        assertEquals("支付失败", text(host.current(), R.id.txt_result));
    }

    @Test
    public void afterPayingTheSharingGoodsTheResultOffersToPayTheRest() {
        AppHost host = new AppHost();
        tap(host, cartWith1001(host).findViewById(R.id.btn_commit));
        Activity pay = host.click(R.id.txt_commit);
        // 118.80 is 10.00 more than the 108.80 cart sum, with both rows checked out.
        assertEquals("¥118.80", text(pay, R.id.tv_amount));
        host.clickText(R.id.rl_pay_1, "共享商品");
        // With setPaid(true) the card payment below ends on the success result, while the Baofoo
        // test without it ends unpaid.
        BackendStandIn.setPaid(true);
        payByCard(host, pay);
        assertEquals("支付成功", text(host.current(), R.id.txt_result));
        MaterialDialog more = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The 66.0 still to pay is 118.80 less 52.80. Confirming returns to the same pay screen
        // showing 66.00 and no sharing-goods row.
        assertEquals("您还有66.0元未支付,是否继续支付", more.getContentView().getText().toString());
        confirmDialog(host);
        assertEquals(pay, host.current());
        assertEquals("¥66.00", text(pay, R.id.tv_amount));
        assertTrue(!host.texts().contains("共享商品"));
    }

    /** Saving the transfer QR code without storage access asks for it; once granted, the code is saved. */
    @Test
    public void theTransferQrCodeIsSavedOnceStorageIsGranted() {
        AppHost host = new AppHost();
        Activity pay = orderOf1001(host);
        tap(host, row(pay, R.id.rl_pay_1, 1));
        String[] storage = {android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Storage is denied first, so the save tap asks for it. The answer is then delivered by
        // hand with request code 102 and two zeros, PERMISSION_GRANTED for both permissions, after
        // which one file must be saved.
        shadowOf(AppHost.app()).denyPermissions(storage);
        tap(host, row(pay, R.id.rl_pay_2, 1).findViewById(R.id.layout_share));
        AppHost.grantPermissions();
        pay.onRequestPermissionsResult(102, storage, new int[]{0, 0});
        host.settle();
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CloudStore").listFiles();
        assertEquals(1, saved.length);
    }
}
