package com.dalnolor.healthcare.womancalendar;

/** A layer that drives the progress of the animations added to it. */
public interface AnimationLayer {
    void addAnimation(KeyframeAnimation animation);
}
