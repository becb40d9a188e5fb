/*
 * Robolectric tests that drive the app through AppHost against a backend restarted before each
 * test. Most tests log in as the demo account, open the 我的 tab and click through screens by
 * visible text or view id. They then check toasts, the current activity class, the texts on
 * screen, the public pictures folder, the clipboard, WebView URLs and the local message store.
 * Small helpers find the profile fragment's view, close the top screen, build picker result
 * intents and count saved pictures. One helper also finds a dialog's first NumberPicker wheel. The
 * class runs on a 3000dp-tall screen; one test overrides this with 700dp and scrolls instead.
 */
package io.talredex.cloudstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import io.talredex.cloudstore.activity.*;
import io.talredex.data.dao.AccessTokenDao;
import io.talredex.data.dao.FactorInfo;
import io.talredex.data.dao.MsgUtil;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Live streaming, messages, the profile tab and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class ProfileJobsTest {

    /**
     * Replaced before every test, so no screen stack carries from one test to the next.
     */
    private AppHost host;

    @Before
    public void backend() throws Exception {
        // The backend is started before the host is built, and both happen before each test.
        AppHost.startBackend();
        host = new AppHost();
    }

    /** Logged in as the demo store, on the profile tab. */
    private void profile() {
        // Every profile test starts from this login followed by the tab click.
        host.login("demo", "demo123");
        host.clickText("我的");
    }

    private View profileView() {
        // The cast fails with ClassCastException if anything other than MainActivity is on top, so
        // call this only while the main screen is current.
        for (androidx.fragment.app.Fragment f : ((MainActivity) host.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof io.talredex.cloudstore.fragment.MainHomeFragmentUser) return f.getView();
        }
        // Reached when no attached fragment is a MainHomeFragmentUser, such as before the profile
        // tab has been opened.
        throw new AssertionError("no profile tab");
    }

    private void back() {
        // Settling after finish lets the screen underneath resume before the next lookup or click
        // reads from it.
        host.current().finish();
        host.settle();
    }

    private static Intent photo() throws Exception {
        // The same cache file is rewritten on each call, so its content is the same four bytes
        // every time.
        File file = new File(AppHost.app().getCacheDir(), "photo.jpg");
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // The file Uri is set as the intent's data, which is where the picker result is read from
        // in host.pick.
        return new Intent().setData(Uri.fromFile(file));
    }

    private static File[] gallery() {
        // listFiles returns null when the CloudStore folder does not exist yet. The empty array
        // makes a later length comparison start from 0.
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CloudStore").listFiles();
        return files == null ? new File[0] : files;
    }

    private static NumberPicker firstWheel(View view) {
        if (view instanceof NumberPicker) return (NumberPicker) view;
        // The instanceof test in the loop condition makes leaf views end the walk at once.
        // Children are searched depth-first in order, so the first NumberPicker in layout order
        // wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = firstWheel(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        // Null means the tree holds no wheel. Callers dereference the result directly.
        return null;
    }

    /** From the profile, fills the create-live screen up to its start time (picked as offered). */
    private void createALivePickingItsStartTime() throws Exception {
        profile();
        host.clickText("创建直播");
        host.type(R.id.et_title, "夏日直播");
        host.click(R.id.img);
        host.pick("相册", photo());
        // The start time is accepted as the picker offers it, with no wheel moved.
        host.click(R.id.layout_start_time);
        host.clickText("确定");
    }

    /** A live whose end time was never picked is refused rather than created ending at once. */
    @Test
    public void aLiveWithoutAnEndTimeIsNotCreated() throws Exception {
        createALivePickingItsStartTime();
        // Submitting with only the start time set must stop on the end-time check.
        host.click(R.id.btn_ok);
        assertEquals("直播结束时间未选择", AppHost.toast());
    }

    @Test
    public void createALiveGoOnAirShareItsPosterThenSetGoodsAndDeleteIt() throws Exception {
        createALivePickingItsStartTime();
        host.click(R.id.layout_end_time);
        // Advancing the dialog's first wheel by one moves the end time past the start time
        // accepted earlier.
        NumberPicker year = firstWheel(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        year.setValue(year.getValue() + 1);
        host.clickText("确定");
        host.click(R.id.layout_choose_goods);
        host.clickText("可口可乐 330ml*24罐");
        host.click(R.id.btn_ok);
        assertTrue(host.texts().contains("选中1件商品"));
        // host.click returns the activity that is on top once the click has settled.
        Activity push = host.click(R.id.btn_ok);
        assertEquals("直播创建成功", AppHost.toast());
        assertEquals(LivePushActivity.class, push.getClass());
        assertEquals(View.VISIBLE, push.findViewById(R.id.layout_playing_bottom).getVisibility());
        assertTrue(((android.widget.ImageView) push.findViewById(R.id.red_ball)).getDrawable() != null);
        assertEquals(View.GONE, push.findViewById(R.id.img_back).getVisibility());
        // The gallery is counted before sharing so the assertion only needs the count to grow,
        // whatever files are already there.
        int saved = gallery().length;
        host.click(R.id.layout_share);
        host.clickText("保存图片");
        assertTrue(gallery().length > saved);
        back();

        host.clickText("我的预告");
        // The new live is listed under 我的直播, not under 我的预告.
        assertFalse(host.texts().contains("夏日直播"));
        back();
        host.clickText("我的直播");
        assertTrue(host.texts().contains("夏日直播"));
        host.clickText("播放");
        assertEquals(LivePushActivity.class, host.current().getClass());
        back();
        host.clickText("查看");
        assertTrue(host.texts().contains("春季新品直播"));
        // The viewed live must report a nonzero viewer count.
        assertFalse(host.texts().contains("0人观看"));
        host.clickText("直播商品");
        host.clickText("农夫山泉 550ml*24瓶");
        host.click(R.id.btn_ok);
        // The full text list is the failure message, so a mismatch shows what the screen held
        // instead.
        assertTrue(host.texts().toString(), host.texts().contains("3 件"));
        host.clickText("删除");
        // Deleting asks for confirmation and then returns to the live list.
        host.confirm();
        assertEquals(MyLiveListActivity.class, host.current().getClass());
    }

    @Test
    public void aLiveNeedsATitleAndACoverAndItsPushScreenOpensOnlyNearItsTime() {
        profile();
        host.clickText("创建直播");
        // Title is checked before cover, so an empty form reports the title first.
        host.click(R.id.btn_ok);
        assertEquals("直播标题未填写", AppHost.toast());
        host.type(R.id.et_title, "夏日直播");
        host.click(R.id.btn_ok);
        assertEquals("直播封面未选择", AppHost.toast());
        back();
        // Opening the push screen directly for live 701 is refused as too early, and the screen
        // closes back to the main activity.
        host.start(new Intent(AppHost.app(), LivePushActivity.class).putExtra("video_id", "701"));
        assertEquals("您来的太早了。", AppHost.toast());
        assertEquals(MainActivity.class, host.current().getClass());
    }

    @Test
    public void conversationsPageEarlierAndAreKeptLocally() {
        profile();
        host.click(R.id.img_xs);
        host.clickText("华东食品供应链");
        assertTrue(host.texts().contains("本周第10批饮料已到仓"));
        assertFalse(host.texts().contains("订单2024031500015001已发货，顺丰SF1234567890"));
        // Scrolling the message list by 600 loads the earlier page that holds the older shipping
        // message.
        host.scroll(host.current().findViewById(R.id.msg_list), 600);
        assertTrue(host.texts().contains("订单2024031500015001已发货，顺丰SF1234567890"));
        // the newest one (the list's preview) came with the first page, each one once
        assertEquals(12, MsgUtil.sortMsgsBySsId("2").size());
        // The adapter holds the same 12 messages as the local store, so paging added no
        // duplicates.
        assertEquals(12, ((RecyclerView) host.current().findViewById(R.id.msg_list)).getAdapter().getItemCount());
        back();
        // The conversation list is laid out before the badge in the row is read.
        host.layout();
        // After the conversation was read, the row's unread count badge is hidden but still takes
        // its space.
        assertEquals(View.INVISIBLE, ((View) AppHost.findText(host.current().getWindow().getDecorView(), "华东食品供应链").getParent()).findViewById(R.id.tv_number).getVisibility());
        host.clickText("华东食品供应链");
        // Opening the conversation again must not add to the 12 messages already stored.
        assertEquals(12, MsgUtil.sortMsgsBySsId("2").size());
        assertEquals(12, ((RecyclerView) host.current().findViewById(R.id.msg_list)).getAdapter().getItemCount());
        back();
        host.clickText("系统通知");
        back();
        // The system notices are opened a second time; both notices must still be listed.
        host.clickText("系统通知");
        assertTrue(host.texts().contains("您的门店已开通，快去进货吧。"));
        assertTrue(host.texts().contains("春季饮料节"));
    }

    @Test
    public void theProfileTabOpensItsScreensInvitesFriendsAndCallsTheService() {
        profile();
        assertTrue(host.texts().contains("张店长(店长)"));
        assertEquals(CouponTotalActivity.class, host.clickText("优惠券").getClass());
        back();
        ((View) AppHost.findText(profileView(), "可口可乐 零度 500ml*12瓶").getParent()).findViewById(R.id.img).performClick();
        // performClick bypasses the host's own click, so the host is settled by hand before the
        // new screen is checked.
        host.settle();
        assertEquals(GoodsDetailActivity.class, host.current().getClass());
        back();
        int saved = gallery().length;
        host.clickText("邀请好友");
        assertEquals("邀请链接已复制到粘贴板", AppHost.toast());
        ClipboardManager clipboard = (ClipboardManager) AppHost.app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied invite link must end with the store's invite code.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("invite?code=YD0001"));
        // Inviting also saves an image into the pictures folder.
        assertTrue(gallery().length > saved);
        // clickOut returns the intent the app sent outside itself, here a dial request.
        assertEquals(Intent.ACTION_DIAL, host.clickOut("联系客服").getAction());
    }

    @Test
    public void touristsSeeTheUnloginViewOnTheProfileTab() {
        // Launching without a login leaves the app in tourist mode.
        host.launch();
        host.clickText("我的");
        assertTrue(FactorInfo.isTourist());
        assertTrue(host.texts().toString(), host.current().findViewById(R.id.tv_confirm).isShown());
    }

    @Test
    public void settingsChangeTheNicknameOpenPasswordAndAddressAndLogOut() {
        profile();
        host.click(R.id.img_sz);
        host.clickText("昵称修改");
        host.type(R.id.et_input, "李店长");
        host.clickText("确定");
        // The nickname change goes through only after its confirmation dialog is accepted.
        host.confirm();
        assertEquals("昵称修改成功", AppHost.toast());
        // The password screen receives the account's mobile number as an extra.
        assertEquals("13800000001", host.clickText("密码修改").getIntent().getStringExtra("mobile"));
        back();
        assertEquals(MyAddressActivity.class, host.clickText("地址修改").getClass());
        back();
        assertTrue(host.texts().contains("1.0.0"));
        host.clickText("退出登录");
        assertEquals(UserLoginActivity.class, host.confirm().getClass());
        // Logging out must not end with the device-binding toast.
        assertFalse("设备未绑定".equals(AppHost.toast()));
        // String.valueOf followed by removing "null" lets both a null and an empty token pass.
        assertEquals("", String.valueOf(AccessTokenDao.getToken()).replace("null", ""));
        // Logout clears the stored messages for conversation 2; a null result counts as zero.
        assertEquals(0, MsgUtil.sortMsgsBySsId("2") == null ? 0 : MsgUtil.sortMsgsBySsId("2").size());
    }

    @Test
    public void agreementAndBusinessSchoolOpenInTheWebView() {
        profile();
        host.clickText("入驻协议");
        // The agreement screen loads a fixed page into its WebView.
        assertEquals("http://shop.example/Uploads/Download/agreement.html",
                shadowOf((WebView) host.current().findViewById(R.id.web)).getLastLoadedUrl());
        back();
        host.clickText("商学院");
        // The business-school screen loads a URL whose query selects the article action.
        assertTrue(shadowOf((WebView) host.current().findViewById(R.id.web)).getLastLoadedUrl().contains("act=school_business/article"));
    }

    @Test
    @Config(qualifiers = "w400dp-h700dp")
    public void theFactorNameOpensTheSellerChoiceWhichIsKept() {
        host.login("demo", "demo123");
        // On the shorter screen the home view is scrolled by -1200 so the seller name can be
        // clicked.
        host.scroll(host.current().findViewById(R.id.rl_main_home), -1200);
        assertEquals(FactorSelectActivity.class, host.clickText("华东食品供应链").getClass());
        host.clickText("江南日化批发");
        // The choice is kept in FactorInfo: name, factor id 12 and selected store id 1.
        assertEquals("江南日化批发", FactorInfo.getFactorName());
        assertEquals("12", FactorInfo.getFactorId());
        assertEquals("1", FactorInfo.getSelectStoreId());
    }

    @Test
    public void theLicencePhotoIsShownAndUploaded() throws Exception {
        profile();
        host.clickText("营业执照");
        host.click(R.id.img_choose);
        Activity screen = host.clickText("拍照");
        // Once a photo is taken, the choose button is hidden and the image view holds a drawable.
        assertEquals(View.GONE, screen.findViewById(R.id.img_choose).getVisibility());
        assertTrue(((ImageView) screen.findViewById(R.id.img)).getDrawable() != null);
        host.click(R.id.btn_commit);
        assertEquals("上传营业执照成功", AppHost.toast());
        // A successful upload closes the licence screen back to the main screen.
        assertEquals(MainActivity.class, host.current().getClass());
    }

    @Test
    public void feedbackRefusesAnEmptyTextAndSendsAWrittenOne() {
        profile();
        host.clickText("意见反馈");
        host.click(R.id.tv_commit);
        // An empty feedback is refused and the screen stays open.
        assertEquals("请输入反馈内容", AppHost.toast());
        assertEquals(FeedBackActivity.class, host.current().getClass());
        host.type(R.id.et, "希望多些日化商品");
        host.click(R.id.tv_commit);
        assertEquals("感谢您的反馈!", AppHost.toast());
        // A sent feedback closes the screen back to the main activity.
        assertEquals(MainActivity.class, host.current().getClass());
    }
}
