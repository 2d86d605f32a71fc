// Stand-in for the maker's library, which cannot be had.
package com.daltevex.layoutmanager;

public class HorizontalProportionalLayoutManager extends VerticalProportionalLayoutManager {
    public HorizontalProportionalLayoutManager() {
        super(false);
    }
}
