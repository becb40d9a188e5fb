/*
 * Lays out children left to right, wrapping to a new row when the next child plus horizontal
 * padding would pass the available width. onMeasure sorts the visible children into rows, storing
 * each row's views in allViews and its height in heightList, then sizes itself from the widest row
 * and the summed heights. onLayout only reads those two lists, so it relies on a measure pass
 * having run first.
 */
package io.talredex.cloudstore.widget.view.taglayout

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout

open class FlowLayout : FrameLayout {

    var allViews: MutableList<MutableList<View>> = ArrayList() //装所有view对象的容器
    var heightList: MutableList<Int> = ArrayList() //存储每一行高度的集合
    /**
     * Replaced by a fresh list at each wrap, because the finished row's list object stays
     * referenced inside allViews.
     */
    var lineViews: MutableList<View> = ArrayList() //存储每一行view对象集合

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // All three lists are rebuilt on every measure pass; without clearing, rows from earlier
        // passes would pile up and be laid out again.
        allViews.clear()
        heightList.clear()
        lineViews.clear()
        //计算出所有的childView的宽和高
        //测量
        //1、自身的宽高
        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = View.MeasureSpec.getSize(heightMeasureSpec)
        val childCount = childCount
        //存着所有行中的宽度最大值
        var width = 0
        //定义临时的行宽与行高
        var lineWidth = 0
        var lineHeight = 0

        //遍历所有的子view
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // GONE children take no space and are left out of every row, so onLayout never
            // positions them.
            if (View.GONE == child.visibility) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec) //完成自身宽高测量
            val lp =
                child.layoutParams as MarginLayoutParams //一些设置在view中的信息，如margin等信息，要在源码里面找，可以获取到parent的指定属性，比如：FrameLayout等
            //获取view的宽与高
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            // Wrap trace, with widthSize 300 and padding 10 on each side: footprints 100 and 120
            // give 0+100+20=120 and 100+120+20=240, both within 300, so lineWidth becomes 220.
            // Then 220+90+20=330 exceeds 300, so the third child opens a new row with lineWidth
            // 90. If the very first child alone exceeds the width, an empty row of height 0 is
            // stored before it.
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            //换行时候
            //1.比较，每一行中最大的行宽（取最大值）
            //2.存储每一行的行高
            if (lineWidth + childWidth + paddingLeft + paddingRight > widthSize) {
                // width holds only completed rows; the final row is counted after the loop.
                width = Math.max(width, lineWidth)
                //2.重置行宽
                lineWidth = childWidth
                //每一行行高与行宽存储完毕后，进行下一行的相关计算
                allViews.add(lineViews)
                heightList.add(lineHeight)
                lineHeight = childHeight
                //新建集合对象
                lineViews = ArrayList()
            } else {
                //不换行
                //1.累加行宽
                lineWidth += childWidth
                //2.比较，该行的行高的大小
                lineHeight = Math.max(lineHeight, childHeight)
                Log.i("measure子view", lineHeight.toString())
            }
            lineViews.add(child)
        }
        //累计最后一行宽与高,解决当孩子都在一行的时候，最后一行的宽度与高度没有被存储的问题。
        width = Math.max(width, lineWidth)
        //存储每行高度的到集合中
        heightList.add(lineHeight)
        //存储每行view对象的集合到集合中
        allViews.add(lineViews)
        // Content height is the sum of the row heights. The width chosen below is widthSize under
        // EXACTLY, or whenever the widest row plus padding is smaller than widthSize; otherwise it
        // is width plus padding, which can exceed the spec.
        var size = 0
        val childNum = heightList.size
        for (i in 0 until childNum) {
            size += heightList[i]
        }
        //设置自身宽度，由于view中自定义viewGroup是无法确定自身宽度的，因此adjustSize（中间值）
        setMeasuredDimension(
            //确定的测量宽度
            if (widthMode == View.MeasureSpec.EXACTLY || widthSize > width
                + paddingLeft + paddingRight
            ) widthSize else width + paddingLeft + paddingRight,
            if (heightMode == View.MeasureSpec.EXACTLY) heightSize else size + paddingTop + paddingBottom
        )
    }

    /**
     * Positions children from the rows recorded by the last onMeasure. l, t, r and b are ignored,
     * so every coordinate is taken from this view's own padding.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        //表示高度堆积
        var heightAccumula = 0
        //子view的总数
        val viewNums = allViews.size
        for (i in 0 until viewNums) {
            val viewCurrentLine = allViews[i] //获取该行的所有子view对象
            //同一个行中左边界的坐标，就是x，而y则是行中每一个view的自身top值
            var initX = 0
            for (j in viewCurrentLine.indices) {
                val view = viewCurrentLine[j]
                val lp = view.layoutParams as MarginLayoutParams
                val left = paddingLeft + initX + lp.leftMargin
                // Children are top-aligned within their row, so a shorter child sits at the top of
                // a taller row.
                val top = paddingTop + heightAccumula + lp.topMargin
                //完成摆放
                view.layout(
                    left,
                    top,
                    left + view.measuredWidth,
                    top + view.measuredHeight
                )
                // Advances by the same margin-inclusive footprint that the wrap test in onMeasure
                // used, so the placed rows match the measured ones.
                initX += view.measuredWidth + lp.leftMargin + lp.rightMargin
            }
            heightAccumula += heightList[i]
        }
    }

}
