/*
 * Draws a 48 by 48 pixel outline of the track path with coloured markers. The constructor
 * truncates each path point's x and z to ints, shifts them so the minimum is 0, and scales each
 * axis separately to the map size. setMark stores a point index per marker, and update draws the
 * closed path and the markers each frame unless disable was called.
 */
package dormerix.raldeno;

import dormerix.graphics.Renderer;
import java.util.Vector;

public final class MiniMap {
    private float mapWidth = 48.0f;
    private float mapHeight = 48.0f;
    private int[][] scaledPoints = null;
    private int pointCount;
    private int offsetX;
    private int minX;
    private int maxX;
    private int offsetZ;
    private int minZ;
    private int maxZ;
    private float scaleX;
    private float scaleY;
    private int[] marks;
    private boolean enabled = true;

    public final void disable() {
        this.enabled = false;
    }

    public MiniMap(int markCount, Vector points) {
        this.marks = new int[markCount];
        // The bounding box starts inverted, so the first point sets all four bounds.
        this.minZ = 65535;
        this.minX = 65535;
        this.maxZ = -65535;
        this.maxX = -65535;
        this.pointCount = points.size();
        this.scaledPoints = new int[2][this.pointCount];
        for (int i = 0; i < this.pointCount; ++i) {
            PathPoint pathPoint = (PathPoint)points.elementAt(i);
            int x = (int)pathPoint.coords[0];
            int z = (int)pathPoint.coords[2];
            this.scaledPoints[0][i] = x;
            this.scaledPoints[1][i] = z;
            if (x < this.minX) {
                this.minX = x;
            }
            if (z < this.minZ) {
                this.minZ = z;
            }
            if (x > this.maxX) {
                this.maxX = x;
            }
            if (z > this.maxZ) {
                this.maxZ = z;
            }
        }
        this.offsetX = - this.minX;
        this.offsetZ = - this.minZ;
        int width = this.maxX - this.minX;
        int depth = this.maxZ - this.minZ;
        // The axes scale separately, so the map always fills 48 by 48 and may be stretched: x from
        // 10 to 110 gives scale 0.48, and x = 60 maps to (60-10)*0.48 = 24.
        this.scaleX = this.mapWidth / width;
        this.scaleY = this.mapHeight / depth;
        for (int i = 0; i < this.pointCount; ++i) {
            this.scaledPoints[0][i] += this.offsetX;
            this.scaledPoints[1][i] += this.offsetZ;
            this.scaledPoints[0][i] = (int)(this.scaledPoints[0][i] * this.scaleX);
            this.scaledPoints[1][i] = (int)(this.scaledPoints[1][i] * this.scaleY);
        }
    }

    public final void update() {
        if (!this.enabled) {
            return;
        }
        // the path, closed, in the top-left corner at (4, 4)
        Renderer.setColor(0xFFFFFF);
        for (int i = 0; i < this.pointCount; ++i) {
            int next = (i + 1) % this.pointCount;
            Renderer.drawLine(4 + this.scaledPoints[0][i], 4 + this.scaledPoints[1][i], 4 + this.scaledPoints[0][next], 4 + this.scaledPoints[1][next]);
        }
        // the marks at their segments' points, the player's (mark 0) last so it stays on top
        for (int i = this.marks.length - 1; i >= 0; --i) {
            Renderer.setColor(i == 0 ? 0xFF0000 : 0xFFFF00);
            // A 3 by 3 square placed at offset 3 instead of 4, which centres it on the path point.
            Renderer.fillRect(3 + this.scaledPoints[0][this.marks[i]], 3 + this.scaledPoints[1][this.marks[i]], 3, 3);
        }
    }

    /**
     * Values are point indices into scaledPoints; indices beyond the marker count are ignored.
     */
    public final void setMark(int index, int value) {
        if (index < this.marks.length) {
            this.marks[index] = value;
        }
    }
}
