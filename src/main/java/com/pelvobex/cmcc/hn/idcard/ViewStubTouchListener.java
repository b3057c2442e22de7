/*
 * Closes the soft keyboard whenever the view is touched, using the owner frame's activity.
 */
package com.pelvobex.cmcc.hn.idcard;

import android.view.MotionEvent;
import android.view.View;

import com.pelvobex.cmcc.hn.idcard.util.InputMethodUtil;

/**
 * 软件盘关闭监听
 */
final class ViewStubTouchListener implements View.OnTouchListener {

    final ViewStubInflateListener owner;

    ViewStubTouchListener(ViewStubInflateListener inflateListener) {
        this.owner = inflateListener;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        System.out.println("viewStub onTouch");
        InputMethodUtil.closeSoftKeyboard(owner.frame.mMainActivity);
        // Returning false leaves the event unconsumed, so the view still handles it.
        return false;
    }
}
