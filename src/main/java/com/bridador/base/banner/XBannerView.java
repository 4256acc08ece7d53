/*
 * Runs a ViewPager that loops endlessly and advances on its own. The constructor uses reflection
 * to swap ViewPager's private scroller for an XBannerScroller, so that setRollSpeed can set the
 * animation time. The user's XBannerAdapter is wrapped in a PagerAdapter that reports
 * Integer.MAX_VALUE pages and maps each position modulo the real count. A Handler message moves
 * one page and reschedules itself. Touch and the host activity's resume, pause and destroy events
 * stop or restart it. Pages removed by the pager are kept and offered back to the adapter's
 * getView once they are detached.
 */
package com.bridador.base.banner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class XBannerView extends ViewPager {
    private XBannerAdapter mBannerAdapter;
    private Activity mActivity;

    private int mDuration = 3500;
    private XBannerScroller mScroller;
    /**
     * The only message type the handler uses; start and stop remove pending messages by this code.
     */
    private final int SCROLL_MSG = 0x0011;
    /**
     * Holds views removed by destroyItem; a view is handed out again only while it has no parent.
     */
    private List<View> mConventViews;

    //构造方法
    public XBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // The context must be an Activity, or this cast throws ClassCastException.
        mActivity = (Activity) context;
        // 通过反射修改mScroller的值
        try {
            // If the lookup fails, the stack trace is printed and mScroller stays null, so
            // setRollSpeed depends on this succeeding.
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mScroller = new XBannerScroller(context);
            mField.setAccessible(true);
            mField.set(this, mScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mConventViews = new ArrayList<>();
    }

    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }

    private OnBannerClickListener mListener;

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.mListener = listener;
    }

    //只实现代码创建
    public XBannerView(@NonNull Context context) {
        this(context, null);
    }

    public void setAdapter(XBannerAdapter adapter) {
        mBannerAdapter = adapter;
        setAdapter(new BannerAdapter());
        // Starting at a multiple of the count puts item 0 first with about 1000 rounds of room to
        // swipe back; for example, 4 items start at position 4000, and 0 items start at 0.
        setCurrentItem(1000 * mBannerAdapter.getCount(), false);
        //在APP进入后台时，停止轮播
        // Registered once however often the adapter is set; onActivityDestroyed lets it go.
        mActivity.getApplication().unregisterActivityLifecycleCallbacks(callbacks);
        mActivity.getApplication().registerActivityLifecycleCallbacks(callbacks);
    }

    /**
     * 设置等待时长
     */
    public void setDuration(int duration) {
        this.mDuration = duration;
    }

    /**
     * 设置轮播速度
     */
    public void setRollSpeed(int speed) {
        mScroller.setDuration(speed);
    }

    public void startPlay() {
        // Removing first keeps at most one pending tick, so repeated calls such as resume after a
        // touch release do not speed up the rotation.
        mHandler.removeMessages(SCROLL_MSG);
        mHandler.sendEmptyMessageDelayed(SCROLL_MSG, mDuration);
    }

    public void stopPlay() {
        mHandler.removeMessages(SCROLL_MSG);
        mHandler.removeCallbacksAndMessages(null);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick moves forward one page with the default animation, then schedules the next
            // tick after mDuration.
            setCurrentItem(getCurrentItem() + 1);
            startPlay();
        }
    };

    /**
     * 监听触摸事件，按下停止轮播，抬起重新开始轮播
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Down and move stop the timer; up restarts it, so a full wait follows each release.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopPlay();
                break;
            case MotionEvent.ACTION_MOVE:
                stopPlay();
                break;
            case MotionEvent.ACTION_UP:
                startPlay();
                break;
        }
        return super.onTouchEvent(ev);
    }

    //监听activity在onResume，与onPause的生命周期事件，停止与继续轮播

    /**
     * 1.使用Application.ActivityLifecycleCallbacks进行Activity生命周期回调的监听
     * 2.在XLifeCallbacks中，回掉一般的生命周期方法即可
     * 3.进行自定义的回掉，完成界面不可见的时候停止轮播，可见的时候开始轮播
     * @link XLifeCallbacks
     */
    private Application.ActivityLifecycleCallbacks callbacks = new XLifeCallbacks() {
        @Override
        public void onActivityResumed(Activity activity) {
            // These callbacks fire for every activity in the application, so each one checks for
            // the hosting activity.
            if (activity == mActivity) {
                startPlay();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (activity == mActivity) {
                stopPlay();
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activity == mActivity) {
                stopPlay();
                // Unregisters itself so the application no longer holds this view after its
                // activity is gone.
                mActivity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }
    };

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // A huge count lets the user swipe in either direction without reaching an end.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {

            //1.无数据，返回null
            if (mBannerAdapter.getCount() == 0) {
                return null;
            }

            //2.有数据
            View view = mBannerAdapter.getView(position % mBannerAdapter.getCount(), getConventView());
            container.addView(view);

            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        // The click reports the item index, for example 4001 % 4 = 1, unlike the
                        // raw position passed to BannerChangeListener.
                        mListener.onBannerClick(position % mBannerAdapter.getCount());
                    }
                }
            });
            return view;
        }


        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            View view = (View) object;
            container.removeView(view);
            // The removed view is kept for reuse by a later instantiateItem.
            mConventViews.add(view);
        }

    }

    // 获取缓存View
    private View getConventView() {
        if (mConventViews != null && mConventViews.size() > 0) {
            for (int i = 0; i < mConventViews.size(); i++) {
                // Only a view detached from any parent is reused, so a page that is still shown is
                // never handed out twice.
                if (mConventViews.get(i).getParent() == null) {
                    return mConventViews.get(i);
                }
            }

        }
        return null;
    }
}
