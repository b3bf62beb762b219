package com.stone.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * The stack of the app's open activities, newest on top. ApplicationStone keeps it current
 * through activity lifecycle callbacks; screens use it to finish themselves or others.
 */
public class AppManager {

    private static final Stack<Activity> activityStack = new Stack<Activity>();

    private static AppManager instance;

    private AppManager() {
    }

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    /** The activity on top of the stack, or null when none is open. */
    public Activity currentActivity() {
        if (activityStack.isEmpty())
            return null;
        return activityStack.lastElement();
    }

    /** Finishes the activity on top of the stack. */
    public void finishActivity() {
        Activity activity = currentActivity();
        if (activity != null) {
            finishActivity(activity);
        }
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /** Finishes every activity except those of the given class. */
    public void finishOthersActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            if (!activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /** Finishes every activity above the newest one of the given class; none when it is absent. */
    public void finishActivityTopOther(Class<?> cls) {
        int index = -1;
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (activityStack.get(i).getClass().equals(cls)) {
                index = i;
                break;
            }
        }
        if (index < 0)
            return;
        List<Activity> above = new ArrayList<Activity>(activityStack.subList(index + 1, activityStack.size()));
        for (Activity activity : above) {
            finishActivity(activity);
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    public boolean isActivityExist(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /** Closes every screen of the app. */
    public void AppExit() {
        try {
            finishAllActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean checkActivityRunning(Class<?> cls) {
        return getInstance().isActivityExist(cls);
    }

    public static boolean checkActivityRunning(Context context, Class<?> cls) {
        return checkActivityRunning(cls);
    }

    /** Whether the top activity is of the given class. */
    public static boolean checkActivityRunningTop(Context context, Class<?> cls) {
        Activity activity = getInstance().currentActivity();
        return activity != null && activity.getClass().equals(cls) && !activity.isFinishing();
    }

    /** Starts the launcher activity of the package, bringing a running task to the front. */
    public static void openAppLauncher(Context context, String packageName) {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
