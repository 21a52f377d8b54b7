/*
 * Holds the app's own permission names for push-message processing, push providers, provider
 * writes and push receipt as string constants in a nested class, for reference from code.
 */
package com.elnora.memory;

public final class Manifest {

    public static final class permission {
        public static final String PROCESS_PUSH_MSG = "com.elnora.memory.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER = "com.elnora.memory.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.elnora.memory.permission.PUSH_WRITE_PROVIDER";
        public static final String MIPUSH_RECEIVE = "com.elnora.memory.permission.MIPUSH_RECEIVE";
    }
}
