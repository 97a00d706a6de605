package dormerix.raldeno;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;

/**
 * The player's settings and progress: the kart chosen and its upgrade level, credits, the
 * championship's next race, the achievements. The kart's forces come from a level of 0 to 1.
 */
public final class Settings {
	public static int selectedKart = 0;
	/** The upgrade level (0..3) of the kart chosen. */
	public static int level = 0;
	public static int[] upgrades = new int[4];
	public static int credits = 0;
	public static float wheelBase = 1.0F;

	public static void addCredits(int amount) {
		credits += amount;
	}

	public static void upgrade(int kart, int toLevel) {
		upgrades[kart] = toLevel;
		level = upgrades[selectedKart];
	}

	/** Top speed. */
	public static float engineForce(float level) {
		return 2.0F + 4.0F * level;
	}

	/** How fast the kart gets to its top speed. */
	public static float brakeForce(float level) {
		return 1.0F + 2.0F * level;
	}

	/** Degrees a second the kart turns. */
	public static float dragForce(float level) {
		return 60.0F + 60.0F * level;
	}

	public static void applySteer(float level) {
		wheelBase = 1.0F + level;
	}

	private static Difficulty[] levels = new Difficulty[] { new Difficulty(0.2F), new Difficulty(0.4F),
			new Difficulty(0.6F), new Difficulty(0.8F) };

	public static Difficulty getDifficulty(int level) {
		return levels[level];
	}

	/** A rider's difficulty: harder in later races, easier further down the roster. */
	public static Difficulty getDifficulty(int rosterIndex, int raceIndex) {
		return new Difficulty(Math.max(0.0F, 0.2F + 0.05F * raceIndex - 0.02F * rosterIndex));
	}

	public static float getDrag(Difficulty difficulty) {
		return dragForce(difficulty.value);
	}

	public static float getMass(Difficulty difficulty) {
		return engineForce(difficulty.value);
	}

	public static void save(DataOutputStream out) throws IOException {
		out.writeInt(selectedKart);
		for (int i = 0; i < upgrades.length; i++) {
			out.writeInt(upgrades[i]);
		}
		out.writeInt(credits);
		out.writeInt(Career.raceIndex);
		out.writeBoolean(Career.finished);
		out.writeInt(Achievements.unlocked);
		out.writeInt(Achievements.goldCups);
	}

	public static void load(DataInputStream in) throws IOException {
		selectedKart = in.readInt();
		for (int i = 0; i < upgrades.length; i++) {
			upgrades[i] = in.readInt();
		}
		level = upgrades[selectedKart];
		credits = in.readInt();
		Career.raceIndex = in.readInt();
		Career.finished = in.readBoolean();
		Achievements.unlocked = in.readInt();
		Achievements.goldCups = in.readInt();
	}

	/** Keeps the settings in the phone's record store. */
	public static void save() {
		RecordStore store = null;
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			save(new DataOutputStream(bytes));
			byte[] data = bytes.toByteArray();
			store = RecordStore.openRecordStore("Settings", true);
			if (store.getNumRecords() != 0) {
				store.setRecord(1, data, 0, data.length);
			} else {
				store.addRecord(data, 0, data.length);
			}
			store.closeRecordStore();
		} catch (Exception e) {
			Log.write(1, "settings not saved: " + e);
			GameManager.closeStore(store);
		}
	}

	/** Reads the settings kept by save(), if any. */
	public static void load() {
		RecordStore store = null;
		try {
			store = RecordStore.openRecordStore("Settings", true);
			if (store.getNumRecords() != 0) {
				load(new DataInputStream(new ByteArrayInputStream(store.getRecord(1))));
			}
			store.closeRecordStore();
		} catch (Exception e) {
			Log.write(1, "settings not read: " + e);
			GameManager.closeStore(store);
		}
	}
}
