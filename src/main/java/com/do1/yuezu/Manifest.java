/*
 * Exposes the app's JPUSH_MESSAGE permission name as a string constant.
 */
package com.do1.yuezu;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.do1.yuezu.permission.JPUSH_MESSAGE";
    }
}
