/*
 * Draws the letters in equal cells down the padded height and maps a touch's Y position back onto
 * the same cells. The field choose is shared by drawing and touch handling: it is the highlighted
 * index, or -1 for none. The listener is called only when the touched index differs from choose,
 * so sliding within one cell reports its letter once.
 */
package com.pelnevex.league.view.sortABCListView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical A to Z index (plus "#") beside a sorted list. Touching or sliding over it reports each
 * newly touched letter to the OnTouchingLetterChangedListener and highlights it; lifting the
 * finger clears the highlight.
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    /**
     * The order is the index: letter i is drawn in cell i and a touch in cell i reports
     * LETTERS[i], with "#" in the bottom cell.
     */
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        super(context);
        init();
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (height <= 0) {
            return;
        }
        // For example, a padded height of 540 split over 27 letters gives cells of 20 px.
        float cell = height / (float) LETTERS.length;
        float x = getWidth() / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#3399FF") : Color.parseColor("#666666"));
            paint.setFakeBoldText(i == choose);
            // ascent() is negative, so subtracting the mean of ascent and descent moves the
            // baseline down to centre the glyph in its cell.
            float y = getPaddingTop() + cell * i + cell / 2f - (paint.ascent() + paint.descent()) / 2f;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // For example, with a height of 540 and a touch 45 px below the top padding, 45 / 540 * 27
        // = 2.25, which truncates to 2, so "C". A touch just above the top gives a fraction
        // between -1 and 0, which the cast truncates to 0, so "A". Anything further out fails the
        // bounds check below.
        int index = height <= 0 ? -1
                : (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
        switch (event.getAction()) {
            // Lifting or cancelling only clears the highlight; the listener is not told.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                invalidate();
                break;
            default:
                if (index >= 0 && index < LETTERS.length && index != choose) {
                    choose = index;
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                break;
        }
        // dispatchTouchEvent is overridden without calling super, so onTouchEvent and any
        // OnTouchListener on this view never run, and returning true keeps the whole gesture here.
        return true;
    }
}
