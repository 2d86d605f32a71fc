// Stand-in for the maker's library, which cannot be had.
package com.daltevex.format;

/** A format of the native platform (for Swing a java.text.Format). */
public class CPFormat<F> {
    private final F nativeFormat;

    public CPFormat(F nativeFormat) {
        this.nativeFormat = nativeFormat;
    }

    public F getNativeFormat() {
        return nativeFormat;
    }
}
