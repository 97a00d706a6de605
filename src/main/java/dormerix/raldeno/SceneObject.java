/*
 * Base for objects placed on the track. It holds position, heading, steer angle, speed and lap
 * timing, and draws each object as a kart mesh with an optional shadow. step updates the shadow
 * sprite and then calls the subclass's update, while render rebuilds the shared transform from the
 * current state, so the sprite sees the transform of the last render. Lap timing flows from
 * lapTime into totalTime and bestLapTime through completeLap. The static shadow mesh is built once
 * by loadShadow and shared by all instances, and writeState and readState persist a fixed subset
 * of fields for the subclasses' save and load.
 */
package dormerix.raldeno;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.CompositingMode;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.IndexBuffer;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.PolygonMode;
import javax.microedition.m3g.Texture2D;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.TriangleStripArray;
import javax.microedition.m3g.VertexArray;
import javax.microedition.m3g.VertexBuffer;

public abstract class SceneObject {
    /**
     * Degrees of roll per unit of tilt in render.
     */
    private float rollScale = 25.0f;
    /**
     * Reused by both render passes and handed to the shadow sprite in step; after render it holds
     * the kart pass.
     */
    private Transform transform = new Transform();
    /**
     * Picks one of four kart asset sets through meshIndex % 4; a negative value draws no kart.
     */
    private int meshIndex = 0;
    public int typeId = -1;
    public int stage = -1;
    /**
     * Height of the shadow-mesh pass, separate from position[1].
     */
    float heightOffset = 0.0f;
    /**
     * Position across the road, starting at 0.5; Kart treats values below 0.3 and above 0.7 as the
     * low-grip edges.
     */
    protected float roadPosition = 0.5f;
    protected float steerAngle = 0.0f;
    float heading = 0.0f;
    /**
     * Kart sets this negative each step, so speed/speedScale is positive while moving forward.
     */
    public float speedScale = 1.0f;
    public float speed = 0.0f;
    float[] position = new float[3];
    float mass = 0.0f;
    float drag = 0.0f;
    public byte lap = 0;
    /**
     * Starting best-lap value; any completed lap shorter than it replaces it.
     */
    long bestLapTime = 600000;
    long lapTime;
    long totalTime;
    long timeStamp = 0;
    public int points;
    public int waypointIndex = 0;
    /**
     * Segment index, refreshed by Kart on each fixed step before its move.
     */
    public int trackSegment = 5;
    private String label = "";
    private static Mesh shadowMesh = null;
    private static Texture2D shadowTexture = null;
    private ShadowSprite shadowSprite = null;
    /**
     * Height above ground as set by setTilt, capped at 0.5 with no lower bound; it also rolls the
     * kart in render.
     */
    float tilt = 0.0f;
    private float[] tempPosition = new float[3];

    public abstract void onTimedEvent(int id, int param, float delta);

    public abstract void update(float delta);

    public final void setTilt(float tilt) {
        this.tilt = tilt;
        if (this.tilt > 0.5f) {
            this.tilt = 0.5f;
        }
    }

    /**
     * Completed laps plus the running lap.
     */
    public final long getTotalTime() {
        return this.totalTime + this.lapTime;
    }

    /**
     * A shadow sprite exists only if Assets.shadowImage was loaded before construction; otherwise
     * step and render skip it.
     */
    public SceneObject() {
        if (Assets.shadowImage != null) {
            this.shadowSprite = new ShadowSprite(Assets.shadowImage, 20);
        }
    }

    public final void setShadowImage(Image2D image, int unused) {
        this.shadowSprite = new ShadowSprite(image, 20);
    }

    /**
     * Updates the shadow from the transform of the previous render and the speed ratio, before the
     * subclass moves the object.
     */
    public final void step(float delta) {
        if (this.shadowSprite != null) {
            this.shadowSprite.update(delta, this.transform, this.speed / this.speedScale);
        }
        this.update(delta);
    }

    public final long getTimeStamp() {
        return this.timeStamp;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setWaypointIndex(int waypointIndex) {
        this.waypointIndex = waypointIndex;
    }

    public final float getRoadPosition() {
        return this.roadPosition;
    }

    /**
     * False whenever DebugConsole.showLapTimes is off. In modes other than 1 and 5 it is true only
     * at stage 0; in modes 1 and 5 it also needs Boost.charges to be nonzero.
     */
    public final boolean isOnRoad() {
        if (!DebugConsole.showLapTimes) {
            return false;
        }
        if (GameMode.current != 5 && GameMode.current != 1) {
            if (this.stage == 0) {
                return true;
            }
            return false;
        }
        if (Boost.charges == 0) {
            return false;
        }
        if (this.stage == 0) {
            return true;
        }
        return false;
    }

    /**
     * Builds a 4 by 4 quad in the y = 0 plane, drawn as one triangle strip and textured with alpha
     * blending, without depth test or write so it lies over the ground. If the image can't be
     * read, both static fields keep their earlier values.
     */
    public static void loadShadow() {
        try {
            Image image = Image.createImage("/kart_shadow.png");
            shadowTexture = new Texture2D(new Image2D(Image2D.RGBA, image));
            VertexBuffer vertexBuffer = new VertexBuffer();
            vertexBuffer.setDefaultColor(-10461088);
            // Vertices in strip order: (-2,0,2), (-2,0,-2), (2,0,2), (2,0,-2).
            short[] corners = new short[12];
            corners[0] = -2;
            corners[2] = 2;
            corners[1] = 0;
            corners[3] = -2;
            corners[5] = -2;
            corners[4] = 0;
            corners[6] = 2;
            corners[8] = 2;
            corners[7] = 0;
            corners[9] = 2;
            corners[11] = -2;
            corners[10] = 0;
            VertexArray vertexArray = new VertexArray(corners.length / 3, 3, 2);
            vertexArray.set(0, corners.length / 3, corners);
            vertexBuffer.setPositions(vertexArray, 1.0f, null);
            // Texture corners matching the vertices: (0,0), (0,1), (1,0), (1,1).
            byte[] uvs = new byte[8];
            uvs[0] = 0;
            uvs[1] = 0;
            uvs[2] = 0;
            uvs[3] = 1;
            uvs[4] = 1;
            uvs[5] = 0;
            uvs[6] = 1;
            uvs[7] = 1;
            vertexArray = new VertexArray(uvs.length / 2, 2, 1);
            vertexArray.set(0, uvs.length / 2, uvs);
            vertexBuffer.setTexCoords(0, vertexArray, 1.0f, null);
            // One strip starting at vertex 0 with 4 vertices, which gives two triangles.
            TriangleStripArray triangleStripArray = new TriangleStripArray(0, new int[]{4});
            Appearance appearance = new Appearance();
            PolygonMode polygonMode = new PolygonMode();
            polygonMode.setCulling(PolygonMode.CULL_NONE);
            polygonMode.setPerspectiveCorrectionEnable(true);
            CompositingMode compositingMode = new CompositingMode();
            compositingMode.setBlending(CompositingMode.ALPHA);
            compositingMode.setDepthWriteEnable(false);
            compositingMode.setDepthTestEnable(false);
            appearance.setCompositingMode(compositingMode);
            appearance.setPolygonMode(polygonMode);
            appearance.setTexture(0, shadowTexture);
            Mesh mesh = new Mesh(vertexBuffer, new IndexBuffer[]{triangleStripArray}, new Appearance[]{appearance});
            // Scope mask 1; under M3G scoping the mesh is seen only by cameras whose scope shares
            // that bit.
            mesh.setScope(1);
            shadowMesh = mesh;
            return;
        }
        catch (IOException e) {
            return;
        }
    }

    public final void alignToTrack() {
        EffectList effectList = GameManager.currentTrack.path.getSegment(this.waypointIndex);
        TrackPath trackPath = GameManager.currentTrack.path;
        PathPoint pathPoint = TrackPath.getPoint(effectList.pointIndex);
    }

    public final void setMeshIndex(int meshIndex) {
        this.meshIndex = meshIndex;
    }

    public final float getHeading() {
        return this.heading;
    }

    public final void markLapDone() {
        this.completeLap();
    }

    public final void resetMotion() {
        this.heading = 0.0f;
        this.steerAngle = 0.0f;
        this.tilt = 0.0f;
    }

    public final void decrementLap() {
        this.lap = (byte)(this.lap - 1);
    }

    /**
     * Adds to the running lap only; totalTime changes only in completeLap.
     */
    public final void addTime(long time) {
        this.lapTime += time;
    }

    public abstract void onTrigger(int triggerId);

    /**
     * Brings the racer's time at the point just passed up to date; only a virtual rider has one.
     */
    public void updateGap(int progress, int distance, float factor) {
    }

    public final void clearTimes() {
        this.totalTime = 0;
        this.lapTime = 0;
    }

    /**
     * Adds the lap to the total, keeps it as best lap when shorter, and starts the next lap; after
     * a reset to lap -1, the first call gives lap 0.
     */
    public final void completeLap() {
        this.totalTime += this.lapTime;
        if (this.lapTime < this.bestLapTime) {
            this.bestLapTime = this.lapTime;
        }
        this.lapTime = 0;
        this.lap = (byte)(this.lap + 1);
    }

    public final float[] getPosition() {
        return this.position;
    }

    public final void copyPosition(float[] target) {
        target[0] = this.position[0];
        target[1] = this.position[1];
        target[2] = this.position[2];
    }

    public final void setPosition(float x, float y, float z) {
        this.position[0] = x;
        this.position[1] = y;
        this.position[2] = z;
    }

    public final void setSpeed(float speed) {
        this.speed = speed;
    }

    public final void resetHeading(float heading) {
        this.heading = 0.0f;
    }

    public final void setMass(float mass) {
        this.mass = mass;
    }

    public final void setDrag(float drag) {
        this.drag = drag;
    }

    public abstract boolean isRenderable();

    /**
     * First pass draws the shadow mesh at heightOffset, scaled 1.2, only in debug render. Second
     * pass draws the kart mirrored in x and rolled by tilt*rollScale: a tilt of 0.5 gives 12.5
     * degrees.
     */
    public final void render(Graphics3D graphics3D) {
        if (!this.isRenderable()) {
            return;
        }
        this.transform.setIdentity();
        this.transform.postTranslate(this.position[0], this.heightOffset, this.position[2]);
        this.transform.postRotate(-90.0f - this.heading, 0.0f, 1.0f, 0.0f);
        this.transform.postScale(1.2f, 1.2f, 1.2f);
        if (TextIds.showShadows) {
            graphics3D.render(shadowMesh, this.transform);
        }
        this.transform.setIdentity();
        this.transform.postTranslate(this.position[0], this.position[1], this.position[2]);
        // Yaw is 180 - heading + steerAngle, so heading 0 with steer 10 gives 190 degrees.
        this.transform.postRotate(-this.heading + 180.0f + this.steerAngle, 0.0f, 1.0f, 0.0f);
        this.transform.postRotate(this.tilt * this.rollScale, 0.0f, 0.0f, 1.0f);
        this.transform.postScale(-1.0f, 1.0f, 1.0f);
        Geometry.fill(this.tempPosition);
        // A negative meshIndex skips all kart meshes, but the shadow sprite below is still drawn.
        if (this.meshIndex >= 0) {
            graphics3D.render(Assets.kartMeshes[this.meshIndex % 4], this.transform);
            graphics3D.render(Assets.kartBodies[this.meshIndex % 4], this.transform);
            // Exactly one of the three skins is enabled per frame, chosen from the global turning
            // input, so every object shows the skin that matches the current input.
            if (Application.isTurningRight()) {
                Assets.skinA[this.meshIndex % 4].setRenderingEnable(true);
                Assets.skinB[this.meshIndex % 4].setRenderingEnable(false);
                Assets.skinC[this.meshIndex % 4].setRenderingEnable(false);
            } else if (Application.isTurningLeft()) {
                Assets.skinA[this.meshIndex % 4].setRenderingEnable(false);
                Assets.skinB[this.meshIndex % 4].setRenderingEnable(true);
                Assets.skinC[this.meshIndex % 4].setRenderingEnable(false);
            } else {
                Assets.skinA[this.meshIndex % 4].setRenderingEnable(false);
                Assets.skinB[this.meshIndex % 4].setRenderingEnable(false);
                Assets.skinC[this.meshIndex % 4].setRenderingEnable(true);
            }
            // Wheel meshes are drawn only while acceleration is held.
            if (Application.isAccelerating()) {
                graphics3D.render(Assets.wheelMeshes[this.meshIndex % 4], this.transform);
            }
        }
        if (TextIds.showShadows && this.shadowSprite != null) {
            this.shadowSprite.render(graphics3D);
        }
    }

    public abstract void save(DataOutputStream stream) throws IOException;

    public abstract void load(DataInputStream stream) throws IOException;

    /**
     * Field order must match readState: mass, label, points, typeId, meshIndex.
     */
    public final void writeState(DataOutputStream dataOutputStream) throws IOException {
        dataOutputStream.writeFloat(this.mass);
        dataOutputStream.writeUTF(this.label);
        dataOutputStream.writeInt(this.points);
        dataOutputStream.writeInt(this.typeId);
        dataOutputStream.writeInt(this.meshIndex);
    }

    /**
     * Reads the fields in writeState's order; meshIndex goes through setMeshIndex.
     */
    public final void readState(DataInputStream dataInputStream) throws IOException {
        this.mass = dataInputStream.readFloat();
        this.label = dataInputStream.readUTF();
        this.points = dataInputStream.readInt();
        this.typeId = dataInputStream.readInt();
        this.setMeshIndex(dataInputStream.readInt());
    }
}
