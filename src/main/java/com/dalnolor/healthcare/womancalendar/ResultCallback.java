/*
 * Single-method callback that receives a Result wrapping a value of type T.
 */
package com.dalnolor.healthcare.womancalendar;

public interface ResultCallback<T>
{
    void onResult(final Result<T> result);
}
