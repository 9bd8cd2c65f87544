package com.dalnolor.healthcare.womancalendar;

import android.graphics.Matrix;
import android.view.animation.Transformation;

import java.util.List;

/** A group of path contents drawn with one transform; with none, scratchMatrix is used. */
public abstract class PathGroup implements PathNode {
    public Transformation transform;
    public final Matrix scratchMatrix = new Matrix();

    public abstract List<PathNode> getPathList();
}
