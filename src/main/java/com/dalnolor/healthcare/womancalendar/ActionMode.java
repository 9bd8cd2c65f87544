/*
 * Declares an abstract contextual action mode. Subclasses supply its title, subtitle, custom view
 * and menu. An ActionModeCallback receives the create, prepare, item-click and destroy events for
 * a given mode.
 */
package com.dalnolor.healthcare.womancalendar;

import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

public abstract class ActionMode {
    /**
     * A caller may attach its own object to the mode here; nothing in this class reads it.
     */
    public Object tag;
    public boolean titleOptional;

    /**
     * Every callback method receives the mode it concerns, and create and prepare also get that
     * mode's MenuBuilder to fill or update.
     */
    public interface ActionModeCallback {
        boolean onCreateActionMode(ActionMode actionMode, MenuBuilder menu);

        boolean onPrepareActionMode(ActionMode actionMode, MenuBuilder menu);

        boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem);

        void onDestroyActionMode(ActionMode actionMode);
    }

    public abstract void finish();

    public abstract View getCustomView();

    public abstract MenuBuilder getMenu();

    public abstract MenuInflater getMenuInflater();

    public abstract CharSequence getSubtitle();

    public abstract CharSequence getTitle();

    public abstract void invalidate();

    public abstract boolean isTitleOptional();

    public abstract void setCustomView(View view);

    public abstract void setSubtitle(int resId);

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract void setTitle(int resId);

    public abstract void setTitle(CharSequence title);

    public abstract void setTitleOptional(boolean titleOptional);
}
