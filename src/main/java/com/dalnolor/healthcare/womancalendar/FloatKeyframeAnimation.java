package com.dalnolor.healthcare.womancalendar;

/** A keyframe animation of a float value. */
public class FloatKeyframeAnimation extends KeyframeAnimation {
}
