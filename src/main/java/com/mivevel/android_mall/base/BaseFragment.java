/*
 * Base for the tab fragments. onCreateView inflates the layout from setLayoutResourceID, binds the
 * views, then runs initView and initData in that order before returning the view. Each time the
 * fragment is shown again after hiding, initDateAgain runs. The network check, progress bar and
 * logging go through the hosting activity, and the progress calls do nothing when that host is not
 * a BaseActivity.
 */
package com.mivevel.android_mall.base;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    protected abstract int setLayoutResourceID();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Called each time the fragment is shown again after being hidden.
     */
    protected abstract void initDateAgain();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(setLayoutResourceID(), container, false);
        // Views are bound before initView, so both init methods can use the bound fields.
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) initDateAgain();
    }

    public Context getMContext() {
        // getActivity is null while the fragment is detached, and so is this context.
        return getActivity();
    }

    public boolean isNetWorkOk() {
        return BaseActivity.isNetWorkOk(getActivity());
    }

    public void loadStart() {
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).loadStart();
    }

    public void loadStop() {
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).loadStop();
    }

    public void LogError(String msg) {
        Log.e(getClass().getSimpleName(), msg);
    }

    public void LogInfo(String msg) {
        Log.i(getClass().getSimpleName(), msg);
    }
}
