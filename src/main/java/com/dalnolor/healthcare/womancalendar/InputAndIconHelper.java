/*
 * Thin static wrappers over two Android platform calls: one builds an adaptive Icon from a content
 * Uri and one sets an editor's initial surrounding text.
 */
package com.dalnolor.healthcare.womancalendar;

import android.graphics.drawable.Icon;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;

public final class InputAndIconHelper {
    public static Icon createAdaptiveIconFromUri(Uri uri) {
        return Icon.createWithAdaptiveBitmapContentUri(uri);
    }

    public static void applySurroundingText(EditorInfo editorInfo, CharSequence charSequence) {
        editorInfo.setInitialSurroundingSubText(charSequence, 0);
    }
}
