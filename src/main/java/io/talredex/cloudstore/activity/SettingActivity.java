/*
 * Settings screen built from a fixed list of Menu rows, with taps dispatched by row title.
 * iniFragment fills the list, attaches the adapter and click listener, then asks the presenter for
 * account info, which arrives through setNickName and setMobile. Nickname changes and non-tourist
 * logout go through a confirmation dialog before reaching the presenter. logOut wipes local
 * account data and returns to the login screen.
 */
package io.talredex.cloudstore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vector.update_app.utils.AppUpdateUtils;

import io.talredex.base.widget.AppActivityManager;
import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.MenuAdapter;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.entity.Menu;
import io.talredex.cloudstore.presenter.SettingPresenter;
import io.talredex.cloudstore.widget.dialog.ChangeNicknameDialog;
import io.talredex.cloudstore.widget.dialog.DialogUtils;
import io.talredex.data.dao.AccessTokenDao;
import io.talredex.data.dao.FactorInfo;
import io.talredex.data.dao.MsgUtil;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(SettingPresenter.class)
public class SettingActivity extends NormalBaseActivity<SettingPresenter> {
    @ViewInject(R.id.rl)
    RecyclerView rl;
    private MenuAdapter adapter;
    private List<Menu> list = new ArrayList<>();
    /**
     * Empty until setNickName runs, so a nickname dialog opened before account info arrives
     * receives an empty string.
     */
    private String nickname = "";
    /**
     * Null until setMobile runs; the password row refuses to open while it is null or empty.
     */
    private String mobile;

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void iniFragment() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rl.setLayoutManager(manager);

        initList();
        adapter = new MenuAdapter(this, list);

        rl.setAdapter(adapter);
        adapter.setOnItemClickListener(new MenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Dispatch is by title text, so the titles in initList and these case labels must
                // match exactly. The version row does nothing when tapped.
                switch (list.get(position).getTitle()) {
                    case "昵称修改":
                        ChangeNicknameDialog dialog = new ChangeNicknameDialog(nickname);
                        dialog.setCallBack(new ChangeNicknameDialog.CallBack() {
                            @Override
                            public void callBack(String name) {
                                // The name from the dialog is not sent directly; a second
                                // confirmation comes first.
                                showChangeNicknameConfirmDialog(name);
                            }
                        });
                        dialog.show(getSupportFragmentManager(), "修改昵称dialog");
                        break;
                    case "密码修改":
                        if (TextUtils.isEmpty(mobile)) {
                            showToast("该账号绑定的手机号为空");
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("mobile", mobile);
                        openActivity(ForgetPasswordActivity.class, bundle);
                        break;
                    case "手机号绑定":
                        // An account without a phone binds one; one with a phone unbinds it first.
                        Bundle telBundle = new Bundle();
                        telBundle.putBoolean("bind", TextUtils.isEmpty(mobile));
                        telBundle.putString("phone", mobile);
                        openActivity(ChangeOrBindTelActivity.class, telBundle);
                        break;

                    case "地址修改":
                        openActivity(MyAddressActivity.class);
                        break;
                    case "版本号":
                        break;
                    case "退出登录":
                        // Tourist accounts skip both the confirmation and the presenter call and
                        // log out locally at once.
                        if (FactorInfo.isTourist()) {
                            logOut();
                        } else {
                            showConfirmLogoutDialog();
                        }
                        break;
                }
            }
        });
        getPresenter().getInfo();
    }


    public void setNickName(String name) {
        this.nickname = name;
    }


    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    private void showConfirmLogoutDialog() {
            DialogUtils.showConfrimDialog(SettingActivity.this, "确认", "退出当前账号？", new DialogUtils.ConfirmCallBack() {
                @Override
                public void callBack(boolean confirm) {
                    if (confirm) {
                        // Only the presenter call happens here; this dialog does not run the local
                        // logOut.
                        getPresenter().unBindCid();
                    }
                }
            }, "确认", "取消");
    }

    private void showChangeNicknameConfirmDialog(final String nickname) {


        DialogUtils.showConfrimDialog(SettingActivity.this, "确认", "确定修改昵称？", new DialogUtils.ConfirmCallBack() {
            @Override
            public void callBack(boolean confirm) {
                if (confirm) {
                    // Uses the captured parameter, which shadows the field, so the name confirmed
                    // in the dialog is the one sent.
                    getPresenter().setNickName(nickname);
                }
            }
        }, "确认", "取消");
    }

    public void logOut() {
        AccessTokenDao.clearAccessTokenDb();
        FactorInfo.clear();
        // A database error while clearing messages is only printed, so logout still continues to
        // the login screen.
        try {
            MsgUtil.clearMsg();
        } catch (DbException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(this, UserLoginActivity.class);
        // CLEAR_TOP removes activities stacked above an existing login screen in the task; the
        // manager call that follows is given the login class.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        AppActivityManager.getAppManager().finishAllActivity(UserLoginActivity.class);
    }

    /**
     * Rows are added in display order; the version row shows the installed version name from
     * AppUpdateUtils.
     */
    private void initList() {
        list.add(new Menu(0, "昵称修改", "", true, true, false));
        list.add(new Menu(0, "密码修改", "", true, true, false));
        list.add(new Menu(0, "手机号绑定", "", true, true, false));
        list.add(new Menu(0, "地址修改", "", true, true, false));
        list.add(new Menu(1, "版本号", AppUpdateUtils.getVersionName(this), false, false, false));
        list.add(new Menu(0, "退出登录", "", true, true, true));
    }
}
