/*
 * Collects a store registration form (phone, store name, contact, address, SMS code and invite
 * code) plus a province, city and area picked through cascading dialogs. Tapping a region label
 * asks the presenter for that level's list. The presenter hands the list back through
 * setListProvince, setListCity or setListArea, and each of these opens an AreaDialog whose
 * callback stores the chosen id and name. The city request uses the chosen province id and the
 * area request uses the chosen city id, so each level depends on the one above it. Registration is
 * sent only when the agreement box is checked.
 */
package io.talredex.cloudstore.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.presenter.RegisterPresenter;
import io.talredex.cloudstore.widget.dialog.AreaDialog;
import io.talredex.cloudstore.widget.dialog.DialogXy;
import io.talredex.cloudstore.widget.view.button.RxTimeButton;
import io.talredex.data.entity.Area;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(RegisterPresenter.class)
public class RegisterActivity extends NormalBaseActivity<RegisterPresenter> {

    @ViewInject(R.id.et_address)
    EditText et_address;
    @ViewInject(R.id.et_code)
    EditText et_code;
    @ViewInject(R.id.et_store_link)
    EditText et_store_link;
    @ViewInject(R.id.et_store_name)
    EditText et_store_name;
    @ViewInject(R.id.et_tel)
    EditText et_tel;
    @ViewInject(R.id.et_yaoqingma)
    EditText et_yaoqingma;
    @ViewInject(R.id.btn_register)
    Button btn_register;
    @ViewInject(R.id.tv_area)
    TextView tv_area;
    @ViewInject(R.id.tv_city)
    TextView tv_city;
    @ViewInject(R.id.tv_province)
    TextView tv_province;
    @ViewInject(R.id.checkBox)
    CheckBox checkBox;

    @ViewInject(R.id.rx_time_button)
    RxTimeButton rx_time_button;
    @ViewInject(R.id.layout_xy)
    RelativeLayout layout_xy;
    /**
     * Latest lists received from the presenter for each level; each setter replaces the reference
     * rather than copying into it.
     */
    private List<Area.DataBean.AreaListBean> listProvince = new ArrayList<>();
    private List<Area.DataBean.AreaListBean> listCity = new ArrayList<>();
    private List<Area.DataBean.AreaListBean> listArea = new ArrayList<>();
    /**
     * Selected ids per level: null until the first pick, and reset to an empty string when a
     * higher level changes to a different id.
     */
    private String select_province_id;
    private String select_city_id;
    private String select_area_id;

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void iniFragment() {
        rx_time_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only check before requesting a code is that the phone field is non-empty; no
                // format check is made here.
                String s_tel = String.valueOf(et_tel.getText());
                if (TextUtils.isEmpty(s_tel)) {
                    showToast("请先输入手机号码");
                    return;
                } else {
                    // The button is disabled before the request so repeated taps cannot send
                    // several codes; re-enabling it or starting the countdown is left to the
                    // public setRxTimeButtonEnable and startRxTimeButton.
                    setRxTimeButtonEnable(false);
                    getPresenter().registerSendCode(s_tel);
                }
            }
        });
        // Colours and time are set first and init() is called last, after the click listener is
        // already attached.
        rx_time_button.setText_befor_color(getResources().getColor(R.color.ui_2_actionbar));
        rx_time_button.setText_after_color(getResources().getColor(R.color.ui_2_actionbar));
        rx_time_button.setTime(120);
        rx_time_button.init();
    }

    public void setListProvince(List<Area.DataBean.AreaListBean> list) {
        this.listProvince = list;
        showDialog(listProvince, select_province_id, 0);

    }

    public void setListCity(List<Area.DataBean.AreaListBean> list) {
        this.listCity = list;
        showDialog(listCity, select_city_id, 1);
    }

    public void setListArea(List<Area.DataBean.AreaListBean> list) {
        this.listArea = list;
        showDialog(listArea, select_area_id, 2);
    }

    /**
     * type selects the level: 0 province, 1 city, 2 area; any other value still shows the dialog,
     * but its callback changes nothing.
     */
    private void showDialog(List<Area.DataBean.AreaListBean> list, String selet_area_id, int type) {
        AreaDialog dialog = new AreaDialog();
        dialog.setList(list);
        dialog.setSelet_area_id(selet_area_id);
        dialog.setCallBack(new AreaDialog.CallBack() {
            @Override
            public void callBack(String areaAid, String areaName) {
                // choosing another province or city clears the selections below it
                if (type == 0) {
                    // TextUtils.equals treats two nulls as equal, so the first pick (null against
                    // an id) also clears the lower levels, which are already empty then. Example:
                    // with province 11 chosen, picking 12 clears the city and area ids and labels,
                    // while picking 11 again keeps them.
                    if (!TextUtils.equals(select_province_id, areaAid)) {
                        select_city_id = "";
                        select_area_id = "";
                        tv_city.setText("");
                        tv_area.setText("");
                    }
                    select_province_id = areaAid;
                    tv_province.setText(areaName);
                } else if (type == 1) {
                    if (!TextUtils.equals(select_city_id, areaAid)) {
                        select_area_id = "";
                        tv_area.setText("");
                    }
                    select_city_id = areaAid;
                    tv_city.setText(areaName);
                } else if (type == 2) {
                    // The area is the lowest level, so nothing below it needs clearing.
                    select_area_id = areaAid;
                    tv_area.setText(areaName);
                }
            }
        });
        // A new dialog is built on every list delivery, and all of them are shown under the same
        // tag.
        dialog.show(getSupportFragmentManager(), "area");
    }

    @Event({R.id.tv_province,
            R.id.tv_city,
            R.id.tv_area,
            R.id.tv_xy,
            R.id.btn_register})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                // Only the agreement checkbox is checked here; empty fields go to the presenter as
                // they are.
                if (!checkBox.isChecked()) {
                    showToast("请先同意云店管家门店入驻协议。");
                    return;
                }
                // Only the area id is sent; the province and city ids serve only to fetch the next
                // level. select_area_id is null if no area was ever picked.
                getPresenter().register(String.valueOf(et_tel.getText()), String.valueOf(et_store_name.getText()),
                        String.valueOf(et_store_link.getText()), select_area_id, String.valueOf(et_address.getText())
                        , String.valueOf(et_code.getText()), String.valueOf(et_yaoqingma.getText()));
                break;
            case R.id.tv_province:
                getPresenter().getProvince();
                break;
            case R.id.tv_city:
                // Before any province is picked this passes null; after a province change it
                // passes the new id.
                getPresenter().getCity(select_province_id);
                break;
            case R.id.tv_area:
                getPresenter().getArea(select_city_id);
                break;
            case R.id.tv_xy:
                Log.i("dianji", "xy");
                new DialogXy().show(getSupportFragmentManager(), "xyDialog");
                break;
        }
    }

    public void setRxTimeButtonEnable(boolean isEnabled) {
        rx_time_button.setEnabled(isEnabled);
    }

    public void startRxTimeButton() {
        rx_time_button.start();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls the button's own teardown after the base class teardown has run.
        rx_time_button.destory();
    }
}
