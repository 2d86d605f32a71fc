// Stand-in for the maker's library, which cannot be had.
package com.daltevex.layoutmanager;

import java.awt.Component;
import java.awt.Dimension;

public class PreferredProportionalConstraint extends MinimumProportionalConstraint {
    public PreferredProportionalConstraint(int top, int left, int bottom, int right) {
        super(top, left, bottom, right);
    }

    @Override
    Dimension getSize(Component component) {
        return component.getPreferredSize();
    }
}
