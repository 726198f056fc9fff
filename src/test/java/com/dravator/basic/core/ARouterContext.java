package com.dravator.basic.core;

import org.robolectric.RuntimeEnvironment;

/**
 * ARouter keeps the sandbox's first Application for navigation without a context (ARouter.init runs once per
 * sandbox): point it at the current test's Application, so the activity it starts can be seen.
 */
public final class ARouterContext {

    public static void useCurrentApplication() throws ReflectiveOperationException {
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }
}
