// Stand-in for the maker's library, which cannot be had.
package com.daltevex.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class RandomAccessIterable<T> implements Iterable<T> {
    private final List<T> items;

    public RandomAccessIterable(Collection<T> items) {
        this.items = new ArrayList<>(items);
    }

    public Iterator<T> iterator() {
        return items.iterator();
    }

    public int size() {
        return items.size();
    }
}
