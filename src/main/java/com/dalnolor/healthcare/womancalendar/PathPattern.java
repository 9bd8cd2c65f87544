/*
 * The constructor normalizes the pattern once so that its first contour runs from (0,0) to (1,0).
 * getPath then maps that unit segment onto any requested segment. For example, a pattern from
 * (10,0) to (10,5) is translated to end at (0,5), scaled by 1/5 to end at (0,1), and rotated by
 * -90° to end at (1,0).
 */
package com.dalnolor.healthcare.womancalendar;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;

/**
 * Scales and rotates a pattern path so that it spans from one point to another.
 */
public final class PathPattern extends PathEffectBase {

	public final Path path = new Path();

	public final Matrix matrix = new Matrix();

	public PathPattern(Path pattern) {
		PathMeasure pm = new PathMeasure(pattern, false);
		
		float length = pm.getLength();
		float[] p1 = new float[2];
		pm.getPosTan(length, p1, null);
		
		float[] p0 = new float[2];
		pm.getPosTan(0, p0, null);

		// A closed pattern would give a distance of 0, and the scale 1/d below would be infinite.
		if (p0[0] == p1[0] && p0[1] == p1[1])
			throw new IllegalArgumentException(
					"pattern must not end at the starting point");

		// setTranslate replaces any previous contents of the matrix, so the steps below start from
		// a clean transform.
		matrix.setTranslate(-p0[0], -p0[1]);

		float dx = p1[0] - p0[0];
		float dy = p1[1] - p0[1];
		float d = (float) Math.sqrt(dx * dx + dy * dy);
		float s = 1.0f / d;
		matrix.postScale(s, s);
		double r = -Math.atan2(dy, dx);
		matrix.postRotate((float) Math.toDegrees(r));

		pattern.transform(matrix, path);
	}

	@Override
	public Path getPath(float x0, float y0, float x1, float y1) {

		float dx = x1 - x0, dy = y1 - y0;
		float scale = (float) Math.sqrt(dx * dx + dy * dy);
		double r = Math.atan2(dy, dx);

		// Reuses the field matrix. For example, a request from (0,0) to (0,10) scales by 10 and
		// rotates by 90°, so the unit end (1,0) lands at (0,10).
		matrix.setScale(scale, scale);
		matrix.postRotate((float) Math.toDegrees(r));
		matrix.postTranslate(x0, y0);

		Path result = new Path();
		path.transform(matrix, result);
		return result;
	}
}
