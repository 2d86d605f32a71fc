// Stand-in for the maker's library, which cannot be had.
package com.daltevex.helper;

import java.awt.event.ActionListener;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** Makes action listeners that hold their listener weakly; the WeakActionListeners keeps the listeners alive. */
public class WeakActionListeners {
    private final List<ActionListener> listeners = new ArrayList<>();

    public ActionListener create(ActionListener listener, Object owner) {
        listeners.add(listener);
        final WeakReference<ActionListener> reference = new WeakReference<>(listener);
        return event -> {
            ActionListener held = reference.get();
            if (held != null) {
                held.actionPerformed(event);
            }
        };
    }
}
