/*
 * Dialog fragment created through Builder. build copies the cancel flags, layout id and view
 * callback into a new fragment. onCreateView inflates the layout and hands the view to the
 * callback, and onStart applies the outside-touch flag to the dialog.
 */
package com.dravator.basic.common.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** 内容为一个布局的对话框；布局生成后交给 build 的回调设置 */
class CommonDialogFragment : DialogFragment() {

    /**
     * Stays 0 unless setLayoutId is called, and inflating id 0 fails, so a layout id must be set
     * before showing.
     */
    private var layoutId = 0
    private var cancelableOnTouchOutside = true
    private var onViewCreated: ((View) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId, container, false).also { onViewCreated?.invoke(it) }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(cancelableOnTouchOutside)
    }

    fun showDialog(manager: FragmentManager) {
        // The tag is the class's simple name, so every instance shown this way shares the tag
        // "CommonDialogFragment".
        show(manager, javaClass.simpleName)
    }

    fun dismissDialog() {
        dismiss()
    }

    class Builder {
        private var cancelable = true
        private var cancelableOnTouchOutside = true
        private var layoutId = 0

        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun setCancelableOntouchOutside(cancelable: Boolean) = apply { cancelableOnTouchOutside = cancelable }

        fun setLayoutId(layoutId: Int) = apply { this.layoutId = layoutId }

        fun build(onViewCreated: (View) -> Unit): CommonDialogFragment = CommonDialogFragment().also {
            it.isCancelable = cancelable
            it.cancelableOnTouchOutside = cancelableOnTouchOutside
            it.layoutId = layoutId
            it.onViewCreated = onViewCreated
        }
    }
}
