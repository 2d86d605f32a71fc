/*
 * Paints a DefaultSwingCategoricalFilterComponent from its getBins and getValues data. Each bin
 * gets an equal slot along the height (horizontal) or the width (vertical), holding a full bar, an
 * active bar, an optional probe outline, its label and one point of the cumulative path. The
 * static slot and indexAt helpers use the same geometry, so DefaultMouseListener maps clicks onto
 * the bars drawn here.
 */
package com.daltevex.high_d.filters.swing;

import com.daltevex.common.selection.Selection;
import com.daltevex.high_d.filters.CategoricalFilterComponent;
import com.daltevex.igraphics.IDrawing;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.util.List;

/** Draws the shown bins as bars, stacked along the orientation, with their texts and the cumulative line. */
class FilterIDrawing implements IDrawing {
    private static final Color FULL = new Color(0xd0d0d0), ACTIVE = new Color(0x707070), FILTERED = new Color(0xe08000), PROBED = Color.red, CUMULATIVE = new Color(0x2060c0);
    private final DefaultSwingCategoricalFilterComponent component;

    FilterIDrawing(DefaultSwingCategoricalFilterComponent component) {
        this.component = component;
    }

    static boolean isHorizontal(DefaultSwingCategoricalFilterComponent component) {
        return component.getOrientation().getValue() == CategoricalFilterComponent.Orientation.Horizontal;
    }

    /** The length of one bin's slot (bar and gap) along the stacking direction. */
    static double slot(DefaultSwingCategoricalFilterComponent component) {
        // Math.max(1, ...) keeps the divisor non-zero when no bins are shown. For example, a
        // height of 200 with 5 bins gives 40 px slots.
        return (isHorizontal(component) ? component.getHeight() : component.getWidth()) / (double) Math.max(1, component.getBins().size());
    }

    /** The index of the slot at this point; it may lie beyond the bins. */
    static int indexAt(DefaultSwingCategoricalFilterComponent component, double x, double y) {
        // With 40 px slots, y=95 gives floor(2.375) = 2. Points past the end give indices of at
        // least the bin count, and points before the start give negative indices, so callers must
        // check or clamp.
        return (int) Math.floor((isHorizontal(component) ? y : x) / slot(component));
    }

    private Rectangle2D bar(boolean horizontal, double position, double thickness, double length) {
        // Horizontal bars grow rightward from x=0. Vertical bars grow upward from the bottom edge,
        // so their top is height - length.
        return horizontal ? new Rectangle2D.Double(0, position, length, thickness) : new Rectangle2D.Double(position, component.getHeight() - length, thickness, length);
    }

    public void draw(Graphics2D g) {
        final List<Object> bins = component.getBins();
        final boolean horizontal = isHorizontal(component);
        final double slot = slot(component);
        // The gap is taken out of each slot but leaves at least 1 px; a 40 px slot with a 4 px gap
        // gives 36 px bars.
        final double thickness = Math.max(1, slot - (Integer) component.getGapSize().getValue());
        // Scales the largest full value to the whole width or height; for example, a width of 300
        // and a maximum of 6 give 50 px per unit.
        final double scale = (horizontal ? component.getWidth() : component.getHeight()) / component.getMax();
        final Selection<Object> filter = component.getDimension().getFilterExact();
        final Selection<Object> probing = component.getProbing();
        final FontMetrics metrics = g.getFontMetrics();
        // The total of the active values normalises the cumulative path, so that the path ends at
        // the far edge.
        double total = 0;
        for (Object bin : bins) {
            total += component.getValues(bin)[1];
        }
        final Path2D cumulative = new Path2D.Double();
        // The path starts at the origin of the stacking axis: top-left in horizontal mode and
        // bottom-left in vertical mode.
        cumulative.moveTo(0, horizontal ? 0 : component.getHeight());
        double sum = 0;
        for (int i = 0; i < bins.size(); i++) {
            final Object bin = bins.get(i);
            final double[] values = component.getValues(bin);
            g.setColor(FULL);
            g.fill(bar(horizontal, i * slot, thickness, values[0] * scale));
            g.setColor(filter.isSelected(bin) ? FILTERED : ACTIVE);
            // The active bar is drawn over the full bar, so only the filtered-out remainder keeps
            // the FULL colour.
            g.fill(bar(horizontal, i * slot, thickness, values[1] * scale));
            if (probing.isSelected(bin)) {
                g.setColor(PROBED);
                g.draw(bar(horizontal, i * slot, thickness - 1, values[0] * scale));
            }
            g.setColor(Color.black);
            final Graphics2D text = (Graphics2D) g.create();
            if (horizontal) {
                // Centres the baseline across the bar; a thickness of 36 and an ascent of 12 put
                // it 23 px into the slot.
                text.translate(2, i * slot + (thickness + metrics.getAscent()) / 2 - 1);
            } else {
                // The label is rotated a quarter turn counter-clockwise so it reads upward along
                // the vertical bar. These transforms act on a copy, which leaves g unchanged.
                text.translate(i * slot + (thickness + metrics.getAscent()) / 2 - 1, component.getHeight() - 2);
                text.rotate(-Math.PI / 2);
            }
            text.drawString(String.valueOf(bin), 0, 0);
            text.dispose();
            sum += values[1];
            // The running share of the active total sets how far the path has reached at the end
            // of slot i. For example, with active values 2, 1 and 1, the path reaches half the
            // width after the first bin.
            final double reach = sum / total * (horizontal ? component.getWidth() : component.getHeight());
            cumulative.lineTo(horizontal ? reach : (i + 1) * slot, horizontal ? (i + 1) * slot : component.getHeight() - reach);
        }
        // The path is always built, but it is drawn only when ShowCumulative is on.
        if ((Boolean) component.getShowCumulative().getValue()) {
            g.setColor(CUMULATIVE);
            g.draw(cumulative);
        }
    }
}
