/*
 * Tests applying for a store activity subsidy. The path runs from the home shortcut to the
 * activity list, then to the application form, the verified list and the re-apply screen. A
 * submission needs a receipt photo and at least one goods row with a quantity. Its toast states
 * the expected fee; the figures here are 12 units for 24.00, 5 for 10.00 and 3 for 6.00, 2.00 per
 * unit each time. The backend is restarted before each test, so only the seeded rejected
 * application is there at the start.
 */
package io.talredex.cloudstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.talredex.cloudstore.activity.ActListActivity;
import io.talredex.cloudstore.activity.ApplyVeriActivity;
import io.talredex.cloudstore.activity.ApplyVeriDetailActivity;
import io.talredex.cloudstore.activity.ReapplyVeriActivity;
import io.talredex.cloudstore.activity.ReceiveVisitorsActivity;
import io.talredex.cloudstore.activity.VeriedActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The store's activity subsidies, applied for with goods, quantities and a receipt photo. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class StoreActivityVerificationTest {

    /**
     * One host per test instance.
     */
    private final AppHost host = new AppHost();

    @Before
    public void backend() throws Exception {
        AppHost.startBackend();
    }

    private void openActivityList() {
        host.login("demo", "demo123");
        // img_close is tapped before the home shortcut so the shortcut can be clicked.
        host.tap(R.id.img_close);
        assertEquals(ReceiveVisitorsActivity.class, host.clickText("接待访客").getClass());
        // layout_4 on the visitors screen opens the activity list.
        assertEquals(ActListActivity.class, host.click(R.id.layout_4).getClass());
    }

    /** Home shortcut 接待访客, menu 活动核销, apply to the first activity; the verified list shows it waiting. */
    private void applyFromTheActivityList() throws Exception {
        openActivityList();
        assertTrue(host.texts().contains("可乐陈列奖励"));
        assertEquals(ApplyVeriActivity.class, host.click(R.id.btn_hx).getClass());
        assertTrue(host.texts().contains("可乐陈列奖励"));
        // The receipt photo must be chosen before submitting, or the empty-receipt toast is shown.
        host.pickImage(R.id.btn_photo);
        host.click(R.id.layout_add);
        host.click(R.id.layout_goods);
        host.clickText("可口可乐 330ml*24罐");
        host.click(R.id.layout_input);
        // The quantity 12 is typed into the input dialog and confirmed with 确定.
        host.type(-1, "12");
        host.clickText("确定");
        assertEquals(ActListActivity.class, host.click(R.id.btn_commit).getClass());
        // 12 units give 24.00 in the toast.
        assertEquals("您的核销资料已提交成功，预计可产生￥24.00核销费用", AppHost.toast());
    }

    @Test
    public void applyWithGoodsAndReceiptShowsInTheVerifiedList() throws Exception {
        applyFromTheActivityList();
        assertEquals(VeriedActivity.class, host.click(R.id.btn_yhx).getClass());
        assertTrue(host.texts().toString(), host.texts().contains("待审核"));
        assertTrue(host.texts().contains("12件   24.00元"));
    }

    /** Only a rejected application offers 重新核销; re-applied with another quantity it waits again, and its detail shows the goods. */
    @Test
    public void rejectedApplicationIsReappliedAndItsDetailShowsTheGoods() {
        openActivityList();
        host.click(R.id.btn_yhx);
        // The list already holds a rejected application of 3 units for 6.00; only that one has the
        // 重新核销 button.
        assertTrue(host.texts().toString(), host.texts().contains("3件   6.00元"));
        assertEquals(ReapplyVeriActivity.class, host.click(R.id.btn_cxhx).getClass());
        assertTrue(host.texts().contains("可口可乐 330ml*24罐"));
        host.click(R.id.layout_input);
        // The goods are kept and the quantity becomes 5, which yields 10.00 in the toast.
        host.type(-1, "5");
        host.clickText("确定");
        assertEquals(VeriedActivity.class, host.click(R.id.btn_commit).getClass());
        assertEquals("您的核销资料已提交成功，预计可产生￥10.00核销费用", AppHost.toast());
        // The old 3-unit line is gone, so the re-application replaces it rather than adding a row.
        assertEquals(false, host.texts().contains("3件   6.00元"));
        assertEquals(ApplyVeriDetailActivity.class, host.clickText("5件   10.00元").getClass());
        // The detail screen lists the activity, the goods and the quantity 5.
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.Arrays.asList("可乐陈列奖励", "可口可乐 330ml*24罐", "5")));
    }

    /** Submitting checks the receipt photo before the goods. */
    @Test
    public void applyNeedsAReceiptPhotoThenGoods() throws Exception {
        openActivityList();
        host.click(R.id.btn_hx);
        // With nothing filled in, the receipt check fires first.
        host.click(R.id.btn_commit);
        assertEquals("小票内容为空", AppHost.toast());
        host.pickImage(R.id.btn_photo);
        assertEquals(ApplyVeriActivity.class, host.click(R.id.btn_commit).getClass());
        // With a photo but no goods, the form stays open and the goods check fires.
        assertEquals("核销商品为空", AppHost.toast());
    }
}
