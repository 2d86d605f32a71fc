// Stand-in for the maker's library, which cannot be had.
package com.daltevex.layoutmanager;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;

public class MinimumProportionalConstraint {
    final Insets gaps;

    public MinimumProportionalConstraint(int top, int left, int bottom, int right) {
        gaps = new Insets(top, left, bottom, right);
    }

    Dimension getSize(Component component) {
        return component.getMinimumSize();
    }
}
