/*
 * Builds and parses app strings. join and split reverse each other as long as the package and
 * class names contain no "/".
 */
package com.jalnotor.launcher.util;

/**
 * An app string: package name, activity class name and label, joined by "/". The label comes
 * last, so it may hold the separator itself.
 */
public final class ComponentStringUtils {
    private static final String SEPARATOR = "/";

    private ComponentStringUtils() {
    }

    public static String join(String packageName, String className, String label) {
        return packageName + SEPARATOR + className + SEPARATOR + label;
    }

    /** Package name, class name and label of an app string; null for null. */
    public static String[] split(String appString) {
        // The limit of 3 stops splitting after the second separator, so "p/c/a/b" gives p, c and
        // "a/b".
        return appString == null ? null : appString.split(SEPARATOR, 3);
    }
}
