/*
 * Combines the paths of several child path nodes into one Path, either by concatenating them or by
 * applying a boolean Path.Op between the first child and all the rest. moveChildrenFrom must run
 * first: it pulls the PathNode items that come before this combiner out of a content list into
 * pathNodes. getPath then rebuilds resultPath from those children on every call, reusing three
 * Path fields as scratch space, so each call overwrites the Path the previous call returned.
 */
package com.dalnolor.healthcare.womancalendar;

import android.annotation.TargetApi;
import android.graphics.Matrix;
import android.graphics.Path;
import android.view.animation.Transformation;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

/**
 * Path.op, used for the boolean modes, is available from API level 19.
 */
@TargetApi(19)
public final class PathCombiner implements PathNode, PathOperand {

    public final Path firstPath = new Path();

    public final Path laterPaths = new Path();

    public final Path resultPath = new Path();

    /**
     * Index 0 holds the item that came directly before this combiner in the content list; later
     * indices are further back.
     */
    public final ArrayList pathNodes = new ArrayList();

    public final ShapeSettings settings;

    // Applies the operation between the first node's path and the paths of all later nodes.
    public final void combinePaths(Path.Op op) {
        // Both accumulators are cleared so geometry from an earlier call does not carry over.
        this.laterPaths.reset();
        this.firstPath.reset();
        // Stops at index 1, so the first node is left out here and handled separately below.
        for (int size = this.pathNodes.size() - 1; size >= 1; size--) {
            PathNode pathNode = (PathNode) this.pathNodes.get(size);
            if (pathNode instanceof PathGroup) {
                PathGroup group = (PathGroup) pathNode;
                List<PathNode> paths = group.getPathList();
                for (int size2 = paths.size() - 1; size2 >= 0; size2--) {
                    Path path2 = paths.get(size2).getPath();
                    Transformation transform = group.transform;
                    Matrix matrix;
                    // Without a group transform, the reset scratch matrix acts as the identity.
                    if (transform != null) {
                        matrix = transform.getMatrix();
                    } else {
                        group.scratchMatrix.reset();
                        matrix = group.scratchMatrix;
                    }
                    // transform changes the Path object returned by the child in place before it
                    // is added.
                    path2.transform(matrix);
                    this.laterPaths.addPath(path2);
                }
            } else {
                this.laterPaths.addPath(pathNode.getPath());
            }
        }
        // Throws if no nodes were collected, so at least one child is needed for the boolean
        // modes.
        PathNode firstNode = (PathNode) this.pathNodes.get(0);
        if (firstNode instanceof PathGroup) {
            PathGroup firstGroup = (PathGroup) firstNode;
            List<PathNode> firstPaths = firstGroup.getPathList();
            for (int i = 0; i < firstPaths.size(); i++) {
                Path path3 = firstPaths.get(i).getPath();
                Transformation transform = firstGroup.transform;
                Matrix matrix;
                if (transform != null) {
                    matrix = transform.getMatrix();
                } else {
                    firstGroup.scratchMatrix.reset();
                    matrix = firstGroup.scratchMatrix;
                }
                path3.transform(matrix);
                this.firstPath.addPath(path3);
            }
        } else {
            // set replaces the contents, which matches the reset above.
            this.firstPath.set(firstNode.getPath());
        }
        // Writes op(firstPath, laterPaths) into resultPath; with REVERSE_DIFFERENCE the result is
        // the later paths minus the first.
        this.resultPath.op(this.firstPath, this.laterPaths, op);
    }

    @Override
    public final Path getPath() {
        // Cleared first so the empty-settings return and any unmatched ordinal both yield an empty
        // path.
        this.resultPath.reset();
        ShapeSettings shapeSettings = this.settings;
        if (shapeSettings.isEmpty) {
            return this.resultPath;
        }
        // Ordinal 0 appends all child paths with no boolean op, ordinals 1 to 4 pick an operation,
        // and any other ordinal leaves the path empty.
        switch (shapeSettings.type.ordinal()) {
            case 0:
                for (int i = 0; i < this.pathNodes.size(); i++) {
                    this.resultPath.addPath(((PathNode) this.pathNodes.get(i)).getPath());
                }
                break;
            case 1:
                combinePaths(Path.Op.UNION);
                break;
            case 2:
                combinePaths(Path.Op.REVERSE_DIFFERENCE);
                break;
            case 3:
                combinePaths(Path.Op.INTERSECT);
                break;
            case 4:
                combinePaths(Path.Op.XOR);
                break;
        }
        return this.resultPath;
    }

    public PathCombiner(ShapeSettings shapeSettings) {
        // A null settings object fails here rather than on the first getPath.
        Objects.requireNonNull(shapeSettings);
        this.settings = shapeSettings;
    }

    @Override
    public final void moveChildrenFrom(ListIterator<ContentItem> listIterator) {
        // Steps backward until it has passed this combiner; this assumes the iterator starts after
        // it, and if it is absent nothing is collected.
        while (listIterator.hasPrevious() && listIterator.previous() != this) {
        }
        // Moves every earlier PathNode out of the list, nearest first: [A, X, B, this], where X is
        // not a PathNode, gives pathNodes [B, A] and leaves [X, this].
        while (listIterator.hasPrevious()) {
            ContentItem content = listIterator.previous();
            if (content instanceof PathNode) {
                this.pathNodes.add((PathNode) content);
                listIterator.remove();
            }
        }
    }

    @Override
    public final void setContents(List<ContentItem> list, List<ContentItem> list2) {
        // Passes both lists unchanged to each collected child.
        for (int i = 0; i < this.pathNodes.size(); i++) {
            ((PathNode) this.pathNodes.get(i)).setContents(list, list2);
        }
    }
}
