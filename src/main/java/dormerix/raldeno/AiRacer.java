package dormerix.raldeno;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A virtual rider: not driven on the track; its race time is set from the track's checkpoint
 * times, and its time at any point of the race is that share of it.
 */
public final class AiRacer extends SceneObject {
	public void setStartOffset(float offset) {
		this.position[2] += offset;
	}

	/** The rider's time at the point the player has just reached. */
	public void updateGap(int progress, int distance, float factor) {
		SceneObject player = GameManager.getPlayerRacer();
		float lapShare = (float) player.waypointIndex / GameManager.currentTrack.path.segments.size();
		float share = (player.lap + lapShare) / GameManager.lapCount;
		this.timeStamp = (long) (this.totalTime * Math.max(0.0F, Math.min(1.0F, share)));
	}

	public void onTimedEvent(int id, int param, float delta) {
	}

	public void onTrigger(int triggerId) {
	}

	public void update(float delta) {
	}

	public boolean isRenderable() {
		return false;
	}

	public void save(DataOutputStream stream) throws IOException {
		stream.writeInt(1);
		this.writeState(stream);
	}

	public void load(DataInputStream stream) throws IOException {
		this.readState(stream);
	}
}
