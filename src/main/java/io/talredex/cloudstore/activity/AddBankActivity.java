/*
 * Collects the details for binding a bank card and hands them to AddBankPresenter as step one. Two
 * tabs tagged 101 and 102 set the card-type tag and collapse or expand an extra section. Scan
 * icons open the OCR camera screen, and onActivityResult sends the saved photo to bank-card or
 * ID-card recognition, which fills et_2 or et_1 and et_3. Scanning only works if the OCR start
 * begun in iniFragment succeeded, which isInitBaiduYun reports. nextStep opens
 * BindBankStep2Activity with the given unique_code and the text of et_4 under the key tel.
 */
package io.talredex.cloudstore.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.baidu.ocr.ui.util.FileUtil;
import com.google.android.material.tabs.TabLayout;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.presenter.AddBankPresenter;
import io.talredex.cloudstore.widget.dialog.CanlendarDialog;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.io.File;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(AddBankPresenter.class)
public class AddBankActivity extends NormalBaseActivity<AddBankPresenter> {
    @ViewInject(R.id.tab_layout)
    TabLayout tabLayout;
    @ViewInject(R.id.expand_layout)
    ExpandableLayout expandableLayout;
    @ViewInject(R.id.et_1)
    EditText et_1;
    @ViewInject(R.id.et_2)
    EditText et_2;
    @ViewInject(R.id.et_3)
    EditText et_3;
    @ViewInject(R.id.et_4)
    EditText et_4;
    @ViewInject(R.id.et_6)
    EditText et_6;
    @ViewInject(R.id.tv_7)
    TextView tv_7;
    /**
     * Request codes for startActivityForResult, used by onActivityResult to tell the bank-card
     * capture from the ID-card capture. They only need to differ from each other; 102 matching the
     * credit-card tab tag has no effect because the two are never compared.
     */
    private static final int REQUEST_CODE_BANKCARD = 111;
    private static final int REQUEST_CODE_CAMERA = 102;

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    /**
     * 默认选择 储蓄卡
     */
    private int tag=101;

    /**
     * 卡有效期
     */
    private String time="";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank;
    }

    @Override
    protected void iniFragment() {
        // Selection and reselection run the same logic: copy the tab's Integer tag into tag, then
        // collapse the extra section for 101 and expand it for anything else. For example,
        // selecting the 102 tab sets tag to 102 and expands the section with animation. The
        // isExpanded checks stop an already matching state from being set again.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tabs) {
                // A tab with no tag keeps the previous card type.
                if (null!=tabs.getTag()){
                    tag = (int) tabs.getTag();
                }
                if (101==tag){
                    if (expandableLayout.isExpanded()){
                        expandableLayout.setExpanded(false,true);
                    }
                }else {
                    if (!expandableLayout.isExpanded()){
                        expandableLayout.setExpanded(true,true);
                    }
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Repeats the selection logic so the section always matches tag, even when the tab was
            // already selected.
            @Override
            public void onTabReselected(TabLayout.Tab tabs) {
                if (null!=tabs.getTag()){
                    tag = (int) tabs.getTag();
                }
                if (101==tag){
                    if (expandableLayout.isExpanded()){
                        expandableLayout.setExpanded(false,true);
                    }
                }else {
                    if (!expandableLayout.isExpanded()){
                        expandableLayout.setExpanded(true,true);
                    }
                }
            }
        });
        // The first tab added to an empty TabLayout becomes selected and fires onTabSelected with
        // tag 101. That is why the listener has to be registered before the tabs are added.
        tabLayout.addTab(tabLayout.newTab().setText("储蓄卡").setTag(101));
        tabLayout.addTab(tabLayout.newTab().setText("信用卡").setTag(102));
        // Starts OCR initialization. Each scan checks isInitBaiduYun first, so a failed start only
        // turns off scanning and leaves manual entry working.
        getPresenter().initBaiduYunOcr();
    }

    @Override
    protected void onDestroy() {
        // Frees the OCR camera's native resources before the activity is destroyed.
        CameraNativeHelper.release();
        super.onDestroy();
        closeProgressDialog();
    }

    @Event({R.id.img_sao_bank, R.id.img_sao_sfz2, R.id.img_sao_ckr,R.id.layout_5,R.id.img_rq})
    private void onClick(View view){
        switch (view.getId()){
            case R.id.img_sao_bank:
                // If OCR did not start, a toast asks the user to type the details by hand and no
                // camera opens.
                if (!getPresenter().isInitBaiduYun()) {
                    showToast("信息识别初始化失败，请手动输入相关信息");
                    return;
                }
                Intent intent = new Intent(this, CameraActivity.class);
                // The camera screen writes its photo to this path. onActivityResult reads back the
                // same FileUtil.getSaveFile path, so both calls must resolve to one file.
                intent.putExtra("outputFilePath",
                        FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intent.putExtra("contentType",
                        "bankCard");
                startActivityForResult(intent, REQUEST_CODE_BANKCARD);
                break;
            // Both ID-card icons open the same front-side capture.
            case R.id.img_sao_sfz2:
                openIdOsr();
                break;
            case R.id.img_sao_ckr:
                openIdOsr();
                break;
            // The arguments go in this order: et_3, et_1, et_2, et_4, tag, et_6, tv_7. The ID-card
            // scan fills et_3 and et_1, and the bank-card scan fills et_2.
            case R.id.layout_5:
                //下一步
                getPresenter().bindBinkStep1(String.valueOf(et_3.getText()),String.valueOf(et_1.getText()),String.valueOf(et_2.getText())
                 ,String.valueOf(et_4.getText()), tag,String.valueOf(et_6.getText()),String.valueOf(tv_7.getText()));
                break;
            case R.id.img_rq:
                // The dialog opens on the current value of time, which starts empty. onDateSet
                // keeps only the year and month and pads months below 10 with a zero, so month 3
                // gives year-03 and month 11 gives year-11. The day is dropped.
                CanlendarDialog canlendarDialog=new CanlendarDialog(this,time,false,"yy-MM-dd");
                canlendarDialog.setDateInterface(new CanlendarDialog.DateInterface() {
                    @Override
                    public void onDateSet(int year, int month, int day) {
                        if (month<10){
                            time=year+"-"+"0"+month;
                        }else {
                            time=year+"-"+month;
                        }
                        tv_7.setText(time);
                    }
                });
                canlendarDialog.show();
                break;
                default:
                    break;
        }

    }

    /**
     * Uses the same guard as the bank scan, but asks for the front side of an ID card with
     * nativeEnable and nativeEnableManual set. It uses REQUEST_CODE_CAMERA so that the result goes
     * to recIDCard.
     */
    private void openIdOsr(){
        if (!getPresenter().isInitBaiduYun()) {
            showToast("信息识别初始化失败，请手动输入相关信息");
            return;
        }
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("outputFilePath",
                FileUtil.getSaveFile(getApplication()).getAbsolutePath());
        intent.putExtra("nativeEnable",
                true);
        intent.putExtra("nativeEnableManual",
                true);
        intent.putExtra("contentType",
                "IDCardFront");
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or a null Intent does nothing. Only a front-side contentType starts
        // recognition, on the shared save file.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String contentType = data.getStringExtra("contentType");
                String filePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
                if (!TextUtils.isEmpty(contentType)) {
                    if ("IDCardFront".equals(contentType)) {
                        recIDCard("front", filePath);
                    }
                }

            }
        }
        // Bank-card results are read from the save path that was passed when the capture started.
        if (requestCode == REQUEST_CODE_BANKCARD && resultCode == Activity.RESULT_OK) {
            recBankCard(this,FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath());
        }
    }

    /**
     * Sends the image for bank-card recognition while a progress dialog is shown. Both callbacks
     * close the dialog; success writes the card number into et_2 and failure shows the SDK's
     * message as a toast.
     */
    public void recBankCard(Context context, String path) {
        BankCardParams param = new BankCardParams();
        param.setImageFile(new File(path));
        showProgressDialog();
        OCR.getInstance(context).recognizeBankCard(param, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                closeProgressDialog();
                et_2.setText(result.getBankCardNumber());
            }

            @Override
            public void onError(OCRError error) {
                closeProgressDialog();
                showToast(error.getMessage());
            }
        });
    }

    /**
     * Passes the code from step one and the current text of et_4 as extras under unique_code and
     * tel.
     */
    public void nextStep(String unique_code){
        Bundle bundle=new Bundle();
        bundle.putString("unique_code",unique_code);
        bundle.putString("tel",String.valueOf(et_4.getText()));
        openActivity(BindBankStep2Activity.class,bundle);
    }



    /**
     * Runs ID-card recognition on the given side. On success it puts the recognized name in et_1
     * and the ID number in et_3. A null result leaves both fields unchanged.
     */
    private void recIDCard(String idCardSide, String filePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像参数压缩质量0-100
        param.setImageQuality(20);

        showProgressDialog();
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                closeProgressDialog();
                if (result!=null){
                    et_1.setText(result.getName().getWords());
                    et_3.setText(result.getIdNumber().getWords());
                }


            }
            @Override
            public void onError(OCRError error) {
                closeProgressDialog();
                showToast(error.getMessage());
            }
        });
    }


    /**
     * Closes any progress dialog when the activity stops, so none stays on screen while it is in
     * the background.
     */
    @Override
    protected void onStop() {
        super.onStop();
        closeProgressDialog();
    }
}
