/*
 * Keeps a static handle to the application and a list of live activities, with the most recently
 * created or resumed one last. The lifecycle callbacks registered on itself append an activity on
 * create, move it to the end on resume and drop it on destroy. getCurrentActivity reads the tail,
 * and returnToActivity finishes activities from the tail down to a chosen class.
 */
package com.bririvan.pcddd;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.bririvan.service.ChatService;
import com.bririvan.service.ServiceConfig;
import com.yanzhenjie.nohttp.o;

import java.util.ArrayList;
import java.util.List;

public class PcddApplication extends Application implements Application.ActivityLifecycleCallbacks {
    private static PcddApplication instance;
    /** 打开的界面, 最后一个在最上面 */
    private final List<Activity> activities = new ArrayList<>();

    public static PcddApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        o.initialize(this);
        registerActivityLifecycleCallbacks(this);
        ChatService.getInstance().init(this, new ServiceConfig());
    }

    public Activity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Uses ==, so a subclass of cls does not match. Among several instances of the class, the one
     * nearest the start of the list is returned.
     */
    public Activity getActivity(Class<? extends Activity> cls) {
        for (Activity activity : activities) {
            if (activity.getClass() == cls) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 关闭cls之上的界面; cls不在时打开它, includeSelf为true时也关闭cls
     */
    public void returnToActivity(boolean includeSelf, Class<? extends Activity> cls) {
        Activity target = getActivity(cls);
        if (target == null) {
            startActivity(new Intent(this, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        // Walks from the top. With [A, B, C] and cls A, includeSelf false finishes C and B, and
        // includeSelf true finishes all three. A null target never matches, so every tracked
        // activity is finished.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity == target && !includeSelf) {
                break;
            }
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Removing before adding keeps each activity in the list once and moves it to the end.
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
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
}
