/*
 * Plays mode 0 on difficulty 1 from a hand-made board. A bomb blasts three stones of one colour
 * and leaves a hole at the cursor. Rotations beside the hole and beside the border are then
 * refused, with messageState -1 and -2, and move no stone. Blasting the last stone clears the
 * level, and the save then holds the next level, the score and the difficulty.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class MajorFireTest {

    @Test
    public void blastsRotationsRefusedAndTheClearedLevelIsSaved() throws Exception {
        Phone.startToModeMenu();
        Phone.newGame(0, 1);
        // Taken before the blast, to check that exactly one bomb is used.
        int bombs = LevelMap.bombs;
        // colour 1 on (3, 2), (3, 3) and (4, 3), the cursor's cell and two of its neighbours;
        // colour 2 on (2, 4), beside (3, 3) too
        LevelMap.tiles = Phone.board(new int[] {
                0, 0, 0, 0, 0,
                0, 0, 1, 0, 0,
                0, 0, 1, 1, 0,
                0, 2, 0, 0, 0,
                -2, 0, 0, 0, -2 });

        Phone.press(Canvas.FIRE);
        Phone.press(Canvas.DOWN);
        assertEquals("one bomb", bombs - 1, LevelMap.bombs);
        assertEquals("chain bonus", 100, LevelMap.levelScore);
        Phone.waitForBlast();
        assertEquals(0, LevelMap.tiles[2][3]);
        assertEquals(0, LevelMap.tiles[3][4]);
        // The cursor's own cell becomes a hole (-1), while the blasted neighbours become empty
        // (0).
        assertEquals("hole", -1, LevelMap.tiles[3][3]);
        assertEquals(2, LevelMap.tiles[4][2]);

        // (3, 4) is next to the hole, (1, 4) next to the border
        Phone.press(Canvas.DOWN);
        // FIRE then LEFT asks for a rotation about (3, 4); the colour-2 stone at (2, 4) staying
        // put shows that nothing turned.
        Phone.press(Canvas.FIRE);
        Phone.press(Canvas.LEFT);
        assertEquals(-1, GameController.messageState);
        assertEquals(2, LevelMap.tiles[4][2]);
        Phone.press(Canvas.FIRE);
        Phone.press(Canvas.LEFT);
        Phone.press(Canvas.LEFT);
        Phone.press(Canvas.FIRE);
        Phone.press(Canvas.RIGHT);
        // -2 is the refusal beside the border, as -1 was the refusal beside the hole.
        assertEquals(-2, GameController.messageState);
        assertEquals(2, LevelMap.tiles[4][2]);

        // the last stone of the last colour
        Phone.press(Canvas.FIRE);
        Phone.press(Canvas.RIGHT);
        Phone.press(Canvas.FIRE);
        Phone.press(Canvas.DOWN);
        // This blast takes the only colour-2 stone, which leaves the board empty of stones.
        Phone.waitForFirstFrame(GameController.LEVEL_CLEARED);
        assertEquals(100, GameController.score);
        Phone.press(Canvas.FIRE);
        Phone.waitFor(GameController.LEVEL_INTRO);
        assertEquals(2, GameController.level);
        int[] saved = Phone.savedGame("saveGameCR");
        // Fields 0 to 2 of the record: level 2, score 100, difficulty 1.
        assertArrayEquals(new int[] { 2, 100, 1 }, new int[] { saved[0], saved[1], saved[2] });
    }
}
