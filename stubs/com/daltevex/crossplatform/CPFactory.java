// Stand-in for the maker's library, which cannot be had.
package com.daltevex.crossplatform;

/** Makes the controls of one native platform: N its component type, Col its colour type. */
public interface CPFactory<N, Col> {
}
