// Stand-in for the BoxedVertical vertical seek bar (abak.tr.com.boxedverticalseekbar), which no served registry has: a box filled from the bottom up to its value, set by dragging; setValue notifies the listener.
package abak.tr.com.boxedverticalseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class BoxedVertical extends View {

    /**
     * This stub's listener has only onPointsChanged. The library's listener also has
     * onStartTrackingTouch and onStopTrackingTouch, which nothing here ever calls.
     */
    public interface OnValuesChangeListener {
        void onPointsChanged(BoxedVertical boxedVertical, int points);
    }

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int value;
    private OnValuesChangeListener listener;

    /**
     * attrs only go to the View constructor here, whereas the library reads its max, step and
     * colors from XML attributes. These colors and max 100 are fixed in this stub.
     */
    public BoxedVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(0x55FFFFFF);
        progressPaint.setColor(Color.WHITE);
    }

    public void setMax(int max) {
        this.max = Math.max(1, max);
        if (value > this.max) {
            value = this.max;
        }
        invalidate();
    }

    /** Clamps to 0..max, redraws and tells the listener, as a drag does. */
    public void setValue(int points) {
        value = Math.max(0, Math.min(max, points));
        invalidate();
        if (listener != null) {
            listener.onPointsChanged(this, value);
        }
    }

    public void setOnBoxedPointsChangeListener(OnValuesChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, height, backgroundPaint);
        float top = height - height * (value / (float) max);
        canvas.drawRect(0, top, width, height, progressPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                setValueFromY(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setValueFromY(event.getY());
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void setValueFromY(float y) {
        int height = Math.max(1, getHeight());
        setValue(Math.round(max * (height - y) / height));
    }
}
