/*
 * Routes every URL load through `MiniProgramManager.loadMiniApp` and reacts to its four callbacks.
 * The app bean adds a loading overlay, progress updates that overlay on the UI thread, the ready
 * URL goes to `resumeLoad`, and program start may show an intro dialog and notify a listener. When
 * the dialog is shown, a two-count latch holds back the real load until both the ready URL and the
 * dialog's dismissal have arrived. A background thread waits on that latch and posts the load back
 * to the UI thread. `destroy` reports the last page URL to `MiniProgramCounter`.
 */
package com.dravator.basic.core.widget.web.miniprogram;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.dravator.basic.core.widget.web.X5AdvancedWebView;

import kotlin.Unit;

import java.util.concurrent.CountDownLatch;

import kotlin.jvm.functions.Function1;

public class X5MiniProgramWebView extends X5AdvancedWebView {
    public MiniProgramLoadingView2 loadingView;

    /**
     * Stays null until an intro dialog is shown. Its count of 2 is taken down once by the ready
     * URL and once by the dialog dismissal.
     */
    public CountDownLatch loadLatch;
    /**
     * Holds the latest ready URL for `loadPendingUrl` to load once the latch opens.
     */
    public String pendingUrl;

    public MiniProgramInfoDialog infoDialog;

    /**
     * Holds the last URL passed to `loadUrl` that was not a `javascript:` URL. `destroy` reports
     * it, so it is null if only `javascript:` URLs were ever loaded.
     */
    public String pageUrl;
    public Function1<AppBean, ?> pageStartListener;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void destroy() {
        super.destroy();
        MiniProgramCounter.INSTANCE.onMiniProgramClosed(getContext(), pageUrl);
        if (loadingView != null) {
            removeView(loadingView);
            loadingView = null;
        }
    }

    @Override
    public void loadUrl(String url) {
        // `javascript:` URLs still go through `loadMiniApp` but do not replace the tracked page
        // URL.
        if (!url.startsWith("javascript:")) {
            this.pageUrl = url;
        }
        MiniProgramManager.INSTANCE.loadMiniApp(getContext(), url, new Function1<AppBean, Unit>() {
            @Override
            public Unit invoke(AppBean appBean) {
                addLoadingView(appBean);
                return null;
            }
        }, new Function1<Double, Unit>() {
            @Override
            public Unit invoke(Double progress) {
                if (loadingView!=null){
                    // The view update is posted so it runs on the UI thread, whichever thread
                    // reports progress.
                    post(() -> {
                        loadingView.setProgress(progress);
                    });
                }
                return null;
            }
        }, readyUrl -> {
            return resumeLoad(readyUrl);
        }, miniProgram -> {
            return onMiniProgramStart(miniProgram);
        });


    }

    private Unit resumeLoad(String url) {
        pendingUrl = url;
        // While the intro dialog is pending, the load is deferred until the dialog is dismissed.
        // Otherwise, and once that latch has run out, the URL loads at once.
        if (loadLatch != null && loadLatch.getCount() > 0) {
            loadLatch.countDown();
        } else {
            superLoadUrl(url);
        }
        // `removeViewInLayout` drops the overlay without requesting a new layout pass.
        if (loadingView !=null){
            removeViewInLayout(loadingView);
        }

        return null;
    }

    /**
     * The dialog is shown only when the context is a `FragmentActivity`. The listener is called
     * either way.
     */
    public final Unit onMiniProgramStart(AppBean miniProgram) {
        if (getContext() instanceof FragmentActivity) {
            showInfoDialog((FragmentActivity) getContext(), miniProgram);
        }
        if (pageStartListener != null) {
            pageStartListener.invoke(miniProgram);
        }
        return null;
    }

    private void superLoadUrl(String url) {
        super.loadUrl(url);
    }

    public X5MiniProgramWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public X5MiniProgramWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public X5MiniProgramWebView(Context context) {
        super(context);
    }

    public final void loadPendingUrl() {
        superLoadUrl(pendingUrl);
    }


    public final void awaitAndLoad() {
        try {
            // This blocks until both countdowns arrive, so it only runs on the background thread
            // started in startLoadWaiter. The load itself is posted back to the UI thread.
            loadLatch.await();
            post(this::loadPendingUrl);
        } catch (InterruptedException e) {
            // After an interrupt the pending URL is never loaded.
            e.printStackTrace();
        }
    }

    // 显示弹窗的方法

    public final void showInfoDialog(FragmentActivity activity, AppBean miniProgram) {
        // The dialog is skipped when there is no introduction or this program's code already has
        // the intro flag. No latch is then created, so `resumeLoad` loads at once.
        if (TextUtils.isEmpty(miniProgram.getIntroduction()) || MiniProgramManager.INSTANCE.hasIntro(miniProgram.getCode())) {
            return;
        }
        // The two countdowns can arrive in either order. For example, the ready URL drops the
        // count to 1 and the waiter stays blocked; dismissing the dialog drops it to 0 and the
        // waiter posts `loadPendingUrl`.
        loadLatch = new CountDownLatch(2);
        startLoadWaiter();
        infoDialog = new MiniProgramInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putString("INFO_DESCRIPTION", miniProgram.getIntroduction());

        infoDialog.setArguments(bundle);
        infoDialog.showDialog(activity.getSupportFragmentManager());
        infoDialog.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (loadLatch != null) {
                    loadLatch.countDown();
                }
            }

        });
        // The intro flag makes later starts of the same program code skip the dialog.
        MiniProgramManager.INSTANCE.setIntroFlag(miniProgram.getCode(), true);


    }

    public final void addLoadingView(AppBean miniProgram) {
        // The loading view is created once per program and reused for its later calls.
        if (loadingView == null || !TextUtils.equals(loadingView.app.getCode(), miniProgram.getCode())) {
            loadingView = new MiniProgramLoadingView2(getContext(),miniProgram);
        }
        // The overlay is added on every call, at full width and content height.
        addView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }


    /**
     * Called only after the latch exists, so the waiter thread is already blocked before any
     * countdown. Without a latch, no thread is started.
     */
    public final void startLoadWaiter() {
        if (loadLatch == null) return;
        new Thread(this::awaitAndLoad).start();
    }

    /**
     * A new listener replaces the previous one. It receives each program passed to
     * `onMiniProgramStart`.
     */
    public void setMiniProgramPageStartListener(Function1<AppBean, ?> listener) {
        this.pageStartListener = listener;
    }
}
