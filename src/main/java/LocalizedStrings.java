/**
 * Holds every user-visible text as a table with one row per language and returns entries for the
 * language currently set in GameController. Both rows hold 39 strings in the same order, so an
 * index names the same message in either language, and the two literals joined with + in the
 * English row still make one element. The manual pages sit in consecutive runs: 17 to 22 for the
 * bomb mode, 23 to 26 for the mosaic mode and 34 to 38 for the number-series mode, while 31 is the
 * overwrite prompt followed by its answers at 32 and 33. A new text has to be added at the same
 * index in both rows.
 */
public final class LocalizedStrings {

	// [language][string]
	private static String[][] texts = { {	// german
			"Menü",
			"Spielmodus wählen:",
			"Neues Spiel",
			"Spiel fortsetzen",
			"Spiel abbrechen",
			"Spielanleitung",
			"HighScore",
			"Neuer Highscore",
			"leicht",
			"normal",
			"schwer",
			"Löcher kann man nicht verschieben. Um Löcher herum kann allerdings rotiert werden.",
			"Es kann nur rotiert werden, wenn alle umliegenden Felder noch zum Spielbereich gehören.",
			"Keine Bomben übrig!",
			"Die Zeit is abgelaufen!",
			"Level",
			"Level komplett",
			"Ziel dieses Spielmodus ist es, alle Steine innerhalb der vorgegebenen Zeit vom Spielfeld zu entfernen. Mit dem Steuerkreuz wird die Auswahl-markierung über das Spielbrett bewegt.",
			"Durch drücken der Auswahltaste wechselt man in den Aktionsmodus. In diesem können mit der Rechts- bzw Links-Taste die umliegenden Steine um das ausgewählte Feld rotiert werden.",
			"Durch drücken der Unten-Taste im Aktionsmodus wird ein ausgewählter Stein gesprengt und eine Kettenreaktion ausgelöst, wodurch alle gleichfarbigen, aneinanderliegenden Steine ebenfalls zerstört werden.",
			"Durch erneutes drücken der Auswahltaste hingegen verlässt man wieder den Aktionsmodus und es kann ein anderes Feld ausgewählt werden. Es können nur soviele Sprengungen getätigt werden, wie Bomben zur Verfügung stehen.",
			"Je mehr Steine durch eine Sprenung zerstört werden, desto mehr Punkte erhält man. Durch Sprengungen entstehen jedoch Löcher im Spielbrett, um die zwar ebenfalls rotiert werden kann, welche selbst aber nicht um ein anderes Feld gedreht werden können.",
			"Von Level zu Level steigt die Zahl der Steine, die zahl der Steinfarben sowie die Spielfeldgröße.",
			"Ziel dieses Spielmodus ist, innerhalb der vorgegebenen Zeit den Fehler im Mosaik zu beheben.",
			"Mit dem Steuerkreuz wird die Auswahl-markierung über das Spielbrett bewegt.",
			"Durch drücken der Auswahltaste wechselt man in den Aktionsmodus. In diesem können die umliegenden Steine um das ausgewählte Feld rotiert werden.",
			"Durch erneutes drücken der Auswahltaste verlässt man den Aktionsmodus wieder. Je weniger Zeit benötigt wird, desto mehr Punkte erhält man.",
			"Levelscore",
			"Gesamt",
			"Zeitbonus",
			"Drück *-taste für pause",
			"Spielstand überschreiben?",
			"Ja",
			"Abbrechen",
			"Ziel dieses Spielmodus ist es, alle Steine innerhalb der vorgegebenen Zeit vom Spielfeld zu entfernen. Dazu müssen diese nach ihren Werten eneinander gereiht werden. Mit dem Steuerkreuz wird die Auswahl-markierung über das Spielbrett bewegt.",
			"Durch drücken der Auswahltaste wechselt man in den Aktionsmodus. In diesem können mit der Rechts- bzw Links-Taste die umliegenden Steine um das ausgewählte Feld rotiert werden.",
			"Durch drücken der Unten-Taste im Aktionsmodus kann eine Zahlenfolge gelöscht werden. Durch erneutes drücken der Auswahltaste hingegen verlässt man wieder den Aktionsmodus und es kann ein anderes Feld ausgewählt werden.",
			"Je größer die gelöschte Zahlenfolge, desto mehr Punkte erhält man. In höheren Levels erscheinen Löcher im Spielfeld, um die zwar ebenfalls rotiert werden kann, welche selbst aber nicht um ein anderes Feld gedreht werden können.",
			"Von Level zu Level steigt die Zahl der Steine, deren Wertebereich sowie die Spielfeldgröße."
	} , {	// english
			"Menu",
			"select play mode:",
			"new game",
			"contineue",
			"quit game",
			"manual",
			"highscore",
			"new highscore",
			"easy",
			"normal",
			"hard",
			"Holes cant be moved. But you may rotate tokens around them.",
			"Tokens can only be rotated around the selected area if every bordering area belongs to the gamefield.",
			"no bombs left!",
			"time out!",
			"level",
			"level complete",
			"The aim at this play mode is to destroy all tokens, untill the time is up. By pressing the direction-keys you may move the cursor over the gamefield.",
			"By pressing the select-key you may change to action-mode. Now you can rotate the surrounding tokens around the selected area by pressing the left- or right-key.",
			"By pressing the down-key at action-mode you may blast the selected token and trigger a chain reaction, which will destroy every bordering, same-coloured token.",
			"or you may leave the action-mode and choose another area by pressing the select-key again. You can only trigger as many chain-reactions as bombs are left.",
			"The more tokens you destroy with one blast the merrier you score. Every blast you do causes a hole in the gamefield. You may rotate stones around holes but holes cant be moved by rotating.",
			"Level by level the number of different tokens and colours and the size of the gamearea will increase. If you cant finish a level in the given time, the game is over.",
			"The aim in this play mode is to reconstruct the given mosaic before the time is up.",
			"By pressing the direction-keys you may move the cursor over the gamefield.",
			"By pressing the select-key you may change to action-mode. Now you can rotate the surrounding tokens around the selected area by pressing the left- or right-key.",
			"You may leave the action-mode and choose an other area by pressing the select-key again. The faster you are the merrier you score.",
			"Levelscore",
			"Total",
			"timebonus",
			"press *-key for pause",
			"Overwrite gamestatus?",
			"YES",
			"CANCEL",
			"The aim at this play mode is to destroy all tokens, untill the time is up. To destroy tokens you have to arrange them by their values. By pressing the direction-keys you may move the cursor over the gamefield.",
			"By pressing the select-key you may change to action-mode. Now you can rotate the surrounding tokens around the selected area by pressing the left- or right-key.",
			"If youve arranged an ascending series of numbers you may destroy it by moving the cursor to a token of the series and pressing the down-key at action-mode." +
				" you may leave the action-mode and choose another area by pressing the select-key again.",
			"The more tokens you delete with one sweep the merrier you score. In higher levels holes will occur in the gamefield. You may rotate stones around holes but holes cant be moved by rotating.",
			"Level by level the number of different tokens, their values and the size of the gamearea will increase. If you cant finish a level in the given time, the game is over."
	} };
	
	/**
	 * Reads GameController.language on every call, so a language change applies to the next text
	 * drawn; an index outside 0 to 38, or a language other than 0 or 1, throws
	 * ArrayIndexOutOfBoundsException. For example, language 1 with index 31 returns the English
	 * overwrite prompt.
	 */
	static String getText(int index) {
		return texts[GameController.language][index];
	}
}
