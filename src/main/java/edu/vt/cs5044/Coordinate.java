package edu.vt.cs5044;

/**
 * The position of a box: x is the column and y the row, (0, 0) at the top left.
 */
public class Coordinate
{
	private final int x;
	private final int y;

	public Coordinate(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	/**
	 * Value equality lets a newly built Coordinate find the same entry in the game's hash maps.
	 */
	@Override
	public boolean equals(Object other)
	{
		return other instanceof Coordinate && ((Coordinate) other).x == x && ((Coordinate) other).y == y;
	}

	@Override
	public int hashCode()
	{
		return 31 * x + y;
	}
}
