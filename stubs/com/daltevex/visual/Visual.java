// Stand-in for the maker's library, which cannot be had.
package com.daltevex.visual;

import com.daltevex.common.selection.SingleSelection;

/** A plot of the host program; only its probing, the row it points at, is stood in for. */
public class Visual<Col, R, C> {
    private final SingleSelection<R> probing = new SingleSelection<>();

    public SingleSelection<R> getProbing() {
        return probing;
    }
}
