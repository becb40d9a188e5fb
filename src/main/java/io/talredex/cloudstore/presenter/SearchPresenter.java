/*
 * Manages saved search keywords through the static SearchKeyUtils store: it loads them into the
 * view, saves new ones and clears them all.
 */
package io.talredex.cloudstore.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import io.talredex.base.presenter.BasePresenterActivityImpl;
import io.talredex.cloudstore.activity.SearchActivity;
import io.talredex.data.dao.SearchKeyUtils;
import io.talredex.data.entity.search.SearchKey;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;

public class SearchPresenter extends BasePresenterActivityImpl<SearchActivity> {

    @Override
    protected void onCreate(@NonNull SearchActivity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
    }

    /**
     * 获取搜索列表
     */
    public void getSearchList() {
        List<SearchKey> list = new ArrayList<>();
        // Copies the stored keys into a new list before handing it to the view.
        list.addAll(SearchKeyUtils.getAllSearchList());
        getView().setFl1(list);
    }

    public void saveSearchKey(String key) {
        SearchKeyUtils.saveKey(key);
    }

    public void deleteAll() {
        // A DbException is only printed, and the view is not refreshed after the keys are deleted.
        try {
            SearchKeyUtils.deleteKeys();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
