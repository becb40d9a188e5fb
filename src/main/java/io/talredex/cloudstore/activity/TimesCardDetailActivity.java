/*
 * An activity for adding or editing a times card, working on the card object the presenter returns
 * from getCardList. iniFragment registers the activity on the default EventBus and picks a mode:
 * edit when the card has a non-empty card_id, add otherwise. In add mode the product rows and the
 * delete button stay hidden. getCardGoods receives CommoditySearch.DataBean events on the main
 * thread and writes the product name and code into the card. Commit copies the form into the card,
 * then calls editCard or addCard by the same card_id test. The bus registration lasts from
 * iniFragment until onDestroy.
 */
package io.talredex.cloudstore.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.entity.TimesCard;
import io.talredex.cloudstore.presenter.TimesCardDetailPresenter;
import io.talredex.data.entity.esmart.CommoditySearch;
import io.talredex.mvp.bijection.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(TimesCardDetailPresenter.class)
public class TimesCardDetailActivity extends NormalBaseActivity<TimesCardDetailPresenter> {

    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.tv_sp_name)
    TextView tv_sp_name;
    @ViewInject(R.id.layout_name)
    RelativeLayout layout_name;
    @ViewInject(R.id.tv_sp_code)
    TextView tv_sp_code;
    @ViewInject(R.id.layout_code)
    RelativeLayout layout_code;
    @ViewInject(R.id.tv_delete)
    Button tv_delete;
    @ViewInject(R.id.et_ck_name)
    EditText et_ck_name;
    @ViewInject(R.id.et_ck_price)
    EditText et_ck_price;
    @ViewInject(R.id.et_ck_cs)
    EditText et_ck_cs;
    @ViewInject(R.id.et_ck_yxts)
    EditText et_ck_yxts;
    @ViewInject(R.id.tv_handler_name)
    TextView tv_handler_name;
    @ViewInject(R.id.view_line)
    View view_line;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the subscription made in iniFragment, so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for each CommoditySearch.DataBean posted on the default bus while
     * the activity is registered. It stores the product in the card first, then fills the rows
     * from the card, so screen and card always agree. A null event or missing presenter is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCardGoods(CommoditySearch.DataBean dataBean) {
        if (dataBean != null && getPresenter() != null) {
            getPresenter().getCardList().setPrd_name(dataBean.getName());
            getPresenter().getCardList().setPrd_code(dataBean.getCode());
            layout_name.setVisibility(View.VISIBLE);
            layout_code.setVisibility(View.VISIBLE);
            // Once a product is set, the label changes to the same text edit mode uses.
            tv_handler_name.setText("修改商品");
            tv_sp_name.setText(getPresenter().getCardList().getPrd_name());
            tv_sp_code.setText(getPresenter().getCardList().getPrd_code());
        }
    }

    @Override
    protected void iniFragment() {
        EventBus.getDefault().register(this);
        // A null card or an empty card_id takes the add branch; any non-empty id means an existing
        // card. onClick repeats this test to choose between editCard and addCard.
        if (getPresenter().getCardList() != null && !TextUtils.isEmpty(getPresenter().getCardList().getCard_id())) {
            tv_title.setText("次卡编辑");
            layout_name.setVisibility(View.VISIBLE);
            layout_code.setVisibility(View.VISIBLE);
            tv_handler_name.setText("修改商品");
            tv_delete.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);

            // Prefills the inputs from the stored card so that commit sends unchanged fields back
            // as they were.
            et_ck_name.setText(getPresenter().getCardList().getCard_name());
            et_ck_price.setText(getPresenter().getCardList().getSale_price());
            et_ck_cs.setText(getPresenter().getCardList().getAvailable_times());
            et_ck_yxts.setText(getPresenter().getCardList().getEffective_days());
            tv_sp_name.setText(getPresenter().getCardList().getPrd_name());
            tv_sp_code.setText(getPresenter().getCardList().getPrd_code());

        } else {
            // Add mode hides the product rows, the delete button and its divider; getCardGoods
            // shows the product rows once a product arrives.
            tv_title.setText("次卡添加");
            layout_name.setVisibility(View.GONE);
            layout_code.setVisibility(View.GONE);
            tv_handler_name.setText("添加商品");
            tv_delete.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);

        }
    }

    @Event({R.id.layout_add,R.id.tv_delete,R.id.tv_commit})
    private void onClick(View v){
        switch(v.getId()){
            case R.id.layout_add:
                // Opens the product query screen; the product fields change only when getCardGoods
                // receives an event.
                openActivity(CommodityQueryActivity.class);
                break;
            case R.id.tv_delete:

                getPresenter().delTimesCard();
                break;
            case R.id.tv_commit:
                // The four inputs are copied into the card before the mode test, so addCard and
                // editCard both see the current form; empty inputs are stored as empty strings.
                getPresenter().getCardList().setCard_name(String.valueOf(et_ck_name.getText().toString()));
                getPresenter().getCardList().setSale_price(String.valueOf(et_ck_price.getText().toString()));
                getPresenter().getCardList().setAvailable_times(String.valueOf(et_ck_cs.getText().toString()));
                getPresenter().getCardList().setEffective_days(String.valueOf(et_ck_yxts.getText().toString()));

                if (getPresenter().getCardList() != null && !TextUtils.isEmpty(getPresenter().getCardList().getCard_id())) {

                    getPresenter().editCard();
                } else {
                    getPresenter().addCard();
                }

                break;
        }
    }

    /**
     * Posts a new, empty TimesCard on the default bus for any subscriber to react to, then closes
     * this screen.
     */
    public void handlerSuccess(){
        TimesCard timesCard = new TimesCard();
        EventBus.getDefault().post(timesCard);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_timescard_detail;
    }

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }
}
