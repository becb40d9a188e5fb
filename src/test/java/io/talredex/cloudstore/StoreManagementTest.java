/*
 * Robolectric UI tests of store management that read their results from the texts on screen. Each
 * test logs in as demo, taps img_close, opens 接待访客 and from there StoreManagerActivity. It then
 * drives the till-order date filter or the stock search. AppHost.startBackend runs before each
 * test.
 */
package io.talredex.cloudstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;

import io.talredex.cloudstore.activity.OrderManagerDetailActivity;
import io.talredex.cloudstore.activity.StoreManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The store's till orders by date range, and its stock by name. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class StoreManagementTest {

    private final AppHost host = new AppHost();

    @Before
    public void backend() throws Exception {
        AppHost.startBackend();
    }

    private void openStoreManagement() {
        host.login("demo", "demo123");
        host.tap(R.id.img_close);
        host.clickText("接待访客");
        // The object host.click returns must be the StoreManagerActivity itself, which proves that
        // layout_3 opened that screen.
        assertEquals(StoreManagerActivity.class, host.click(R.id.layout_3).getClass());
    }

    /** Picks a start and an end day in the date dialog and runs the filter. */
    private void filter(int y1, int m1, int d1, int y2, int m2, int d2) {
        host.click(R.id.layout_start_date);
        ((DatePicker) host.top().findViewById(R.id.datePicker)).updateDate(y1, m1 - 1, d1);
        // host.top() is looked up again after the end field is tapped, so the second updateDate
        // reaches the picker shown for the end day; tv_confirm then closes it and layout_shaixuan
        // applies the range.
        host.tap(R.id.layout_end);
        ((DatePicker) host.top().findViewById(R.id.datePicker)).updateDate(y2, m2 - 1, d2);
        host.tap(R.id.tv_confirm);
        host.click(R.id.layout_shaixuan);
    }

    @Test
    public void ordersOfADateRangeOpenTheirDetail() {
        openStoreManagement();
        filter(2024, 3, 1, 2024, 3, 31);
        // The range labels show unpadded dates, so 1 March reads 2024-3-1.
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("2024-3-1", "2024-3-31", "单号: POS202403050001", "90.00")));
        assertEquals(OrderManagerDetailActivity.class, host.clickText("单号: POS202403050001").getClass());
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.Arrays.asList("收银员: 张店长", "蓝月亮洗衣液 3kg")));
    }

    /** The range is inclusive and either end may be picked first; stock is searched by name. */
    @Test
    public void rangesAndStockQueries() {
        openStoreManagement();
        filter(2024, 3, 6, 2024, 3, 31);
        // The order is found for 3-1..3-31 and for 2-1..3-5 but not here, so it falls between
        // March 1 and 5.
        assertTrue(host.texts().contains("暂无订单数据"));
        // The start (March 5) lies after the end (February 1), yet the order is still listed, so
        // the ends are reordered and March 5 itself is included.
        filter(2024, 3, 5, 2024, 2, 1);
        assertTrue(host.texts().contains("单号: POS202403050001"));
        host.clickText("库存管理");
        EditText search = host.current().findViewById(R.id.et_search);
        search.setText("洗衣液");
        // Sending IME_ACTION_SEND to the field runs the query; settle lets the result reach the
        // screen before the texts are read.
        search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        host.settle();
        assertTrue(host.texts().toString(), host.texts().contains("蓝月亮洗衣液 3kg"));
        assertEquals(false, host.texts().contains("可口可乐 330ml*24罐"));
    }
}
