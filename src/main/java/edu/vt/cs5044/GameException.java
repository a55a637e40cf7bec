package edu.vt.cs5044;

/**
 * An illegal request to the game, such as a coordinate outside the grid.
 */
public class GameException extends RuntimeException
{
	/**
	 * Unchecked, so callers need no throws clause.
	 */
	public GameException(String message)
	{
		super(message);
	}
}
