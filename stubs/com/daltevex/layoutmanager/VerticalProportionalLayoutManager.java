// Stand-in for the maker's library, which cannot be had.
package com.daltevex.layoutmanager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

/** Children one after the other, each from the size its constraint names plus its gaps; space left over is shared in proportion to their preferred sizes. */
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

    // Along the axis and across it, of a size or of the gaps of a child.
    private int[] axes(Dimension size) {
        return vertical ? new int[]{size.height, size.width} : new int[]{size.width, size.height};
    }

    private int[] gaps(Component component) {
        Insets gaps = constraint(component).gaps;
        return axes(new Dimension(gaps.left + gaps.right, gaps.top + gaps.bottom));
    }

    private Dimension size(Container parent, boolean preferred) {
        int along = 0, across = 0;
        for (Component component : parent.getComponents()) {
            if (component.isVisible()) {
                int[] size = axes(preferred ? component.getPreferredSize() : constraint(component).getSize(component)), gaps = gaps(component);
                along += size[0] + gaps[0];
                across = Math.max(across, size[1] + gaps[1]);
            }
        }
        Insets insets = parent.getInsets();
        return vertical ? new Dimension(across + insets.left + insets.right, along + insets.top + insets.bottom) : new Dimension(along + insets.left + insets.right, across + insets.top + insets.bottom);
    }

    public void layoutContainer(Container parent) {
        Insets insets = parent.getInsets();
        int[] inner = axes(new Dimension(parent.getWidth() - insets.left - insets.right, parent.getHeight() - insets.top - insets.bottom));
        double left = inner[0] - axes(minimumLayoutSize(parent))[0] + axes(new Dimension(insets.left + insets.right, insets.top + insets.bottom))[0];
        double weights = axes(preferredLayoutSize(parent))[0];
        int position = vertical ? insets.top : insets.left;
        for (Component component : parent.getComponents()) {
            if (component.isVisible()) {
                Insets gaps = constraint(component).gaps;
                int length = Math.max(0, axes(constraint(component).getSize(component))[0] + (int) (left * axes(component.getPreferredSize())[0] / weights));
                if (vertical) {
                    component.setBounds(insets.left + gaps.left, position + gaps.top, inner[1] - gaps.left - gaps.right, length);
                } else {
                    component.setBounds(position + gaps.left, insets.top + gaps.top, length, inner[1] - gaps.top - gaps.bottom);
                }
                position += length + gaps(component)[0];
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
