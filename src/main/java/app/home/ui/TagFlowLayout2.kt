/*
 * Arranges visible children in rows from left to right, moving a child to a new row when it, its
 * margins and the horizontal spacing would pass the content width. onMeasure runs this
 * row-breaking pass to size the group from the widest row and the summed row heights. onLayout
 * repeats the pass over the measured sizes, keeping each row's views, width and height in three
 * parallel lists. It then places each row at the left padding, centred, or ending at the right
 * padding, by the alignment read at construction.
 */
package app.home.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import app.resources.ResourceIds
import java.util.ArrayList
import java.util.Collections
import java.util.Locale

/**
 * 此类用于将传递过来的控件进行流式布局
 */
open class TagFlowLayout2 @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : ViewGroup(context, attrs, defStyleAttr, defStyleRes) {

    /* 组件的对齐方式： 左对齐：-1  右对齐：1 */
    private val ALIGN_LEFT = -1
    private val ALIGN_RIGHT = 1

    /* View对齐的方向 */
    private var alignment = 0
    /* 布局中水平方向的各组件之间的间距 */
    private var horizontalSpacing = 0
    /* 布局中竖直方向上各组件之间的间距 */
    private var verticalSpacing = 0

    /* 用于确定布局，所有的View */
    private var lines: MutableList<MutableList<View>> = ArrayList()
    /* 布局中每行的View所占布局中的高度 */
    private var lineHeights: MutableList<Int> = ArrayList()
    /* 布局中每行的View所占布局中的宽度 */
    private var lineWidths: MutableList<Int> = ArrayList()
    /* 布局中单行View */
    private var currentLine: MutableList<View> = ArrayList()

    /**
     * 构造器
     *
     * @param context 上下文
     */
    init {
        // Index 3 is the alignment, defaulting to left; indices 0 and 1 are the horizontal and
        // vertical spacing, each defaulting to 10 px.
        val array = context.obtainStyledAttributes(attrs, ResourceIds.TagFlowLayout)
        /* 下面是对于自定义参数的获取 */
        alignment = array.getInt(3, ALIGN_LEFT)
        horizontalSpacing = array.getDimensionPixelSize(0, 10)
        verticalSpacing = array.getDimensionPixelSize(1, 10)
        var locale = Locale.getDefault()
        /* 从右到左的语言中，左对齐变为右对齐，其他对齐方式变为左对齐 */
        if (TextUtils.getLayoutDirectionFromLocale(locale) ==
                View.LAYOUT_DIRECTION_RTL) {
            // Under a right-to-left locale, left becomes right and every other value, centre (0)
            // included, becomes left.
            alignment = if (alignment == ALIGN_LEFT) ALIGN_RIGHT else ALIGN_LEFT
        }
        array.recycle()
    }

    /**
     * 实现默认的布局参数
     *
     * @return  布局参数
     */
    override fun generateDefaultLayoutParams(): LayoutParams {
        // Children must carry MarginLayoutParams, because both onMeasure and onLayout cast to it;
        // each generateLayoutParams override keeps that true.
        return MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT)
    }

    /**
     * 布局参数转化
     *
     * @param attrs 参数
     * @return  布局对象
     */
    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    /**
     * 实现具体的布局过程
     *
     * @param changed 是否获取布局
     * @param l 左坐标
     * @param t 上坐标
     * @param r 右坐标
     * @param b 下坐标
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        /* 每次重新布局时，清除布局参数 */
        lines.clear()
        // The row lists are rebuilt from child order on every pass, so a row reversed for right
        // alignment in an earlier pass never carries over.
        lineHeights.clear()
        lineWidths.clear()
        currentLine.clear()

        /* 布局中View的可供布局宽度 */
        val widthUsed = width
        /* 当前行所占用的宽度 */
        var lineWidth = 0
        /* 当前行所需要的高度 */
        var lineHeight = 0

        val cCount = childCount
        for (i in 0 until cCount) {
            val childView = getChildAt(i)
            // Gone children take no space and get no row.
            if (childView.visibility == View.GONE) {
                continue
            }
            /* child的尺寸信息 */
            val mlParams = childView.layoutParams as MarginLayoutParams
            var childWidth = childView.measuredWidth
            // The wrap test below compares this child, its margins and one spacing (none before a
            // row's first child) plus the row so far with the content width; at width 300, spacing
            // 10 and a row of 250, a 50 px child gives 310 and starts a new row.
            var childHeight = childView.measuredHeight

            /* 在水平方向上判断，如果剩余空间已经不足，则到下一行显示 */
            if (childWidth + lineWidth + mlParams.leftMargin + mlParams.rightMargin
                    + (if (lineWidth > 0) horizontalSpacing else 0)
                    > widthUsed - paddingLeft - paddingRight) {
                /* 记录该行可以布局的子View */
                lineHeights.add(lineHeight + verticalSpacing)
                // A closed row's stored height includes verticalSpacing, so the placing loop gets
                // the gap by adding that height; the last row gets none.
                lines.add(currentLine)
                lineWidths.add(lineWidth)
                /* 重新计算该行累计的宽和高 */
                lineHeight = mlParams.topMargin + childHeight + mlParams.bottomMargin
                currentLine = ArrayList()
                lineWidth = 0
            }
            lineWidth += (if (lineWidth > 0) horizontalSpacing else 0) + mlParams.leftMargin + childWidth + mlParams.rightMargin
            val childHeightOffset = childHeight + mlParams.topMargin + mlParams.bottomMargin
            // Row height is the tallest child, counting its vertical margins.
            lineHeight = if (lineHeight < childHeightOffset) childHeightOffset else lineHeight
            currentLine.add(childView)
        }
        /* 对于占一行，以及最后一行的特殊处理 */
        lineHeights.add(lineHeight)
        lineWidths.add(lineWidth)
        // The row still open when the loop ends is always appended, so with no visible children
        // there is one empty row of width and height 0.
        lines.add(currentLine)

        /* 明确每行的View所占的范围 */
        var left = paddingLeft
        var top = paddingTop
        val lineNum = lines.size

        for (i in 0 until lineNum) {
            currentLine = lines[i]
            lineHeight = lineHeights[i]
            lineWidth = lineWidths[i]

            /* 确定每行的起始值 */
            if (alignment == ALIGN_LEFT) {
                left = paddingLeft
            } else if (alignment == 0) {
                // Centring splits the spare content width: width 300, no padding and a row 200
                // wide start at 50.
                left = (widthUsed - paddingLeft - paddingRight - lineWidth) / 2 + paddingLeft
            } else if (alignment == ALIGN_RIGHT) {
                left = widthUsed - lineWidth - paddingRight
                // The row starts so that it ends at the right padding, and is reversed, so its
                // first child is placed rightmost.
                Collections.reverse(currentLine)
            }
            /* 遍历设置每行中的子View的布局范围 */
            for (view in currentLine) {
                if (view.visibility == View.GONE) {
                    continue
                }
                val mlParams = view.layoutParams as MarginLayoutParams
                /* 子View实际的布局定位范围的确定 */
                var lc = left + mlParams.leftMargin
                var tc = top + mlParams.topMargin
                var rc = lc + view.measuredWidth
                var bc = tc + view.measuredHeight
                view.layout(lc, tc, rc, bc)
                // Each step adds the child's width, its horizontal margins and one spacing; the
                // spacing after a row's last child is never used.
                left += view.measuredWidth + mlParams.leftMargin + mlParams.rightMargin + horizontalSpacing
            }
            top += lineHeight
        }
    }

    /**
     * 测量View的个数及对应高度
     *
     * @param widthMeasureSpec 宽度的测量参数
     * @param heightMeasureSpec 高度的测量参数
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)

        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        /* 需要计算的尺寸 */
        /* 子View尺寸 */
        var childWidth = 0
        var childHeight = 0
        /* viewGroup的尺寸 */
        var viewGroupWidth = 0
        var viewGroupHeight = 0

        /* 判断每行已占的宽间距 */
        var widthUsed = 0
        var heightUsed = 0
        var mlParams: MarginLayoutParams

        val cCount = childCount

        // Mirrors onLayout's row breaking, with the same wrap test against widthSize minus the
        // padding.
        for (i in 0 until cCount) {
            /* 遍历获取子View的大小 */
            val childView = getChildAt(i)
            // When the last child is gone, the open row is closed here, because the closing step
            // after measuring is skipped.
            if (childView.visibility == View.GONE) {
                if (i == cCount - 1) {
                    viewGroupWidth = if (widthUsed >= viewGroupWidth) widthUsed else viewGroupWidth
                    viewGroupHeight = heightUsed + viewGroupHeight
                }
                continue
            }
            /* 计算每个子View的大小 */
            measureChild(childView, widthMeasureSpec, heightMeasureSpec)
            mlParams = childView.layoutParams as MarginLayoutParams
            childWidth = childView.measuredWidth + mlParams.leftMargin + mlParams.rightMargin
            childHeight = childView.measuredHeight + mlParams.topMargin + mlParams.bottomMargin
            /* 判断大小关系，计算ViewGroup的最小高度 */
            val spacing = if (widthUsed > 0) horizontalSpacing else 0
            if (widthUsed + childWidth + spacing > widthSize - paddingLeft - paddingRight) {
                /* 比较宽度，取大值 */
                viewGroupWidth = if (viewGroupWidth >= widthUsed) viewGroupWidth else widthUsed
                // A closing row adds its height plus verticalSpacing, and the new row begins with
                // this child alone.
                viewGroupHeight += heightUsed + verticalSpacing
                heightUsed = childHeight
                widthUsed = childWidth
            } else {
                widthUsed = widthUsed + spacing + childWidth
                heightUsed = if (heightUsed < childHeight) childHeight else heightUsed
            }

            // The last child closes the final row without added spacing, matching the height that
            // onLayout stacks up.
            if (i == cCount - 1) {
                viewGroupWidth = if (viewGroupWidth >= widthUsed) viewGroupWidth else widthUsed
                /* 计算需要满足换行之后的高度 */
                viewGroupHeight = heightUsed + viewGroupHeight
            }
        }

        // An exact size from the parent wins; otherwise the widest row or the summed row heights
        // plus padding are reported.
        if (widthMode == MeasureSpec.EXACTLY) {
            viewGroupWidth = widthSize
        } else {
            viewGroupWidth += paddingLeft + paddingRight
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            viewGroupHeight = heightSize
        } else {
            viewGroupHeight += paddingTop + paddingBottom
        }
        setMeasuredDimension(viewGroupWidth, viewGroupHeight)
    }

    /**
     * 生成布局参数
     */
    override fun generateLayoutParams(p: LayoutParams): LayoutParams {
        // Wraps params of another type so the MarginLayoutParams casts in onMeasure and onLayout
        // succeed.
        return MarginLayoutParams(p)
    }
}
