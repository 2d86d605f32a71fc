// Stand-in for the maker's library, which cannot be had.
package com.daltevex.common.selection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.WeakHashMap;

public class Selection<T> {
    private final Set<SelectionListener> listeners = Collections.newSetFromMap(new WeakHashMap<>());
    private Set<T> selected = new LinkedHashSet<>();

    public boolean isActive() {
        return !selected.isEmpty();
    }

    public boolean isSelected(T item) {
        return selected.contains(item);
    }

    public void setSelectedIterable(Iterable<? extends T> items) {
        Set<T> newSelected = new LinkedHashSet<>();
        items.forEach(newSelected::add);
        if (!newSelected.equals(selected)) {
            selected = newSelected;
            for (SelectionListener listener : new ArrayList<>(listeners)) {
                listener.selectionChanged(new SelectionEvent(this));
            }
        }
    }

    public void clearSelection() {
        setSelectedIterable(Collections.emptySet());
    }

    public void addWeakSelectionListener(SelectionListener listener) {
        listeners.add(listener);
    }
}
