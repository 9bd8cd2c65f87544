/*
 * Abstract base type that marks its subclasses as Cloneable.
 */
package com.dalnolor.healthcare.womancalendar;

public abstract class Prototype implements Cloneable
{
    public Prototype() {
        throw null;
    }
}
