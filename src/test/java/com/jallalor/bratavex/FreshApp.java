/*
 * Gives each Robolectric test a clean start in the same JVM by resetting the app's process-wide
 * static state before the real YMApplication.onCreate runs. First, the two singletons that hold
 * running work are found by reflection through the static field typed as their own class, and
 * their stop methods are called. Then every class in HOLDERS has its static object fields nulled
 * and its static longs zeroed. The order matters: stopping reads the instance field, and
 * dropStatics nulls it.
 */
package com.jallalor.bratavex;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * The app's own Application, run as it is, after the process-wide singletons of the previous test are
 * dropped: Robolectric makes a new Application for each test in one JVM, while static fields stay.
 */
public class FreshApp extends YMApplication {

    /**
     * Each name must load with Class.forName, or onCreate throws IllegalStateException and the
     * test cannot start; both classes stopped in onCreate are also listed here, so their instances
     * are dropped after being stopped.
     */
    private static final String[] HOLDERS = {
        "com.jallalor.moboeb.AppSession", "com.jallalor.moboeb.ui.UiManager",
        "com.jallalor.moboeb.ui.common.AppPrefs", "com.jallalor.moboeb.ui.common.ActivityStack",
        "com.jallalor.moboeb.prefs.AppPreferences", "com.jallalor.moboeb.datasets.DatabaseHelperHolder",
        "com.jallalor.bratavex.net.HttpUtil", "com.jallalor.bratavex.prefs.UserInfoPrefs",
        "com.jallalor.bratavex.prefs.WeixinAuthManager", "com.jallalor.bratavex.prefs.ShortcutPrefs",
        "com.jallalor.bratavex.prefs.SinaAuthStore", "com.jallalor.bratavex.prefs.QqTokenPrefs",
        "com.jallalor.bratavex.update.UpdatePrefs", "com.jallalor.bratavex.unit.social.ShareManager",
        "com.jallalor.bratavex.unit.social.WeiboUploader", "com.jallalor.bratavex.unit.social.ShareDialog",
        "com.jallalor.imagelib.loader.ImageLoader", "com.android.volley.impl.MoboebVolley",
        "de.greenrobot.event.EventBus", "com.jallalor.moboeb.ui.common.ClickDebouncer",
    };

    @Override
    public void onCreate() {
        // The stops must come before the loop, because dropStatics nulls the instance fields they
        // read, and the running instances would then stay alive without being stopped.
        stop("com.android.volley.impl.MoboebVolley", "stopVolley");
        stop("com.jallalor.imagelib.loader.ImageLoader", "stop");
        for (String holder : HOLDERS)
            dropStatics(holder);
        // Runs last so the app's own setup fills the cleared fields with fresh instances.
        super.onCreate();
    }

    private static void stop(String className, String method) {
        try {
            // The instance field is the first static field declared with exactly this class as its
            // type.
            Field field = instanceField(Class.forName(className));
            Object instance = field.get(null);
            // Null when no earlier test in this JVM created the singleton, so there is nothing to
            // stop.
            if (instance != null) {
                // getDeclaredMethod looks only at methods declared by the runtime class itself, so
                // an inherited stop method is not found and this throws NoSuchMethodException,
                // which is wrapped below.
                Method stop = instance.getClass().getDeclaredMethod(method);
                stop.setAccessible(true);
                stop.invoke(instance);
            }
        } catch (Exception e) {
            throw new IllegalStateException(className, e);
        }
    }

    private static Field instanceField(Class<?> type) {
        for (Field field : type.getDeclaredFields())
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                field.setAccessible(true);
                return field;
            }
        throw new IllegalStateException("no instance field in " + type);
    }

    /** Nulls each static, non-final object field but Strings, and zeroes each such long. */
    private static void dropStatics(String className) {
        try {
            for (Field field : Class.forName(className).getDeclaredFields()) {
                int mod = field.getModifiers();
                // Final fields are skipped, and so are primitives other than long, such as int or
                // boolean, which keep their values.
                if (Modifier.isStatic(mod) && !Modifier.isFinal(mod) && field.getType() == long.class) {
                    field.setAccessible(true);
                    field.setLong(null, 0L);
                } else if (Modifier.isStatic(mod) && !Modifier.isFinal(mod) && !field.getType().isPrimitive()
                        && field.getType() != String.class) {
                    field.setAccessible(true);
                    // Also nulls collections and the self-typed instance field, so the next
                    // getInstance-style call has to build a new object; Strings are kept, so
                    // static text survives.
                    field.set(null, null);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(className, e);
        }
    }
}
