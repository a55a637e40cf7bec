package edu.vt.cs5044;

/**
 * The two players; ONE moves first.
 */
public enum Player
{
	/**
	 * The names print as is in the turn and score labels, such as "ONE: 0".
	 */
	ONE, TWO
}
