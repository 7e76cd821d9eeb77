/*
 * Runs the game as a frame-driven state machine: render(Graphics) is called once per frame,
 * switches on state[0], draws that screen, consumes the GameCanvas key flags it handles by
 * clearing them, and moves state[0] on. Static fields carry the session across screens. level,
 * score, difficulty and gameMode drive initLevel, while menuCursor and timer are shared by the
 * menus and reset on most transitions. initLevel builds the board for the current mode and places
 * the player at its centre. It is called from LEVEL_INTRO just before PLAYING, so level,
 * difficulty and gameMode must already be set. A level ends in LEVEL_CLEARED, which banks the
 * level score and advances level, or in GAME_OVER, which may pass through NEW_HIGH_SCORE before
 * LOAD_GAME leads back to the main menu.
 */
import javax.microedition.lcdui.Graphics;

public final class GameController {

	/**
	 * Values held in state[0] and matched by the switch in render; each screen changes state[0]
	 * itself to move on.
	 */
	static final byte PLAYING = 0;
	static final byte SPLASH_SCREEN = 1;
	static final byte LOAD_GAME = 2;
	static final byte MAIN_MENU = 3;
	static final byte DIFFICULTY_MENU = 4;
	static final byte LEVEL_INTRO = 5;
	static final byte LEVEL_CLEARED = 6;
	static final byte GAME_OVER = 7;
	static final byte NEW_HIGH_SCORE = 9;
	static final byte HIGHSCORE_SCREEN = 10;
	static final byte MAJOR_FIRE_MANUAL = 11;
	static final byte PAUSE_MENU = 12;
	static final byte MODE_MENU = 13;
	static final byte PICTO_PUZZLE_MANUAL = 14;
	static final byte LANGUAGE_MENU = 15;
	static final byte NEW_GAME_CONFIRM = 16;
	static final byte BOOTING = 17;
	static final byte NUMERATION_MANUAL = 18;
	
	/**
	 * Stored through GameStorage.saveLanguage; at boot a read of -1 is treated as no stored choice
	 * and opens the language menu.
	 */
	static final byte LANGUAGE_ENGLISH = 1;
	static final byte LANGUAGE_GERMAN = 0;

	/**
	 * Set to 1 by a new game and by game over, and raised by one on each cleared level. In mode 2
	 * it sets the board size, tick speed, colour count, cells per colour and obstacle count.
	 */
	static int level = 6;
	/**
	 * Running total across levels; LEVEL_CLEARED adds levelScore to it, and modes 1 and 2 also add
	 * their time bonus when the level is solved.
	 */
	static int score = 0;
	/**
	 * Points shown in the rising popup after a trigger; 0 means the popup is not drawn even while
	 * bonusTimer runs.
	 */
	static int bonusPoints = 0;
	/**
	 * Counts down by 4 per play frame. While it is above 0, modes 0 and 2 wait before declaring a
	 * clear or a game over, so 60 lasts 15 frames and 150 lasts 38.
	 */
	static int bonusTimer = 0;
	/**
	 * One best per difficulty: bestScore1 for difficulty 1, bestScore2 for 2, bestScore3 for 3.
	 */
	static int bestScore1 = 0;
	static int bestScore2 = 0;
	static int bestScore3 = 0;
	static int difficulty = 1;
	/**
	 * Score shown on the NEW_HIGH_SCORE screen, copied when a best is beaten or tied.
	 */
	static int lastScore = 0;
	static int timeBonus = 0;
	/**
	 * Shared by every menu as the selected entry index; the Picto-Puzzle manual reuses it as a
	 * horizontal page offset in pixels (0 down to -3 * screenWidth). Each screen sets it before
	 * switching so the next menu opens on a chosen entry.
	 */
	static int menuCursor = 0;
	/**
	 * 0 shows no message; -1 and -2 come from a blocked rotation and select texts 11 and 12 in the
	 * message box drawn after the HUD.
	 */
	static int messageState = 0;
	/**
	 * Frames since the current level started playing, reset in LEVEL_INTRO; input and board
	 * drawing wait until it passes 15.
	 */
	static int frameCounter = 0;
	/**
	 * 0, 1 and 2 match the entry order of the mode menu, whose cursor index is copied here
	 * directly.
	 */
	static int gameMode = 2;
	/**
	 * True while PLAYING runs. The Picto-Puzzle manual uses it to return to the pause menu rather
	 * than the main menu.
	 */
	static boolean inGame = false;
	static byte language = LANGUAGE_ENGLISH;
	
	/**
	 * Current screen, read and written only as state[0]; the first frame handles BOOTING.
	 */
	public static int[] state = { BOOTING };
	/**
	 * Frames spent on the current screen. Many screens accept fire only once it passes 25, and
	 * PLAYING zeroes it every frame so the following screen starts counting from 0.
	 */
	static int timer = 0;
	/**
	 * Result of GameStorage.loadGame from the last LOAD_GAME. It hides the continue entry and
	 * decides whether a new game first asks for confirmation; game over clears it.
	 */
	private static boolean hasSave = false;

	public GameController() {
	}
	/**
	 * The cursor the player steers, created anew by every initLevel. x and y are pixels in steps
	 * of 24, so the board cell is (x / 24, y / 24).
	 */
	private static Actor player;


	/**
	 * Builds the board for the current gameMode, then places a fresh player at the centre cell.
	 * Modes 0 and 1 delegate generation; mode 2 is built here from level and difficulty.
	 */
	public static void initLevel() {
		if (gameMode == 0) {
			LevelMap.generateLevel();
		} else if (gameMode == 1) {
			PictoPuzzle.generatePuzzle();
		} else if (gameMode == 2) {
			LevelMap.timeTotal = 100;
			LevelMap.timeLeft = 100;
			// Base tick length by difficulty, then shortened by 4 frames per level below 12 and by
			// a fixed 48 from level 12 on. For example, difficulty 2 at level 4 gives 120 - 16 =
			// 104, and difficulty 3 at level 11 gives 100 - 44 = 56.
			if (difficulty == 1) {
				LevelMap.framesPerTick = 140;
			}
			if (difficulty == 2) {
				LevelMap.framesPerTick = 120;
			}
			if (difficulty == 3) {
				LevelMap.framesPerTick = 100;
			}
			
			if (level < 12) {
				LevelMap.framesPerTick = LevelMap.framesPerTick - (level << 2);
			}
			else
			{
				LevelMap.framesPerTick = LevelMap.framesPerTick - 48;
			}
			
			// framesPerTick is used as a divisor in PLAYING (frameCounter % framesPerTick), so it
			// must stay at least 1.
			if (LevelMap.framesPerTick < 1)
				LevelMap.framesPerTick = 1;

			LevelMap.bombs = 1;
			
			// Sizes include a one-cell ring on every side. Levels up to 5 get a 5x5 inner grid, 6
			// to 10 get 7x7, and later levels 9 columns by 8 rows. The mode 2 drawing code picks
			// its background raster from cols 7, 9 or 11.
			if ( level <=5)
			{
				LevelMap.cols = 5+2;
				LevelMap.rows = 5+2;
			}

			else if ( level <=10)
			{
				LevelMap.cols = 7+2;
				LevelMap.rows = 7+2;
			} 
			else {
				LevelMap.cols = 9+2;
				LevelMap.rows = 8+2;
			}

			// Colours 1 to j - 1 are placed. Level 1 gives j = 6, so colours 1 to 5; from level 12
			// it is capped at 10, so colours 1 to 9, matching the nine colours the mode 2 clear
			// check counts.
			int j = ((level / 3) + 6);
			if (j > 10) {
				j = 10;
			}

			// Number of cells given to each colour: level 1 gives 1, level 8 gives 3, and level 16
			// and above are capped at 5.
			LevelMap.colorCount = ((level / 4) + 1);
			if (LevelMap.colorCount > 5) {
				LevelMap.colorCount = 5;
			}

			// Centres the board on screen using 24-pixel cells; the result goes negative when the
			// board is larger than the screen.
			LevelMap.offsetY = (GameAssets.screenHeight - LevelMap.rows * 24) / 2;
			LevelMap.offsetX = (GameAssets.screenWidth - LevelMap.cols * 24) / 2;

			// The new array starts at 0 everywhere, and 0 is the empty cell that colours and
			// obstacles are placed into.
			LevelMap.tiles = new int[LevelMap.rows][LevelMap.cols];


			for (int row = 0; row < LevelMap.rows; row++) {
				for (int col = 0; col < LevelMap.cols; col++) {      
					// Marks the outer ring and the two inner bottom-corner cells as -2. Move mode
					// pushes the player up off those two corner cells.
					if (row == 0 || col == 0 || row == LevelMap.rows-1 || col == LevelMap.cols-1 || (row == LevelMap.rows-2 && (col == 1 || col == LevelMap.cols-2))) {
						LevelMap.tiles[row][col] = -2;  
					}
				}
			}

			// Level 1 gives no obstacles, levels 2 to 4 give one, and levels 5 to 7 give two.
			LevelMap.obstacleCount = ((level + 1) / 3);


			// Caps the random draws at 1000, counting failed and successful ones, so a board with
			// no legal spot cannot loop forever; obstacleCount then stays above 0.
			int attempts = 0;
			while (LevelMap.obstacleCount > 0) {
				int col = GameAssets.randomInt(LevelMap.cols - 5) + 2;
				int row = GameAssets.randomInt(LevelMap.rows - 5) + 2;

				// A spot must be empty, have a non-negative neighbour status, lie off column 3,
				// column cols - 4, row 3 and row rows - 4, and avoid odd columns in row 2 and even
				// columns in row rows - 3.
				if (LevelMap.tiles[row][col] >= 0 && 
					LevelMap.neighborStatus(col, row) >= 0 &&
					col != 3 && col != LevelMap.cols - 4 && 
					row != 3 && row != LevelMap.rows - 4 &&
					!(col % 2 != 0 && row == 2) &&
					!(col % 2 == 0 && row == LevelMap.rows - 3)
				) {
					LevelMap.tiles[row][col] = -1;
					LevelMap.obstacleCount--;
				}

				if (++attempts > 1000) break;
			}
			
			// Each colour keeps drawing random cells until it holds colorCount of them. Only empty
			// cells are taken, so the border and obstacles stay intact, and the loop ends only
			// when enough empty cells exist. For example, level 1 needs 5 cells out of the 23
			// inner cells of the 7x7 board.
			for (int colorIndex = 1; colorIndex < j; colorIndex++) {
				while (LevelMap.countCells(colorIndex) < LevelMap.colorCount) {
					int col = GameAssets.randomInt(LevelMap.cols - 3) + 1;
					int row = GameAssets.randomInt(LevelMap.rows - 3) + 1;
					if (LevelMap.tiles[row][col] == 0) {
						LevelMap.tiles[row][col] = colorIndex;
					}
				}
			}


		}

		// Places the player at the middle cell by integer division. A 7x7 board gives cell (3, 3)
		// at pixel (72, 72), and an 11x10 board gives cell (5, 5) at pixel (120, 120).
		player = new Actor();
		player.x = ((LevelMap.cols / 2) * 24);
		player.y = ((LevelMap.rows / 2) * 24); 

		// neighborStatus and tileValue cache the neighbour status and tile under the player.
		// They are refreshed after every move and at the start of each input frame.
		player.neighborStatus = LevelMap.neighborStatus(player.x / 24, player.y / 24);
		player.tileValue = LevelMap.tiles[player.y / 24][player.x / 24];

	}

	/**
	 * Called once per frame. It draws the current screen, applies the key flags that screen uses,
	 * and may change state[0]; the new screen is handled on the next call.
	 */
	public static void render(Graphics g) {

		switch (state[0]) {

		// Draws nothing; it only decides between the language menu and the splash screen from the
		// stored language.
		case BOOTING:
			System.out.println("hmpf");
			byte lang = GameStorage.readLanguage();
			language = lang;

			if (lang == -1)
			{
				state[0] = LANGUAGE_MENU;
			}
			else
			{
				state[0] = SPLASH_SCREEN;
			}
			break;

		case LANGUAGE_MENU:
			drawLanguageMenu(g);
			break;

		// Shows the splash image until timer exceeds 25, which takes 26 frames. Fire is cleared on
		// leaving so a press made here does not select an entry in the mode menu.
		case SPLASH_SCREEN:
			GameAssets.fillBackground(0xffffff, g);
			timer++;

			
			g.drawImage(GameAssets.images[GameAssets.forgeImage], GameAssets.screenWidth / 2- 80, GameAssets.screenHeight / 2 - 60, GameAssets.topLeftAnchor);

			g.setColor(0xcdcdcd);

			if (timer > 25) {
				GameCanvas.firePressed = false;
				timer = 0;
				state[0] = MODE_MENU;
			}
			break;

		// A one-frame state with no drawing. It refreshes hasSave and puts the main menu cursor on
		// continue (0) when a save exists, otherwise on new game (1).
		case LOAD_GAME:
			hasSave = GameStorage.loadGame();
			if (!hasSave)
			{
				menuCursor = 1;
			}
			else
			{
				menuCursor = 0;
			}
			state[0] = MAIN_MENU;
			break;

		case MAIN_MENU:
			drawMainMenu(g);
			break;

		case NEW_GAME_CONFIRM:
			SceneRenderer.drawNewGameConfirm(g);
			break;

		case DIFFICULTY_MENU:
			drawDifficultyMenu(g);
			break;

		case PAUSE_MENU:
			drawPauseMenu(g);
			break;
		case MODE_MENU:
			drawModeMenu(g);
			break;

		case NUMERATION_MANUAL:
			SceneRenderer.drawNumerationManual(g);
			break;

		case MAJOR_FIRE_MANUAL:
			SceneRenderer.drawMajorFireManual(g);
			break;

		// Runs for 31 frames before play begins. From level 2 onward the game is saved on each of
		// these frames, so the saved level is the one about to be played.
		case LEVEL_INTRO:

			inGame = false;
			frameCounter = 0;
			// A level starts without points of its own, also after a game over or a quit.
			LevelMap.levelScore = 0;
			if (level > 1)
				GameStorage.saveGame();
			GameAssets.drawBackground(0xffffff, g);

			timer++;

			BigFont.drawText(LocalizedStrings.getText(15) + " " + level,
					GameAssets.screenWidth / 2, GameAssets.screenHeight / 2 - 34 + 6, g);
			TextRenderer.drawWrappedText(LocalizedStrings.getText(30), GameAssets.screenWidth / 2, GameAssets.screenHeight / 2 - 10 + 2, 100, g);

			
			
			// initLevel must run here, before PLAYING, because PLAYING reads the player and the
			// board it builds.
			if (timer > 30) {
				timer = 0;
				initLevel();
				state[0] = PLAYING;
			}

			break;
		// One play frame: advance the countdown, test for clear or loss, then after 15 frames
		// handle input, draw the board, player and popup, and finally draw the HUD and any
		// message.
		case PLAYING:
			inGame = true;
			GameAssets.drawBackground(0xffffff, g);
			frameCounter++;

			// timeLeft is the level's countdown. It drops by one every framesPerTick frames and
			// ends the game at 0. For example, framesPerTick 100 with timeLeft 100 lasts 10000 frames.
			// Whatever is left becomes the bonus: times 50 in mode 1 and times 20 in mode 2.
			if (frameCounter % LevelMap.framesPerTick == 0)
				LevelMap.timeLeft--;			

			if (gameMode == 0) {
				// Mode 0 is cleared when colours 1 to 4 are gone, no destroy animation is running
				// (blastFrame == -1) and the bonus popup has ended. Using up the bombs under the same
				// conditions ends the game.
				if (LevelMap.countCells(1) == 0
						&& LevelMap.countCells(2) == 0
						&& LevelMap.countCells(3) == 0
						&& LevelMap.countCells(4) == 0
						&& LevelMap.blastFrame == -1
						&& bonusTimer <= 0) {
					timer = 0;
					state[0] = LEVEL_CLEARED;
				} else if (LevelMap.bombs <= 0 && LevelMap.blastFrame == -1 && bonusTimer <= 0) {
					timer = 0;
					state[0] = GAME_OVER;                

				}
			} 
			
			else if (gameMode == 1) {
				if (PictoPuzzle.isSolved())
				{
					timeBonus = LevelMap.timeLeft * 50;
					score = score + timeBonus;
					state[0] = LEVEL_CLEARED;
				}
			}
			
			else if (gameMode == 2) {
				if (LevelMap.countCells(1) == 0
					&& LevelMap.countCells(2) == 0
					&& LevelMap.countCells(3) == 0
					&& LevelMap.countCells(4) == 0
					&& LevelMap.countCells(5) == 0
					&& LevelMap.countCells(6) == 0
					&& LevelMap.countCells(7) == 0
					&& LevelMap.countCells(8) == 0
					&& LevelMap.countCells(9) == 0
					&& LevelMap.blastFrame == -1
					&& bonusTimer <= 0) {
					timer = 0;
					timeBonus = LevelMap.timeLeft * 20;
					score = score + timeBonus;
					state[0] = LEVEL_CLEARED;
					state[0] = LEVEL_CLEARED;
				}
			}

			// Checked after the clear tests, so a level solved on the same frame the time runs out
			// still ends in GAME_OVER.
			if (LevelMap.timeLeft <= 0)
			{
				state[0] = GAME_OVER;
			}

			// For the first 15 frames of a level only the HUD is drawn; board drawing and input
			// handling sit inside this block.
			if (frameCounter > 15) {
				System.out.println(player.frame);
				player.neighborStatus = LevelMap.neighborStatus(player.x / 24,
						player.y / 24);
				player.tileValue = LevelMap.tiles[player.y / 24][player.x / 24];

				if (GameCanvas.leftPressed == true) {
					GameCanvas.leftPressed = false;

					// actionMode 0 moves the cursor. With 1, left and right rotate instead. A
					// negative neighbour status blocks the rotation and is kept in messageState to
					// be shown as a message.
					if (player.actionMode == 0) {
						// Left and up stop at pixel 24, and right and down stop at (cols - 2) * 24
						// and (rows - 2) * 24, so the cursor never enters the outer ring.
						if (player.x > 24) {
							player.x -= 24;
						}
						player.neighborStatus = LevelMap.neighborStatus(
								player.x / 24, player.y / 24);
						player.tileValue = LevelMap.tiles[player.y / 24][player.x / 24];

					} else if (player.actionMode == 1) {

						if (player.neighborStatus >= 0) {
							LevelMap.rotateClockwise();
						} else {
							messageState = player.neighborStatus;
						}
					}

				}

				if (GameCanvas.rightPressed == true) {
					GameCanvas.rightPressed = false;

					if (player.actionMode == 0) {
						if (player.x < (LevelMap.cols - 2) * 24) {
							player.x += 24;
						}
						player.neighborStatus = LevelMap.neighborStatus(
								player.x / 24, player.y / 24);
						player.tileValue = LevelMap.tiles[player.y / 24][player.x / 24];
					} else if (player.actionMode == 1) {

						if (player.neighborStatus >= 0) {
							LevelMap.rotateCounterClockwise();
						} else {
							messageState = player.neighborStatus;
						}
					}

				}

				if (GameCanvas.upPressed == true) {
					GameCanvas.upPressed = false;

					// Up and down clear a pending message, while left and right leave it in place.
					messageState = 0;

					if (player.actionMode == 0) {
						if (player.y > 24) {
							player.y -= 24;
						}
						player.neighborStatus = LevelMap.neighborStatus(
								player.x / 24, player.y / 24);
						player.tileValue = LevelMap.tiles[player.y / 24][player.x / 24];

					}

				}

				if (GameCanvas.downPressed == true) {
					messageState = 0;

					GameCanvas.downPressed = false;

					if (player.actionMode == 0) {
						if (player.y < (LevelMap.rows - 2) * 24) {
							player.y += 24;
						}
						player.neighborStatus = LevelMap.neighborStatus(
								player.x / 24, player.y / 24);
						player.tileValue = LevelMap.tiles[player.y / 24][player.x / 24];

					} else if (player.actionMode == 1) {
						// A trigger needs the previous animation finished (blastFrame <= 0), a
						// coloured tile under the player, and mode 0 or 2. Mode 0 also spends one
						// bomb per trigger.
						if (LevelMap.blastFrame <= 0
								&& player.tileValue > 0
								&& (gameMode == 0 || gameMode == 2)) {

							// Mode 2 spends no bombs, so it can trigger as often as coloured cells
							// remain.
							if (gameMode == 0)
								LevelMap.bombs--;
							LevelMap.blastFrame = 0;
							bonusTimer = 60;
							bonusPoints = 0;

							// Marks the cell as spent in the cache, so a second down press cannot
							// trigger again before the cache is refreshed.
							player.tileValue = -1;


							if (gameMode == 0) {
								LevelMap.chainReaction(player.x / 24, player.y / 24);
							} else if (gameMode == 2) {
								FloodFill.expandCell(player.x / 24, player.y / 24);
							}


							// A chain longer than one keeps the popup up for 38 frames instead of
							// 15.
							if (LevelMap.chainCount > 1) {
								bonusTimer = 150;
							}

							// Chain bonus table: 2 gives 50, 3 gives 100, 4 gives 250, 5 gives
							// 500, 6 gives 1000 and 7 gives 5000. Longer chains give chainCount *
							// 1000, so 8 gives 8000. The level score moves into score when the level
							// is cleared.
							switch (LevelMap.chainCount) {
							case 2:
								LevelMap.levelScore += 50;
								bonusPoints = 50;
								break;
							case 3:
								LevelMap.levelScore += 100;
								bonusPoints = 100;
								break;
							case 4:
								LevelMap.levelScore += 250;
								bonusPoints = 250;
								break;
							case 5:
								LevelMap.levelScore += 500;
								bonusPoints = 500;
								break;
							case 6:
								LevelMap.levelScore += 1000;
								bonusPoints = 1000;
								break;
							case 7:
								LevelMap.levelScore += 5000;
								bonusPoints = 5000;
								break;
							}

							if (LevelMap.chainCount > 7) {
								LevelMap.levelScore += LevelMap.chainCount * 1000;
								bonusPoints = LevelMap.chainCount * 1000;
							}

							// The screen shake strength equals the chain length, so longer chains
							// shake harder.
							GameAssets.shakeOffset = LevelMap.chainCount;

							// Zeroed after scoring so the next trigger's chain is not added to
							// this one.
							LevelMap.chainCount = 0;

							// Every trigger drops back to move mode, so fire must be pressed again
							// before the next one.
							player.actionMode = 0;
							if (gameMode == 0)
								LevelMap.tiles[player.y / 24][player.x / 24] += 4;
						}
					}
				}

				// Fire toggles between moving and acting. In mode 0 with no bombs left the press
				// is not consumed, so it stays set until one of these checks accepts it. Leaving
				// action mode in mode 1 also clears the puzzle selection.
				if (GameCanvas.firePressed == true) {
					messageState = 0;

					if (frameCounter > 15 && (LevelMap.bombs > 0 || gameMode > 0)) {
						GameCanvas.firePressed = false;

						if (player.actionMode == 0)
							player.actionMode = 1;
						else {
							player.actionMode = 0;    
							if (gameMode == 1)
								PictoPuzzle.clearSelection();
						}
					}
				} else {
					GameCanvas.firePressed = false;
				}

				// In move mode the player is pushed up one row whenever it stands on one of the
				// two inner bottom-corner cells that initLevel marks -2.
				if (player.actionMode == 0) {
					if ((player.y / 24) == (LevelMap.rows - 2) && (((player.x / 24) == 1) || ((player.x / 24) == LevelMap.cols - 2))) {
						player.y -= 24;
					}

					player.frame = 0;
				} else {
					// The sprite frame depends on whether rotation is allowed (neighborStatus >= 0)
					// and whether the tile underneath is coloured. Mode 2 uses frames 5 and 6
					// where mode 0 uses 1 and 3.
					if (gameMode == 0) {
						if (player.neighborStatus >= 0
								&& player.tileValue > 0) {
							player.frame = 1;
						} else if (player.neighborStatus >= 0
								&& player.tileValue <= 0) {
							player.frame = 2;
						} else if (player.neighborStatus < 0
								&& player.tileValue > 0) {
							player.frame = 3;
						} else {
							player.frame = 4;
						}
					} else if (gameMode == 1) {
						if (player.neighborStatus >= 0) {
							player.frame = 2;
						} else {
							player.frame = 4;
						}
					} else if (gameMode == 2) {
						if (player.neighborStatus >= 0
								&& player.tileValue > 0) {
							player.frame = 5;
						} else if (player.neighborStatus >= 0
								&& player.tileValue <= 0) {
							player.frame = 2;
						} else if (player.neighborStatus < 0
								&& player.tileValue > 0) {
							player.frame = 6;
						} else {
							player.frame = 4;
						}
					}
				}


				// The camera follows only when the inner board is wider or taller than the screen.
				// It then centres the player's frame on screen, and the translation is undone
				// after the board and popup are drawn.
				if ((LevelMap.cols - 2) * 24 > GameAssets.screenWidth
						|| (LevelMap.rows - 2) * 24 > GameAssets.screenHeight) {
					Actor.cameraX = GameAssets.screenWidth / 2 - player.frameWidth / 2
							- player.x;
					Actor.cameraY = GameAssets.screenHeight / 2 - player.frameHeight / 2
							- player.y;
					g.translate(Actor.cameraX, Actor.cameraY);
				}

				if (gameMode == 0) {
					LevelMap.drawBoard(g);
				} 
				else if (gameMode == 1) {
					PictoPuzzle.drawPuzzle(g); 
				}
				else if (gameMode == 2) {

					
					// The background raster is chosen by board width: cols 11, 9 and 7 correspond
					// to the 9x8, 7x7 and 5x5 inner grids.
					if (LevelMap.cols == 11)
						GameAssets.drawFrame(GameAssets.bgRaster9x8Image, 237, 213, 0, 14 + LevelMap.offsetX, LevelMap.offsetY + 8, g);
					else if (LevelMap.cols == 9)
						GameAssets.drawFrame(GameAssets.bgRaster7x7Image, 237, 213, 0, 14 + LevelMap.offsetX, LevelMap.offsetY + 8, g);
					else if (LevelMap.cols == 7)
						GameAssets.drawFrame(GameAssets.bgRaster5x5Image, 237, 213, 0, 14 + LevelMap.offsetX, LevelMap.offsetY + 8, g);

					// A blastFrame above 7 is kept for one frame so the second pass below can
					// clear the blasted cells, then it becomes -1 at the start of the next frame.
					// That -1 lets the clear check and a new trigger go ahead.
					if (LevelMap.blastFrame > 7) {
						LevelMap.blastFrame = -1;
					}
					if (LevelMap.blastFrame >= 0) {
						LevelMap.blastFrame = GameAssets.cycleFrame(LevelMap.blastFrame, (byte) 0, (byte) 8, (byte) 2);
					}

					// First pass over the visible window in 24-pixel steps, snapped to the cell
					// grid, drawing one token per cell. Even columns are drawn 12 pixels higher,
					// which staggers the columns.
					for (int j = -Actor.cameraX; j < -Actor.cameraX
							+ GameAssets.screenWidth; j += 24) {
						for (int k = -Actor.cameraY; k < -Actor.cameraY
								+ GameAssets.screenHeight; k += 24) {
							j = j / 24;
							k = k / 24;
							j *= 24;
							k *= 24;

							if (j >= 0 && j < LevelMap.cols * 24 && k >= 0
									&& k < LevelMap.rows * 24) {
								int index = LevelMap.tiles[k / 24][j / 24];

								int offsetShift = 0;
								if (j / 24 % 2 == 0) {
									offsetShift = 24;
								} 

								// Values 10 to 18 and 19 to 27 map back onto frames 1 to 9, so a
								// cell keeps its colour's token under the blast animation. For
								// example, 14 and 23 both draw frame 5.
								if ( index > 18) 
									index = index - 18;										
								else if ( index > 9)
									index = index - 9;


								GameAssets.drawFrame(GameAssets.tokensNMImage, 35, 24, index, j - 5
										+ LevelMap.offsetX, k - offsetShift / 2 + LevelMap.offsetY, g);

							}
						}
					}

					// Second pass, drawn after every token so the destroy animation appears on
					// top. It uses one of two animation images depending on whether the value is
					// above 18.
					for (int j = -Actor.cameraX; j < -Actor.cameraX
							+ GameAssets.screenWidth; j += 24) {
						for (int k = -Actor.cameraY; k < -Actor.cameraY
								+ GameAssets.screenHeight; k += 24) {
							j = j / 24;
							k = k / 24;
							j *= 24;
							k *= 24;

							if (j >= 0 && j < LevelMap.cols * 24 && k >= 0
									&& k < LevelMap.rows * 24) {
								int index = LevelMap.tiles[k / 24][j / 24];

								int offsetShift = 0;
								if (j / 24 % 2 == 0) {
									offsetShift = 24;
								} 

								// After the destroy animation, cells above 18 become obstacles
								// (-1) and cells from 10 to 18 become empty (0). This happens only
								// on the frame when blastFrame is above 7.
								if ( index > 18) {

										GameAssets.drawFrame(
												GameAssets.destroy2Image, 35, 24, LevelMap.blastFrame,
												j - 5 + LevelMap.offsetX, k - offsetShift / 2 + LevelMap.offsetY, g);

										if (LevelMap.blastFrame > 7) {
											LevelMap.tiles[k / 24][j / 24] = -1;
										}

									}
									else if (index > 9 ) {

											GameAssets.drawFrame(
													GameAssets.destroyImage, 35, 24, LevelMap.blastFrame,
													j - 5 + LevelMap.offsetX, k - offsetShift / 2 + LevelMap.offsetY, g);

											if (LevelMap.blastFrame > 7) {
												LevelMap.tiles[k / 24][j / 24] = 0;
											}

										}

							}
						}

					}

				}

				// The player sprite gets the same 12-pixel lift on even columns as the tokens so
				// it lines up with its cell; mode 1 adds a further fixed shift for its puzzle
				// layout.
				if (gameMode == 0 || gameMode == 2) {
					if (player.x / 24 % 2 == 0) {
						GameAssets.drawFrame(player.imageIndex, player.frameWidth, player.frameHeight,
								player.frame, player.x - 36 - 11 + LevelMap.offsetX,
								player.y - 12 - 48 + LevelMap.offsetY, g);
					}
					else {
						GameAssets.drawFrame(player.imageIndex, player.frameWidth, player.frameHeight,
								player.frame, player.x - 36 - 11 + LevelMap.offsetX,
								player.y - 48 + LevelMap.offsetY, g);

					}
				} else if (gameMode == 1) {
					if (player.x / 24 % 2 == 0) {
						GameAssets.drawFrame(player.imageIndex, player.frameWidth, player.frameHeight,
								player.frame, player.x - 36 - 11 + LevelMap.offsetX + 31,
								player.y - 12 - 48 + LevelMap.offsetY + 33, g);
					}
					else {
						GameAssets.drawFrame(player.imageIndex, player.frameWidth, player.frameHeight,
								player.frame, player.x - 36 - 11 + LevelMap.offsetX + 31,
								player.y - 48 + LevelMap.offsetY + 33, g);
					}        
				}


				LevelMap.drawOverlay(g);



				// The popup rises as bonusTimer falls, since its y is screenHeight - 200 +
				// bonusTimer. At 150 it sits 50 pixels above the bottom, and on its last frame at
				// 2 it is 198 above.
				if (bonusTimer > 0) {
					bonusTimer -= 4;
					if (bonusPoints > 0) {
						BigFont.drawText("" + bonusPoints, GameAssets.screenWidth / 2,
								GameAssets.screenHeight - 150 + bonusTimer - 50, g);
					}
				}

				// Undoes the camera translation and restores a full-screen clip, so the HUD and
				// message box below use screen coordinates.
				g.translate(-Actor.cameraX, -Actor.cameraY);

				g.setClip(0, 0, GameAssets.screenWidth, GameAssets.screenHeight);

			}


			// Drawn on every play frame, including the first 15 when the board is not yet shown.
			SceneRenderer.drawHud(g);

			// The message box stays on screen until up, down or fire resets messageState to 0.
			if (messageState < 0) {
				g.setColor(0xffffff);
				g.fillRect(20, 43, GameAssets.screenWidth - 25, 56);
				g.setColor(0x0066ff);
				g.drawRect(20, 43, GameAssets.screenWidth - 25, 56);

				g.drawImage(GameAssets.images[GameAssets.infoIconImage], 6, 38, GameAssets.topLeftAnchor);
				if (messageState == -1) {
					TextRenderer.drawWrappedText(LocalizedStrings.getText(11), GameAssets.screenWidth / 2 + 10, 45,
							GameAssets.screenWidth - 48, g);
				} else if (messageState == -2) {
					TextRenderer.drawWrappedText(LocalizedStrings.getText(12), GameAssets.screenWidth / 2 + 10, 45,
							GameAssets.screenWidth - 48, g);
				}
			}

			timer = 0;

			break;

		// The timer == 0 branch runs only on the first frame, because PLAYING zeroes timer on its
		// way out. It banks levelScore, advances level and saves once. The time bonus of modes 1
		// and 2 was already added to score in PLAYING.
		case LEVEL_CLEARED:

			if (timer == 0) {
				score = score + LevelMap.levelScore;
				level++;
				GameStorage.saveGame();
			}         
			
			inGame = false;
			initLevel();

			GameAssets.drawScanlines(0x000000, g);

			timer++;

			// Results appear after 20 frames and fire is accepted after 25, so a key held from
			// play does not skip the screen.
			if (timer > 20) {
				if (gameMode == 0) {

					BigFont.drawText(LocalizedStrings.getText(16),
							GameAssets.screenWidth / 2, GameAssets.screenHeight / 2 - 35, g);
					
					BigFont2.drawText(LocalizedStrings.getText(27) + " " + LevelMap.levelScore,
							GameAssets.screenWidth / 2, GameAssets.screenHeight / 2 - 13, g);
					
					BigFont2.drawText(LocalizedStrings.getText(28) + " " + score,
							GameAssets.screenWidth / 2, GameAssets.screenHeight / 2 + 7, g);
				}

				if (gameMode == 1) {
					
					BigFont.drawText(LocalizedStrings.getText(16),
							GameAssets.screenWidth / 2, GameAssets.screenHeight / 2 - 35, g);
					
					BigFont2.drawText(LocalizedStrings.getText(29) + " " + timeBonus,
							GameAssets.screenWidth / 2, GameAssets.screenHeight / 2 - 13, g);
					
					BigFont2.drawText(LocalizedStrings.getText(28) + " " + score,
							GameAssets.screenWidth / 2, GameAssets.screenHeight / 2 + 7, g);
				}


				if (gameMode == 2) {
					
					BigFont.drawText(LocalizedStrings.getText(16),
							GameAssets.screenWidth / 2, GameAssets.screenHeight / 2 - 35, g);
					BigFont2.drawText(LocalizedStrings.getText(27) + " " + LevelMap.levelScore,
							GameAssets.screenWidth / 2, GameAssets.screenHeight / 2 - 13, g);
					BigFont2.drawText(LocalizedStrings.getText(29) + " " + timeBonus,
							GameAssets.screenWidth / 2, GameAssets.screenHeight / 2 + 7, g);
					BigFont2.drawText(LocalizedStrings.getText(28) + " " + score,
							GameAssets.screenWidth / 2, GameAssets.screenHeight / 2 + 27, g);						
				}
			}


			
			
			// The level score is reset here, after it has been added to score and shown.
			if (GameCanvas.firePressed == true && timer > 25) {
				    GameCanvas.firePressed = false;
					LevelMap.levelScore = 0;
					timer = 0;
					state[0] = LEVEL_INTRO;
			} 

			break;

		// Fire is cleared on the first frame so a press left over from play does not dismiss the
		// screen. level and hasSave are reset so the next session starts over.
		case GAME_OVER:
			if (timer == 0) {
				GameCanvas.firePressed = false;
			}
			inGame = false;
			hasSave = false;
			level = 1;
			
			GameAssets.drawScanlines(0x000000, g);

			timer++;

			if (timer > 20) {
				BigFont.drawText("GAME OVER", GameAssets.screenWidth / 2,
						GameAssets.screenHeight / 2 - 25, g);
				
				// A time-out shows text 14; any other loss, such as running out of bombs, shows
				// text 13.
				if (LevelMap.timeLeft <= 0)
				{
					SmallFont.drawText(LocalizedStrings.getText(14),
							GameAssets.screenWidth / 2, GameAssets.screenHeight / 2 - 5, g);
				}
				else
				{
					SmallFont.drawText(LocalizedStrings.getText(13),
							GameAssets.screenWidth / 2, GameAssets.screenHeight / 2 - 5, g);
					
				}
				
			}
			if (GameCanvas.firePressed == true && timer > 25) {
				GameCanvas.firePressed = false;
				timer = 0;

				// The current level's score is not yet in score, so it is added for the
				// comparison. Each difficulty has its own best, and a tie also counts as a new
				// best.
				if (difficulty == 1) {
					
					// For example, with bestScore1 at 500, score 400 and levelScore 100, the sum
					// 500 ties the best and counts as a new best.
					if (LevelMap.levelScore + score >= bestScore1) {
						timer = 0;
						bestScore1 = LevelMap.levelScore + score;
						lastScore = LevelMap.levelScore + score;
						GameStorage.saveGameStart();
						state[0] = NEW_HIGH_SCORE;
					} else {
						// Without a new best the board is rebuilt and the game goes through
						// LOAD_GAME, which refreshes hasSave before the main menu opens.
						timer = 0;
						initLevel();
						GameStorage.saveGameStart();
						state[0] = LOAD_GAME;
					}

				}
				if (difficulty == 2) {
					if (LevelMap.levelScore + score >= bestScore2) {
						timer = 0;
						bestScore2 = LevelMap.levelScore + score;
						lastScore = LevelMap.levelScore + score;
						GameStorage.saveGameStart();
						state[0] = NEW_HIGH_SCORE;
					} else {
						timer = 0;
						initLevel();
						GameStorage.saveGameStart();
						state[0] = LOAD_GAME;
					}
				}
				if (difficulty == 3) {
					if (LevelMap.levelScore + score >= bestScore3) {
						timer = 0;
						bestScore3 = LevelMap.levelScore + score;
						lastScore = LevelMap.levelScore + score;
						GameStorage.saveGameStart();
						state[0] = NEW_HIGH_SCORE;
					} else {
						timer = 0;
						initLevel();
						GameStorage.saveGameStart();
						state[0] = LOAD_GAME;
					}
				}
			}

			break;

		// Shows lastScore with the label of the difficulty that was played. After 25 frames fire
		// goes through LOAD_GAME back to the main menu.
		case NEW_HIGH_SCORE:
			timer++;
			GameAssets.drawBackground(0xffffff, g);
			BigFont.drawText(LocalizedStrings.getText(7),
					GameAssets.screenWidth / 2, GameAssets.screenHeight / 2 - 25, g);
			if (difficulty == 1)
				BigFont2.drawText(LocalizedStrings.getText(8) + " " + lastScore,
					GameAssets.screenWidth / 2, GameAssets.screenHeight / 2, g);
			if (difficulty == 2)
				BigFont2.drawText(LocalizedStrings.getText(9) + " " + lastScore,
						GameAssets.screenWidth / 2, GameAssets.screenHeight / 2, g);
			if (difficulty == 3)
				BigFont2.drawText(LocalizedStrings.getText(10) + " " + lastScore,
						GameAssets.screenWidth / 2, GameAssets.screenHeight / 2, g);
	
			if (GameCanvas.firePressed && timer > 25) {
				GameCanvas.firePressed = false;
				GameStorage.saveGameStart();
				state[0] = LOAD_GAME;
			}
			break;

		// Lists the best of each difficulty under the current mode's name; after 25 frames fire
		// returns to the main menu.
		case HIGHSCORE_SCREEN:
			timer++;
			GameAssets.drawBackground(0xffffff, g);

			BigFont.drawText(LocalizedStrings.getText(6), GameAssets.screenWidth / 2,
					GameAssets.screenHeight / 2 - 58, g);

			if (gameMode == 0) {
				BigFont.drawText("MAJOR-FIRE", GameAssets.screenWidth / 2,
						GameAssets.screenHeight / 2 - 58 + 15, g);
			}
			
			else if (gameMode == 1) {
				BigFont.drawText("PICTO-PUZZLE", GameAssets.screenWidth / 2,
						GameAssets.screenHeight / 2 - 58 + 15, g);
			}

			else if (gameMode == 2) {
				BigFont.drawText("NUMERATION", GameAssets.screenWidth / 2,
						GameAssets.screenHeight / 2 - 58 + 15, g);
			}

			BigFont2.drawText(LocalizedStrings.getText(8) + ": " + bestScore1,
					GameAssets.screenWidth / 2, GameAssets.screenHeight / 2 - 20, g);

			
			BigFont2.drawText(LocalizedStrings.getText(9) + ": " + bestScore2,
					GameAssets.screenWidth / 2, GameAssets.screenHeight / 2 - 20 + 17, g);

			
			BigFont2.drawText(LocalizedStrings.getText(10) + ": " + bestScore3,
					GameAssets.screenWidth / 2, GameAssets.screenHeight / 2 - 20 + 34, g);

			if (GameCanvas.firePressed && timer > 25) {
				GameCanvas.firePressed = false;
				timer = 0;
				state[0] = MAIN_MENU;
			}

			break;

		case PICTO_PUZZLE_MANUAL:
			drawPictoPuzzleManual(g);
			break;
		}

	}
	
	/**
	 * Two entries that wrap at both ends. Entry 0 stores English and entry 1 German, then the
	 * choice is saved and the splash screen follows.
	 */
	private static void drawLanguageMenu (Graphics g)
	{
        GameAssets.fillBackground(0xffffff, g);
        GameAssets.drawFrame(GameAssets.flagsImage, 45, 25, 0, (GameAssets.screenWidth / 2) - 23, (GameAssets.screenHeight / 2) - 40 - 4, g);
        GameAssets.drawFrame(GameAssets.flagsImage, 45, 25, 1, (GameAssets.screenWidth / 2) - 23, (GameAssets.screenHeight / 2) + 20 + 5, g);


		int i, spacing;
		String menu[] = { "ENGLISH", "DEUTSCH" };

		if (GameCanvas.upPressed == true) {
			GameCanvas.upPressed = false;
			menuCursor--;
			if (menuCursor < 0)
				menuCursor = 1;
		}
		if (GameCanvas.downPressed == true) {
			GameCanvas.downPressed = false;
			menuCursor++;
			if (menuCursor >= menu.length)
				menuCursor = 0;
		}

		if (GameCanvas.firePressed == true) {
			GameCanvas.firePressed = false;
			if (menuCursor == 0 ) {
				menuCursor = 0;
				timer = 0;
				language = LANGUAGE_ENGLISH;
				GameStorage.saveLanguage();
                state[0] = SPLASH_SCREEN;
			}

			else if (menuCursor == 1 ) {
				menuCursor = 0;
				timer = 0;
				language = LANGUAGE_GERMAN;
				GameStorage.saveLanguage();
                state[0] = SPLASH_SCREEN;
			}
		}

        // Entries are stacked 23 pixels apart, with the selected one in BigFont and the other in
        // BigFont2.
        spacing = 23;

        i = 0;
        for (int j = 0; j < menu.length; j++) {
            if (j == menuCursor) {
                if (j != 3)
                	BigFont.drawText(menu[j], GameAssets.screenWidth / 2, (GameAssets.screenHeight / 2) - 15 + (i * spacing), g);
                else
                	SmallFont.drawText(menu[j], GameAssets.screenWidth / 2, (GameAssets.screenHeight / 2) - 15 + (i * spacing) - 4 , g);
            } else {
                if (j == 3)
                	TextRenderer.drawText(menu[j], GameAssets.screenWidth / 2 - 5, (GameAssets.screenHeight / 2) - 15 + (i * spacing) - 4, g);
                else
                	BigFont2.drawText(menu[j], GameAssets.screenWidth / 2,  (GameAssets.screenHeight / 2) - 15 + (i * spacing), g);
            }
            
            i++;
           
        }

	}

	/**
	 * Three entries that wrap both ways. The chosen index becomes gameMode, and every choice
	 * continues through LOAD_GAME so hasSave matches before the main menu opens.
	 */
	private static void drawModeMenu(Graphics g) {
		timer++;


		GameAssets.drawBackground(0xffffff, g);

		g.drawImage(GameAssets.images[GameAssets.twistImage], GameAssets.screenWidth / 2, GameAssets.screenHeight / 2 - 80, GameAssets.topCenterAnchor);


		int i, spacing = 18;
		String menu[] = { "MAJOR-FIRE", "PICTO-PUZZLE", "NUMERATION" };

		if (GameCanvas.upPressed == true) {
			GameCanvas.upPressed = false;
			menuCursor--;
			if (menuCursor < 0)
				menuCursor = menu.length - 1;
		}
		if (GameCanvas.downPressed == true) {
			GameCanvas.downPressed = false;
			menuCursor++;
			if (menuCursor > menu.length - 1)
				menuCursor = 0;
		}

		if (GameCanvas.firePressed == true) {
			GameCanvas.firePressed = false;
			timer = 0;
			if (menuCursor == 0) {
				timer = 0;
				gameMode = 0;
				menuCursor = 0;
				state[0] = LOAD_GAME;
			}
			else if (menuCursor == 1) {
				timer = 0;
				gameMode = 1;
				menuCursor = 0;
				state[0] = LOAD_GAME;
			}
			else if (menuCursor == 2) {
				timer = 0;
				gameMode = 2;
				menuCursor = 0;
				state[0] = LOAD_GAME;
			}
		}

		TextRenderer.drawText(LocalizedStrings.getText(1), GameAssets.screenWidth / 2, GameAssets.screenHeight / 2 - 26 + 8, g);        

		i = 0;
		for (int j = 0; j < menu.length; j++) {

			if (menuCursor == j) {
				BigFont.drawText(menu[j], GameAssets.screenWidth / 2, (GameAssets.screenHeight / 2) + (i * spacing), g);
			} else {
				BigFont2.drawText(menu[j], GameAssets.screenWidth / 2, (GameAssets.screenHeight / 2) + (i * spacing), g);
			}

			i++;
		}
	}

	/**
	 * Entry 0 resumes play with frameCounter unchanged, so input works again at once. Entry 1
	 * opens the current mode's manual, and entry 2 returns to the mode menu with the current mode
	 * selected.
	 */
	private static void drawPauseMenu(Graphics g) {

		timer++;


		GameAssets.drawBackground(0xffffff, g);
		int spacing = 18;
		String menu[] = { LocalizedStrings.getText(3), LocalizedStrings.getText(5), LocalizedStrings.getText(4) };

		if (GameCanvas.upPressed == true) {
			GameCanvas.upPressed = false;
			menuCursor--;
			if (menuCursor < 0)
				menuCursor = menu.length - 1;
		}
		if (GameCanvas.downPressed == true) {
			GameCanvas.downPressed = false;
			menuCursor++;
			if (menuCursor > menu.length - 1)
				menuCursor = 0;
		}

		if (GameCanvas.firePressed == true) {
			GameCanvas.firePressed = false;
			timer = 0;
			if (menuCursor == 0) {
				state[0] = PLAYING;

			} else if (menuCursor == 1) {
				menuCursor = 0;
				if (gameMode == 0)
				state[0] = MAJOR_FIRE_MANUAL;
				else if (gameMode == 1)
				state[0] = PICTO_PUZZLE_MANUAL;
				else if (gameMode == 2)
				state[0] = NUMERATION_MANUAL;
			} else {
				menuCursor = gameMode;
				inGame = false;
				state[0] = MODE_MENU;
			}
		}

		SmallFont.drawText("PAUSE", GameAssets.screenWidth / 2, GameAssets.screenHeight / 2 - 20 - 20, g);

		for (int i = 0; i < menu.length; i++) {

			if (menuCursor == i) {
				BigFont.drawText(menu[i], GameAssets.screenWidth / 2, (GameAssets.screenHeight / 2) + (i * spacing) - 15, g);
			} else {
				BigFont2.drawText(menu[i], GameAssets.screenWidth / 2,  (GameAssets.screenHeight / 2) + (i * spacing) - 15, g);
			}
		}
	}

	/**
	 * Lays four pages side by side, each screenWidth apart, and shifts all of them by menuCursor.
	 * Offsets 0, -W, -2W and -3W show pages 1 to 4; for example, -2W gives -(-2) + 1 = 3 in the
	 * "3/4" counter.
	 */
	private static void drawPictoPuzzleManual(Graphics g) {

		timer++;
		GameAssets.fillBackground(0xffffff, g);

		BigFont.drawText(LocalizedStrings.getText(5), GameAssets.screenWidth / 2, 7, g);

		if (menuCursor > -GameAssets.screenWidth * 3)
			SmallFont.drawText(">", GameAssets.screenWidth - 25, 10, g);
		if (menuCursor < 0)
			SmallFont.drawText("<", 25, 10, g);

		TextRenderer.drawWrappedText(LocalizedStrings.getText(23), GameAssets.screenWidth / 2 + menuCursor,
				30 + 0, GameAssets.screenWidth, g);
		TextRenderer.drawWrappedText(LocalizedStrings.getText(24), GameAssets.screenWidth / 2 +
				GameAssets.screenWidth + menuCursor,
				30 + 0, GameAssets.screenWidth, g);
		TextRenderer.drawWrappedText(LocalizedStrings.getText(25), GameAssets.screenWidth / 2 +
				( GameAssets.screenWidth << 1 )  + menuCursor,
				30 + 0, GameAssets.screenWidth, g);
		TextRenderer.drawWrappedText(LocalizedStrings.getText(26), GameAssets.screenWidth / 2 + (GameAssets.screenWidth * 3) + menuCursor,
				30 + 0, GameAssets.screenWidth, g);


		// Sample grids passed to SceneRenderer's grid drawers; each page draws a small grid and a
		// larger one below it, shifted with the page.
		byte[] data = {0, 0, 0, 0, 0, 0, 0, 1,1,1,1,1,  1, 0, 0, 1,1,1,   0, 0, -1 , 1, 0, 0, -1, 
		};	
		byte[] data1 = {0, 0, 0, 0, 0, 0, 0, 0, 0, 1,1,1,1,  0, 1, 1,1,1,  1, 0, -1 , 1, 0, 0, -1, 
		};
		byte[] data2 = {0, 0, 0, 0, 0, 0, 0, 0, 1,1,1,1,1,  0, 1, 1,1,1,  0, 0, -1 , 1, 0, 0, -1, 
		};

		SceneRenderer.drawSmallTileGrid(data, GameAssets.screenWidth / 2 -   35 - 33 - 34 + menuCursor,  75 + 30, g);		
		SceneRenderer.drawTileGrid(data1, GameAssets.screenWidth / 2 -   35 + menuCursor, 75 + 75 + 30, g);

		SceneRenderer.drawSmallTileGrid(data,  GameAssets.screenWidth / 2 -   35 - 33 - 34 + menuCursor + GameAssets.screenWidth,  75 + 30, g);		
		SceneRenderer.drawTileGrid(data1, GameAssets.screenWidth / 2 -   35 + menuCursor + GameAssets.screenWidth, 75 + 75 + 30, g);
		GameAssets.drawFrame(GameAssets.actorImage, 120, 120, 0,GameAssets.screenWidth / 2 -   35 + menuCursor + GameAssets.screenWidth + 6, 75 + 75 + 30, g);

		SceneRenderer.drawSmallTileGrid(data,  GameAssets.screenWidth / 2 -   35 - 33 - 34 + menuCursor + ( GameAssets.screenWidth << 1 ) ,  75 + 30, g);		
		SceneRenderer.drawTileGrid(data2, GameAssets.screenWidth / 2 -   35 + menuCursor + ( GameAssets.screenWidth << 1 ) , 75 + 75 + 30, g);
		GameAssets.drawFrame(GameAssets.actorImage, 120, 120, 2,GameAssets.screenWidth / 2 -   35 + menuCursor + ( GameAssets.screenWidth << 1 ) + 6 + 24, 75 + 75 + 30 - 12, g);

		SceneRenderer.drawSmallTileGrid(data,  GameAssets.screenWidth / 2 -   35 - 33 - 34 + menuCursor + ( GameAssets.screenWidth * 3 ) ,  75 + 30, g);		
		SceneRenderer.drawTileGrid(data, GameAssets.screenWidth / 2 -   35 + menuCursor + ( GameAssets.screenWidth * 3 ) , 75 + 75 + 30, g);

		TextRenderer.drawText("" + (-(menuCursor / GameAssets.screenWidth) + 1) + "/4", GameAssets.screenWidth - 11, GameAssets.screenHeight - 15, g);



		// Fire closes the manual: during a game it returns to the pause menu, otherwise to the
		// main menu with the manual entry (2) selected.
		if ( GameCanvas.firePressed) {
			GameCanvas.firePressed = false;

			if ( inGame ) {
				state[0] = PAUSE_MENU;
				menuCursor = 0;
			}

			else {
				state[0] = MAIN_MENU;
				menuCursor = 2;
			}
		}

		// Left moves back one page and right moves forward one. A press at the first or last page
		// is not consumed and stays set.
		if ( GameCanvas.leftPressed && menuCursor < 0) {
			GameCanvas.leftPressed = false;
			menuCursor = menuCursor + GameAssets.screenWidth;
		}

		if ( GameCanvas.rightPressed && menuCursor > -GameAssets.screenWidth * 3) {
			GameCanvas.rightPressed = false;
			menuCursor = menuCursor - GameAssets.screenWidth;
		}
	}


	/**
	 * Five entries that wrap, skipping continue when there is no save. For example, with no save
	 * and the cursor on 1, up goes to 0, skips to -1 and wraps to 4, and down from 4 wraps to 0
	 * and skips to 1.
	 */
	private static void drawMainMenu(Graphics g) {

		timer++;

		inGame = false;
		GameAssets.drawBackground(0xffffff, g);

		g.drawImage(GameAssets.images[GameAssets.twistImage], GameAssets.screenWidth / 2, GameAssets.screenHeight / 2 - 80, GameAssets.topCenterAnchor);

		int spacing = 18;
		// Entries are: 0 continue, 1 new game, 2 manual, 3 best scores, 4 back.
		String menu[] = { LocalizedStrings.getText(3), LocalizedStrings.getText(2), LocalizedStrings.getText(5), LocalizedStrings.getText(6), "<<"};

		if (GameCanvas.upPressed == true) {
			GameCanvas.upPressed = false;
			menuCursor--;
			// the "continue" entry is skipped when there is no saved game
			if ( menuCursor == 0 && hasSave == false )
				menuCursor--;
			if (menuCursor < 0)
				menuCursor = menu.length - 1;
		}

		if (GameCanvas.downPressed == true) {
			GameCanvas.downPressed = false;
			menuCursor++;
			if (menuCursor >= menu.length)
				menuCursor = 0;
			if ( menuCursor == 0 && hasSave == false )
				menuCursor++;
		}

		// A fire press made before timer passes 25 is not cleared, so it stays pending and is
		// acted on once the delay ends.
		if (GameCanvas.firePressed == true && timer > 25) {            

			if ( menuCursor == 0 ) {                
				GameCanvas.firePressed = false;
				timer = 0;
					GameStorage.loadGame();
					state[0] = LEVEL_INTRO;
			}

			else if ( menuCursor == 1 ) {
				timer = 0;
				GameCanvas.firePressed = false;
				           
                    if (hasSave == true) {
                        state[0] = NEW_GAME_CONFIRM;
                        menuCursor = 0;
                    } else {
                        menuCursor = 1;
                        timer = 0;
                        score = 0;
                        level = 1;
                        GameStorage.saveGameStart();
                        state[0] = DIFFICULTY_MENU;
                    }
			}
			else if (menuCursor == 2) {
				menuCursor = 0;
				timer = 0;
				GameCanvas.firePressed = false;
				
				if (gameMode == 0) {
					state[0] = MAJOR_FIRE_MANUAL;
				}
				  
				else if (gameMode == 1) {
					state[0] = PICTO_PUZZLE_MANUAL;
				}
				else if (gameMode == 2) {
					state[0] = NUMERATION_MANUAL;
				}
			}

			else if (menuCursor == 3) {
				timer = 0;
				GameCanvas.firePressed = false;

	          	state[0] = HIGHSCORE_SCREEN;

			}
			
			else if (menuCursor == 4) {
				// Going back selects the current mode in the mode menu.
				timer = 0;
				GameCanvas.firePressed = false;
				menuCursor = gameMode;
				state[0] = MODE_MENU;
			}

        
		}

		if (gameMode == 0) {
			BigFont2.drawText("MAJOR-FIRE", GameAssets.screenWidth / 2, GameAssets.screenHeight / 2 - 18 - 9, g);
		}
		else if (gameMode == 1) {
			BigFont2.drawText("PICTO-PUZZLE", GameAssets.screenWidth / 2, GameAssets.screenHeight / 2 - 18 - 9, g);
		}
		else if (gameMode == 2) {
			BigFont2.drawText("NUMERATION", GameAssets.screenWidth / 2, GameAssets.screenHeight / 2 - 18 - 9, g);
		}

		// i counts only the entries drawn, so the rows close up when continue is hidden.
		int i = 0;
		for (int k = 0; k < menu.length; k++) {
			if ( k == 0 && hasSave == false )
			{

			}
			else
			{
				if ((menuCursor) == k) {
					if ( k != 4 )
						BigFont.drawText(menu[k], GameAssets.screenWidth / 2, GameAssets.screenHeight / 2 + i * spacing, g);
					else
						SmallFont.drawText(menu[k], GameAssets.screenWidth / 2, GameAssets.screenHeight / 2 + i * spacing, g);

				} else {
					if ( k == 4 )
						TextRenderer.drawText(menu[k], GameAssets.screenWidth / 2 - 5, GameAssets.screenHeight / 2 + i * spacing, g);
					else
						BigFont2.drawText(menu[k], GameAssets.screenWidth / 2, GameAssets.screenHeight / 2 + i * spacing, g);			
				}
				i = i + 1;
			}
		}


	}

	/**
	 * Entries 0 to 2 set difficulty 1 to 3 and start the level intro; for example, cursor 1 gives
	 * difficulty 2. Entry 3 goes back. Only the third difficulty resets the cursor to 0.
	 */
	private static void drawDifficultyMenu(Graphics g) {

		GameAssets.drawBackground(0xffffff, g);

		int spacing = 18;


		String menu[] = { LocalizedStrings.getText(8), LocalizedStrings.getText(9), LocalizedStrings.getText(10), "<<" };

		if (GameCanvas.upPressed == true) {
			GameCanvas.upPressed = false;
			menuCursor--;
			if (menuCursor < 0)
				menuCursor = menu.length - 2;
		}
		if (GameCanvas.downPressed == true) {
			GameCanvas.downPressed = false;
			menuCursor++;
			if (menuCursor >= menu.length)
				menuCursor = 0;
		}


		if (GameCanvas.firePressed == true) {
			GameCanvas.firePressed = false;


			if (menuCursor == 0) {
				timer = 0;
				difficulty = 1;

				state[0] = LEVEL_INTRO;

			} else if (menuCursor == 1) {

				timer = 0;
				difficulty = 2;
				state[0] = LEVEL_INTRO;

			} else if (menuCursor == 2) {
				timer = 0;
				menuCursor = 0;
				difficulty = 3;
				state[0] = LEVEL_INTRO;

			} else if (menuCursor == 3) {
				timer = 0;
				menuCursor = 1;
				// through LOAD_GAME, so that a save that YES overwrote is no longer offered
				state[0] = LOAD_GAME;

			}
		}



		// The back entry uses SmallFont when selected and TextRenderer otherwise; the difficulties
		// use BigFont and BigFont2.
		int i = 0;
		for (int k = 0; k < menu.length; k++) {

			if ((menuCursor) == k) {
				if ( k != 3 )
					BigFont.drawText(menu[k], GameAssets.screenWidth / 2, GameAssets.screenHeight / 2 + (i * spacing) - 30, g);
				else
					SmallFont.drawText(menu[k], GameAssets.screenWidth / 2, GameAssets.screenHeight / 2 + (i * spacing) - 30, g);

			} else {
				if ( k == 3 )
					TextRenderer.drawText(menu[k], GameAssets.screenWidth / 2 - 5, GameAssets.screenHeight / 2 + (i * spacing) - 30, g);
				else
					BigFont2.drawText(menu[k], GameAssets.screenWidth / 2, GameAssets.screenHeight / 2  + (i * spacing) - 30, g);			
			}

			i++;
		}

	}

}
