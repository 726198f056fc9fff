/*
 * Shows a loading screen for one mini program. It inflates a layout, shows the program's name and
 * icon (loaded with Glide), tints the progress bar with the app theme color, and shows progress
 * both on the bar and as a percent label. The constructor stores the `AppBean` before `initView`
 * runs, because `initView` reads its name and icon.
 */
package com.dravator.basic.core.widget.web.miniprogram;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConifg.AppThemeInstance;

import java.util.Locale;

public class MiniProgramLoadingView2 extends LinearLayout {


    public AppBean app;
    public ProgressBar progressBar;


    /**
     * Tints only the foreground layer of a layered progress drawable. The drawable is mutated
     * first, so the new color does not spread to other bars that share the same drawable state.
     * The `android.R.id.progress` layer is unwrapped from a `ScaleDrawable`, then from an
     * `InsetDrawable`, and is recolored only if a `GradientDrawable` is left. Any other shape
     * leaves the bar unchanged, and any exception is logged rather than thrown.
     */
    public static void setProgressColor(ProgressBar progressBar, int color) {
        try {
            Drawable progressDrawable = progressBar.getProgressDrawable().mutate();
            if (progressDrawable instanceof LayerDrawable) {
                LayerDrawable layerDrawable = (LayerDrawable) progressDrawable;
                // 获取进度条的Drawable
                Drawable layer = layerDrawable.findDrawableByLayerId(android.R.id.progress);
                // The unwrapping order matters. A scale wrapping an inset is unwrapped twice, but
                // an inset wrapping a scale ends on the `ScaleDrawable` and gets no color.
                if (layer instanceof ScaleDrawable) {
                    layer = ((ScaleDrawable) layer).getDrawable();
                }

                if (layer instanceof InsetDrawable) {
                    layer = ((InsetDrawable) layer).getDrawable();
                }

                if (layer instanceof GradientDrawable) {
                    GradientDrawable gradientDrawable = (GradientDrawable) layer;
                    gradientDrawable.setColor(color);
                    progressBar.setProgressDrawable(progressDrawable);
                }
            }
        } catch (Exception e) {
            Log.e("ProgressBarColor", "Error setting color", e);
        }
    }

    public TextView percentView;

    public MiniProgramLoadingView2(Context context, AppBean app) {
        super(context);
        this.app = app;
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.mini_program_empty_loading2, this, true);
        TextView title = findViewById(R.id.tvName);
        title.setText(app.getAppName());

        ImageView imageView = findViewById(R.id.ivLogo);
        Glide.with(imageView).load(app.getIcon()).into(imageView);
        progressBar = findViewById(R.id.progressBar);
        setProgressColor(progressBar, AppThemeInstance.getInstance().getThemeColor());
        percentView = findViewById(R.id.tv_percent);

    }


    /**
     * The value is truncated, not rounded. For example, 42.9 sets the bar to 42 and the label to
     * "42%". `Locale.US` keeps the digits ASCII.
     */
    public void setProgress(double progress) {
        if (progressBar != null) {
            progressBar.setProgress((int) progress);
            percentView.setText(String.format(Locale.US, "%d%%", (int) progress));
        }
    }

}
