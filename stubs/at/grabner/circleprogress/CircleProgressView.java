// Stand-in for CircleProgressView: draws an arc for value/maxValue, in the long values its callers pass.
package at.grabner.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private long value;
    private long maxValue = 100;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
        invalidate();
    }

    public void setValueAnimated(long value) {
        // Sets the value at once with no animation, unlike the library, whose setValueAnimated
        // animates the arc toward the new value.
        setValue(value);
    }

    public long getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(long maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        float sweep = maxValue > 0 ? 360f * Math.max(0, Math.min(value, maxValue)) / maxValue : 0;
        canvas.drawArc(oval, -90, sweep, false, paint);
    }
}
