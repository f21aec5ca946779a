/*
 * Touch listener that returns true, consuming the event, when two or more pointers are down, and
 * false for a single pointer.
 */
package de.ey.opencontract.uicomponents.webview;

import android.view.MotionEvent;
import android.view.View;

public final class MultiTouchFilter implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return motionEvent.getPointerCount() > 1;
    }
}
