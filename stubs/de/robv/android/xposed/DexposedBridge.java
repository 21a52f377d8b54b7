// Stand-in for the method hooking library: hooking ART methods can't be done on a JVM, so no hook is
// installed.
package de.robv.android.xposed;

public class DexposedBridge {
    public static void hookAllMethods(Class<?> hookClass, String methodName, XC_MethodHook callback) {
    }

    public static void hookAllConstructors(Class<?> hookClass, XC_MethodHook callback) {
    }
}
