/*
 * Builds a banner from an inflated layout holding an XBannerView pager, a description TextView and
 * a row of dot indicators. Styled attributes set the dot drawables, dot size and spacing, dot
 * gravity and the strip colour. setAdapter gives the adapter to the pager, builds one dot per item
 * and adds a page-change listener. That listener moves the selected dot and the description text,
 * then forwards the event to an optional BannerChangeListener, and auto-play starts at the end.
 * The remaining public methods pass straight through to the pager.
 */
package com.bridador.base.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridador.base.R;

public class XBanner extends RelativeLayout {

    private Context mContext;

    private TextView mDesc;
    private XBannerView mBannerView;
    private LinearLayout mIndicatorDot;

    /**
     * Expected to be -1, 0 or 1, which getGravity maps to start, center or end; any other value
     * centers the dots.
     */
    private int mDotGravity = 0;
    private int mDotSize = 8; //dp, pixels after init
    private int mDotDistance = 4; //dp, pixels after init
    /**
     * Colour 0 is fully transparent ARGB, so without bottomColor the indicator strip shows no
     * background.
     */
    private int mBottomColor = 0;

    private Drawable mIndicatorSelectDrawable;
    private Drawable mIndicatorNormalDrawable;

    private XBannerAdapter mBannerAdapter; //自定义的Adapter
    /**
     * Kept in 0..count-1 because pageSelected stores the pager position modulo the item count; it
     * starts at 0, matching the first dot that initIndicator selects.
     */
    private int mCurrentPosition = 0; //当前项

    public void setOnBannerChangeListener(BannerChangeListener bannerChangeListener) {
        this.mBannerChangeListener = bannerChangeListener;
    }

    /**
     * Optional; both callbacks check it for null before use.
     */
    private BannerChangeListener mBannerChangeListener;

    public XBanner(Context context) {
        // 在代码中创建某个view时，调用此构造方法
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        //在xml开调用此构造
        this(context, attrs, 0); //注意：不能去掉这句
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        // 在style中创建某个view时，调用此构造方法
        super(context, attrs, defStyleAttr);

        // Both shorter constructors delegate here, so init runs however the view is created.
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;

        // Passing this as the root attaches the layout's children to this view, which is what lets
        // the findViewById calls below find them.
        inflate(context, R.layout.x_banner_indication_layout, this);

        mDesc = findViewById(R.id.mDesc);
        mBannerView = findViewById(R.id.mBannerView);
        mIndicatorDot = findViewById(R.id.mIndicatorDot);
        RelativeLayout mIndicatorLayout = findViewById(R.id.mIndicatorLayout);

        // With null attrs, as from the one-argument constructor, every lookup below falls back to
        // its default.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.XBanner);
        Drawable mIndicatorSelect = array.getDrawable(R.styleable.XBanner_dotSelectColor);
        Drawable mIndicatorNormal = array.getDrawable(R.styleable.XBanner_dotNormalColor);
        mDotGravity = array.getInt(R.styleable.XBanner_dotGravity, mDotGravity);
        // The attribute gives pixels; the dp defaults are turned to pixels as the fallback, so
        // initIndicator uses both as they are.
        mDotSize = (int) array.getDimension(R.styleable.XBanner_dotSize, dip2px(mDotSize));
        // For example, with no dotDistance attribute on a screen of density 2.0, dip2px(4) gives 8
        // pixels.
        mDotDistance = (int) array.getDimension(R.styleable.XBanner_dotDistance, dip2px(mDotDistance));
        mBottomColor = array.getColor(R.styleable.XBanner_bottomColor, mBottomColor);

        if (mIndicatorSelect == null) {
            //如果没设置指示器的资源，那就是使用代码创建一个默认的指示器颜色 红色
            mIndicatorSelect = new ColorDrawable(0xffff0000);
        }

        if (mIndicatorNormal == null) {
            //如果没设置指示器的资源，那就是使用代码创建一个默认的指示器颜色 白色
            mIndicatorNormal = new ColorDrawable(0xffffffff);
        }

        // Every read from the array has happened by this point; it must not be used after recycle.
        array.recycle();

        mIndicatorSelectDrawable = mIndicatorSelect;
        mIndicatorNormalDrawable = mIndicatorNormal;
        mIndicatorLayout.setBackgroundColor(mBottomColor);
    }

    public void setAdapter(XBannerAdapter adapter) {
        // Stored before initIndicator and pageSelected run, because both read the item count from
        // it.
        mBannerAdapter = adapter;

        mBannerView.setAdapter(adapter);

        initIndicator();

        mBannerView.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Dots and text are updated first, so the listener already sees the new state when
                // it is called.
                pageSelected(position);

                if (mBannerChangeListener != null) {
                    // Gets the raw pager position, which the pager starts near 1000 times the item
                    // count, not an index reduced modulo the count.
                    mBannerChangeListener.onBannerSelected(position);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mBannerChangeListener != null) {
                    // positionOffset is the fraction from 0 toward 1 that the pager has moved
                    // toward the next page.
                    mBannerChangeListener.onBannerScrolled(position,positionOffset);
                }
            }
        });

        // Item 0 matches the first dot selected and the pager's start at a multiple of the count.
        mDesc.setText(mBannerAdapter.getBannerDesc(0));

        mBannerView.startPlay();
    }

    //添加指示器View
    // mBannerAdapter
    private void initIndicator() {

        int count = mBannerAdapter.getCount();
        mIndicatorDot.setGravity(getGravity(mDotGravity));
        // Clears old dots, so a second setAdapter call does not append another set.
        mIndicatorDot.removeAllViews();

        for (int i = 0; i < count; i++) {
            XBannerIndicator dotView = new XBannerIndicator(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mDotSize, mDotSize);

            //圆点指示器之间的左右间距
            params.leftMargin = mDotDistance;
            params.rightMargin = mDotDistance;
            dotView.setLayoutParams(params);
            if (i == 0) {
                dotView.setDrawable(mIndicatorSelectDrawable);
            } else {
                dotView.setDrawable(mIndicatorNormalDrawable);
            }
            mIndicatorDot.addView(dotView);
        }

    }

    private void pageSelected(int position) {
        // The old dot is looked up by the stored index before that index is overwritten.
        XBannerIndicator oldDot = (XBannerIndicator) mIndicatorDot.getChildAt(mCurrentPosition);
        oldDot.setDrawable(mIndicatorNormalDrawable);
        // For example, with 3 items and pager position 3001, the new index is 3001 % 3 = 1.
        mCurrentPosition = position % mBannerAdapter.getCount();
        XBannerIndicator newDot = (XBannerIndicator) mIndicatorDot.getChildAt(mCurrentPosition);
        newDot.setDrawable(mIndicatorSelectDrawable);
        mDesc.setText(mBannerAdapter.getBannerDesc(mCurrentPosition));
    }

    private int dip2px(int dip) {
        // For example, 8 dp at density 1.5 becomes 12 pixels, truncated to int.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }

    /**
     * Sets the wait between automatic advances, in milliseconds; it returns this so calls can be
     * chained.
     */
    public XBanner setDuration(int duration) {
        mBannerView.setDuration(duration);
        return this;
    }

    public XBanner setRollSpeed(int rollSpeed) {
        mBannerView.setRollSpeed(rollSpeed);
        return this;
    }

    public void startPlay() {
        mBannerView.startPlay();
    }

    public void stopPlay() {
        mBannerView.stopPlay();
    }

    /**
     * Returns the raw pager position, for example 3001 rather than item 1.
     */
    public int getCurrentItem() {
        return mBannerView.getCurrentItem();
    }

    public void setOnBannerClickListener(XBannerView.OnBannerClickListener listener) {
        mBannerView.setOnBannerClickListener(listener);
    }


    private int getGravity(int dotGravity) {
        switch (dotGravity) {
            case -1:
                return Gravity.START;
            case 0:
                return Gravity.CENTER;
            case 1:
                return Gravity.END;
            default:
                return Gravity.CENTER;
        }
    }

    public interface BannerChangeListener {
        void onBannerSelected(int position);
        void onBannerScrolled(int position,float positionOffset);
    }
}
