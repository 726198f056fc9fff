/*
 * Dialog fragment that shows an AlertDialog built from its arguments and passes dismissal on to an
 * optional listener.
 */
package com.dravator.basic.core.widget.web.miniprogram

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dravator.basic.core.R

/** 小程序简介弹窗，参数 INFO_DESCRIPTION 为简介 */
class MiniProgramInfoDialog : DialogFragment() {
    private var dismissListener: DialogInterface.OnDismissListener? = null

    fun showDialog(manager: FragmentManager) = show(manager, "MiniProgramInfoDialog")

    fun setDismissListener(listener: DialogInterface.OnDismissListener) {
        dismissListener = listener
    }

    /**
     * requireArguments throws if no arguments were set, and a missing INFO_DESCRIPTION key gives a
     * null message. The null button listener means OK just closes the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setMessage(requireArguments().getString("INFO_DESCRIPTION"))
        .setPositiveButton(R.string.mini_program_info_ok, null)
        .create()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // super.onDismiss runs first, then the listener, which stays null unless
        // setDismissListener was called.
        dismissListener?.onDismiss(dialog)
    }
}
