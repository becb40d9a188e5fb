/*
 * Drives the app's bank-card, earnings, withdrawal and prepaid-deposit screens under Robolectric
 * through AppHost, against the backend started before each test. Each screen test logs in and
 * opens its screen by app link through open, then types, clicks and asserts on the texts and
 * toasts that follow. Two tests reach into BackendStandIn: one reads the SMS code it issued, the
 * other seeds rows into its static db by reflection, so that test depends on that JSON layout. The
 * last test checks EditTextDecimalUtil's two-decimal formatting with no screen at all.
 */
package io.talredex.cloudstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import io.talredex.backend.BackendStandIn;
import io.talredex.cloudstore.activity.BankListActivity;
import io.talredex.cloudstore.activity.BindBankStep2Activity;
import io.talredex.cloudstore.activity.MyCommissionActivity;
import io.talredex.cloudstore.activity.WithDrawActivity;
import io.talredex.cloudstore.entity.BfProtocol;
import io.talredex.cloudstore.utils.EditTextDecimalUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Bank cards, earnings and withdrawal, prepaid deposit; and the amount rules. */
@RunWith(RobolectricTestRunner.class)
public class BankAndEarningsTest {

    /**
     * Built fresh in backend() for each test, after the backend is up, so no screen state carries
     * from one test to the next.
     */
    private AppHost host;

    @Before
    public void backend() throws Exception {
        // Started before the host is built, since login and every screen load below make requests
        // to it.
        AppHost.startBackend();
        host = new AppHost();
    }

    /** Logs in and follows the link that the profile tab's entry opens. */
    private Activity open(String link) {
        // Each entry link here needs a logged-in session, so login comes first; the returned
        // activity is whichever screen the link resolves to through the manifest.
        host.login("demo", "demo123");
        return host.start(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    private String text(int id) {
        // Reads the foreground activity's view; an id that is absent gives a NullPointerException,
        // and one naming a non-TextView gives a ClassCastException.
        return ((TextView) host.current().findViewById(id)).getText().toString();
    }

    /** A photo of a QR code holding text, as the OCR stand-in reads it. */
    private static File photo(String text) throws Exception {
        // The UTF-8 hint lets the Chinese name in the ID photo round-trip through the QR code.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        int[] px = new int[m.getWidth() * m.getHeight()];
        for (int i = 0; i < px.length; i++) {
            // Row-major walk: index i maps to x = i % width, y = i / width, so with width 240, i =
            // 481 is pixel (1, 2); set bits are black, others white.
            px[i] = m.get(i % m.getWidth(), i / m.getWidth()) ? Color.BLACK : Color.WHITE;
        }
        Bitmap bitmap = Bitmap.createBitmap(px, m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        // Saved as a lossless PNG file because host.pick takes a file, as a picked gallery image
        // would be.
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Plays the payment screen's part: the card picked for a Baofoo payment. */
    public static class PaymentScreen {
        /**
         * Stays null until a BfProtocol event arrives; the test reads it only after unregistering.
         */
        BfProtocol picked;

        /**
         * EventBus delivers every BfProtocol posted to the default bus while an instance is
         * registered.
         */
        @Subscribe
        public void onPicked(BfProtocol bean) {
            picked = bean;
        }
    }

    /**
     * The scans fill the card number, name and ID fields; the credit-card type then asks for a
     * security code and expiry, and the SMS code read from the backend completes the bind.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bankCardsAddByScanAndSmsUnbindAndPickForPayment() throws Exception {
        open("cmbyun://yunstore/payment/baofoo/bind_bank_list");
        assertTrue(host.texts().containsAll(Arrays.asList("张店长", "工商银行-储蓄卡", "6222 **** **** 1234")));

        host.click(R.id.layout_add);
        // The security-code field is hidden until the credit-card type is chosen below.
        assertFalse(host.view(R.id.et_6).isShown());
        host.pick(R.id.img_sao_bank, photo("6217 0000 0000 5678"));
        host.pick(R.id.img_sao_sfz2, photo("李四 110101199003071234"));
        // The card number from the photo arrives with its spaces removed; the ID photo is split
        // into name and ID number.
        assertEquals("6217000000005678", text(R.id.et_2));
        assertEquals("李四", text(R.id.et_1));
        assertEquals("110101199003071234", text(R.id.et_3));
        host.type(R.id.et_4, "13900000002");
        // as a credit card, with a security code one digit short at first
        host.clickText("信用卡");
        host.type(R.id.et_6, "12");
        host.click(R.id.img_rq);
        // Confirming the expiry picker fills the expiry, so only the two-digit code is left to
        // fail the check and give the toast.
        host.clickText("确定");
        host.click(R.id.layout_5);
        assertEquals("请填写信用卡安全码和有效期", AppHost.toast());
        host.type(R.id.et_6, "123");
        // host.click returns the activity in front after the click, so its class tells which
        // screen was reached.
        assertEquals(BindBankStep2Activity.class, host.click(R.id.layout_5).getClass());
        assertEquals("13900000002", text(R.id.tv_1));
        // The code is taken from the backend's record of what it sent to that number, so no fixed
        // code is needed.
        host.type(R.id.et_2, BackendStandIn.lastSmsCode("13900000002"));
        assertEquals(BankListActivity.class, host.click(R.id.layout_3).getClass());
        // The new card is listed with its number masked to the first and last four digits.
        assertTrue(host.texts().containsAll(Arrays.asList("李四", "建设银行-信用卡", "6217 **** **** 5678")));

        // Row 1 is the card just added; a long click on it unbinds it, and settle lets the request
        // and toast finish before the asserts.
        host.row(R.id.rl, 1).performLongClick();
        host.settle();
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertFalse(host.texts().contains("6217 **** **** 5678"));

        PaymentScreen payment = new PaymentScreen();
        // Registered before the picking screen starts and unregistered right after settle, so it
        // hears only this pick.
        EventBus.getDefault().register(payment);
        // The "bfprotocol" type puts the list into pick mode; position 2 is echoed back in the
        // event as bfPosition, and picking a row closes the screen.
        Activity picking = host.start(new Intent(AppHost.app(), BankListActivity.class).putExtra("type", "bfprotocol").putExtra("position", 2));
        host.row(R.id.rl, 0).performClick();
        host.settle();
        EventBus.getDefault().unregister(payment);
        assertEquals("BF20240001", payment.picked.getBank_protocol_no());
        assertEquals(2, payment.picked.getBfPosition());
        assertTrue(picking.isDestroyed());
    }

    @Test
    public void earningsSetCardWithdrawAndShowTheRecords() {
        open("cmbyun://yunstore/miniprogram/my/commission");
        // The earnings start with a 1280.5 balance and nothing pending; a 100 withdrawal later
        // leaves 1280.5 - 100 = 1180.5 with 100.0 pending.
        assertEquals("¥ 1280.5", text(R.id.tv_commission));
        assertEquals("¥ 0.0", text(R.id.tv_drz));

        host.click(R.id.tv_setting);
        host.type(R.id.et_1, "6217000000005678");
        // Typing the card number fills et_0 with the bank and card type looked up from that
        // number.
        assertEquals("建设银行(CCB)  储蓄卡", text(R.id.et_0));
        host.type(R.id.et_2, "张店长");
        assertEquals(MyCommissionActivity.class, host.click(R.id.tv_withdraw).getClass());
        // reopened, the settings show the saved card and save it again
        host.click(R.id.tv_setting);
        assertEquals("6217000000005678", text(R.id.et_1));
        assertEquals("建设银行(CCB)  储蓄卡", text(R.id.et_0));
        assertEquals(MyCommissionActivity.class, host.click(R.id.tv_withdraw).getClass());

        host.click(R.id.tv_withdraw);
        assertEquals("6217000000005678", text(R.id.tv_bank_no));
        assertEquals("可提现最大金额：¥ 1280.5", text(R.id.tv_max));
        // 5000 is over the 1280.5 balance, so the field is clamped to the balance.
        host.type(R.id.et_1, "5000");
        assertEquals("1280.5", text(R.id.et_1));
        host.type(R.id.et_1, "100");
        assertEquals(MyCommissionActivity.class, host.click(R.id.tv_withdraw).getClass());
        assertTrue(ShadowToast.showedToast("提现申请已提交"));
        // back and in again: under Robolectric the screen's reload on the withdrawal event fails
        // at times, its loading dialog being still held by the window manager
        host.current().finish();
        host.settle();
        // Opened again through the same link so a fresh load shows the new balance and pending
        // amount.
        host.start(new Intent(Intent.ACTION_VIEW, Uri.parse("cmbyun://yunstore/miniprogram/my/commission")));
        assertEquals("¥ 1180.5", text(R.id.tv_commission));
        assertEquals("¥ 100.0", text(R.id.tv_drz));

        // The withdrawal list shows the new one as processing next to the seeded one already paid;
        // the history list shows the same entry with the balance after it.
        host.click(R.id.layout_ljtx);
        assertTrue(host.texts().containsAll(Arrays.asList("处理中", "- ¥ 100.00", "已到账", "- ¥ 500.00")));
        host.current().finish();
        host.settle();
        host.click(R.id.layout_history);
        assertTrue(host.texts().containsAll(Arrays.asList("提现", "-  ¥ 100.00", "(余额：¥ 1180.50)")));
    }

    @Test
    public void withdrawalRecordsPastTheFirstPageLoadOnAPullUp() throws Exception {
        // ten more withdrawals than the seeded one: the eleventh comes on page 2
        Field db = BackendStandIn.class.getDeclaredField("db");
        // The static db object is changed in place, so the running backend serves the added rows
        // with no restart.
        db.setAccessible(true);
        JsonArray rows = ((JsonObject) db.get(null)).getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("withdrawals");
        for (int i = 1; i <= 10; i++) {
            // Each added row differs in amount (i.00, from 1.00 to 10.00) and in apply time.
            rows.add(JsonParser.parseString("{\"bank_no\": \"6222020000001234\", \"state_label\": \"已到账\", "
                    + "\"apply_time\": \"2024-02-" + (10 + i) + " 09:30:00\", \"amount\": \"" + i + ".00\"}"));
        }
        open("cmbyun://yunstore/miniprogram/my/commission");
        host.click(R.id.layout_ljtx);
        // Only the first page of ten is loaded yet, so the 10.00 row is not among the rows.
        assertFalse(host.listTexts(R.id.rl).contains("- ¥ 10.00"));
        // A pull-up (false) loads the next page, after which the seeded row and the added ones are
        // all listed.
        host.pull(R.id.rl, false);
        List<String> texts = host.listTexts(R.id.rl);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("- ¥ 500.00", "- ¥ 9.00", "- ¥ 10.00")));
    }

    @Test
    public void prepaidDepositShowsAmountAndLog() {
        open("cmbyun://yunstore/yunstore/predeposit");
        List<String> texts = host.texts();
        // Amounts are shown with two decimals and a sign: plus for the top-up, minus for the order
        // payment.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("¥  500.00", "充值", "+ ¥ 2000.00", "订单支付", "- ¥ 1500.00")));
    }

    @Test
    public void withdrawAmountRules() {
        open("cmbyun://yunstore/miniprogram/my/commission");
        // The withdraw screen opens even with no card set; the card is checked only on submit.
        Activity screen = host.click(R.id.tv_withdraw);
        assertEquals(WithDrawActivity.class, screen.getClass());
        // empty: refused before any request
        host.click(R.id.tv_withdraw);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // unfinished input stays; the balance is the cap
        host.type(R.id.et_1, ".");
        // A lone "." is kept, since it can be the start of a decimal number; 1280.51 is over the
        // balance and becomes 1280.5, while 1280.5 itself is kept.
        assertEquals(".", text(R.id.et_1));
        host.type(R.id.et_1, "1280.51");
        assertEquals("1280.5", text(R.id.et_1));
        host.type(R.id.et_1, "1280.5");
        assertEquals("1280.5", text(R.id.et_1));
        // with no card set, the backend refuses
        host.click(R.id.tv_withdraw);
        assertEquals("请先设置提现银行卡", ShadowToast.getTextOfLatestToast());
        // After the refusal the withdraw screen stays open.
        assertEquals(WithDrawActivity.class, host.current().getClass());
    }

    @Test
    public void twoDecimals() {
        // The numeric overload rounds 12.345 to 12.35 and pads 3 to 3.00; the string overload
        // trims " .1 " and pads it to 0.10.
        assertEquals("12.35", EditTextDecimalUtil.saveDoubleDecimal(12.345));
        assertEquals("3.00", EditTextDecimalUtil.saveDoubleDecimal(3));
        assertEquals("0.10", EditTextDecimalUtil.saveDoubleDecimal(" .1 "));
        EditText field = new EditText(AppHost.app());
        // The field overload cuts rather than rounds (12.345 becomes 12.34), adds a leading zero
        // to ".5", keeps a trailing "7." so typing can go on, and leaves valid input as is; the
        // second assert shows it also writes the result back into the field.
        for (String[] c : new String[][]{{"12.345", "12.34"}, {".5", "0.5"}, {"7.", "7."}, {"8.25", "8.25"}, {"15", "15"}}) {
            field.setText(c[0]);
            assertEquals(c[1], EditTextDecimalUtil.saveDoubleDecimal(field.getText(), field));
            assertEquals(c[1], field.getText().toString());
        }
    }
}
