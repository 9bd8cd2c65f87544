/*
 * Binder interface through which a listener is told which table names were invalidated.
 */
package com.dalnolor.healthcare.womancalendar;

import android.os.IInterface;
import android.os.RemoteException;

public interface InvalidationListener extends IInterface {
    void onInvalidation(String[] tables) throws RemoteException;
}
