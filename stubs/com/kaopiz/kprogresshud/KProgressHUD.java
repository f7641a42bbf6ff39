package com.kaopiz.kprogresshud;

import android.content.Context;

/**
 * Stand-in for the KProgressHUD progress dialog library, which no registry serves: it holds the
 * settings it is given and, as nothing calls show, shows nothing.
 */
public class KProgressHUD {

    public int animationSpeed;
    public final Context context;
    public int style;
    public String label;
    public String details;
    public boolean cancellable;
    public float dimAmount;

    public KProgressHUD(Context context) {
        this.context = context;
    }

    public KProgressHUD setStyle(int style) {
        this.style = style;
        return this;
    }

    public KProgressHUD setLabel(String label) {
        this.label = label;
        return this;
    }

    public KProgressHUD setDetailsLabel(String details) {
        this.details = details;
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }
}
