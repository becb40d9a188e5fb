/*
 * Shows a three-column province, city and district picker in a bottom sheet. The province column
 * comes from a list handed in before display, and each lower column is loaded on demand through
 * MemberAddressModel.getArea using the parent's id. bindView fills the province wheel and then
 * selects either the first province or the one whose id matches the preset from setAreaInfo; the
 * preset path chains through getDwLocalCity and getDwLocalArea so each level is preselected once
 * its list arrives. The wheel listeners and the load callbacks keep updating shared id and name
 * fields, and confirm hands those fields to the CallBack. setList and setAreaInfo have to be
 * called before bindView, because the province wheel and the preset selection are built from them
 * only there.
 */
package io.talredex.cloudstore.widget.dialog;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import io.talredex.base.widget.ObservableUtils;
import io.talredex.base.widget.RxLifecycleUtils;
import io.talredex.cloudstore.R;
import io.talredex.cloudstore.exception.CmbGsonSubscriber;
import io.talredex.cloudstore.model.MemberAddressModel;
import io.talredex.cloudstore.widget.dialog.bottomdialog.BottomDialog;
import io.talredex.data.entity.MallCstoreArea;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AddressBottomDialog extends BottomDialog {

    @ViewInject(R.id.loopView_province)
    LoopView loopView_province;
    @ViewInject(R.id.loopView_city)
    LoopView loopView_city;
    @ViewInject(R.id.loopView_area)
    LoopView loopView_area;

    MemberAddressModel memberAddressModel;

    /**
     * Entity lists for each column. Index i here matches index i in the name list the wheel shows,
     * so a wheel index maps straight back to its area id and name.
     */
    List<MallCstoreArea.DataEntity.AreasEntity> list_province = new ArrayList<>();
    List<MallCstoreArea.DataEntity.AreasEntity> list_city = new ArrayList<>();
    List<MallCstoreArea.DataEntity.AreasEntity> list_area = new ArrayList<>();

    /**
     * Display names fed to the three wheels, rebuilt from the entity lists whenever a column is
     * reloaded.
     */
    List<String> province = new ArrayList<>();
    List<String> city = new ArrayList<>();
    List<String> area = new ArrayList<>();

    /**
     * The current selection per column, which confirm passes on. An empty string means nothing is
     * selected, for example when a column is hidden because the parent region has no children.
     */
    String province_id = "";
    String city_id = "";
    String area_id = "";
    String province_name = "";
    String city_name = "";
    String area_name = "";

    /**
     * Preset area ids to preselect, compared against getArea_id rather than names. An empty value
     * means the column starts on its first item.
     */
    String dwLocalProvince = "";
    String dwLocalCity = "";
    String dwLocalArea = "";


    /**
     * Only read in bindView, so calling this after the view is bound does not change the wheels
     * already shown.
     */
    public void setAreaInfo(String dwLocalProvince,String dwLocalCity,String dwLocalArea){
        this.dwLocalProvince =dwLocalProvince;
        this.dwLocalCity = dwLocalCity;
        this.dwLocalArea = dwLocalArea;
    }

    CallBack callBack;

    /**
     * setAddressId and setAddressName are called only on confirm, in that order. onDismiss is
     * called on every dismissal, whether through cancel, confirm or any other route.
     */
    public interface CallBack {
        void setAddressId(String province_id, String city_id, String area_id);

        void setAddressName(String address_name);

        void onDismiss();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Keeps the caller's list itself rather than a copy. The province listener later indexes into
     * this same list.
     */
    public void setList(List<MallCstoreArea.DataEntity.AreasEntity> list_province) {
        this.list_province = list_province;
    }

    @Override
    public void bindView(View v) {
        super.bindView(v);
        x.view().inject(this, v);

        // The model is created here, so none of the load methods can run before the view is bound.
        memberAddressModel = new MemberAddressModel();
        // With an empty list the province wheel gets no items and no city load starts, leaving
        // every selection empty.
        if (list_province.size() != 0) {
            province.clear();
            for (int i = 0; i < list_province.size(); i++) {
                province.add(list_province.get(i).getArea_name());
            }
        }

        loopView_province.setNotLoop();
        loopView_province.setItems(province);
        // Picking a province reloads the city column. The city response is later compared with
        // province_id, so replies for provinces already scrolled past are dropped.
        loopView_province.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (list_province.size() != 0) {
                    getCityArea(list_province.get(index).getArea_id());
                    province_id = list_province.get(index).getArea_id();
                    province_name = list_province.get(index).getArea_name();
                }
            }
        });

        if (list_province.size() != 0) {
            // No preset: select the first province and load its cities, which in turn selects the
            // first city and district.
            if(TextUtils.isEmpty(dwLocalProvince)){
                loopView_province.setCurrentPosition(0);
                province_id = list_province.get(0).getArea_id();
                province_name = list_province.get(0).getArea_name();

                getCityArea(list_province.get(0).getArea_id());
            }else{
                // Preset: find the province by id. If nothing matches, province_id stays as it was
                // and no city load starts. With duplicate ids, each match starts its own city load
                // and the last match sets the selection.
                for (int i = 0; i < list_province.size(); i++) {
                    if(dwLocalProvince.equals(list_province.get(i).getArea_id())){
                        loopView_province.setCurrentPosition(i);
                        province_id = list_province.get(i).getArea_id();
                        province_name = list_province.get(i).getArea_name();

                        getDwLocalCity(list_province.get(i).getArea_id(),dwLocalCity,dwLocalArea);
                    }
                }
            }
        }

        // Picking a city records it and reloads the district column, which then resets to its
        // first district.
        loopView_city.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (list_city.size() != 0) {
                    getArea(list_city.get(index).getArea_id());
                    city_id = list_city.get(index).getArea_id();
                    city_name = list_city.get(index).getArea_name();
                }

            }
        });

        // Picking a district only records it; nothing below it has to be reloaded.
        loopView_area.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (list_area.size() != 0) {
                    area_id = list_area.get(index).getArea_id();
                    area_name = list_area.get(index).getArea_name();
                }
            }
        });
    }

    /**
     * Loads the cities under parent_id, fills the city wheel, selects the first city and chains
     * into getArea for that city's districts. onFail does nothing, so a failed load leaves the
     * previous city column showing.
     */
    private void getCityArea(final String parent_id) {
        memberAddressModel.getArea(parent_id).compose(ObservableUtils.applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new CmbGsonSubscriber<MallCstoreArea>(getActivity()) {
                    @Override
                    public void onSuccess(MallCstoreArea response) {
                        // Drops stale replies. If provinces A and then B are picked, both requests
                        // run; when A's reply arrives with B selected, A differs from province_id
                        // and the reply is ignored.
                        if (!parent_id.equals(province_id)) {
                            return;
                        }
                        loopView_city.setNotLoop();
                        list_city.clear();
                        list_city.addAll(response.getData().getAreas());
                        city.clear();

                        // The province has no cities, so both lower columns are hidden and their
                        // selections cleared. Confirm then reports empty city and district ids and
                        // names.
                        if (list_city == null || list_city.size() == 0) {
                            list_area.clear();
                            area.clear();
                            loopView_area.setVisibility(View.INVISIBLE);
                            area_id = "";
                            area_name = "";
                            loopView_city.setVisibility(View.INVISIBLE);
                            city_id = "";
                            city_name = "";
                        } else {
                            loopView_city.setVisibility(View.VISIBLE);
                            for (int i = 0; i < list_city.size(); i++) {
                                city.add(list_city.get(i).getArea_name());
                            }
                            loopView_city.setItems(city);

                            // The wheel is moved back to the top so it agrees with the first-city
                            // selection stored just below.
                            loopView_city.setCurrentPosition(0);

                            if (list_city.size() != 0) {
                                getArea(list_city.get(0).getArea_id());
                                city_id = list_city.get(0).getArea_id();
                                city_name = list_city.get(0).getArea_name();

                            }
                        }
                    }

                    @Override
                    public void onFail(MallCstoreArea response) {
                    }
                });
    }

    /**
     * Works like getCityArea, but selects the city whose id equals dwLocalCity and then loads that
     * city's districts with the preset district. An empty city preset falls back to getCityArea.
     */
    private void getDwLocalCity(final String parent_id, final String dwLocalCity, final String dwLocalArea) {
        if(TextUtils.isEmpty(dwLocalCity)){
            getCityArea(parent_id);
            return;
        }
        memberAddressModel.getArea(parent_id).compose(ObservableUtils.applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new CmbGsonSubscriber<MallCstoreArea>(getActivity()) {
                    @Override
                    public void onSuccess(MallCstoreArea response) {
                        if (!parent_id.equals(province_id)) {
                            return;
                        }
                        loopView_city.setNotLoop();
                        list_city.clear();
                        list_city.addAll(response.getData().getAreas());
                        city.clear();

                        // Unlike getCityArea, this branch hides only the city wheel and clears the
                        // district id and name. The district wheel and its lists are left as they
                        // were.
                        if (list_city == null || list_city.size() == 0) {
                            area_id = "";
                            area_name = "";
                            loopView_city.setVisibility(View.INVISIBLE);
                            city_id = "";
                            city_name = "";
                        } else {
                            loopView_city.setVisibility(View.VISIBLE);
                            for (int i = 0; i < list_city.size(); i++) {
                                city.add(list_city.get(i).getArea_name());
                            }
                            loopView_city.setItems(city);

                            if (list_city.size() != 0) {
                                // If no city id matches, the city list is still shown, but city_id
                                // and city_name keep whatever they held and no district load
                                // starts.
                                for (int j = 0; j < list_city.size(); j++) {
                                    if(dwLocalCity.equals(list_city.get(j).getArea_id())){
                                        loopView_city.setCurrentPosition(j);
                                        getDwLocalArea(list_city.get(j).getArea_id(),dwLocalArea);
                                        city_id = list_city.get(j).getArea_id();
                                        city_name = list_city.get(j).getArea_name();
                                    }
                                }


                            }
                        }
                    }

                    @Override
                    public void onFail(MallCstoreArea response) {
                    }
                });
    }

    /**
     * Loads the districts under parent_id, fills the district wheel and selects the first
     * district. Unlike the city loads, a reply is not checked against the current city.
     */
    private void getArea(String parent_id) {
        memberAddressModel.getArea(parent_id).compose(ObservableUtils.applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new CmbGsonSubscriber<MallCstoreArea>(getActivity()) {
                    @Override
                    public void onSuccess(MallCstoreArea response) {
                        loopView_area.setNotLoop();
                        list_area.clear();
                        list_area.addAll(response.getData().getAreas());
                        area.clear();
                        // The city has no districts, so the column is hidden and the district
                        // selection is cleared.
                        if (list_area == null || list_area.size() == 0) {
                            loopView_area.setVisibility(View.INVISIBLE);
                            area_name = "";
                            area_id = "";
                        } else {
                            loopView_area.setVisibility(View.VISIBLE);
                            for (int i = 0; i < list_area.size(); i++) {
                                area.add(list_area.get(i).getArea_name());
                            }

                            loopView_area.setItems(area);
                            loopView_area.setCurrentPosition(0);

                            area_id = list_area.get(0).getArea_id();
                            area_name = list_area.get(0).getArea_name();
                        }

                    }

                    @Override
                    public void onFail(MallCstoreArea response) {
                    }
                });
    }

    /**
     * Works like getArea, but selects the district whose id equals dwLocalArea. An empty district
     * preset falls back to getArea and its first district.
     */
    private void getDwLocalArea(String parent_id,final String dwLocalArea) {
        if(TextUtils.isEmpty(dwLocalArea)){
            getArea(parent_id);
            return;
        }
        memberAddressModel.getArea(parent_id).compose(ObservableUtils.applySchedulers())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new CmbGsonSubscriber<MallCstoreArea>(getActivity()) {
                    @Override
                    public void onSuccess(MallCstoreArea response) {
                        loopView_area.setNotLoop();
                        list_area.clear();
                        list_area.addAll(response.getData().getAreas());
                        area.clear();
                        if (list_area == null || list_area.size() == 0) {
                            loopView_area.setVisibility(View.INVISIBLE);
                            area_name = "";
                            area_id = "";
                        } else {
                            loopView_area.setVisibility(View.VISIBLE);
                            for (int i = 0; i < list_area.size(); i++) {
                                area.add(list_area.get(i).getArea_name());
                            }

                            loopView_area.setItems(area);
                            // If no district id matches, the wheel position is not set and area_id
                            // and area_name keep their previous values.
                            for (int i = 0; i < list_area.size(); i++) {
                                if(dwLocalArea.equals(list_area.get(i).getArea_id())){
                                    loopView_area.setCurrentPosition(i);

                                    area_id = list_area.get(i).getArea_id();
                                    area_name = list_area.get(i).getArea_name();
                                }
                            }

                        }

                    }

                    @Override
                    public void onFail(MallCstoreArea response) {
                    }
                });
    }

    /**
     * Runs on every dismissal route, so the caller's onDismiss also fires after confirm and after
     * cancel.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (callBack != null) {
            callBack.onDismiss();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_bottom_address;
    }

    /**
     * Bound to both buttons by the xUtils injection in bindView.
     */
    @Event({R.id.tv_cancel, R.id.tv_confirm})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;

            case R.id.tv_confirm:
                if (callBack != null) {
                    callBack.setAddressId(province_id, city_id, area_id);
                    // The names are joined with single spaces, so "P", "C" and "D" become "P C D".
                    // With the city and district empty, the result is "P" followed by two spaces.
                    callBack.setAddressName(province_name
                            + " "
                            + city_name
                            + " "
                            + area_name);
                }
                dismiss();
                break;
        }
    }
}
