/*
 * Base for the app's activities. onCreate inflates the layout named by getContentViewResId, binds
 * the ButterKnife fields and then calls init, so bound views are ready inside init. The class also
 * holds helpers that BaseFragment forwards to: a network check that shows a toast when offline, a
 * progress bar added lazily in the centre and toggled by loadStart and loadStop, and error logging
 * tagged with the concrete class name.
 */
package com.mivevel.android_mall.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.zhao.tool.weigit.MyToast;

public abstract class BaseActivity extends AppCompatActivity {
    private ProgressBar loading;

    public abstract int getContentViewResId();

    public abstract void init(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewResId());
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        init(savedInstanceState);
    }

    public Context getMContext() {
        return this;
    }

    public boolean isNetWorkOk() {
        return isNetWorkOk(this);
    }

    /**
     * Shows a toast and answers false when no network is connected.
     */
    public static boolean isNetWorkOk(Context context) {
        // getActiveNetworkInfo returns null when no network is active, and that case counts as
        // offline.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info != null && info.isConnected()) return true;
        MyToast.show(context, "网络不可用");
        return false;
    }

    public void loadStart() {
        // The bar is created and added to the content frame only on the first call. Later calls
        // just make it visible again, so repeated loadStart calls never stack bars.
        if (loading == null) {
            loading = new ProgressBar(this);
            ((ViewGroup) findViewById(android.R.id.content)).addView(loading,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        loading.setVisibility(View.VISIBLE);
    }

    public void loadStop() {
        // Calling loadStop before any loadStart does nothing.
        if (loading != null) loading.setVisibility(View.GONE);
    }

    public void LogError(String msg) {
        Log.e(getClass().getSimpleName(), msg);
    }
}
