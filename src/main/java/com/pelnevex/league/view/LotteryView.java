package com.pelnevex.league.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * Prize wheel of eight slots with a fixed pointer at the top. startGame spins it; tryToStop(slot)
 * lets it run at least one more turn, slow down and come to rest with that slot under the
 * pointer, then tells the OnLotteryStopListener.
 * Slots count clockwise from the top: 0 "10积分", 1 "70积分", 2 "50积分", 3 "15积分",
 * 4 "谢谢参与", 5 "100积分", 6 "20积分", 7 "5积分".
 */
public class LotteryView extends View {

    public interface OnLotteryStopListener {
        void onLotteryStop();
    }

    public static final int SLOT_COUNT = 8;
    private static final String[] PRIZES = {"10积分", "70积分", "50积分", "15积分",
            "谢谢参与", "100积分", "20积分", "5积分"};
    /**
     * Each slot spans 45 degrees.
     */
    private static final float SLOT_ANGLE = 360f / SLOT_COUNT;
    /**
     * About 60 frames per second.
     */
    private static final long FRAME_MS = 16;
    private static final float MAX_SPEED = 18f;      // degrees per frame
    /**
     * From rest the wheel reaches MAX_SPEED after 30 frames (18 / 0.6), about half a second.
     */
    private static final float ACCELERATION = 0.6f;   // degrees per frame, per frame

    /**
     * Bound to the main looper, so step and invalidate always run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF wheelRect = new RectF();
    private final Path pointerPath = new Path();

    private OnLotteryStopListener onLotteryStopListener;
    /** Clockwise rotation of the wheel in degrees, kept in [0, 360). */
    private float angle;
    /**
     * Degrees turned in the last frame.
     */
    private float speed;
    private boolean running;
    private boolean stopping;
    /** Degrees still to turn before resting, while stopping. */
    private float remaining;
    /**
     * -1 until tryToStop has chosen a slot.
     */
    private int resultSlot = -1;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            step();
        }
    };

    public LotteryView(Context context) {
        super(context);
        init();
    }

    public LotteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LotteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        textPaint.setColor(Color.parseColor("#8B4513"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        pointerPaint.setColor(Color.parseColor("#E53935"));
    }

    public void setOnLotteryStopListener(OnLotteryStopListener onLotteryStopListener) {
        this.onLotteryStopListener = onLotteryStopListener;
    }

    /** Starts spinning; does nothing while the wheel is already turning. */
    public void startGame() {
        if (running) {
            return;
        }
        running = true;
        stopping = false;
        speed = 0;
        // Any pending frame is removed so only one frame chain runs.
        handler.removeCallbacks(frame);
        handler.postDelayed(frame, FRAME_MS);
    }

    /**
     * Brings the wheel to rest on the given slot (taken modulo 8). When the wheel is not turning
     * it is set on the slot at once and the listener is told right away.
     */
    public void tryToStop(int slot) {
        // A modulo that stays non-negative: -1 gives 7, and 9 gives 1.
        int target = ((slot % SLOT_COUNT) + SLOT_COUNT) % SLOT_COUNT;
        resultSlot = target;
        // Slot t's centre lies t*45 + 22.5 degrees clockwise from the top. Turning the wheel back
        // by that much puts the centre under the pointer. Slot 2 rests at 247.5.
        float restAngle = normalize(-(target * SLOT_ANGLE + SLOT_ANGLE / 2f));
        if (!running) {
            angle = restAngle;
            invalidate();
            notifyStopped();
            return;
        }
        // Forward distance in [0, 360), plus one full turn, so the wheel always spins visibly.
        // From angle 100 to 247.5 that is 147.5 + 360 = 507.5 degrees.
        float delta = normalize(restAngle - angle);
        remaining = delta + 360f;
        stopping = true;
    }

    private void step() {
        // A frame still queued after a stop or detach does nothing.
        if (!running) {
            return;
        }
        if (stopping) {
            // Slows down in proportion to the distance left, with a small floor so it arrives.
            float move = Math.min(remaining, Math.max(1f, Math.min(speed, remaining / 10f)));
            speed = move;
            angle = normalize(angle + move);
            remaining -= move;
            // The small tolerance absorbs float rounding left by the subtraction.
            if (remaining <= 0.01f) {
                // Snaps exactly onto the slot centre, dropping the float error built up while
                // turning.
                angle = normalize(-(resultSlot * SLOT_ANGLE + SLOT_ANGLE / 2f));
                running = false;
                stopping = false;
                invalidate();
                // running is already false here, so the listener may call startGame again right
                // away.
                notifyStopped();
                return;
            }
        } else {
            speed = Math.min(MAX_SPEED, speed + ACCELERATION);
            angle = normalize(angle + speed);
        }
        invalidate();
        // Each frame posts the next one; the chain ends only when the wheel rests or is detached.
        handler.postDelayed(frame, FRAME_MS);
    }

    private void notifyStopped() {
        if (onLotteryStopListener != null) {
            onLotteryStopListener.onLotteryStop();
        }
    }

    private static float normalize(float a) {
        float r = a % 360f;
        return r < 0 ? r + 360f : r;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The wheel is square: it takes the smaller measured side, or the other side when one is
        // 0.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        if (size == 0) {
            size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(w, h) / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        wheelRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Label size scales with the wheel, at an eighth of the radius.
        textPaint.setTextSize(radius / 8f);

        for (int i = 0; i < SLOT_COUNT; i++) {
            // Canvas angles start at 3 o'clock; slot 0 starts at 12 o'clock when angle is 0.
            float start = -90f + angle + i * SLOT_ANGLE;
            sectorPaint.setColor(i % 2 == 0 ? Color.parseColor("#FFE082") : Color.parseColor("#FFF8E1"));
            canvas.drawArc(wheelRect, start, SLOT_ANGLE, true, sectorPaint);

            double mid = Math.toRadians(start + SLOT_ANGLE / 2f);
            // Labels sit at 65% of the radius along the middle of their slot.
            float tx = (float) (cx + Math.cos(mid) * radius * 0.65f);
            // Subtracting half of ascent plus descent centres the text vertically on that point.
            float ty = (float) (cy + Math.sin(mid) * radius * 0.65f) - (textPaint.ascent() + textPaint.descent()) / 2f;
            canvas.drawText(PRIZES[i], tx, ty, textPaint);
        }

        // The pointer is a triangle radius/8 wide and deep. Its base is on the top rim and its tip
        // points into the wheel.
        float p = radius / 8f;
        pointerPath.reset();
        pointerPath.moveTo(cx - p / 2f, cy - radius);
        pointerPath.lineTo(cx + p / 2f, cy - radius);
        pointerPath.lineTo(cx, cy - radius + p);
        pointerPath.close();
        canvas.drawPath(pointerPath, pointerPaint);
        // A hub of a sixth of the radius is drawn in the pointer colour.
        canvas.drawCircle(cx, cy, radius / 6f, pointerPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the frame chain so nothing is posted once the view is gone. The stop listener is
        // not told.
        handler.removeCallbacks(frame);
        running = false;
        stopping = false;
    }
}
