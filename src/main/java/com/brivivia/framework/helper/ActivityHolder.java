/*
 * Tracks the app's live activities by registering for lifecycle callbacks on one Application, so
 * other code can find the foreground page or finish every page. Created activities go into
 * activities, and each resume moves its activity to the end of resumedActivities; destroy removes
 * it from both lists.
 */
package com.brivivia.framework.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 管理，记录当前显示的页面
 */
public class ActivityHolder implements Application.ActivityLifecycleCallbacks {

    public static ActivityHolder instance;

    public Application application;
    // 所有存活的页面
    public final List<Activity> activities = new ArrayList<>();
    // 按最后一次 onResume 的顺序排列
    public final List<Activity> resumedActivities = new ArrayList<>();

    public static synchronized ActivityHolder getInstance() {
        if (instance == null) {
            instance = new ActivityHolder();
        }
        return instance;
    }

    /**
     * 注册生命周期监听；换了 Application 时清空旧记录
     */
    public void register(Application app) {
        // Registering the same Application again does nothing, so the callbacks are never added
        // twice for it.
        if (application == app) {
            return;
        }
        application = app;
        activities.clear();
        resumedActivities.clear();
        app.registerActivityLifecycleCallbacks(this);
    }

    /**
     * 当前页面：最后显示且未结束的页面，没有时返回 null
     */
    public Activity getCurrentActivity() {
        // Walks back from the most recent resume and skips activities that are finishing but not
        // yet destroyed; returns null when the list is empty.
        for (int i = resumedActivities.size() - 1; i >= 0; i--) {
            Activity activity = resumedActivities.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 结束所有页面
     */
    public void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Both lists are emptied at once instead of waiting for each onActivityDestroyed.
        activities.clear();
        resumedActivities.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Removing first keeps each activity in the list only once and moves it to the end, so the
        // last entry is always the latest resume.
        resumedActivities.remove(activity);
        resumedActivities.add(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        resumedActivities.remove(activity);
    }
}
