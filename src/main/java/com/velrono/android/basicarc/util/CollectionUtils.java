package com.velrono.android.basicarc.util;

/**
 * Small helpers over arrays and collections.
 */
public class CollectionUtils {
    public interface Predicate<T> {
        boolean test(T t);
    }

    /**
     * The first non-null element that the predicate accepts, or null.
     */
    public static <T> T find(T[] array, Predicate<T> predicate) {
        if (array == null || predicate == null) {
            return null;
        }
        for (T t : array) {
            if (t != null && predicate.test(t)) {
                return t;
            }
        }
        return null;
    }

    public static <T> T find(Iterable<T> iterable, Predicate<T> predicate) {
        if (iterable == null || predicate == null) {
            return null;
        }
        for (T t : iterable) {
            if (t != null && predicate.test(t)) {
                return t;
            }
        }
        return null;
    }
}
