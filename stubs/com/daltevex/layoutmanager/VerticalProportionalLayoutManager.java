// Stand-in for the maker's library com.daltevex.layoutmanager, which cannot be had.
package com.daltevex.layoutmanager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

/**
 * Lays the visible children out one after the other along its axis, each from the size its constraint names
 * plus its gaps; the space left over (or missing) is shared in proportion to the children's preferred sizes.
 */
public class VerticalProportionalLayoutManager implements LayoutManager2 {
    private final boolean vertical;
    private final Map<Component, MinimumProportionalConstraint> constraints = new HashMap<>();

    public VerticalProportionalLayoutManager() {
        this(true);
    }

    VerticalProportionalLayoutManager(boolean vertical) {
        this.vertical = vertical;
    }

    private MinimumProportionalConstraint constraint(Component component) {
        return constraints.getOrDefault(component, new PreferredProportionalConstraint(0, 0, 0, 0));
    }

    private int along(Dimension size) {
        return vertical ? size.height : size.width;
    }

    private int across(Dimension size) {
        return vertical ? size.width : size.height;
    }

    // The gaps before and after the child along the axis, then before and after across it.
    private int[] gaps(Component component) {
        Insets gaps = constraint(component).gaps;
        return vertical ? new int[]{gaps.top, gaps.bottom, gaps.left, gaps.right} : new int[]{gaps.left, gaps.right, gaps.top, gaps.bottom};
    }

    private Dimension size(Container parent, boolean preferred) {
        int along = 0, across = 0;
        for (Component component : parent.getComponents()) {
            if (component.isVisible()) {
                Dimension size = preferred ? component.getPreferredSize() : constraint(component).getSize(component);
                int[] gaps = gaps(component);
                along += along(size) + gaps[0] + gaps[1];
                across = Math.max(across, across(size) + gaps[2] + gaps[3]);
            }
        }
        Insets insets = parent.getInsets();
        return vertical ? new Dimension(across + insets.left + insets.right, along + insets.top + insets.bottom)
                : new Dimension(along + insets.left + insets.right, across + insets.top + insets.bottom);
    }

    public void layoutContainer(Container parent) {
        Insets insets = parent.getInsets();
        Dimension inner = new Dimension(parent.getWidth() - insets.left - insets.right, parent.getHeight() - insets.top - insets.bottom);
        int base = 0, weights = 0;
        for (Component component : parent.getComponents()) {
            if (component.isVisible()) {
                int[] gaps = gaps(component);
                base += along(constraint(component).getSize(component)) + gaps[0] + gaps[1];
                weights += along(component.getPreferredSize());
            }
        }
        double left = along(inner) - base;
        int position = vertical ? insets.top : insets.left;
        for (Component component : parent.getComponents()) {
            if (component.isVisible()) {
                int[] gaps = gaps(component);
                int length = Math.max(0, along(constraint(component).getSize(component)) + (int) (weights == 0 ? 0 : left * along(component.getPreferredSize()) / weights));
                int width = across(inner) - gaps[2] - gaps[3];
                position += gaps[0];
                if (vertical) {
                    component.setBounds(insets.left + gaps[2], position, width, length);
                } else {
                    component.setBounds(position, insets.top + gaps[2], length, width);
                }
                position += length + gaps[1];
            }
        }
    }

    public void addLayoutComponent(Component component, Object constraint) {
        if (constraint instanceof MinimumProportionalConstraint) {
            constraints.put(component, (MinimumProportionalConstraint) constraint);
        }
    }

    public void addLayoutComponent(String name, Component component) {
    }

    public void removeLayoutComponent(Component component) {
        constraints.remove(component);
    }

    public Dimension preferredLayoutSize(Container parent) {
        return size(parent, true);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return size(parent, false);
    }

    public Dimension maximumLayoutSize(Container parent) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public float getLayoutAlignmentX(Container target) {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container target) {
        return 0.5f;
    }

    public void invalidateLayout(Container target) {
    }
}
