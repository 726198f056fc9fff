/*
 * Frame that stacks a ProgressBar and a no-data TextView at its centre. Once setErrorType has been
 * called, at most one of them is visible.
 */
package com.dravator.basic.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.dravator.basic.core.R

/** 列表的加载中、无数据状态；HIDE_LAYOUT 时隐藏 */
class EmptyLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val loading = ProgressBar(context)
    private val noData = TextView(context).apply { setText(R.string.main_no_data) }

    init {
        addView(loading, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(noData, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setErrorType(type: Int) {
        // Example: NODATA (9) leaves the frame and the text visible and hides the spinner.
        // HIDE_LAYOUT hides the whole frame, and any value not listed below shows an empty frame.
        visibility = if (type == HIDE_LAYOUT) GONE else VISIBLE
        loading.visibility = if (type == NETWORK_LOADING) VISIBLE else GONE
        noData.visibility = if (type == NODATA) VISIBLE else GONE
    }

    companion object {
        const val HIDE_LAYOUT = 4
        const val NODATA = 9
        const val NETWORK_LOADING = 25
    }
}
