package com.kaopiz.kprogresshud;

import android.content.Context;

/**
 * Stand-in for the KProgressHUD progress dialog library, which no registry serves: it holds the
 * settings it is given and, as nothing calls show, shows nothing.
 */
public class KProgressHUD {

    public int f;
    public final Context context;
    public int style;
    public String label;
    public String details;
    public boolean cancellable;
    public float dimAmount;

    public KProgressHUD(Context context) {
        this.context = context;
    }

    public KProgressHUD f(int style) {
        this.style = style;
        return this;
    }

    public KProgressHUD e(String label) {
        this.label = label;
        return this;
    }

    public KProgressHUD c(String details) {
        this.details = details;
        return this;
    }

    public KProgressHUD b(boolean cancellable) {
        this.cancellable = cancellable;
        return this;
    }

    public KProgressHUD d(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }
}
