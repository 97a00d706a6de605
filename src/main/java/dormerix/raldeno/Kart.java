/*
 * Simulates the input-driven kart once per fixed step. It reads steering and acceleration, derives
 * speed and steer angle from the difficulty level and the kinds of the track segments ahead, then
 * moves the kart and bounces it off blocked edges. Speeds are negative when moving forward because
 * speedScale is negated each step, so "faster" means "more negative" throughout. Results go to the
 * Hud, to mini-map mark 0 and to the lap timing in SceneObject; trigger hits complete laps and
 * report gap positions. Outside fixed-step mode only the vertical settling onto groundHeight runs.
 */
package dormerix.raldeno;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Kart
extends SceneObject {
    /**
     * One entry per Settings.level from 0 to 3. It is the per-second rate at which speed moves
     * towards zero when coasting, on low grip and when over maxSpeed, and half of it applies while
     * the kart is below ground.
     */
    private static float[] gearRatios = new float[]{1.0f, 1.6f, 1.8f, 2.2f};
    /**
     * Speed limit for the current segment, recomputed each step from the previous step's
     * speedScale; negative like speed.
     */
    private float maxSpeed;
    /**
     * Rises by 0.05 per unit of delta up to 1 and is passed to Hud.setFade; resetFade starts it
     * again from 0.
     */
    private float fade;
    private boolean airborne;
    /**
     * Seconds of continuous steering input. The steer angle only builds once this passes 0.3; it
     * is set back to 0 after more than 0.2 s without steering, which also lets steerAngle
     * recenter.
     */
    private float driveTimer;
    /**
     * Seconds without steering input, cleared whenever left or right is held.
     */
    private float idleTimer;
    /**
     * Height the kart settles onto, set from outside through setGroundHeight.
     */
    private float groundHeight;
    /**
     * Set to 0.25 by a collision. While positive, input and speed changes are skipped and the
     * timer only counts down, but the kart keeps moving.
     */
    private float stunTimer;
    /**
     * Candidate x and z for the end of this step, filled by computeNextPosition; index 1 holds z.
     */
    private float[] nextPosition = new float[2];

    public Kart() {
        this.maxSpeed = 0.0f;
        this.fade = 0.0f;
        this.airborne = false;
        this.driveTimer = 0.0f;
        this.idleTimer = 0.0f;
        this.stunTimer = 0.0f;
    }

    public final void resetFade() {
        this.fade = 0.0f;
    }

    @Override
    public final void onTrigger(int triggerId) {
        // Passing the finish-line trigger completes a lap, and the same id is still searched among
        // the environment segments below.
        if (triggerId == GameManager.currentTrack.finishLineTrackId) {
            this.completeLap();
        }
        // Linear search for the first environment segment with this id; if none matches, no gap is
        // reported.
        int index = 0;
        int found = -1;
        while (index < GameManager.currentTrack.environment.segments.size()) {
            if (((TrackEntry)GameManager.currentTrack.environment.segments.elementAt(index)).id == triggerId) {
                found = index;
                break;
            }
            ++index;
        }
        // Coordinates are truncated to int before the factor 10, so x = 12.7 is reported as 120.
        if (found != -1) {
            TrackEntry trackEntry = (TrackEntry)GameManager.currentTrack.environment.segments.elementAt(found);
            RaceResultsScreen.updateGaps(10 * (int)trackEntry.x, 10 * (int)trackEntry.z);
        }
    }

    public final void setGroundHeight(float height) {
        this.groundHeight = height;
    }

    /**
     * Puts the kart before the start: timers cleared, speed 0 and lap -1, so the first finish-line
     * crossing raises lap to 0. Unlike restart it also sets stage back to -1.
     */
    public final void reset() {
        this.waypointIndex = 0;
        this.clearTimes();
        this.lap = -1;
        this.speed = 0.0f;
        this.stage = -1;
    }

    /**
     * Same as reset but keeps stage.
     */
    public final void restart() {
        this.waypointIndex = 0;
        this.clearTimes();
        this.lap = -1;
        this.speed = 0.0f;
    }

    @Override
    public final void update(float delta) {
        // All driving logic runs only in fixed-step mode; the else branch only settles the kart
        // vertically.
        if (GameManager.fixedStepMode) {
            this.alignToTrack();
            // approach is 1 unless the current segment kind is 2 to 5. In that case it is the
            // squared horizontal distance to the first of the next 9 segments of another kind,
            // divided by 1000 and capped at 1. A distance of 20 gives 400/1000 = 0.4; if all 9 are
            // of kinds 2 to 5, it stays 1.
            float approach = 1.0f;
            EffectList segment = (EffectList)GameManager.currentTrack.path.segments.elementAt(this.waypointIndex);
            if (segment.kind > 1 && segment.kind < 6) {
                for (int i = 1; i < 10; ++i) {
                    // Wraps past the end of the segment list so the look-ahead works across the
                    // start line.
                    EffectList ahead = (EffectList)GameManager.currentTrack.path.segments.elementAt((this.waypointIndex + i) % GameManager.currentTrack.path.segments.size());
                    if (ahead.kind < 2 || ahead.kind > 5) {
                        PathPoint pathPoint = TrackPath.getPoint(ahead.pointIndex);
                        float dx = pathPoint.coords[0] - this.position[0];
                        float distanceSq = dx * dx + (pathPoint.coords[2] - this.position[2]) * (pathPoint.coords[2] - this.position[2]);
                        if ((approach = distanceSq / 1000.0f) > 1.0f) {
                            approach = 1.0f;
                        }
                        break;
                    }
                }
            }
            EffectList current = (EffectList)GameManager.currentTrack.path.segments.elementAt(this.waypointIndex);
            // Kinds 2 and 3 allow 75% of speedScale and kinds 4 and 5 allow 50%; other kinds keep
            // the full limit.
            float slowdown = 1.0f;
            if (current.kind == 2 || current.kind == 3) {
                slowdown = 0.75f;
            }
            if (current.kind == 4 || current.kind == 5) {
                slowdown = 0.5f;
            }
            // speedScale here still holds the previous step's negated value. With dynamicSpeed the
            // limit blends from the slowdown close to the next segment to full further away:
            // slowdown 0.5 and approach 0.4 give 0.5*0.6+0.4 = 0.7 of speedScale.
            this.maxSpeed = this.speedScale;
            if (slowdown != 1.0f && TextIds.dynamicSpeed) {
                this.maxSpeed = this.maxSpeed * (slowdown * (1.0f - approach) + approach);
            }
            if (this.stunTimer <= 0.0f) {
                float step = delta;
                Difficulty difficulty = Settings.getDifficulty(Settings.level);
                float brakeRate = 0.0f;
                float steerRate = 0.0f;
                // Mode 3 takes the forces from the difficulty value. Other modes use fixed levels
                // per Settings.level, and every level above 2 shares the default row.
                if (GameMode.current == 3) {
                    this.speedScale = Settings.engineForce(difficulty.value);
                    brakeRate = Settings.brakeForce(difficulty.value);
                    steerRate = Settings.dragForce(difficulty.value);
                    Settings.applySteer(difficulty.value);
                } else {
                    float steerLevel = 0.0f;
                    float dragLevel = 0.0f;
                    float engineLevel = 0.0f;
                    switch (Settings.level) {
                        case 0: {
                            engineLevel = 0.2f;
                            dragLevel = 0.1f;
                            steerLevel = 0.1f;
                            break;
                        }
                        case 1: {
                            engineLevel = 0.4f;
                            dragLevel = 0.3f;
                            steerLevel = 0.3f;
                            break;
                        }
                        case 2: {
                            engineLevel = 0.6f;
                            dragLevel = 0.5f;
                            steerLevel = 0.6f;
                            break;
                        }
                        default: {
                            engineLevel = 0.8f;
                            dragLevel = 0.7f;
                            steerLevel = 0.8f;
                        }
                    }
                    this.speedScale = Settings.engineForce(engineLevel);
                    brakeRate = Settings.brakeForce(engineLevel);
                    steerRate = Settings.dragForce(dragLevel);
                    Settings.applySteer(steerLevel);
                }
                // Negated so full speed is negative. From here speed mostly lies between
                // speedScale (fastest) and just above 0, and speedRatio is a positive fraction
                // while moving forward.
                this.speedScale = -this.speedScale;
                float gearRatio = gearRatios[Settings.level];
                float previousHeading = this.heading;
                float speedRatio = this.speed / this.speedScale;
                // Steering turns the heading at steerRate per second straight away. After 0.3 s of
                // holding, speeds beyond 0.7 lose speed in proportion to the steer angle, an angle
                // on the wrong side returns at 40 per second, and the angle grows at 15 per second
                // up to 20 times speedRatio: 20 at full speed, 10 at half speed.
                if (Application.isTurningLeft()) {
                    this.driveTimer += step;
                    this.heading -= steerRate * step;
                    this.idleTimer = 0.0f;
                    if (this.driveTimer > 0.3f) {
                        if (this.speed < -0.7f) {
                            this.speed += Math.abs(this.steerAngle / 36.0f) * step;
                        }
                        if (this.steerAngle < 0.0f) {
                            this.steerAngle += 40.0f * step;
                        }
                        if (this.steerAngle < 20.0f * speedRatio) {
                            this.steerAngle += 15.0f * step;
                            if (this.steerAngle > 20.0f * speedRatio) {
                                this.steerAngle = 20.0f * speedRatio;
                            }
                        }
                    }
                    if (Boost.charges > 0) {
                        Boost.pulseLeft();
                    }
                } else if (Application.isTurningRight()) {
                    this.driveTimer += step;
                    this.heading += steerRate * step;
                    this.idleTimer = 0.0f;
                    if (this.driveTimer > 0.3f) {
                        if (this.speed < -0.7f) {
                            this.speed += Math.abs(this.steerAngle / 36.0f) * step;
                        }
                        if (this.steerAngle > 0.0f) {
                            this.steerAngle -= 40.0f * step;
                        }
                        if (this.steerAngle > -20.0f * speedRatio) {
                            this.steerAngle -= 15.0f * step;
                            if (this.steerAngle < -20.0f * speedRatio) {
                                this.steerAngle = -20.0f * speedRatio;
                            }
                        }
                    }
                    if (Boost.charges > 0) {
                        Boost.pulseRight();
                    }
                } else {
                    // After 0.2 s without steering, driveTimer is zeroed and sound 10 plays on
                    // every idle step, along with sound 6 when not accelerating.
                    this.idleTimer += step;
                    if (this.idleTimer > 0.2f) {
                        this.driveTimer = 0.0f;
                        Application.sound.play(10);
                        if (!Application.isAccelerating()) {
                            Application.sound.play(6);
                        }
                    }
                }
                // Only once driveTimer is 0 does the steer angle relax towards 0 at steerRate per
                // second, clamped so it never overshoots to the other side.
                if (this.driveTimer == 0.0f) {
                    if (this.steerAngle < 0.0f) {
                        this.steerAngle += steerRate * step;
                        if (this.steerAngle > 0.0f) {
                            this.steerAngle = 0.0f;
                        }
                    }
                    if (this.steerAngle > 0.0f) {
                        this.steerAngle -= steerRate * step;
                        if (this.steerAngle < 0.0f) {
                            this.steerAngle = 0.0f;
                        }
                    }
                }
                // The new heading is kept only when TrackPath.sample rates it below -0.5 for
                // trackSegment, which still holds the previous step's segment; otherwise this
                // step's turn is undone.
                this.heading = TrackPath.sample(this.heading, this.trackSegment) < -0.5 ? this.heading : previousHeading;
                // Speed follows the input only while laps remain and isOnRoad is false. Otherwise
                // speed is divided by 1.1 each step, leaving about 0.39 of it after 10 steps.
                if (this.lap < GameManager.lapCount && !this.isOnRoad()) {
                    // throttle 1 moves speed towards 0. That happens when not accelerating (with
                    // speed below 0.1), or when faster than maxSpeed, which means more negative
                    // since both values are negative. throttle 0 is the accelerating case.
                    int throttle = 0;
                    if (!Application.isAccelerating() && this.speed < 0.1f) {
                        throttle = 1;
                        if (Boost.charges > 0) {
                            Boost.stall();
                        }
                    }
                    if (this.maxSpeed > this.speed) {
                        throttle = 1;
                    }
                    if (throttle == 0) {
                        float edgeWidth;
                        float edgeFactor;
                        float grip;
                        // grip falls off towards both edges of the road
                        if (this.roadPosition < 0.3f) {
                            // Grip is 0.5 at the road edge and 1 from 0.3 inward: roadPosition
                            // 0.15 gives 0.15/0.3/2+0.5 = 0.75.
                            float lateral = this.roadPosition;
                            edgeWidth = 0.3f;
                            edgeFactor = lateral / edgeWidth;
                            grip = edgeFactor / 2.0f + 0.5f;
                        } else if (this.roadPosition > 0.7f) {
                            float distanceToEdge = 1.0f - this.roadPosition;
                            edgeWidth = 0.3f;
                            edgeFactor = distanceToEdge / edgeWidth;
                            grip = edgeFactor / 2.0f + 0.5f;
                        } else {
                            grip = 1.0f;
                        }
                        float gripFactor = grip;
                        if (gripFactor < 1.0f) {
                            // Low grip pushes speed towards 0 in proportion to the grip lost.
                            // While accelerating it then keeps at least half of speedScale; it is
                            // never above 0.1.
                            this.speed += gearRatio * (1.0f - gripFactor) * step;
                            if (this.speed > this.speedScale / 2.0f && Application.isAccelerating()) {
                                this.speed = this.speedScale / 2.0f;
                            }
                            if (this.speed > 0.1f) {
                                this.speed = 0.1f;
                            }
                        } else if (this.tilt < -0.1f) {
                            if (this.speed < this.speedScale / 4.0f) {
                                this.speed += gearRatio / 2.0f * step;
                            }
                        } else {
                            // Otherwise speed grows in magnitude at brakeRate per second, clamped
                            // at speedScale, the top speed.
                            this.speed -= step * brakeRate;
                            if (this.speed < this.speedScale) {
                                this.speed = this.speedScale;
                            }
                        }
                    } else if (throttle == 1) {
                        // Moves speed towards 0 by the gear ratio per second, never past 0.
                        this.speed += step * gearRatio;
                        if (this.speed > 0.0f) {
                            this.speed = 0.0f;
                        }
                        Application.sound.play(10);
                    }
                    Hud.setElapsed(this.getTotalTime());
                } else {
                    this.speed /= 1.1f;
                }
                // Pushed on every unstunned step, including after the race has ended.
                Hud.setBestLap(this.bestLapTime);
                Hud.setSpeeds(this.speed / this.speedScale, (- this.speed) / Settings.wheelBase);
                Hud.setLap(this.lap, GameManager.lapCount);
                Hud.setFade(this.fade);
            } else {
                // While stunned only the timer counts down; speed is kept and the kart still moves
                // below.
                this.stunTimer -= delta;
            }
            // Segment and road position are refreshed before the move, so the edge test and the blocked
            // checks see the current position.
            this.trackSegment = GameManager.currentTrack.path.segmentAt(this.position[0], this.position[2]);
            GameManager.miniMap.setMark(0, this.trackSegment);
            this.roadPosition = TrackPath.roadPositionAt(this.trackSegment, this.position[0], this.position[2]);
            this.computeNextPosition(delta);
            // At zero speed the next position equals the current one, so no collision test is
            // needed.
            if (this.speed != 0.0f) {
                float[] next = this.nextPosition;
                // bounce off blocked edges until the next position is free
                while (true) {
                    // A hit on the first check turns the kart by -60*bounce degrees, and a hit on
                    // the second by +60*bounce. Each hit also halves speed, stuns for 0.25 s and
                    // recomputes the step; with scale 0.5, bounce is 0.6 and the turn is 36
                    // degrees.
                    int direction = 0;
                    if (GameManager.currentTrack.path.blocked(this.position[0], this.position[2], next[0], next[1], true)) {
                        direction = -1;
                    }
                    if (direction == 0 && GameManager.currentTrack.path.blocked(this.position[0], this.position[2], next[0], next[1], false)) {
                        direction = 1;
                    }
                    if (direction == 0) break;
                    float bounce = 1.1f - GameManager.currentTrack.path.getScale();
                    this.speed /= 2.0f;
                    this.heading += 60.0f * bounce * direction;
                    Application.vibrate(50);
                    Controls.pendingReset = false;
                    this.stunTimer = 0.25f;
                    this.computeNextPosition(delta);
                }
            }
            // Vertical motion is counted per step, not per time. A kart more than 0.6 above ground
            // drops 0.6; otherwise it snaps to groundHeight, so 1.0 above goes to 0.4 above and
            // then onto the ground. The height also sets tilt, capped at 0.5.
            float heightAboveGround = this.position[1] - this.groundHeight;
            this.setTilt(heightAboveGround);
            if (heightAboveGround > 0.6f) {
                this.position[1] = this.position[1] - 0.6f;
            } else {
                this.position[1] = this.groundHeight;
            }
            // The horizontal move is applied only after the collision loop has settled
            // nextPosition.
            this.position[0] = this.nextPosition[0];
            this.position[2] = this.nextPosition[1];
            // A fade that overshoots 1 is clamped, playing sound 13 once if the race is not
            // finished. From 0 with delta 0.05, fade takes 400 steps to reach 1.
            if (this.fade > 1.0f) {
                if (this.lap < GameManager.lapCount) {
                    Application.sound.play(13);
                }
                this.fade = 1.0f;
            } else if (this.fade < 1.0f) {
                this.fade += delta * 0.05f;
            }
        } else {
            // Same vertical settling as in fixed-step mode, with no horizontal move.
            float heightAboveGround = this.position[1] - this.groundHeight;
            this.setTilt(heightAboveGround);
            if (heightAboveGround > 0.6f) {
                this.position[1] = this.position[1] - 0.6f;
            } else {
                this.position[1] = this.groundHeight;
            }
        }
    }

    /**
     * The kart travels along heading plus three quarters of steerAngle, so heading 0 and steer 20
     * give 15 degrees. The step is 10*delta*speed along that direction; with a negative speed it
     * points opposite the cos/sin direction.
     */
    private void computeNextPosition(float delta) {
        float cos = (float)Math.cos(Math.toRadians(this.heading + 3.0f * this.steerAngle / 4.0f));
        float sin = (float)Math.sin(Math.toRadians(this.heading + 3.0f * this.steerAngle / 4.0f));
        this.nextPosition[0] = this.position[0] + 10.0f * delta * this.speed * cos;
        this.nextPosition[1] = this.position[2] + 10.0f * delta * this.speed * sin;
    }

    @Override
    public final void onTimedEvent(int id, int param, float delta) {
        // Records the current total time; id, param and delta are not used.
        this.timeStamp = this.getTotalTime();
    }

    @Override
    public final void save(DataOutputStream dataOutputStream) throws IOException {
        // Writes a leading 0 before the shared state; load starts reading at the state fields.
        dataOutputStream.writeInt(0);
        this.writeState(dataOutputStream);
    }

    @Override
    public final void load(DataInputStream dataInputStream) throws IOException {
        this.readState(dataInputStream);
    }

    @Override
    public final boolean isRenderable() {
        return true;
    }
}
