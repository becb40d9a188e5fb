/*
 * Base for tag adapters: the refresh hooks do nothing and the count is zero unless a subclass
 * overrides them, and onCreateView inflates one item layout.
 */
package io.talredex.cloudstore.widget.view.taglayout

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class BaseAdapter <T>{

   /*
   * 动态添加视图
    */
    protected fun onCreateView(context: Context?, res_id:Int, viewGroup: ViewGroup?): View? {
        // attachToRoot is false, so the view comes back unattached for the caller to add, while
        // viewGroup still supplies its layout params.
        return LayoutInflater.from(context)
            .inflate(res_id, viewGroup,false)
    }

    /**
     * 这个方法用于实现由子类来替换父类方法
     */
    open fun notifyDataChange(){

    }
    open fun notifyPositionDataChange(position:Int){

    }
    open fun getItemCount(): Int {
        return 0
    }


}
