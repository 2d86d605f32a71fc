// Stand-in for the maker's library, which cannot be had.
package com.daltevex.crossplatform;

/** A title with a toggle that flips and follows a collapsed property. */
public interface CPCollapsibleHeader<N> {
    N getNativeComponent();

    void setStyleClass(String... styleClasses);
}
