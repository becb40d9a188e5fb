/*
 * A flow layout that fills itself from a TagAdapter and forwards the adapter's onClick and init
 * events to its own callBack. callBack is read when each event fires, so setting it after
 * setAdapter misses the init events sent while the tags are added.
 */
package io.talredex.cloudstore.widget.view.taglayout

import android.content.Context
import android.util.AttributeSet

class TagFlowLayout(context: Context, attrs: AttributeSet?) : FlowLayout(context, attrs) {
    var callBack: CallBack? = null

    fun set(callBack: CallBack) {
        this.callBack = callBack
    }


    fun <T> setAdapter(adapter: TagAdapter<T>) {
        adapter.set(object : TagAdapter.CallBack {
            override fun onClick(position: Int) {
                if (callBack != null) {
                    callBack!!.onClick(position)
                }
            }

            override fun init(position: Int) {
                if (callBack != null) {
                    callBack!!.init(position)
                }
            }
        })

        adapter.addView(this)
    }

    interface CallBack {
        fun onClick(position: Int)
        fun init(position: Int)
    }


}
