// Stands in for com.willy.ratingbar.BaseRatingBar (the willy SimpleRatingBar library), not served here:
// five stars; touching a star sets the rating and tells the change listener (fromUser = true).
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class BaseRatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private static final int NUM_STARS = 5;
    private float rating = 0f;
    private OnRatingChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getRating() {
        return rating;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float star = (float) Math.ceil(event.getX() / ((float) getWidth() / NUM_STARS));
            float newRating = Math.max(1f, Math.min(NUM_STARS, star));
            if (newRating != rating) {
                rating = newRating;
                invalidate();
                if (listener != null) listener.onRatingChange(this, rating, true);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / NUM_STARS;
        float outer = Math.min(cell, getHeight()) * 0.45f;
        for (int star = 0; star < NUM_STARS; star++) {
            Path path = new Path();
            for (int point = 0; point < 10; point++) {
                float radius = point % 2 == 0 ? outer : outer * 0.4f;
                double angle = Math.PI / 5 * point - Math.PI / 2;
                float x = (float) (cell * (star + 0.5f) + radius * Math.cos(angle));
                float y = (float) (getHeight() / 2f + radius * Math.sin(angle));
                if (point == 0) path.moveTo(x, y); else path.lineTo(x, y);
            }
            path.close();
            paint.setColor(star < rating ? Color.rgb(255, 193, 7) : Color.LTGRAY);
            canvas.drawPath(path, paint);
        }
    }
}
