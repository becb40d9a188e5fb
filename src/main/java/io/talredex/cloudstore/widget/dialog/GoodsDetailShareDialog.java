/*
 * Bottom dialog for sharing a goods item. On bind it fetches the distribution option for the goods
 * and option ids, then either shows a fixed price or lets the user edit the commission. In
 * adjustable mode the shown price is Arith.add of up_distribution_price and the commission, and a
 * text watcher keeps the commission between 0 and price_up_range. The share button hands the
 * commission text to the GetYongjin listener, while the save button hands it distribution_id and
 * closes the dialog. dismiss hides the keyboard and disposes the fetch subscription. Both buttons
 * do nothing unless the listener is set.
 */
package io.talredex.cloudstore.widget.dialog;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.talredex.base.widget.ObservableUtils;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.R;
import io.talredex.cloudstore.model.YunStoreModel;
import io.talredex.cloudstore.utils.Arith;
import io.talredex.cloudstore.utils.EditTextDecimalUtil;
import io.talredex.cloudstore.utils.KeyboardUtils;
import io.talredex.cloudstore.widget.dialog.bottomdialog.BaseBottomDialog;
import io.talredex.data.dao.FactorInfo;
import io.talredex.data.entity.shop.GoodsDistributionOption;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class GoodsDetailShareDialog extends BaseBottomDialog {


    @ViewInject(R.id.tv_desc_price)
    TextView tv_desc_price;
    @ViewInject(R.id.layout_limit)
    LinearLayout layout_limit;

    @ViewInject(R.id.tv_limit)
    TextView tv_limit;

    @ViewInject(R.id.et_yj)
    EditText et_yj;

    @ViewInject(R.id.tv_price)
    TextView tv_price;

    private YunStoreModel model=new YunStoreModel();

    private String goods_id;

    private String option_id;

    private String distribution_id;

    /**
     * Subscription of the distribution fetch, kept so that dismiss can dispose it.
     */
    private Disposable d;

    private boolean can_up;//是否可调价

    private double up_distribution_price;//调价时价格

    /**
     * Upper bound of the editable commission; the watcher clamps entries to it.
     */
    private double price_up_range;//调价范围

    private String distribution_price;//不调价时价格

    /**
     * Commission from the server, written into et_yj as the starting value in both modes.
     */
    private double yongjin;//当前佣金

    public GetYongjin getYongjin;

    public void setGetYongjin(GetYongjin getYongjin) {
        this.getYongjin = getYongjin;
    }

    /**
     * A null or empty option id is replaced by "0" before it is sent with the request.
     */
    public GoodsDetailShareDialog(String goods_id,String option_id) {
        this.goods_id=goods_id;
        if(TextUtils.isEmpty(option_id)){
            this.option_id="0";
        }else{
            this.option_id=option_id;
        }
    }

    @Override
    public void bindView(View view) {
        x.view().inject(this,view);
        // The fetch must follow injection because onNext writes straight into the injected views.
        getGoodsDistribution();//获取商品分销价格
    }

    private void getGoodsDistribution() {

        // The request runs on the schedulers from ObservableUtils and is bound to this dialog's
        // lifecycle. FactorInfo.getFactorId supplies its first argument.
        model.getGoodsDistributionOption(FactorInfo.getFactorId(),goods_id,option_id).compose(ObservableUtils.<GoodsDistributionOption>applySchedulers()).as(RxLifecycleUtils.<GoodsDistributionOption>bindLifecycle(GoodsDetailShareDialog.this))
                .subscribe(new Observer<GoodsDistributionOption>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        GoodsDetailShareDialog.this.d=d;
                    }

                    @Override
                    public void onNext(GoodsDistributionOption goodsDistributionOption) {
                        if(goodsDistributionOption ==null){
                            dismiss();
                            return;
                        }

                        // A ret of 0 means the goods cannot be shared. The server's error text is
                        // shown and the dialog closes before any view is filled.
                        if(goodsDistributionOption.getRet()==0){//不能分享

                            Toast.makeText(getActivity(),goodsDistributionOption.getError_description(),Toast.LENGTH_SHORT).show();
                            dismiss();
                            return;
                        }

                        can_up=goodsDistributionOption.getData().getGoods_info().isCan_up();
                        yongjin=goodsDistributionOption.getData().getGoods_info().getDistribution_commission_fee();
                        distribution_id=goodsDistributionOption.getData().getGoods_info().getDistribution_id();
                        // Fixed price: the commission field is made unfocusable and the limit row
                        // is hidden. et_yj still receives the commission below, so share has text
                        // to send.
                        if(can_up==false){//不可调价
                            clearFoucusa(et_yj);
                            distribution_price=goodsDistributionOption.getData().getGoods_info().getDistribution_price();
                            tv_desc_price.setText("分享后客户购买价格为"+distribution_price+"元。");
                            tv_price.setText(distribution_price);

                            layout_limit.setVisibility(View.GONE);


                        }else{

                            up_distribution_price=goodsDistributionOption.getData().getGoods_info().getUp_distribution_price();
                            price_up_range=goodsDistributionOption.getData().getGoods_info().getPrice_up_range();

                            tv_desc_price.setText("分享后客户购买价格("+Arith.add(up_distribution_price,yongjin)+")元。");
                            tv_price.setText(Arith.add(up_distribution_price,yongjin)+"");

                            layout_limit.setVisibility(View.VISIBLE);

                            tv_limit.setText(price_up_range+"元");

                            getFoucusa(et_yj);

                            // The watcher is attached before the et_yj.setText call below, so the
                            // server's commission goes through the same clamping and price update
                            // as typed text.
                            initListener();


                        }
                        et_yj.setText(yongjin+"");
                        // The cursor moves to the end only in adjustable mode, where the field can
                        // take focus.
                        if(can_up)//光标移至最后面，若可调价
                            et_yj.setSelection(String.valueOf(yongjin).length());

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any fetch error shows a retry message and closes the dialog.
                        showMsg("获取分销价格失败，请稍后重试");
                        dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private void initListener() {
        et_yj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (TextUtils.isEmpty(s)) {
                    return;
                }
                // Each non-empty change goes through EditTextDecimalUtil.keepTwoDecimals before
                // afterTextChanged runs.
                EditTextDecimalUtil.keepTwoDecimals(et_yj);


            }

            @Override
            public void afterTextChanged(Editable s) {
                // used stays 0 for empty or unparsable text such as "." or "-". The price then
                // shows up_distribution_price combined with 0.
                double used = 0;
                if (!TextUtils.isEmpty(et_yj.getText().toString())) {
                    try {
                        used = Double.parseDouble(et_yj.getText().toString());
                    } catch (NumberFormatException e) {
                    }
                    // Example with price_up_range 10: typing 12 resets the text to "10.0" (the
                    // string form of a double) and uses 10. That setText re-enters this watcher,
                    // where 10.0 passes the check, so the recursion stops.
                    if (used < 0 || used > price_up_range) {
                        used = price_up_range;
                        et_yj.setText(price_up_range + "");
                        et_yj.setSelection(String.valueOf(price_up_range).length());
                    }
                }

                tv_price.setText(Arith.add(up_distribution_price,used)+"");
                tv_desc_price.setText("分享后客户购买价格("+Arith.add(up_distribution_price,used)+")元。");

            }
        });
    }

    @Override
    public void dismiss() {
        KeyboardUtils.hideKeyboard(et_yj);

        // Disposing stops a pending fetch from reaching onNext and writing into a dismissed
        // dialog.
        if(d !=null){
            d.dispose();
            d=null;
        }
        super.dismiss();
    }

    /**
     * Used in fixed-price mode so the commission field cannot take focus or raise the keyboard.
     */
    private void clearFoucusa(View view) {
        view.setFocusable(false);

        view.setFocusableInTouchMode(false);
    }

    /**
     * setShowSoftInputOnFocus exists only from API 21, hence the version check. showSoftInput is
     * posted 100 ms later so that it runs after the focus request.
     */
    private void getFoucusa(final EditText view) {
        view.setFocusable(true);

        view.setFocusableInTouchMode(true);

        view.requestFocus();
        //弹出软键盘

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){

            view.setShowSoftInputOnFocus(true);

        }

        view.postDelayed(new Runnable(){
            public void run(){

                InputMethodManager inputManager=(InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(view, 0);

            }
        },100);
    }

    /**
     * Share sends the commission text and leaves the dialog open. Save needs a distribution_id,
     * which only a successful fetch sets, and closes the dialog after its callback.
     */
    @Event({R.id.layout_share, R.id.layout_save,R.id.tv_cancel})
    private void onClick(View view) {

        switch (view.getId()) {
            case R.id.layout_share://分享
                // An empty commission blocks sharing. The prompt appears only in adjustable mode,
                // because in fixed mode the field cannot be edited.
                if(TextUtils.isEmpty(et_yj.getText().toString())){
                    if(can_up){
                        showMsg("请输入佣金！");
                    }
                    return;
                }

                if(getYongjin == null){
                    return;
                }
                getYongjin.callBack(et_yj.getText().toString());

                break;
            case R.id.layout_save://保存图片

                if(getYongjin==null)
                    return;

                if(TextUtils.isEmpty(distribution_id)){
                    return;
                }

                getYongjin.saveImg(distribution_id);

                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }

    }

    private void showMsg(String msg) {

        Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();

    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_goods_detail;
    }

    /**
     * Implemented by the host: callBack receives the commission text when the user shares, and
     * saveImg receives the distribution id when the user saves.
     */
    public interface GetYongjin {

        void callBack(String yongjin);

        void saveImg(String distribution_id);
    }
}
