package com.dalnolor.healthcare.womancalendar;

import java.util.ArrayList;
import java.util.List;

/** An animated value that tells its listeners when it changes. */
public class KeyframeAnimation {
    public interface UpdateListener {
        void onAnimationUpdate();
    }

    public final List<UpdateListener> listeners = new ArrayList<>();

    public void addUpdateListener(UpdateListener listener) {
        listeners.add(listener);
    }
}
