/*
 * Inflates one sku_tag_item per attribute and keeps tags in the same order as the child views, so
 * refresh() can pair tags[i] with child i. onMeasure and onLayout walk the children with the same
 * wrap rule and gap, so for the same width they produce the same rows. The layout only reads
 * isSelected and isEnable, which must already be set, as SKUSelector's refreshStates does, before
 * refresh() repaints the tags.
 */
package uni.ddzw123.mvp.views.other.sku

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import uni.ddzw123.R

/**
 * Lays the values of one spec group out in wrapping rows, one tag view per value. A tag shows the
 * value's text, and a question icon when the value has a description. refresh() copies each
 * value's selected and enabled state onto its tag.
 */
class SkuFlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    fun interface OnTagClickListener {
        fun onTagClick(parent: SkuFlowLayout, view: View, attribute: SkuAttribute, position: Int)
    }

    /**
     * Fired from the question icon, and view is the whole tag. skipDisabled is not checked here,
     * so disabled values still report icon taps.
     */
    fun interface OnTagImgClickListener {
        fun onTagImgClick(parent: SkuFlowLayout, view: View, attribute: SkuAttribute)
    }

    /**
     * This is 8dp in pixels, used both between tags in a row and between rows. toInt() truncates,
     * so at density 1.3 the 10.4 is stored as 10.
     */
    private val gap = (8 * resources.displayMetrics.density).toInt()
    private var tags: List<SkuAttribute> = emptyList()
    private var skipDisabled = true
    private var tagClickListener: OnTagClickListener? = null
    private var tagImgClickListener: OnTagImgClickListener? = null

    /**
     * With skipDisabled, taps on a value that no SKU in stock allows are ignored.
     */
    fun setOnTagClickListener(skipDisabled: Boolean, listener: OnTagClickListener) {
        // Each tag's click lambda reads this field when tapped, so calling this after setTags
        // still changes how the existing tags behave.
        this.skipDisabled = skipDisabled
        tagClickListener = listener
    }

    fun setOnTagImgClickListener(listener: OnTagImgClickListener) {
        tagImgClickListener = listener
    }

    fun setTags(list: List<SkuAttribute>) {
        tags = list
        removeAllViews()
        val inflater = LayoutInflater.from(context)
        list.forEachIndexed { position, attribute ->
            val tag = inflater.inflate(R.layout.sku_tag_item, this, false)
            tag.findViewById<TextView>(R.id.tv_sku_tag).text = attribute.getShowText()
            val question = tag.findViewById<ImageView>(R.id.iv_sku_question)
            question.visibility = if (attribute.getShowQuestion().isNullOrEmpty()) View.GONE else View.VISIBLE
            question.setOnClickListener { tagImgClickListener?.onTagImgClick(this, tag, attribute) }
            tag.setOnClickListener {
                if (skipDisabled && !attribute.isEnable) return@setOnClickListener
                tagClickListener?.onTagClick(this, tag, attribute, position)
            }
            addView(tag)
        }
        refresh()
    }

    /**
     * Relies on childCount matching tags.size, which setTags sets up. A child added any other way
     * would have no matching tag.
     */
    fun refresh() {
        for (i in 0 until childCount) {
            val attribute = tags[i]
            val tag = getChildAt(i)
            tag.isSelected = attribute.isSelected
            // Disabled tags stay in place at 40% opacity instead of being hidden, so rows do not
            // reflow when enablement changes.
            tag.alpha = if (attribute.isEnable) 1f else 0.4f
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        // An UNSPECIFIED width carries no limit, so wrapping is turned off and every visible tag
        // goes on one row.
        val unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
        var x = 0
        var y = 0
        var rowHeight = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // Example with maxWidth 300, gap 16 and three 120 px tags: x goes from 0 to 136 to
            // 272. The third tag would end at 392, so it starts a new row one row height plus 16
            // lower. The x > 0 test puts a tag wider than the row on a row by itself instead of
            // leaving an empty row above it.
            if (!unbounded && x > 0 && x + child.measuredWidth > maxWidth) {
                x = 0
                y += rowHeight + gap
                rowHeight = 0
            }
            x += child.measuredWidth + gap
            // x already includes a trailing gap, so the gap is taken off. In the example, widest
            // ends at 256.
            widest = maxOf(widest, x - gap)
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
        val height = y + rowHeight + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSize(widest + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxWidth = r - l - paddingLeft - paddingRight
        var x = 0
        var y = 0
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            if (x > 0 && x + child.measuredWidth > maxWidth) {
                x = 0
                y += rowHeight + gap
                rowHeight = 0
            }
            child.layout(paddingLeft + x, paddingTop + y, paddingLeft + x + child.measuredWidth, paddingTop + y + child.measuredHeight)
            x += child.measuredWidth + gap
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
    }
}
