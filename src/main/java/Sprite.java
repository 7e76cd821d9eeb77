/**
 * Position, sheet index, frame size and state fields that Actor fills in.
 */
public abstract class Sprite {

	byte imageIndex;
	byte frameCount;
	int x;
	int y;

	int frameWidth;
	int frameHeight;
	
	int actionMode;
	
	byte frame;
	
	int neighborStatus;
	int tileValue;
}
