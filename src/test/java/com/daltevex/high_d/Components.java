/*
 * Builds small row-keyed tables for tests, and collects either the rows a subset still shows or
 * the parts of a Swing tree; the helpers are static and keep no state.
 */
package com.daltevex.high_d;

import com.daltevex.molap.dataframe.DataFrame;
import com.daltevex.molap.subset.SubsetDataFrame;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

/** Test helpers: small tables, and the components of a type inside a tree. */
public final class Components {
    private Components() {
    }

    /** A table with row keys 0..n-1; columns[i] names the i-th value of each row. */
    public static DataFrame<Integer, String, Object> table(String[] columns, Class<?>[] classes, Object[]... rows) {
        Integer[] keys = new Integer[rows.length];
        for (int i = 0; i < rows.length; i++) {
            keys[i] = i;
        }
        return new DataFrame<>(keys, columns, classes, rows);
    }

    /**
     * Lists the rows that the subset still reports as active after all its filters, in the table
     * order of the unfiltered frame.
     */
    public static List<Integer> activeRows(SubsetDataFrame<Integer, String, Object> subset) {
        List<Integer> rows = new ArrayList<>();
        for (Integer row : subset.getUnfilteredDataFrame().rows()) {
            if (subset.isActive(row)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * Walks depth-first with the root before its children, so the first match in the list is the
     * first one met in that order; a root that is not a Container ends its branch.
     */
    public static <T> List<T> find(Component root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof Container) {
            for (Component child : ((Container) root).getComponents()) {
                found.addAll(find(child, type));
            }
        }
        return found;
    }
}
