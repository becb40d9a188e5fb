/*
 * Edits the bank card used for withdrawals. Existing details are loaded through getCashInfo into
 * setView. Typing or scanning a card number looks up the bank through checkBank, and the result is
 * shown by setBankName. Submitting passes the bank label, card number and holder name to bindBank.
 * The camera OCR flow stores a photo at a fixed file path, and onActivityResult reads it back to
 * fill the card number, or the holder name from an ID card front. The progress dialog shown during
 * recognition is closed in the callbacks and again in onStop and onDestroy.
 */
package io.talredex.cloudstore.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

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
import com.mikepenz.iconics.view.IconicsImageView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.presenter.WithDrawMoneySettingPresenter;
import io.talredex.data.entity.finance.CashInfo;
import io.talredex.data.entity.finance.CheckBank;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.io.File;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(WithDrawMoneySettingPresenter.class)
public class WithDrawMoneySettingActivity extends NormalBaseActivity<WithDrawMoneySettingPresenter> {

    @ViewInject(R.id.et_0)
    EditText et_0;
    @ViewInject(R.id.et_1)
    EditText et_1;
    @ViewInject(R.id.et_2)
    EditText et_2;
    @ViewInject(R.id.img_sm1)
    IconicsImageView img_sm1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_money_setting;
    }

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected void iniFragment() {

        // The watcher is attached before getCashInfo, so filling et_1 from setView also triggers a
        // bank lookup.
        bankNumListener();

        // OCR is initialised here. The scan button checks isInitBaiduYun before opening the
        // camera.
        getPresenter().initBaiduYunOcr();

        getPresenter().getCashInfo();
    }

    public void setView(CashInfo.DataBean dataBean) {
        if (dataBean == null)
            return;
        // Null or empty values become an empty string, so the fields never show the text "null".
        et_1.setText(TextUtils.isEmpty(dataBean.getBank().getBank_no()) ? "" : dataBean.getBank().getBank_no());
        et_2.setText(TextUtils.isEmpty(dataBean.getBank().getBank_user()) ? "" : dataBean.getBank().getBank_user());
    }

    //银行卡号输入监听
    private void bankNumListener() {
        et_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String etBankNum = String.valueOf(et_1.getText());
                if (TextUtils.isEmpty(etBankNum)) {
                    return;
                }
                // Only trimmed lengths from 16 to 19 start a lookup. For example, 15 digits does
                // nothing and 16 does. The untrimmed text is what gets sent.
                if (etBankNum.trim().length() < 16) {
                    return;
                }
                if (etBankNum.trim().length() > 19) {
                    return;
                }
                getPresenter().checkBank(etBankNum);
            }
        });
    }

    public void setBankName(CheckBank.DataBean.BankBean bankBean) {
        if (bankBean == null)
            return;
        // Builds a label such as "name(code)  type". This label is the first value passed to
        // bindBank.
        et_0.setText(bankBean.getBank_name() + "(" + bankBean.getBank_code() + ")" + "  " + bankBean.getCard_type_label());
    }

    private static final int REQUEST_CODE_CAMERA = 102;
    /**
     * Ties the camera launch in onClick to the bank card branch in onActivityResult.
     */
    private static final int REQUEST_CODE_BANKCARD = 111;

    @Override
    protected void onDestroy() {
        //百度识别本地销毁
        CameraNativeHelper.release();
        super.onDestroy();
        // Runs after super.onDestroy so a dialog left open by a pending recognition is closed.
        closeProgressDialog();
    }

    @Event({R.id.img_sm1, R.id.tv_withdraw})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_sm1:
                //百度银行卡识别

                if (!getPresenter().isInitBaiduYun()) {
                    showToast("信息识别初始化失败，请手动输入相关信息");
                } else {
                    // The camera screen writes its photo to the FileUtil save file.
                    // onActivityResult reads the same path back instead of taking a path from the
                    // result Intent.
                    Intent intent = new Intent(WithDrawMoneySettingActivity.this, CameraActivity.class);
                    intent.putExtra("outputFilePath",
                            FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                    intent.putExtra("contentType", "bankCard");
                    startActivityForResult(intent, REQUEST_CODE_BANKCARD);
                }
                break;
            case R.id.tv_withdraw:
                getPresenter().bindBank(String.valueOf(et_0.getText()),
                        String.valueOf(et_1.getText()), String.valueOf(et_2.getText()));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //百度个人信息识别

        // 识别成功回调，个人信息正面
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {
            if (data == null)
                return;
            String contentType = data.getStringExtra("contentType");
            String filePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
            // Only an ID card front result is recognised, and it is passed with the side "front".
            if (!TextUtils.isEmpty(contentType) && "IDCardFront".equals(contentType)) {
                recIDCard("front", filePath);
            }
        }
        //银行卡
        if (requestCode == REQUEST_CODE_BANKCARD && resultCode == RESULT_OK) {
            // The photo path is computed again from FileUtil, so this branch does not read the
            // result Intent.
            recBankCard(this, FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath());
        }
    }

    //银行卡识别

    public void recBankCard(Context context, String bitmap) {
        BankCardParams param = new BankCardParams();
        param.setImageFile(new File(bitmap));
        showProgressDialog();
        OCR.getInstance(context).recognizeBankCard(param, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                closeProgressDialog();
                // Filling et_1 runs the card number watcher, so a recognised number of 16 to 19
                // characters also looks up the bank.
                et_1.setText(result.getBankCardNumber());
            }

            @Override
            public void onError(OCRError error) {
                closeProgressDialog();
                showToast(error.getMessage());
            }
        });
    }

    /**
     * Uses the photo at filePath to fill the holder name field et_2 from the name found on the
     * card.
     */
    private void recIDCard(final String idCardSide, String filePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量

        param.setImageQuality(20);
        showProgressDialog();

        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(final IDCardResult result) {
                closeProgressDialog();
                // A null result only closes the dialog and leaves the name field unchanged.
                if (result != null) {
                    et_2.setText(result.getName().getWords());
                }
            }

            @Override
            public void onError(OCRError error) {
                //识别失败
                closeProgressDialog();
                showToast(error.getMessage());
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes any progress dialog when the screen is no longer visible, for example while a
        // recognition is still pending.
        closeProgressDialog();
    }
}
