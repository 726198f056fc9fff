/*
 * Builds a bottom sheet from a vertical LinearLayout of text rows, one for each item added to the
 * Builder, in the order they were added. When checking is on, each row gets a radio mark and only
 * the row at the checked index is ticked. A click dismisses the sheet first and then passes the
 * dialog, the item and its position to the listener, if one was set.
 */
package dialog

import android.content.Context
import android.widget.CheckedTextView
import android.widget.LinearLayout
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.bottomsheet.BottomSheetDialog

/** 底部弹出的选项列表；开启勾选时标出选中项。点击一项后关闭并回调 (对话框, 选项, 位置) */
class BottomListDialog private constructor(
    context: Context, items: List<Item>, checkedIndex: Int, listener: ((BottomListDialog, Item, Int) -> Unit)?
) : BottomSheetDialog(context) {

    init {
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        items.forEachIndexed { position, item ->
            val row = CheckedTextView(context)
            row.text = item.text
            row.setPadding(SizeUtils.dp2px(16f), SizeUtils.dp2px(14f), SizeUtils.dp2px(16f), SizeUtils.dp2px(14f))
            // build passes -1 when checking is off, so no row gets a mark; with checking on, an
            // index outside the list, such as 5 for three items, marks every row but ticks none.
            if (checkedIndex >= 0) {
                row.setCheckMarkDrawable(android.R.drawable.btn_radio)
                row.isChecked = position == checkedIndex
            }
            row.setOnClickListener {
                dismiss()
                listener?.invoke(this, item, position)
            }
            list.addView(row)
        }
        setContentView(list)
    }

    fun showDialog() {
        show()
    }

    class Item(val text: String)

    class Builder(private val context: Context) {
        private val items = ArrayList<Item>()
        private var checkEnabled = false
        /**
         * Defaults to 0, so enableCheck without setCheckedIndex ticks the first row.
         */
        private var checkedIndex = 0
        private var listener: ((BottomListDialog, Item, Int) -> Unit)? = null

        fun addItem(item: Item) = apply { items.add(item) }

        fun enableCheck() = apply { checkEnabled = true }

        fun setCheckedIndex(index: Int) = apply { checkedIndex = index }

        fun setOnItemClickListener(listener: (BottomListDialog, Item, Int) -> Unit) = apply { this.listener = listener }

        fun build() = BottomListDialog(context, items, if (checkEnabled) checkedIndex else -1, listener)
    }
}
