/*
 * Holds one permission name as a compile-time string constant.
 */
package com.syvatix.game;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.aristo.syvatix.permission.C2D_MESSAGE";
    }
}
