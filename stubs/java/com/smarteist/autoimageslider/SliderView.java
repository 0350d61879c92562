// Stand-in for com.smarteist:autoimageslider (not served here): a FrameLayout that shows its
// adapter's current item and, while auto-cycling and attached to a window, moves to the next one
// every CYCLE_DELAY_MS (wrapping around to the first).
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SliderView extends FrameLayout {

    /** Time each item stays on screen while cycling. */
    static final long CYCLE_DELAY_MS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable showNext = this::showNextItem;
    private SliderViewAdapter<?> adapter;
    private int currentPosition;
    private boolean autoCycle;

    public SliderView(Context context) {
        super(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the adapter's first item; a null adapter shows nothing. */
    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.detachFrom(this);
        }
        this.adapter = adapter;
        currentPosition = 0;
        if (adapter != null) {
            adapter.attachTo(this);
        }
        showCurrentItem();
    }

    public void startAutoCycle() {
        autoCycle = true;
        scheduleNext();
    }

    void showCurrentItem() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        if (count <= 0) {
            return;
        }
        if (currentPosition >= count) {
            currentPosition = 0;
        }
        View item = adapter.createItemView(this, currentPosition);
        addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void showNextItem() {
        if (adapter != null && adapter.getCount() > 1) {
            currentPosition = (currentPosition + 1) % adapter.getCount();
            showCurrentItem();
        }
        scheduleNext();
    }

    private void scheduleNext() {
        handler.removeCallbacks(showNext);
        if (autoCycle && isAttachedToWindow()) {
            handler.postDelayed(showNext, CYCLE_DELAY_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleNext();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(showNext);
        super.onDetachedFromWindow();
    }
}
