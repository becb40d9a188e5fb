/*
 * Renders a text label with three looks: selected, unselected, or a second unselected style. Each
 * constructor reads text colors and background drawables from the tag_view attributes, with app
 * defaults, then applies the unselected look. Callers switch looks through check, unCheck and
 * unCheck2, each recording the matching CheckStatus.
 */
package io.talredex.cloudstore.widget.view.taglayout

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import io.talredex.cloudstore.R

class TagView : TextView {

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    /**
     * These public fields are read only when a state method runs, so changing one shows nothing
     * until one of those methods is called again.
     */
    var selector_text_color: Int = 0
    var unSelector_text_color: Int = 0
    var unSelector_text_color_2: Int = 0
    /**
     * The back_color fields hold drawable resource IDs from getResourceId, not colors, since they
     * go to setBackgroundResource.
     */
    var selector_back_color: Int = 0
    var unSelector_back_color: Int = 0
    var unSelector_back_color_2: Int = 0
    /**
     * The private setter means state changes only through the three methods below.
     */
    var check: CheckStatus = CheckStatus.UNCHECK
        private set

    private fun initView(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.tag_view)
        selector_text_color = array.getColor(R.styleable.tag_view_selector_text_color, resources.getColor(R.color
                .color_white))
        unSelector_text_color = array.getColor(R.styleable.tag_view_unSelector_text_color, resources.getColor(R.color
                .color_gray))
        unSelector_text_color_2 = array.getColor(R.styleable.tag_view_unSelector_text_color_2, resources.getColor(R.
                color.color_red_ccfa3c55))

        selector_back_color = array.getResourceId(R.styleable.tag_view_selector_back_color, R.drawable.btn_red_4)
        unSelector_back_color = array.getResourceId(R.styleable.tag_view_unSelector_back_color, R.drawable.btn_gray_3)
        unSelector_back_color_2 = array.getResourceId(R.styleable.tag_view_unSelector_back_color_2, R.drawable
                .red_style_2)
        array.recycle()

        // Every new view therefore starts as UNCHECK.
        unCheck()
    }

    fun check() {
        setTextColor(selector_text_color)
        setBackgroundResource(selector_back_color)
        check = CheckStatus.CHECK
    }

    fun unCheck() {
        setTextColor(unSelector_text_color)
        setBackgroundResource(unSelector_back_color)
        check = CheckStatus.UNCHECK
    }

    fun unCheck2() {
        setTextColor(unSelector_text_color_2)
        setBackgroundResource(unSelector_back_color_2)
        check = CheckStatus.UNCHECK2
    }

}
