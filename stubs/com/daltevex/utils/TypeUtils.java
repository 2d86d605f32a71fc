// Stand-in for the maker's library, which cannot be had.
package com.daltevex.utils;

import java.time.temporal.Temporal;
import java.util.Date;

public final class TypeUtils {
    private TypeUtils() {
    }

    public static boolean isNumericType(Class<?> type) {
        return Number.class.isAssignableFrom(type) || (type.isPrimitive() && type != boolean.class && type != char.class && type != void.class);
    }

    public static boolean isTemporalType(Class<?> type) {
        return Date.class.isAssignableFrom(type) || Temporal.class.isAssignableFrom(type);
    }
}
