package com.dalnolor.healthcare.womancalendar;

/** An animatable color property. */
public class AnimatableColor {
}
