/*
 * Persists game state in the device record store, addressing each value by a name rather than a
 * record id. A second store holds index entries of the form id#name: findRecordId scans it to map
 * a name to an id, writeRecord adds an entry the first time a name is written, and readRecord
 * falls back to the EMPTY marker when a name is unknown. Integer arrays are stored as four
 * big-endian bytes each, and the public methods save and restore per-mode save games and the
 * chosen language through GameController's static fields.
 */
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public final class GameStorage {

	/**
	 * Shared by readRecord and writeRecord; each call reopens the store by name, so the field only
	 * holds the handle of the latest open.
	 */
	private static RecordStore recordStore = null;
	private static String storeName = "store";

	/**
	 * Holds one entry per stored name, as text of the form recordId#name such as 1#language;
	 * findRecordId reads it and writeRecord appends to it.
	 */
	private static RecordStore indexStore = null;
	private static String indexName = "indexDB";

	/**
	 * Returned by readRecord for an unknown name or a failed read and tested by hasRecord; a
	 * stored value whose bytes spell this text also counts as absent.
	 */
	private static String emptyMarker = "EMPTY";
	private static String separator = "#";

	// app/method independent accessors
	private static boolean hasRecord(String id) {
		// Compares the raw bytes as text, so a name that was never written, or a read error,
		// yields false.
		byte[] bytes = readRecord(id);
		String string = new String(bytes);
		if (string.equals(emptyMarker)) {
			return false;
		} else {
			return true;
		}
	}

	private static synchronized byte[] readRecord(String id) {
		// Starts as the marker so an unknown name, or an exception before getRecord, returns it
		// unchanged.
		byte[] bytes = emptyMarker.getBytes();
		try {
			// The true flag creates the store on first use instead of failing.
			recordStore = RecordStore.openRecordStore(storeName, true);
			int recordId;
			// findRecordId opens and closes the index store by itself while this store is open.
			if ((recordId = findRecordId(id)) != -1) {
				bytes = recordStore.getRecord(recordId);
			}
			recordStore.closeRecordStore();
		} catch (Exception e) {
			System.out
					.println(new StringBuffer().append("Database-Error 1: ")
							.append(e.toString()).toString());
		}
		return bytes;
	}

	private static int[] readInts(String id) {
		byte[] bytes = readRecord(id);
		// Expects a length that is a multiple of four, as writeInts produces; callers test
		// hasRecord first so the marker bytes never arrive here.
		int[] ints = new int[bytes.length / 4];
		for (int i = 0, j = 0; j < bytes.length; i++, j += 4) {
			byte[] b = new byte[4];
			b[0] = bytes[j];
			b[1] = bytes[j + 1];
			b[2] = bytes[j + 2];
			b[3] = bytes[j + 3];
			if (b.length > 4) {
				System.out.println("byte2int()-Warnung: Byte-Folge enth" + 'ä'
						+ "lt keinen Integer-Wert!");
			}
			// Joins the four bytes big-endian, masking each with 0xff so a negative byte adds no
			// sign bits; 00 00 01 2C gives 300.
			int zahl = 0;
			if (b.length == 1)
				zahl = (b[0] & 0xff) << 24;
			else if (b.length == 2)
				zahl = ((b[0] & 0xff) << 24) | ((b[1] & 0xff) << 16);
			else if (b.length == 3)
				zahl = ((b[0] & 0xff) << 24) | ((b[1] & 0xff) << 16)
						| ((b[2] & 0xff) << 8);
			else
				zahl = ((b[0] & 0xff) << 24) | ((b[1] & 0xff) << 16)
						| ((b[2] & 0xff) << 8) | (b[3] & 0xff);
			ints[i] = zahl;
		}
		return ints;
	}

	private static byte readByte(String id) {
		byte[] bytes = readRecord(id);
		// Returns only the first byte; callers check hasRecord first.
		return bytes[0];
	}

	private static synchronized boolean writeRecord(String id, byte[] value) {
		try {
			recordStore = RecordStore.openRecordStore(storeName, true);
			int recordId;

			// Record ids start at 1, so a result above zero means the name is already indexed and
			// its record is overwritten in place.
			if ((recordId = findRecordId(id)) > 0) {
				recordStore.setRecord(recordId, value, 0, value.length);
			} else {
				// For a new name the data is added first, since its id is only known after
				// addRecord, and then indexed as id#name.
				recordId = recordStore.addRecord(value, 0, value.length);

				byte[] b = (new StringBuffer()
						.append(Integer.toString(recordId)).append(separator)
						.toString()).getBytes();
				byte[] b1 = id.getBytes();
				byte[] indexEntry = new byte[b.length + b1.length];
				System.arraycopy(b, 0, indexEntry, 0, b.length);
				System.arraycopy(b1, 0, indexEntry, b.length, b1.length);

				indexStore = RecordStore.openRecordStore(indexName, true);
				indexStore.addRecord(indexEntry, 0, indexEntry.length);
				indexStore.closeRecordStore();
			}
			recordStore.closeRecordStore();
			return true;
		} catch (Exception e) {
			System.out
					.println(new StringBuffer().append("Database-Error 2: ")
							.append(e.toString()).toString());
			// a failed add or set leaves neither store open
			try { indexStore.closeRecordStore(); } catch (Exception e1) {}
			try { recordStore.closeRecordStore(); } catch (Exception e1) {}
			return false;
		}
	}

	private static synchronized boolean writeByte(String id, byte value) {
		// Stored as a one-byte record, read back by readByte.
		return writeRecord(id, new byte[] { value });
	}

	private static synchronized boolean writeInts(String id, int[] ints) {
		// Four bytes per int: shifting left by two multiplies the count by four, so six ints take
		// 24 bytes.
		byte[] bytes = new byte[ints.length << 2];
		int j = 0;
		for (int i = 0; i < ints.length; i++) {
			int number = ints[i];
			byte[] b = new byte[4];
			// Big-endian split, the inverse of readInts: 300 becomes 00 00 01 2C.
			b[0] = (byte) ((number >> 24) & 0xFF);
			b[1] = (byte) ((number >> 16) & 0xFF);
			b[2] = (byte) ((number >> 8) & 0xFF);
			b[3] = (byte) ((number) & 0xFF);
			bytes[j] = b[0];
			bytes[j + 1] = b[1];
			bytes[j + 2] = b[2];
			bytes[j + 3] = b[3];
			j += 4;
		}
		return writeRecord(id, bytes);
	}

	private synchronized static int findRecordId(String id) {
		// Stays -1 when no entry matches or the index cannot be read.
		int recordId = -1;
		try {
			indexStore = RecordStore.openRecordStore(indexName, true);
			RecordEnumeration re = indexStore.enumerateRecords(null, null,
					false);
			String tmp;
			int idx;
			// Scans the whole index without stopping at a match, so if a name appeared twice the
			// last entry would win.
			while (re.hasNextElement()) {
				tmp = new String(re.nextRecord());
				// Splits at the first separator: the text before it is parsed as the id, the text
				// after it is compared with the whole name.
				if ((idx = tmp.indexOf(separator)) != -1) {
					if (tmp.substring(idx + 1, tmp.length()).equals(id)) {
						recordId = Integer.parseInt(tmp.substring(0, idx));
					}
				}
			}
			// The enumeration is released before the store is closed.
			re.destroy();
			indexStore.closeRecordStore();
		} catch (Exception e) {
			System.out
					.println(new StringBuffer().append("Database-Error 4: ")
							.append(e.toString()).toString());
		}
		return recordId;
	}

	// game specific accessors
	public static void saveGameStart() {
		// Resets level, score and difficulty to zero while keeping the three best scores, so
		// loadGame later reports no game to continue; a mode other than 0 to 2 writes nothing.
		if (GameController.gameMode == 0) {
			//                                     0,  1,  2,                 3,               4,               5 
			writeInts("saveGameCR", new int[] { 0, 0, 0,
					GameController.bestScore1, GameController.bestScore2, GameController.bestScore3 });
		} else if (GameController.gameMode == 1) {
			//                                      0,  1,  2,                 3,               4,               5
			writeInts("saveGamePP", new int[] { 0, 0, 0,
					GameController.bestScore1, GameController.bestScore2, GameController.bestScore3 });
		} else if (GameController.gameMode == 2) {
			//                                      0,  1,  2,                 3,               4,               5
			writeInts("saveGameNM", new int[] { 0, 0, 0,
					GameController.bestScore1, GameController.bestScore2, GameController.bestScore3 });
		}
	}

	public static void saveGame() {

		// Record layout shared with loadGame: level, score, difficulty, then the three best scores
		// at positions 3 to 5, which loadGame pairs with difficulties 1, 2 and 3.
		if (GameController.gameMode == 0) {
			writeInts("saveGameCR", new int[] {
					GameController.level,
					GameController.score,
					GameController.difficulty,
					GameController.bestScore1,
					GameController.bestScore2,
					GameController.bestScore3});
		} else if (GameController.gameMode == 1) {
			writeInts("saveGamePP", new int[] {
					GameController.level,
					GameController.score,
					GameController.difficulty,
					GameController.bestScore1,
					GameController.bestScore2,
					GameController.bestScore3});
		} else if (GameController.gameMode == 2) {
			writeInts("saveGameNM", new int[] {
					GameController.level,
					GameController.score,
					GameController.difficulty,
					GameController.bestScore1,
					GameController.bestScore2,
					GameController.bestScore3});
		}
	}

	public static byte readLanguage() {
		// Reads the record twice, once for the log line and once for the result, each time
		// reopening the stores; -1 means no language has been saved.
		if (hasRecord("language")) {
			System.out.println("return:"+readByte("language"));
			return readByte("language");
		} else {
			System.out.println("soa scheiss");
			return -1;
		}			
	}
	
	public static void saveLanguage() {	
		// Stores GameController.language as a single byte.
		writeByte("language", GameController.language);
	}
	
	public static boolean loadGame() {
		// A mode without a record has no bests yet, rather than those of the mode loaded before.
		GameController.bestScore1 = GameController.bestScore2 = GameController.bestScore3 = 0;
		if (GameController.gameMode == 0) {
			if (hasRecord("saveGameCR")) {
				int[] values = readInts("saveGameCR");
				GameController.bestScore1 = values[3];
				GameController.bestScore2 = values[4];
				GameController.bestScore3 = values[5];
				GameController.level = values[0];
				GameController.score = values[1];
				GameController.difficulty = values[2];
				// lastScore takes the best score saved for the restored difficulty; a difficulty
				// outside 1 to 3 leaves lastScore as it was.
				if (GameController.difficulty == 1) {
					GameController.lastScore = values[3];
				}else if (GameController.difficulty == 2) {
					GameController.lastScore = values[4];
				}else if (GameController.difficulty == 3) {
					GameController.lastScore = values[5];
				}
				// Only a nonzero saved level counts as a game to continue; a record written by
				// saveGameStart still restores the best scores but yields false.
				if (values[0] != 0) {
					return true;
				}
				else {
					return false;
				}		
			}
		} else if (GameController.gameMode == 1) {
			if (hasRecord("saveGamePP")) {
				int[] values = readInts("saveGamePP");
				GameController.bestScore1 = values[3];
				GameController.bestScore2 = values[4];
				GameController.bestScore3 = values[5];
				GameController.level = values[0];
				GameController.score = values[1];
				GameController.difficulty = values[2];
				if (GameController.difficulty == 1) {
					GameController.lastScore = values[3];
				}else if (GameController.difficulty == 2) {
					GameController.lastScore = values[4];
				}else if (GameController.difficulty == 3) {
					GameController.lastScore = values[5];
				}
				if (values[0] != 0) {
					return true;
				}
				else {
					return false;
				}
			}
		} else if (GameController.gameMode == 2) {
			if (hasRecord("saveGameNM")) {
				int[] values = readInts("saveGameNM");
				GameController.bestScore1 = values[3];
				GameController.bestScore2 = values[4];
				GameController.bestScore3 = values[5];
				GameController.level = values[0];
				GameController.score = values[1];
				GameController.difficulty = values[2];
				if (GameController.difficulty == 1) {
					GameController.lastScore = values[3];
				}else if (GameController.difficulty == 2) {
					GameController.lastScore = values[4];
				}else if (GameController.difficulty == 3) {
					GameController.lastScore = values[5];
				}
				if (values[0] != 0) {
					return true;
				}
			}
		}
		return false;
	}
}
