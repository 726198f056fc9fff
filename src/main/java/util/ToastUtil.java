/*
 * Shows toasts on the Application context: short for normal messages, long for errors.
 */
package util;

import android.widget.Toast;

public class ToastUtil {

    public static void show(String text) {
        Toast.makeText(AppInfoUtil.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showError(String text) {
        Toast.makeText(AppInfoUtil.getContext(), text, Toast.LENGTH_LONG).show();
    }
}
