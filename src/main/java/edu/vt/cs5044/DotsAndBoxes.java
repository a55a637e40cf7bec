/*
 * Holds the state of a Dots and Boxes game: the set of drawn edges for each box, the owner of each
 * completed box, and whose turn it is. A line is stored on both boxes it borders, so each box's
 * own set shows when that box is complete. drawEdge updates both sides, claims any box it
 * completes for the mover, and passes the turn only when it completed nothing. Scores and game
 * over are worked out from the owners map rather than counted separately.
 */
package edu.vt.cs5044;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * The rules of Dots and Boxes on a size by size grid of boxes.
 */
public class DotsAndBoxes
{
	private final int size;
	private final Map<Coordinate, EnumSet<Direction>> drawnEdges;
	private final Map<Coordinate, Player> owners;
	private Player currentPlayer;

	public DotsAndBoxes(int size)
	{
		this.size = size;
		drawnEdges = new HashMap<>();
		owners = new HashMap<>();
		currentPlayer = Player.ONE;
	}

	public int getSize()
	{
		return size;
	}

	public Collection<Direction> getDrawnEdgesAt(Coordinate coordinate)
	{
		// computeIfAbsent stores an empty set on first access, so the returned set is the live one
		// in the map, and drawEdge and claim add edges through it.
		return drawnEdges.computeIfAbsent(checked(coordinate), key -> EnumSet.noneOf(Direction.class));
	}

	public Player getOwnerAt(Coordinate coordinate)
	{
		return owners.get(checked(coordinate));
	}

	public Player getCurrentPlayer()
	{
		// The game is over when all size * size boxes are owned, for example 4 for size 2.
		return owners.size() == size * size ? null : currentPlayer;
	}

	public int getScore(Player player)
	{
		return Collections.frequency(owners.values(), player);
	}

	//Draws the line on both boxes that share it; completing a box earns another move
	public boolean drawEdge(Coordinate coordinate, Direction direction)
	{
		// add returns false for an edge already present, so drawing it again changes nothing and
		// keeps the turn.
		if(!getDrawnEdgesAt(coordinate).add(direction)) return false;
		boolean completed = claim(coordinate);

		int x = coordinate.getX();
		int y = coordinate.getY();
		Coordinate neighbor = null;
		Direction opposite = null;
		switch(direction)
		{
			case NORTH:
				neighbor = new Coordinate(x, y - 1);
				opposite = Direction.SOUTH;
				break;
			case SOUTH:
				neighbor = new Coordinate(x, y + 1);
				opposite = Direction.NORTH;
				break;
			case EAST:
				neighbor = new Coordinate(x + 1, y);
				opposite = Direction.WEST;
				break;
			case WEST:
				neighbor = new Coordinate(x - 1, y);
				opposite = Direction.EAST;
				break;
		}
		// A border line has no neighbour, for example NORTH of row 0 gives y = -1, so it is stored
		// on one box only.
		if(isInside(neighbor))
		{
			getDrawnEdgesAt(neighbor).add(opposite);
			completed |= claim(neighbor);
		}

		// completed covers both boxes, so completing either one lets the mover move again.
		if(!completed) currentPlayer = currentPlayer == Player.ONE ? Player.TWO : Player.ONE;
		return true;
	}

	private boolean isInside(Coordinate coordinate)
	{
		return coordinate.getX() >= 0 && coordinate.getX() < size && coordinate.getY() >= 0 && coordinate.getY() < size;
	}

	private Coordinate checked(Coordinate coordinate)
	{
		if(!isInside(coordinate)) throw new GameException("Coordinate outside the grid");
		return coordinate;
	}

	private boolean claim(Coordinate coordinate)
	{
		// A box is complete once all four directions are in its set.
		if(getDrawnEdgesAt(coordinate).size() < Direction.values().length) return false;
		owners.put(coordinate, currentPlayer);
		return true;
	}
}
