/*
 * Gives access to the platform-native component, of type N, that shows an axis group.
 */
package com.daltevex.high_d.axis.group;

public interface AxisGroupView<N> {
    N getNativeComponent();
}
