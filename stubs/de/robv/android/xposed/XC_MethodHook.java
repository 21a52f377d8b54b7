// Stand-in for the method hooking library's callback.
package de.robv.android.xposed;

import java.lang.reflect.Method;

/**
 * Param here lacks the library's args and result.
 */
public abstract class XC_MethodHook {
    protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
    }

    protected void afterHookedMethod(MethodHookParam param) throws Throwable {
    }

    public static class MethodHookParam {
        public Object thisObject;
        public Method method;
    }
}
