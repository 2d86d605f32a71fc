package com.daltevex.high_d.filters;

import javax.swing.JPanel;

/**
 * Swing panel that says, per value, whether its row is filtered out.
 */
public abstract class FilterPanel extends JPanel {
    /** True: the row holding this value is filtered out; null: no opinion. */
    public abstract Boolean applyFilters(Object value);

    public abstract void reset();
}
