/*
 * Builds a Typeface from one font family by calling Typeface's declared
 * createFromFamiliesWithDefault method through reflection. createFromFamiliesWithDefault invokes
 * the inherited mCreateFromFamiliesWithDefault. obtainCreateFromFamiliesWithDefaultMethod shows
 * the signature that method is looked up with.
 */
package com.dalnolor.healthcare.womancalendar;

import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompatApi26Impl;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectTypefaceCompat
extends TypefaceCompatApi26Impl {
    @Override
    public final Typeface createFromFamiliesWithDefault(Object methodArgument) {
        try {
            // The single family is wrapped in a one-element array of the mFontFamily class to
            // match the array parameter of the looked-up signature.
            Object array = Array.newInstance(this.mFontFamily, 1);
            Array.set(array, 0, methodArgument);
            // The call is static, so the receiver is null. "sans-serif" and the two -1 values fill
            // the String and the two int parameters.
            return (Typeface) this.mCreateFromFamiliesWithDefault.invoke(null, new Object[]{array, "sans-serif", -1, -1});
        }
        catch (IllegalAccessException | InvocationTargetException e) {
            // Reflection failures are rethrown unchecked, wrapped in a RuntimeException.
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Method obtainCreateFromFamiliesWithDefaultMethod(Class<?> clazz) throws NoSuchMethodException {
        // getDeclaredMethod needs the exact parameter types: an array of clazz, a String and two
        // ints.
        Method method = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault", new Class[]{Array.newInstance(clazz, 1).getClass(), String.class, Integer.TYPE, Integer.TYPE});
        // setAccessible lets invoke reach the method even when it is not public.
        method.setAccessible(true);
        return method;
    }
}
