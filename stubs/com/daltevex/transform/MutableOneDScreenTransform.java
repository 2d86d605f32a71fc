// Stand-in for the maker's library, which cannot be had.
package com.daltevex.transform;

public interface MutableOneDScreenTransform {
    int getScreenSize();

    void setScreenSize(int screenSize);

    int worldToScreen(double value);

    double screenToWorld(int position);
}
