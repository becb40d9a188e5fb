/*
 * Builds one TagView per list item inside a ViewGroup and tracks a single selected tag through
 * selectPosition and selectTagView, where -1 and null mean nothing is selected. addView clears the
 * group, then inflates and binds every position; notifyPositionDataChange rebinds the child
 * already added at one position. Subclasses supply each item's text and initial styles through the
 * open get methods. A click passes the tag's current CheckStatus to doSelect. The callback must be
 * set before addView for init to report tags that start checked.
 */
package io.talredex.cloudstore.widget.view.taglayout

import android.content.Context
import android.view.View
import android.view.ViewGroup
import io.talredex.cloudstore.R

abstract class TagAdapter<T>(context: Context, var isMuti: Boolean /*是否多选*/, var mList: ArrayList<T>
) : BaseAdapter<T>() {

    /**
     * Set by addView. On refresh, children are looked up by position, so child index must equal
     * item position.
     */
    private var viewGroup: ViewGroup? = null

    var selectPosition = -1
    var selectTagView: TagView? = null
    var mContext: Context? = context
    var callBack: CallBack? = null

    fun set(callBack: CallBack) {
        this.callBack = callBack
    }

    override fun notifyPositionDataChange(position: Int) {
        bindView(position, true)
    }

    /**
     * 这里我把他们 都看成是ViewGroup对象，如果有必要的话，就在Flow里面添加一个监听器重写里面的添加视图即可。
     */
    fun addView(viewGroup: ViewGroup?) {
        this.viewGroup = viewGroup
        viewGroup?.removeAllViews()
        for (i in 0 until getItemCount()) {
            bindView(i, false)
        }
    }


    /**
     * With notify false, a new view is inflated and appended at the end. With notify true, the
     * existing child at position is reused, so this path needs addView to have run first.
     */
    private fun bindView(position: Int, notify: Boolean) {
        var tagView: TagView
        //当第一次加载时候，系统控制添加对象
        if (!notify) {
            tagView =
                super.onCreateView(
                    viewGroup?.context,
                    R.layout.item_tagview,
                    viewGroup
                ) as TagView
        } else {//刷新时直接取已添加的子view，不需要创建
            tagView = viewGroup?.getChildAt(position) as TagView
        }


        tagView.setText(getText(position))
        tagView.setClickable(true)

        // A tag that starts checked takes over the selection: the previous tag is restyled with
        // unCheck2 or unCheck according to its own position, then this tag is checked, recorded
        // and reported through init.
        if (getCheck(position)) {
            if (selectPosition != -1 && selectTagView != null) {
                if (getUncheck2(selectPosition)) {
                    selectTagView?.unCheck2()
                } else {
                    selectTagView?.unCheck()
                }
            }
            tagView.check()
            selectPosition = position
            selectTagView = tagView
            if (callBack != null) {
                callBack!!.init(position)
            }
        } else {
            // Both checks run in turn, so an item for which both return true gets unCheck and then
            // unCheck2.
            if (getUncheck(position)) {
                tagView.unCheck()
            }
            if (getUncheck2(position)) {
                tagView.unCheck2()
            }
        }
        // Each listener captures its own position and tagView. onClick is reported before the
        // selection changes.
        tagView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (callBack != null) {
                    callBack!!.onClick(position)
                }
                doSelect(position, tagView.check, tagView)
            }
        })
        if (!notify) viewGroup?.addView(tagView)
    }
    open fun getCheck(i: Int): Boolean {
        return false
    }
    open fun getUncheck(i: Int): Boolean {
        return false
    }
    open fun getText(i: Int): String {
        return ""
    }
    open fun getUncheck2(i: Int): Boolean {
        return false
    }
    /**
     * checkStatus is read before any restyling, so exactly one block runs per click. Both branches
     * keep at most one selected tag; isMuti only decides whether getUncheck2 picks the style a tag
     * returns to. Example with isMuti false: tag 2 is selected, and clicking tag 5 (UNCHECK)
     * unchecks tag 2, checks tag 5 and sets selectPosition to 5. Clicking tag 5 again (CHECK)
     * clears the selection.
     */
    private fun doSelect(position: Int, checkStatus: CheckStatus, tagView: TagView) {
        if (isMuti) {
            if (CheckStatus.CHECK == checkStatus) {
                selectPosition = -1
                selectTagView = null
                if (getUncheck2(position)) {
                    tagView.unCheck2()
                } else {
                    tagView.unCheck()
                }
            }
            if (CheckStatus.UNCHECK == checkStatus) {
                if (selectTagView != null && selectPosition != -1) {
                    if (getUncheck2(selectPosition)) {
                        selectTagView?.unCheck2()
                    } else {
                        selectTagView?.unCheck()
                    }
                }
                tagView.check()
                selectPosition = position
                selectTagView = tagView
            }
            if (CheckStatus.UNCHECK2 == checkStatus) {
                if (selectTagView != null && selectPosition != -1) {
                    if (getUncheck2(selectPosition)) {
                        selectTagView?.unCheck2()
                    } else {
                        selectTagView?.unCheck()
                    }
                }
                tagView.check()
                selectPosition = position
                selectTagView = tagView
            }
        } else {
            if (CheckStatus.CHECK == checkStatus) {
                selectPosition = -1
                selectTagView = null
                tagView.unCheck()
            }
            if (CheckStatus.UNCHECK == checkStatus) {
                if (selectTagView != null && selectPosition != -1) {
                    selectTagView?.unCheck()
                }
                tagView.check()
                selectPosition = position
                selectTagView = tagView
            }
            if (CheckStatus.UNCHECK2 == checkStatus) {
                if (selectTagView != null && selectPosition != -1) {
                    selectTagView?.unCheck()
                }
                tagView.check()
                selectPosition = position
                selectTagView = tagView
            }
        }
    }


    override fun getItemCount(): Int {
        return mList.size
    }
    interface CallBack {
        fun onClick(position: Int)
        fun init(position: Int)
    }
}
