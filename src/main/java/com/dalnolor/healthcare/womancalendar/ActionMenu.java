/*
 * An empty interface that inherits Android's Menu contract and adds nothing to it.
 */
package com.dalnolor.healthcare.womancalendar;

import android.view.Menu;

public interface ActionMenu extends Menu {
}
