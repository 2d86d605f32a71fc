// Stand-in for the maker's library, which cannot be had.
package com.daltevex.common.selection;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SingleSelection<T> {
    private final List<SingleSelectionListener<T>> listeners = new ArrayList<>();
    private T selected;

    public boolean isActive() {
        return selected != null;
    }

    public T getSelected() {
        return selected;
    }

    public void setSelected(T selected) {
        if (!Objects.equals(this.selected, selected)) {
            this.selected = selected;
            for (SingleSelectionListener<T> listener : new ArrayList<>(listeners)) {
                listener.selectionChanged(new SingleSelectionEvent<>(this));
            }
        }
    }

    public void clearSelection() {
        setSelected(null);
    }

    public void addSingleSelectionListener(SingleSelectionListener<T> listener) {
        listeners.add(listener);
    }
}
