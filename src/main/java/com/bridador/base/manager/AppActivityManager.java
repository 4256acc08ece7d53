package com.bridador.base.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The open screens of the app, in the order they were created. BaseActivity adds each screen in
 * onCreate and removes it in onDestroy.
 */
public class AppActivityManager {

    private static AppActivityManager sManager;
    private final Stack<Activity> mActivities = new Stack<>();

    private AppActivityManager() {
    }

    public static AppActivityManager getInstance() {
        if (sManager == null) {
            synchronized (AppActivityManager.class) {
                if (sManager == null) {
                    sManager = new AppActivityManager();
                }
            }
        }
        return sManager;
    }

    public void addActivity(Activity activity) {
        // A screen is never added twice, so the single remove in removeActivity always drops it
        // completely.
        if (!mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    public void finishAllActivity() {
        // A copy, because each finish() leads to onDestroy, which removes from the stack.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // The stack is cleared now, because onDestroy, which would remove each screen, runs only
        // later.
        mActivities.clear();
    }

    /**
     * Leaves the app by closing every open screen. The process itself is left to the system.
     */
    public void AppExit() {
        finishAllActivity();
    }
}
