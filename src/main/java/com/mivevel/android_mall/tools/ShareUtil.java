/*
 * Sends the mall's address through the system share chooser and reports the outcome to a
 * ShearCallback.
 */
package com.mivevel.android_mall.tools;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.mivevel.android_mall.net.URLs;

/**
 * Opens Android's share sheet with the mall's address.
 */
public class ShareUtil {
    Context mContext;

    public interface ShearCallback {
        void onComplete();

        void onCancel();

        void onError(String s);
    }

    public ShareUtil(Context mContext) {
        this.mContext = mContext;
    }

    public void startShare(ShearCallback callback) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, URLs.URL);
        try {
            mContext.startActivity(Intent.createChooser(send, "分享"));
            // onComplete runs as soon as the chooser has started, not after the user picks a
            // target; onCancel is never called here.
            callback.onComplete();
        } catch (ActivityNotFoundException e) {
            callback.onError(e.toString());
        }
    }
}
