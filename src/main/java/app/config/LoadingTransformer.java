/*
 * Wraps an Rx stream so that a progress dialog shows while it is subscribed.
 */
package app.config;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import io.reactivex.ObservableTransformer;

/**
 * 请求期间显示加载框
 */
public class LoadingTransformer {

    public static <T> ObservableTransformer<T, T> attach(final Context context) {
        return upstream -> {
            // A context that is not an Activity gets the stream back unchanged, with no dialog.
            if (!(context instanceof Activity)) {
                return upstream;
            }
            final ProgressDialog dialog = new ProgressDialog(context);
            // doFinally dismisses the dialog on completion, on error and on disposal.
            return upstream
                    .doOnSubscribe(d -> dialog.show())
                    .doFinally(dialog::dismiss);
        };
    }
}
