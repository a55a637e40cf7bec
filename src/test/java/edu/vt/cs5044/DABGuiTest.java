/*
 * Drives DABGui as a user would, finding components by their DABGuiName names through a recursive
 * search of the container tree. draw sets the three choosers and clicks Draw, while click sizes
 * and paints the grid off screen and then sends it a mouse move and a mouse click. The tests check
 * the game state and label text after each action, including a finished one-box game and clicks
 * the board must ignore.
 */
package edu.vt.cs5044;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.junit.Test;

public class DABGuiTest
{
	private static Component find(Container container, String name)
	{
		for(Component child : container.getComponents())
		{
			// The search is depth first and returns the first match, or null when no component has
			// the name.
			if(name.equals(child.getName())) return child;
			Component found = child instanceof Container ? find((Container) child, name) : null;
			if(found != null) return found;
		}
		return null;
	}

	private static String text(DABGui gui, String name)
	{
		return ((JLabel) find(gui, name)).getText();
	}

	private static void draw(DABGui gui, int x, int y, Direction direction)
	{
		((JComboBox<?>) find(gui, DABGuiName.X_COMBO)).setSelectedItem(x);
		((JComboBox<?>) find(gui, DABGuiName.Y_COMBO)).setSelectedItem(y);
		((JComboBox<?>) find(gui, DABGuiName.DIR_COMBO)).setSelectedItem(direction);
		((JButton) find(gui, DABGuiName.DRAW_BUTTON)).doClick();
	}

	//Lays out the grid as the window would, then moves the pointer to (x, y) and clicks there
	private static void click(DABGrid grid, int x, int y)
	{
		grid.setSize(250, 250);
		// Painting into an off-screen image runs the grid's drawing at 250 by 250 pixels before
		// any event arrives, with no visible window.
		grid.paint(new BufferedImage(250, 250, BufferedImage.TYPE_INT_RGB).getGraphics());
		grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false));
		grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false));
	}

	@Test
	public void testDrawButtonDrawsAndLabelsFollowToTheEnd()
	{
		DotsAndBoxes game = new DotsAndBoxes(4);
		DABGui gui = new DABGui(game);
		assertEquals("Turn: ONE", text(gui, DABGuiName.TURN_LABEL));
		draw(gui, 1, 2, Direction.SOUTH);
		assertTrue(game.getDrawnEdgesAt(new Coordinate(1, 2)).contains(Direction.SOUTH));
		assertEquals("Turn: TWO", text(gui, DABGuiName.TURN_LABEL));
		// The same edge is drawn again and rejected, so the turn stays with TWO.
		draw(gui, 1, 2, Direction.SOUTH);
		assertEquals("Turn: TWO", text(gui, DABGuiName.TURN_LABEL));

		DABGui small = new DABGui(new DotsAndBoxes(1));
		// In a one-box game the moves go NORTH by ONE, SOUTH by TWO and EAST by ONE, each passing
		// the turn, and then WEST by TWO completes the box, so TWO owns it and the game ends.
		for(Direction direction : Direction.values()) draw(small, 0, 0, direction);
		assertEquals("Winner: TWO", text(small, DABGuiName.TURN_LABEL));
		assertEquals("ONE: 0", text(small, DABGuiName.P1_SCORE_LABEL));
		assertEquals("TWO: 1", text(small, DABGuiName.P2_SCORE_LABEL));
	}

	@Test
	public void testClickOnBoardDrawsNearestEdge()
	{
		DotsAndBoxes game = new DotsAndBoxes(4);
		DABGui gui = new DABGui(game);
		// A 212 pixel grid with 19 pixel margins: (45, 23) lies just under the top of box (0, 0)
		click((DABGrid) find(gui, DABGuiName.DAB_GRID), 45, 23);
		assertTrue(game.getDrawnEdgesAt(new Coordinate(0, 0)).contains(Direction.NORTH));
		assertEquals("Turn: TWO", text(gui, DABGuiName.TURN_LABEL));
	}

	@Test
	public void testIgnoredClicks()
	{
		// Display only: no callback
		DotsAndBoxes game = new DotsAndBoxes(4);
		click(new DABGrid(game), 45, 23);
		// The game must show no edge at all for box (0, 0).
		assertTrue(game.getDrawnEdgesAt(new Coordinate(0, 0)).isEmpty());

		// With 3 boxes of 70 pixels the hit area reaches x = 230, one column past the last box
		DotsAndBoxes small = new DotsAndBoxes(3);
		DABGui gui = new DABGui(small);
		click((DABGrid) find(gui, DABGuiName.DAB_GRID), 230, 50);
		// The current player is still ONE, which shows that no edge was drawn.
		assertEquals(Player.ONE, small.getCurrentPlayer());
	}
}
