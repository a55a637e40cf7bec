/*
 * Checks the rules of DotsAndBoxes on a 2 by 2 game: turn passing and rejected repeats, lines
 * shared by neighbouring boxes, scoring with extra moves, game over, and GameException for
 * coordinates off the grid. The draw helper asserts that each move is accepted, so a test fails at
 * the first rejected draw.
 */
package edu.vt.cs5044;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DotsAndBoxesTest
{
	/**
	 * JUnit creates a new instance for each test method, so every test starts with a fresh game.
	 */
	private final DotsAndBoxes game = new DotsAndBoxes(2);

	private void draw(int x, int y, Direction direction)
	{
		assertTrue(game.drawEdge(new Coordinate(x, y), direction));
	}

	@Test
	public void testLinePassesTurnAndDrawnLineKeepsIt()
	{
		draw(0, 0, Direction.NORTH);
		assertEquals(Player.TWO, game.getCurrentPlayer());
		assertFalse(game.drawEdge(new Coordinate(0, 0), Direction.NORTH));
		assertEquals(Player.TWO, game.getCurrentPlayer());
	}

	@Test
	public void testSharedLineShowsOnBothBoxes()
	{
		draw(0, 0, Direction.EAST);
		draw(0, 0, Direction.SOUTH);
		draw(1, 1, Direction.WEST);
		draw(1, 1, Direction.NORTH);
		assertTrue(game.getDrawnEdgesAt(new Coordinate(1, 0)).contains(Direction.WEST));
		assertTrue(game.getDrawnEdgesAt(new Coordinate(0, 1)).contains(Direction.NORTH));
		assertTrue(game.getDrawnEdgesAt(new Coordinate(0, 1)).contains(Direction.EAST));
		assertTrue(game.getDrawnEdgesAt(new Coordinate(1, 0)).contains(Direction.SOUTH));
		// Box (0, 1) got NORTH from (0, 0) SOUTH and EAST from (1, 1) WEST, and its own WEST and
		// SOUTH were never drawn.
		assertEquals(2, game.getDrawnEdgesAt(new Coordinate(0, 1)).size());
	}

	@Test
	public void testCompletingBoxesScoresAndMovesAgainUntilGameOver()
	{
		draw(0, 0, Direction.NORTH);
		draw(0, 0, Direction.WEST);
		draw(1, 0, Direction.NORTH);
		draw(1, 0, Direction.EAST);
		draw(0, 0, Direction.SOUTH);
		draw(1, 0, Direction.SOUTH);
		// Six moves completed nothing, so the turn has alternated back to ONE, and box (0, 0)
		// lacks only EAST.
		assertNull(game.getOwnerAt(new Coordinate(0, 0)));
		// One line completes two boxes
		draw(0, 0, Direction.EAST);
		assertEquals(Player.ONE, game.getOwnerAt(new Coordinate(0, 0)));
		assertEquals(Player.ONE, game.getOwnerAt(new Coordinate(1, 0)));
		assertEquals(2, game.getScore(Player.ONE));
		assertEquals(Player.ONE, game.getCurrentPlayer());

		// WEST by ONE passes the turn to TWO, and SOUTH by TWO passes it back, leaving (0, 1)
		// short of EAST only.
		draw(0, 1, Direction.WEST);
		draw(0, 1, Direction.SOUTH);
		// The line completes the box on its other side
		draw(1, 1, Direction.WEST);
		assertEquals(3, game.getScore(Player.ONE));
		assertEquals(Player.ONE, game.getCurrentPlayer());
		// EAST by ONE passes the turn, and SOUTH by TWO completes (1, 1), so all four boxes are
		// owned.
		draw(1, 1, Direction.EAST);
		draw(1, 1, Direction.SOUTH);
		assertEquals(Player.TWO, game.getOwnerAt(new Coordinate(1, 1)));
		assertEquals(1, game.getScore(Player.TWO));
		assertNull(game.getCurrentPlayer());
	}

	@Test
	public void testOutsideCoordinateThrows()
	{
		// (2, 0) is off the grid even though its west neighbour (1, 0) is inside, and it is
		// rejected before anything is stored.
		assertThrows(GameException.class, () -> game.drawEdge(new Coordinate(2, 0), Direction.WEST));
		assertThrows(GameException.class, () -> game.getOwnerAt(new Coordinate(-1, 0)));
		assertThrows(GameException.class, () -> game.getDrawnEdgesAt(new Coordinate(0, 2)));
	}
}
