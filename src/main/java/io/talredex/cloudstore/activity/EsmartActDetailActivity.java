/*
 * Creates or edits a promotion: in edit mode the form is filled from the presenter's promotion
 * object, while rule types, valid-scope tabs and categories arrive later through setStatusList,
 * setPromotionValidScope and setCategoryList. Selecting a tab stores its tag in valid_scope and
 * rebuilds the shared RecyclerView, either as a 3-column category grid or as a goods list with
 * ItemTouchHelper gestures. Goods are added through EventBus: EsmartActGoodsListActivity posts the
 * chosen bean and addGoods copies it into goodsList. Save sends the raw field texts, valid_scope
 * and both lists to the presenter, and the presenter's promotion object is the state that every
 * step reads and writes.
 */
package io.talredex.cloudstore.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.tabs.TabLayout;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.adapter.EsmartActDetailGoodsAdapter;
import io.talredex.cloudstore.adapter.TagAdapter2;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.cmbinterface.CmbItemCallBack;
import io.talredex.cloudstore.cmbinterface.DateInterface2;
import io.talredex.cloudstore.presenter.EsmartActDetailPresenter;
import io.talredex.cloudstore.widget.dialog.ChooseTimeDialog;
import io.talredex.cloudstore.widget.view.popwindow.DropMenu;
import io.talredex.cloudstore.widget.view.popwindow.MenuItem;
import io.talredex.data.entity.esmart.CommodityCategoryList;
import io.talredex.data.entity.esmart.PromotionGoodsList;
import io.talredex.data.entity.esmart.PromotionList;
import io.talredex.data.entity.esmart.PromotionRules;
import io.talredex.data.entity.esmart.PromotionValidScope;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(EsmartActDetailPresenter.class)
public class EsmartActDetailActivity extends NormalBaseActivity<EsmartActDetailPresenter> {
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.tab_layout)
    TabLayout tab_layout;
    @ViewInject(R.id.et_name)
    EditText et_name;
    @ViewInject(R.id.tv_start)
    TextView tv_start;
    @ViewInject(R.id.tv_end_date)
    TextView tv_end_date;
    @ViewInject(R.id.rl)
    RecyclerView rl;
    @ViewInject(R.id.layout_add)
    RelativeLayout layout_add;
    @ViewInject(R.id.btn_delete)
    Button btn_delete;
    @ViewInject(R.id.layout_ms)
    LinearLayout layout_ms;
    @ViewInject(R.id.layout_discount)
    LinearLayout layout_discount;

    @ViewInject(R.id.tv_type)
    TextView tv_type;
    @ViewInject(R.id.et_value)
    EditText et_value;
    @ViewInject(R.id.et_value_2)
    EditText et_value_2;
    @ViewInject(R.id.et_value_3)
    EditText et_value_3;

    /**
     * Rule types offered by the type dropdown; setStatusList replaces the whole reference, and
     * while it is empty the dropdown only shows a toast.
     */
    private List<PromotionRules.DataBean.RuleTypesBean> ruleTypesList = new ArrayList<>();
    /**
     * Holds the menu built on the latest tap of layout_type; a new one is built on every tap.
     */
    private DropMenu dropMenu;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_esmart_actdetail;
    }

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }


    /**
     * The same list instance is given to TagAdapter2 and to save, so setCategoryList refills it in
     * place and check flags are set on these objects directly.
     */
    private List<CommodityCategoryList.DataBean.CategoryListBean> categoryList = new ArrayList<>();
    /**
     * Shared with goodsAdapter and passed to save; it grows through addGoods and, in edit mode, is
     * filled from the promotion's goods when the goods tab is first selected.
     */
    private List<PromotionList.DataBean.PromotionListBean.GoodsBean> goodsList = new ArrayList<>();

    /**
     * Tag of the selected tab: 0 hides the list, 1 shows categories, 2 shows goods; it keeps its
     * last value when a tab has no tag.
     */
    private int valid_scope = 0;
    private EsmartActDetailGoodsAdapter goodsAdapter;
    private ItemTouchHelper itemTouchHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets addGoods receive beans posted by the goods picker; it must be paired
        // with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread so it can touch the adapter; only the code and name are copied into
     * the promotion goods type, and nothing checks for duplicates, so picking the same product
     * twice appends it twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addGoods(PromotionGoodsList.DataBean.GoodsBean goodsBean) {
        if (goodsBean != null) {
            PromotionList.DataBean.PromotionListBean.GoodsBean goodsBean1 = new PromotionList.DataBean.PromotionListBean.GoodsBean();
            goodsBean1.setPrd_code(goodsBean.getPrd_code());
            goodsBean1.setPrd_name(goodsBean.getPrd_name());
            goodsList.add(goodsBean1);
            // goodsAdapter stays null until the goods tab is first selected; the list still grows,
            // and its entries are shown once that adapter is created.
            if (goodsAdapter != null) {
                goodsAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void iniFragment() {
        // Reselecting the current tab also calls setCheckTab, so tapping it again rebuilds the
        // list and its adapter; unselecting needs no action.
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setCheckTab(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                setCheckTab(tab);
            }
        });
        // The results of these requests are applied through setStatusList and setCategoryList,
        // which is why the type text and the tabs are not set here.
        getPresenter().getRulesType();
        getPresenter().getCategoryList();
        // Only add mode asks for the full tab list; in edit mode setCategoryList adds a single tab
        // for the stored scope.
        if (getPresenter().isAdd()) {
            tv_title.setText("新增活动");
            getPresenter().getTabLayout();
        } else {
            tv_title.setText("活动编辑");
        }
        if (!getPresenter().isAdd()) {
            btn_delete.setVisibility(View.VISIBLE);
            et_name.setText(getPresenter().getPromotion().getRule_name());
            tv_start.setText(getPresenter().getPromotion().getStart_time());
            tv_end_date.setText(getPresenter().getPromotion().getEnd_time());
            // Rule type 1 edits the discount in et_value_3, and any other type edits the original
            // price and reduction in et_value and et_value_2; an empty stored value is shown as
            // "0".
            if (getPresenter().getPromotion().getRule_type() == 1) {
                setRuleType();
                et_value_3.setText(TextUtils.isEmpty(getPresenter().getPromotion().getDiscount()) ? "0" : getPresenter().getPromotion().getDiscount());
            } else {
                setRuleType();
                et_value.setText(TextUtils.isEmpty(getPresenter().getPromotion().getOriginal_price()) ? "0" : getPresenter().getPromotion().getOriginal_price());
                et_value_2.setText(TextUtils.isEmpty(getPresenter().getPromotion().getReduce_price()) ? "0" : getPresenter().getPromotion().getReduce_price());

            }
        } else {
            btn_delete.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the promotion's rule type, so callers must set the type before calling; 1 shows the
     * discount layout, and any other value shows layout_ms.
     */
    private void setRuleType() {
        if (getPresenter().getPromotion().getRule_type() == 1) {
            layout_ms.setVisibility(View.GONE);
            layout_discount.setVisibility(View.VISIBLE);
        } else {
            layout_ms.setVisibility(View.VISIBLE);
            layout_discount.setVisibility(View.GONE);
        }
    }

    /**
     * 按选中选项卡的有效范围切换列表显示
     */
    private void setCheckTab(TabLayout.Tab tab) {
        // Tags come from ScopeBean.getValue in setPromotionValidScope, so the cast unboxes an
        // Integer.
        if (tab.getTag() != null) {
            valid_scope = (int) tab.getTag();
        }
        Log.i("valid_scope", valid_scope + "");
        // A scope other than 0, 1 or 2 leaves the views as they were.
        switch (valid_scope) {
            case 0:
                rl.setVisibility(View.GONE);
                layout_add.setVisibility(View.GONE);
                break;
            case 1:
                rl.setVisibility(View.VISIBLE);
                layout_add.setVisibility(View.GONE);
                // Every selection builds a new 3-span vertical layout manager and a new
                // TagAdapter2 over the shared categoryList.
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                rl.setLayoutManager(layoutManager);
                TagAdapter2 tagAdapter2 = new TagAdapter2(this, categoryList);
                if (itemTouchHelper != null) {
                    itemTouchHelper.attachToRecyclerView(null);
                }
                rl.setAdapter(tagAdapter2);
                break;
            case 2:
                rl.setVisibility(View.VISIBLE);
                layout_add.setVisibility(View.VISIBLE);
                // In edit mode the first selection of scope 2 fills goodsList with the promotion's
                // goods; later selections keep entries added through addGoods.
                if (goodsAdapter == null && !getPresenter().isAdd() && getPresenter().getPromotion().getGoods() != null) {
                    goodsList.clear();
                    goodsList.addAll(getPresenter().getPromotion().getGoods());
                }
                LinearLayoutManager layoutManager3 = new LinearLayoutManager(this);
                layoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
                rl.setLayoutManager(layoutManager3);
                // The adapter is recreated over the same goodsList, and ItemTouchHelper gestures
                // on its rows go through CmbItemCallBack wrapping that adapter.
                goodsAdapter = new EsmartActDetailGoodsAdapter(EsmartActDetailActivity.this, goodsList);
                ItemTouchHelper.Callback callback = new CmbItemCallBack(goodsAdapter);
                if (itemTouchHelper != null) {
                    itemTouchHelper.attachToRecyclerView(null);
                }
                itemTouchHelper = new ItemTouchHelper(callback);
                itemTouchHelper.attachToRecyclerView(rl);
                rl.setAdapter(goodsAdapter);
                break;
        }

    }

    /**
     * xUtils binds this handler to the listed view ids, which is why the method can be private.
     */
    @Event({R.id.layout_date, R.id.layout_type, R.id.btn_save, R.id.layout_add, R.id.btn_delete})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_delete:
                getPresenter().delete();
                break;
            case R.id.btn_save:
                // Field text is passed unvalidated, and the value fields are passed whichever rule
                // type is active; the lists are passed by reference.
                getPresenter().save(String.valueOf(et_name.getText())
                        , String.valueOf(tv_start.getText())
                        , String.valueOf(tv_end_date.getText())
                        , String.valueOf(et_value_3.getText())
                        , String.valueOf(et_value.getText())
                        , String.valueOf(et_value_2.getText())
                        , valid_scope
                        , categoryList
                        , goodsList
                );
                break;
            case R.id.layout_date:
                // The dialog opens with the dates currently shown in the two fields.
                ChooseTimeDialog dialog = new ChooseTimeDialog(this, String.valueOf(tv_start.getText()), String.valueOf(tv_end_date.getText()), true);
                dialog.setDateInterface(new DateInterface2() {
                    @Override
                    public void onDateSet(int year1, int monthOfYear1, int dayOfMonth1, int year2, int monthOfYear2, int dayOfMonth2) {
                        // Parts are joined with no zero padding, so month 3 and day 5 end as
                        // "-3-5", and the numbers are used exactly as the dialog supplies them.
                        String s1 = year1 + "-" + monthOfYear1 + "-" + dayOfMonth1;
                        String s2 = year2 + "-" + monthOfYear2 + "-" + dayOfMonth2;
                        tv_start.setText(s1);
                        tv_end_date.setText(s2);
                    }
                });
                dialog.show();
                break;
            case R.id.layout_add:
                // The picker screen posts the chosen goods bean on EventBus, and addGoods receives
                // it when it closes.
                openActivity(EsmartActGoodsListActivity.class);
                break;
            case R.id.layout_type:
                // The rule type can be changed only while adding; in edit mode a tap does nothing.
                if (getPresenter().isAdd()) {
                    List<MenuItem> mdatas1 = new ArrayList<>();
                    if (ruleTypesList.size() == 0) {
                        showToast("暂无分类");
                        return;
                    }
                    for (PromotionRules.DataBean.RuleTypesBean bean : ruleTypesList) {
                        mdatas1.add(new MenuItem(bean.getTitle()));
                    }
                    dropMenu = new DropMenu.Builder()
                            .context(this)
                            .anchorView(tv_type)
                            .showIcon(false).offsetx((int) (getResources().getDimension(R.dimen.qb_px_16)))
                            .menuItems(mdatas1)
                            .onMenuItemClickListener(new DropMenu.OnMenuItemClickListener() {
                                @Override
                                public void onMenuItemClick(int position) {
                                    // position indexes ruleTypesList, because mdatas1 was built
                                    // from it in the same order; the value fields are reset to "0"
                                    // since the old values belong to the previous type.
                                    tv_type.setText(ruleTypesList.get(position).getTitle());
                                    getPresenter().getPromotion().setRule_type_title(ruleTypesList.get(position).getTitle());
                                    getPresenter().getPromotion().setRule_type(ruleTypesList.get(position).getValue());
                                    setRuleType();
                                    et_value_3.setText("0");
                                    et_value.setText("0");
                                    et_value_2.setText("0");
                                }
                            })
                            .createOffset();
                }
                break;

        }
    }

    /**
     * In edit mode only the stored type title is shown; in add mode the first type becomes the
     * default, with type 1 as the fallback when the list is empty, and the value fields are reset.
     */
    public void setStatusList(List<PromotionRules.DataBean.RuleTypesBean> ruleTypesList) {
        this.ruleTypesList = ruleTypesList;
        if (!getPresenter().isAdd()) {
            tv_type.setText(getPresenter().getPromotion().getRule_type_title());
        } else {
            if (ruleTypesList.size() > 0) {
                getPresenter().getPromotion().setRule_type(this.ruleTypesList.get(0).getValue());
                tv_type.setText(this.ruleTypesList.get(0).getTitle());
            } else {
                getPresenter().getPromotion().setRule_type(1);
                tv_type.setText("折扣");
            }
            setRuleType();
            et_value_3.setText("0");
            et_value.setText("0");
            et_value_2.setText("0");
        }
    }


    /**
     * 设置添加动态选项卡
     *
     * @param scopeBeans 初始化赋值
     */
    public void setPromotionValidScope(List<PromotionValidScope.DataBean.ScopeBean> scopeBeans) {
        // A null list adds no tabs. The tab whose value equals the promotion's valid scope is
        // added selected, which fires onTabSelected and so setCheckTab.
        if (scopeBeans == null) return;
        for (PromotionValidScope.DataBean.ScopeBean beans : scopeBeans) {
            TabLayout.Tab tab = tab_layout.newTab().setText(beans.getTitle()).setTag(beans.getValue());
            if (beans.getValue() == getPresenter().getPromotion().getValid_scope()) {
                tab_layout.addTab(tab, true);
            } else {
                tab_layout.addTab(tab, false);
            }
        }
    }

    /**
     * Edit mode shows one tab for the stored scope, added selected so setCheckTab runs;
     * setCategoryList calls this after refilling categoryList, so scope 1 builds its grid from the
     * loaded categories.
     */
    public void setPromotionValidScope() {
        TabLayout.Tab tab = tab_layout.newTab().setText(getPresenter().getPromotion().getValid_scope_title()).setTag(getPresenter().getPromotion().getValid_scope());
        tab_layout.addTab(tab, true);

    }

    /**
     * 初始化分类 与设置checked
     */
    public void setCategoryList(List<CommodityCategoryList.DataBean.CategoryListBean> categoryList) {
        // Clearing and refilling keeps the instance that TagAdapter2 and save already hold.
        this.categoryList.clear();
        this.categoryList.addAll(categoryList);
        if (!getPresenter().isAdd()) {
            setPromotionValidScope();
        }
        // A category is marked checked when any goods entry's prd_code equals its id as text; for
        // example, category id 12 matches prd_code "12". Flags are never cleared here, only set.
        if (!getPresenter().isAdd() && getPresenter().getPromotion().getGoods() != null) {
            for (int i = 0; i < this.categoryList.size(); i++) {
                for (PromotionList.DataBean.PromotionListBean.GoodsBean beans : getPresenter().getPromotion().getGoods()) {
                    if (beans.getPrd_code().equals(String.valueOf(this.categoryList.get(i).getId()))) {
                        this.categoryList.get(i).setCheck(true);
                    }
                }
            }
        }
    }


}
