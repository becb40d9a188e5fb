/*
 * Add-or-edit form for a delivery address. The presenter's address id decides the mode. When the
 * id is set, iniFragment titles the screen for editing, shows the delete control and loads the
 * stored address into setInfo; when it is empty, the form starts blank. The province list arrives
 * through setList_province and feeds the region dialog, whose callback writes the province, city
 * and area ids that onCommit later sends. onCommit checks those ids and calls addAddress or
 * editAddress based on the same mode test.
 */
package io.talredex.cloudstore.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.presenter.EditAddressPresenter;
import io.talredex.cloudstore.widget.dialog.AddressBottomDialog;
import io.talredex.cloudstore.widget.view.expand.CmbExpandIcon;
import io.talredex.data.entity.AddressInfo;
import io.talredex.data.entity.MallCstoreArea;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 编辑收货地址
 *
 */
@RequiresPresenter(EditAddressPresenter.class)
public class EditAddressActivity extends NormalBaseActivity<EditAddressPresenter> implements
        View.OnClickListener {

    @ViewInject(R.id.tv_title)
    TextView headertitle;

    @ViewInject(R.id.tv_del)
    TextView txt_delete;

    @Override
    protected void iniFragment() {
        // The region list is requested in both modes. Until it arrives, list_province is empty and
        // tapping the region row only shows a toast.
        getPresenter().getList();

        if (!TextUtils.isEmpty(getPresenter().getAddress_id())) {
            headertitle.setText("编辑收货地址");
            txt_delete.setVisibility(View.VISIBLE);
            getPresenter().getAddressInfo();

        } else {
            headertitle.setText("添加收货地址");
            txt_delete.setVisibility(View.GONE);
        }
    }

    /**
     * Handles closing, the region picker, delete, and toggling the default-address checkbox when
     * its whole row is tapped.
     */
    @Event({R.id.img_cancel, R.id.layout_qy, R.id.ll_moren, R.id.tv_del})
    private void OnClick(View v) {
        switch (v.getId()) {
            case R.id.layout_qy:
                if (list_province.size() == 0) {
                    Toast.makeText(this, "加载地址失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                AddressBottomDialog selectAddress = new AddressBottomDialog();
                // The dialog reports the ids and the joined region text separately. The ids go
                // into the fields onCommit sends; the text goes only into tv_area.
                selectAddress.setCallBack(new AddressBottomDialog.CallBack() {
                    @Override
                    public void setAddressId(String proId, String cityId, String areaId) {
                        EditAddressActivity.this.provinceid = proId;
                        EditAddressActivity.this.cityid = cityId;
                        EditAddressActivity.this.areaid = areaId;
                    }

                    @Override
                    public void setAddressName(String citys) {
                        EditAddressActivity.this.tv_area.setText(citys);
                    }

                    @Override
                    public void onDismiss() {
                        // The arrow icon is set to state 1 when the dialog closes and to state 0
                        // when it opens, so it mirrors whether the dialog is showing.
                        CmbExpandIcon imgExpandIcon = findViewById(R.id.img_arrow);
                        imgExpandIcon.setState(1, true);
                    }
                });
                selectAddress.setList(list_province);
                // Passes the current ids so the dialog can start from the region already chosen,
                // or from empty strings for a new address.
                selectAddress.setAreaInfo(provinceid, cityid, areaid);
                if (!selectAddress.isAdded()) {
                    selectAddress.show(getSupportFragmentManager());
                    CmbExpandIcon imgExpandIcon = findViewById(R.id.img_arrow);
                    imgExpandIcon.setState(0, true);
                }
                break;
            case R.id.img_cancel:
                finish();
                break;
            case R.id.ll_moren:
                checkBox_collect.setChecked(!checkBox_collect.isChecked());
                break;
            case R.id.tv_del:
                getPresenter().deleteAddress();
                break;
        }
    }


    @ViewInject(R.id.editText_name)
    EditText editText_name;

    @ViewInject(R.id.tv_area)
    TextView tv_area;

    @ViewInject(R.id.editText_address_info)
    TextView editText_address_info;

    @ViewInject(R.id.editText_phone)
    TextView editText_phone;

    @ViewInject(R.id.checkBox_collect)
    CheckBox checkBox_collect;

    private List<MallCstoreArea.DataEntity.AreasEntity> list_province = new ArrayList<>();
    /**
     * These start as empty strings, not null, because onCommit compares them with equals. For a
     * new address they stay empty until the region dialog reports ids.
     */
    private String provinceid = "", cityid = "", areaid = "";

    /**
     * Copies into the existing list rather than replacing it, so the field always refers to the
     * same instance.
     */
    public void setList_province(List<MallCstoreArea.DataEntity.AreasEntity> list_province) {
        this.list_province.clear();
        this.list_province.addAll(list_province);
    }

    /**
     * 添加填写收货人信息
     */
    public void setInfo(AddressInfo.DataBean.AddressInfoBean addressInfoBean) {
        if (addressInfoBean == null) return;
        editText_name.setText(addressInfoBean.getTrue_name());
        String all_city_str = addressInfoBean.getArea_info();
        provinceid = addressInfoBean.getProvince_id();
        cityid = addressInfoBean.getCity_id();
        areaid = addressInfoBean.getArea_id().toString();
        tv_area.setText(all_city_str);
        editText_address_info.setText(addressInfoBean.getAddress());
        editText_phone.setText(addressInfoBean.getMob_phone());
        // Only "0" and "1" change the checkbox; any other value leaves it as it was.
        if (addressInfoBean.getIs_default().equals("0")) {
            checkBox_collect.setChecked(false);
        } else if (addressInfoBean.getIs_default().equals("1")) {
            checkBox_collect.setChecked(true);
        }
    }

    /**
     * Reads the form on submit, and the default flag becomes "1" when checked, otherwise "0". Only
     * province and city ids are required. The area id and the name, phone and street text are not
     * checked here, so empty values are sent as they are.
     */
    public void onCommit(View v) {
        String true_name = editText_name.getText().toString();
        String area_info = ((TextView) findViewById(R.id.tv_area)).getText().toString();
        String address = ((EditText) findViewById(R.id.editText_address_info)).getText().toString();
        String mobphone = ((EditText) findViewById(R.id.editText_phone)).getText().toString();
        String is_default = ((CheckBox) findViewById(R.id.checkBox_collect)).isChecked() ? "1" : "0";
        if (provinceid.equals("") || cityid.equals("")) {
            showToast("请将地址信息填写完整");
            return;
        }
        // Uses the same mode test as iniFragment: no address id means a new address.
        if (TextUtils.isEmpty(getPresenter().getAddress_id())) {
            getPresenter().addAddress(true_name, provinceid, cityid, areaid, area_info, address, mobphone, is_default);
        } else {
            getPresenter().editAddress(true_name, provinceid, cityid, areaid, area_info, address, mobphone, is_default);
        }

    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.jhb_activity_edit_address;
    }

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }
}
