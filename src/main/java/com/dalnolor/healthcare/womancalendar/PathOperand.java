package com.dalnolor.healthcare.womancalendar;

import java.util.ListIterator;

/** Content that takes over the path contents that precede it. */
public interface PathOperand {
    void moveChildrenFrom(ListIterator<ContentItem> contents);
}
