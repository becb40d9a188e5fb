/*
 * Shows a single-wheel area picker over a list supplied through setList, preselecting the entry
 * whose id equals the id given to setSelet_area_id, or else the first entry. Confirm reports the
 * chosen id and name to the CallBack; both buttons dismiss the dialog.
 */
package io.talredex.cloudstore.widget.dialog;

import android.text.TextUtils;
import android.view.View;

import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.widget.dialog.bottomdialog.BaseBottomDialog;
import io.talredex.data.entity.Area;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AreaDialog extends BaseBottomDialog{

    private CallBack callBack;
    @ViewInject(R.id.loopview)
    LoopView loopview;

    /**
     * Replaced by setList, which has to be called before bindView; the listener indexes into the
     * same list later.
     */
    private List<Area.DataBean.AreaListBean> list=new ArrayList<>();
    private List<String>stringList=new ArrayList<>();

    private String area_id;
    private String name;

    private String selet_area_id;

    public interface CallBack{
        void callBack(String area_id,String name);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setSelet_area_id(String selet_area_id){
        this.selet_area_id = selet_area_id;
    }

    public void setList(List<Area.DataBean.AreaListBean> list) {
        this.list = list;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_area;
    }

    @Override
    public void bindView(View v) {
        x.view().inject(this,v);
        // With an empty list the dialog closes at once and the callback never fires.
        if(list.size()==0){
            dismiss();
            return;
        }
        stringList.clear();
        for(int i=0;i<list.size();i++){
            stringList.add(list.get(i).getArea_name());
        }
        // The first entry is the default, so confirming without scrolling returns it.
        area_id =list.get(0).getArea_id();
        name = list.get(0).getArea_name();
        loopview.setNotLoop();
        loopview.setItems(stringList);
        // The first entry whose id matches wins because of the break. With no match, the defaults
        // set above remain.
        for(int i=0;i<list.size();i++){
            if(!TextUtils.isEmpty(selet_area_id) && selet_area_id.equals(list.get(i).getArea_id())){
                area_id =list.get(i).getArea_id();
                name = list.get(i).getArea_name();

                loopview.setCurrentPosition(i);
                break;
            }
        }
        loopview.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                area_id =list.get(index).getArea_id();
                name = list.get(index).getArea_name();
            }
        });
    }

    @Event({R.id.tv_cancle,R.id.tv_confirm})
    private void onClick(View v){
        switch (v.getId()){
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.tv_confirm:
                // Without a callback, confirm just dismisses the dialog.
                if(callBack!=null){
                    callBack.callBack(area_id,name);
                }
                dismiss();
                break;
        }
    }
}
