package dormerix.raldeno;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * The best time on each track and who drove it, kept in the record store "HighScores", one
 * record per track.
 */
public final class HighScores {
	/** Keeps the time if it beats the track's best; returns whether it did. */
	public boolean add(int track, String name, long time) {
		RecordStore store = null;
		try {
			store = RecordStore.openRecordStore("HighScores", true);
			while (store.getNumRecords() <= track) {
				store.addRecord(null, 0, 0);
			}
			byte[] record = store.getRecord(track + 1);
			boolean best = record == null
					|| time < new DataInputStream(new ByteArrayInputStream(record)).readLong();
			if (best) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				DataOutputStream out = new DataOutputStream(bytes);
				out.writeLong(time);
				out.writeUTF(name);
				store.setRecord(track + 1, bytes.toByteArray(), 0, bytes.size());
			}
			store.closeRecordStore();
			return best;
		} catch (Exception e) {
			Log.write(1, "high score not kept: " + e);
			GameManager.closeStore(store);
			return false;
		}
	}
}
