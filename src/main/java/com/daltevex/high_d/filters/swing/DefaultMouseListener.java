/*
 * Turns presses and releases on a filter canvas into changes to the component's dimension. A press
 * always starts the rubber band. On release, the band's isActive result chooses between a drag,
 * resolved through the slot indices of FilterIDrawing.indexAt, and a click at the release point.
 */
package com.daltevex.high_d.filters.swing;

import com.daltevex.crossplatform.CPCanvas;
import com.daltevex.molap.subset.BinningDimension;
import com.daltevex.rubberband.Rubberband;

import java.awt.geom.Rectangle2D;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A click on a bar filters the dimension to its bin, with Shift or Ctrl it adds or removes the bin, on empty space
 * it clears the filter; a drag filters to the bins its rubber band crosses.
 */
class DefaultMouseListener implements CPCanvas.MouseListener {
    private final DefaultSwingCategoricalFilterComponent component;

    DefaultMouseListener(DefaultSwingCategoricalFilterComponent component) {
        this.component = component;
    }

    public void mousePressed(CPCanvas.MouseEvent e) {
        component.getRubberBand().start(e.getX(), e.getY());
    }

    public void mouseReleased(CPCanvas.MouseEvent e) {
        final Rubberband rubberBand = component.getRubberBand();
        final BinningDimension dimension = component.getDimension();
        final List bins = component.getBins();
        if (rubberBand.isActive()) {
            final Rectangle2D bounds = rubberBand.getBounds();
            // Both corners of the band are mapped to slot indices and clamped to the bins. For
            // example, with 4 bins and 20 px slots in horizontal mode, a band from y=30 to y=95
            // gives slots 1 and 4, clamped to 1..3.
            final int first = Math.max(0, FilterIDrawing.indexAt(component, bounds.getMinX(), bounds.getMinY()));
            final int last = Math.min(bins.size() - 1, FilterIDrawing.indexAt(component, bounds.getMaxX(), bounds.getMaxY()));
            // A band lying wholly past the last bin gives first > last and leaves the filter
            // unchanged.
            if (first <= last) {
                dimension.filterExactIterable(bins.subList(first, last + 1));
            }
            rubberBand.clear();
            component.populate();
        } else {
            final int index = FilterIDrawing.indexAt(component, e.getX(), e.getY());
            // A click past the last bar, or before the first, clears the filter.
            if (index < 0 || index >= bins.size()) {
                dimension.filterAll();
            } else if (e.isShiftDown() || e.isControlDown()) {
                // Rebuilds the current exact selection in the dimension's bin order. The
                // LinkedHashSet keeps that order and holds no duplicates.
                final Set<Object> filtered = new LinkedHashSet<>();
                for (Object bin : dimension.getBins()) {
                    if (dimension.getFilterExact().isSelected(bin)) {
                        filtered.add(bin);
                    }
                }
                // remove returns true when the bin was selected, so that bin is toggled off, and
                // otherwise it is added. For example, with {A, B} selected, Ctrl-clicking B leaves
                // {A}.
                if (!filtered.remove(bins.get(index))) {
                    filtered.add(bins.get(index));
                }
                dimension.filterExactIterable(filtered);
            } else {
                // A plain click replaces the whole selection with the clicked bin.
                dimension.filterExactIterable(Collections.singleton(bins.get(index)));
            }
        }
    }
}
