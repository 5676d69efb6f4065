/*
 * Draws a vertical index strip of strings, each in an equal-height cell, and reports the entry
 * under the finger to a listener as it slides. Nothing is drawn until setData supplies a non-null
 * list. The cell height computed in onDraw is reused to map touch positions back to entries.
 */
package com.welravel.bikehero.main.mycredit.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.welravel.bikehero.utils.MyUtils;

import java.util.List;

public class QuickIndexView extends View {
    private float mCellHeight;
    private int mWidth;
    private Paint mPaint;
    private int mLastIndes = -1;

    private List<String> data;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Kept as the horizontal centre of each label.
        mWidth = getMeasuredWidth();
    }

    public QuickIndexView(Context context) {
        super(context);
        init();
    }

    public QuickIndexView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#ff9805"));
        mPaint.setTextSize(MyUtils.dp2px(getContext(), 13));
        mPaint.setTextAlign(Paint.Align.CENTER);

    }

    public QuickIndexView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        mCellHeight = getMeasuredHeight() * 1f / data.size();
        for (int i = 0; i < data.size(); i++) {
            float x = mWidth / 2;
            // Sets the baseline that centres the glyph bounds in their cell. A height of 520 and
            // 26 entries give 20 px cells, so a 10 px-tall label in cell 2 sits at 40 + 15 = 55.
            float y=mCellHeight*i+(mCellHeight+getTextHeight(data.get(i)))/2;
            canvas.drawText(data.get(i), x, y, mPaint);
        }
    }

    private float getTextHeight(String text) {
        if (!TextUtils.isEmpty(text)) {
            Rect bounds = new Rect();
            mPaint.getTextBounds(text, 0, text.length(), bounds);
            return bounds.height();
        }
        return 0;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = (int) (event.getY() / mCellHeight);
                // The listener fires only when the finger enters a new cell, and only for an index
                // inside the data. For example, y 45 with 20 px cells gives index 2. Out-of-range
                // indexes are still remembered.
                if (mLastIndes != index) {
                    if (index >= 0 && data != null && index < data.size()) {
                        if (listener != null) {
                            listener.onTextTouch(data.get(index));
                        }
                    }
                }
                mLastIndes = index;

                break;
            case MotionEvent.ACTION_UP:
                // Reset so the same entry fires again on the next press.
                mLastIndes = -1;
                break;
        }

        invalidate();
        // Consuming the event keeps MOVE and UP events coming to this view.
        return true;
    }

    public interface OnTextTouchListener {
        public void onTextTouch(String text);
    }

    private OnTextTouchListener listener;

    public void setOnTextTouchListener(OnTextTouchListener listener) {
        this.listener = listener;
    }


    public void setData(List<String> data) {
        // Does not invalidate; the new list appears on the next redraw.
        this.data = data;
    }
}
