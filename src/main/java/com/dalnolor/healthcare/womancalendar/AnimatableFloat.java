package com.dalnolor.healthcare.womancalendar;

/** An animatable float property; each call makes a new animation of it. */
public class AnimatableFloat {
    public KeyframeAnimation createAnimation() {
        return new FloatKeyframeAnimation();
    }
}
