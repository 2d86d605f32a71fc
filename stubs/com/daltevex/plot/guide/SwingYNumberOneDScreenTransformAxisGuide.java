// Stand-in for the maker's library, which cannot be had.
package com.daltevex.plot.guide;

/** A vertical number axis along the right edge, for a plot on its right (Guide.Type.Left). */
public class SwingYNumberOneDScreenTransformAxisGuide extends SwingXNumberOneDScreenTransformAxisGuide {
    public SwingYNumberOneDScreenTransformAxisGuide(Guide.Type type) {
        super(true);
    }
}
