package com.dalnolor.healthcare.womancalendar;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectTypefaceCompat
extends FontFamilyTypefaceCompat {
    @Override
    public final Typeface createTypeface(Object methodArgument) {
        try {
            // The factory takes an array of font families, so the single family is wrapped in a
            // one-element array.
            Object array = Array.newInstance(this.arrayType, 1);
            Array.set(array, 0, methodArgument);
            // A static method, so the receiver is null. "sans-serif" is passed as the default
            // family name.
            return (Typeface) this.createMethod.invoke(null, new Object[]{array, "sans-serif", -1, -1});
        }
        catch (IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Method obtainCreateMethod(Class<?> clazz) throws NoSuchMethodException {
        // Looks up Typeface's non-public createFromFamiliesWithDefault and makes it callable. A
        // platform without it throws NoSuchMethodException.
        Method method = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault", new Class[]{Array.newInstance(clazz, 1).getClass(), String.class, Integer.TYPE, Integer.TYPE});
        method.setAccessible(true);
        return method;
    }
}
