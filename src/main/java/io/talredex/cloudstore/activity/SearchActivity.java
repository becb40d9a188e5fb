/*
 * Search entry screen: the user types a keyword or taps a history tag and is sent to a result
 * screen chosen by the type extra. History is reloaded from the presenter on every onResume and
 * delivered through setFl1, which rebuilds the tag list and shows or hides the history panel.
 * Submitting through the keyboard or the search button saves the keyword through the presenter
 * before opening the result screen.
 */
package io.talredex.cloudstore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mikepenz.iconics.view.IconicsImageView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.presenter.SearchPresenter;
import io.talredex.cloudstore.utils.KeyboardUtils;
import io.talredex.data.entity.search.SearchKey;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(SearchPresenter.class)
public class SearchActivity extends NormalBaseActivity<SearchPresenter> {


    @ViewInject(R.id.et_key)
    EditText et_key;
    @ViewInject(R.id.tv_search)
    TextView tv_search;
    @ViewInject(R.id.fl_1)
    TagFlowLayout fl_1;
    @ViewInject(R.id.fl_2)
    TagFlowLayout fl_2;
    @ViewInject(R.id.iiv_delete)
    IconicsImageView iiv_delete;
    @ViewInject(R.id.layout_history)
    LinearLayout layout_history;
    /**
     * Destination selector from the launching intent: 0 opens StoreGoodsActivity and 1 opens
     * ShoreListActivity. Bundle.getInt yields 0 when the key is absent.
     */
    private int type = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance takes its new type here; if the new intent has no extras, the previous
        // type stays.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so keywords saved by earlier searches appear again.
        getPresenter().getSearchList();
    }

    private List<SearchKey> list = new ArrayList<>();

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void iniFragment() {
        // Waits 400 ms before showing the keyboard; the Runnable is posted on the field itself.
        et_key.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(et_key);
            }
        }, 400);

        et_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME search actions can arrive with a null event, hence the null check before the
                // Enter key test. Returning true consumes the action.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH) ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // A hardware Enter also sends its key-up here; only the key-down acts.
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
                    KeyboardUtils.hideKeyboard(et_key);
                    Bundle bundle = new Bundle();
                    bundle.putString("key", String.valueOf(et_key.getText()));
                    // The raw text is saved and passed on even when it is empty.
                    getPresenter().saveSearchKey(String.valueOf(et_key.getText()));
                    openActivity(bundle);
                    return true;
                }
                return false;
            }
        });

    }

    private void openActivity(Bundle bundle) {
        // Any type other than 0 or 1 opens nothing, although the keyword has already been saved by
        // then.
        if (type == 0) {
            openActivity(StoreGoodsActivity.class, bundle);
        } else if (type == 1) {
            openActivity(ShoreListActivity.class, bundle);
        }

    }

    @Event({R.id.tv_search, R.id.iiv_delete})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                KeyboardUtils.hideKeyboard(et_key);
                Bundle bundle = new Bundle();
                bundle.putString("key", String.valueOf(et_key.getText()));
                getPresenter().saveSearchKey(String.valueOf(et_key.getText()));
                openActivity(bundle);
                break;
            case R.id.iiv_delete:
                // History is cleared and then fetched again, so the panel is rebuilt from what the
                // presenter now returns.
                getPresenter().deleteAll();
                getPresenter().getSearchList();
                break;
        }
    }

    public void setFl1(List<SearchKey> list) {
        // Copied into the field list, which getView reads by position.
        this.list.clear();
        this.list.addAll(list);

        if (this.list.size() == 0) {
            layout_history.setVisibility(View.GONE);
        } else {
            layout_history.setVisibility(View.VISIBLE);
            // The first history entry becomes the hint shown in the empty field.
            et_key.setHint(this.list.get(0).getKey());
        }

        // A new adapter is created on every call and replaces the previous one.
        TagAdapter<SearchKey> myadapter = new TagAdapter<SearchKey>(
                this.list) {

            @Override
            public View getView(FlowLayout parent, int position, SearchKey string) {
                View view = LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_search_tag, fl_1, false);

                TextView textView = view.findViewById(R.id.tv_tag);
                textView.setText(SearchActivity.this.list.get(position).getKey());
                return view;

            }
        };
        fl_1.setAdapter(myadapter);
        fl_1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Bundle bundle = new Bundle();
                // A tag tap opens results with that key but does not save it again.
                bundle.putString("key", list.get(position).getKey());
                openActivity(bundle);
                return false;
            }
        });

    }
}
