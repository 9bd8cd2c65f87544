/*
 * Wraps a HostActivity.Callbacks as a HostCallback and passes release on to that callback's
 * manager.
 */
package com.dalnolor.healthcare.womancalendar;

public final class AdapterHolder {

    public final HostCallback<?> adapter;

    public AdapterHolder(HostActivity.Callbacks callbacks) {
        this.adapter = callbacks;
    }

    public final void release() {
        this.adapter.manager.release();
    }

}
