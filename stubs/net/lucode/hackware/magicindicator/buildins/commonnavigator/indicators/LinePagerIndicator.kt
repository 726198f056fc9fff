// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, no registry serves it): only what the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator

/** A rounded line under the selected title, inset by xOffset and raised by yOffset. */
class LinePagerIndicator(context: Context) : View(context), IPagerIndicator {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var target: View? = null
    var lineHeight = 0f
    var roundRadius = 0f
    var xOffset = 0f
    var yOffset = 0f

    fun setColors(vararg colors: Int) {
        paint.color = colors[0]
    }

    override fun onPageSelected(target: View?) {
        this.target = target
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val t = target ?: return
        rect.set(t.left + xOffset, height - yOffset - lineHeight, t.right - xOffset, height - yOffset)
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint)
    }
}
