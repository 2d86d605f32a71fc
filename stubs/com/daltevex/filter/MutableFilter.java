// Stand-in for the maker's library, which cannot be had.
package com.daltevex.filter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** A row is filtered while any filterer filters it. */
public class MutableFilter<R> {
    private final Map<Object, Set<R>> filteredBy = new HashMap<>();
    private final List<ChangeListener> listeners = new ArrayList<>();

    public void setFiltered(R row, boolean filtered, Object filterer) {
        Set<R> rows = filteredBy.computeIfAbsent(filterer, key -> new HashSet<>());
        if (filtered ? rows.add(row) : rows.remove(row)) {
            fireStateChanged();
        }
    }

    public void clearFilterBy(Object filterer) {
        Set<R> rows = filteredBy.remove(filterer);
        if (rows != null && !rows.isEmpty()) {
            fireStateChanged();
        }
    }

    public boolean isFiltered(R row) {
        return filteredBy.values().stream().anyMatch(rows -> rows.contains(row));
    }

    public void addChangeListener(ChangeListener listener) {
        listeners.add(listener);
    }

    private void fireStateChanged() {
        for (ChangeListener listener : new ArrayList<>(listeners)) {
            listener.stateChanged(new ChangeEvent(this));
        }
    }
}
