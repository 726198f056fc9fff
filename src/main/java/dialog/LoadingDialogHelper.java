/*
 * Creates a plain Dialog with the loading layout, sets its text, whether it can be cancelled, and
 * a dismiss listener, then shows it and returns it so the caller can dismiss it later.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.dravator.basic.core.R;

/**
 * 加载中对话框
 */
public class LoadingDialogHelper {

    public static Dialog showLoadingDialog(Activity activity, String text, boolean cancelable, DialogInterface.OnDismissListener listener) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_loading_uniapp);
        ((TextView) dialog.findViewById(R.id.id_tv_loading_dialog_text)).setText(text);
        dialog.setCancelable(cancelable);
        dialog.setOnDismissListener(listener);
        dialog.show();
        return dialog;
    }
}
