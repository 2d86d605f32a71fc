// Stand-in for the maker's library, which cannot be had.
package com.daltevex.crossplatform;

public class CPColor<Col> {
    private final Col nativeColor;

    public CPColor(Col nativeColor) {
        this.nativeColor = nativeColor;
    }

    public Col getNativeColor() {
        return nativeColor;
    }
}
