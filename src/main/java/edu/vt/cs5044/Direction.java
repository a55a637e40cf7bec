package edu.vt.cs5044;

/**
 * The four edges of a box.
 */
public enum Direction
{
	/**
	 * claim counts these values. A box is complete once every one of them is drawn on it.
	 */
	NORTH, SOUTH, EAST, WEST
}
