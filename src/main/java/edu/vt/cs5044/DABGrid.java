/*
 * Paints a dots-and-boxes board from a DotsAndBoxes game and lets the mouse choose an edge to
 * draw. Mouse motion maps the pointer to a box and its nearest side, kept in hoverBox and
 * hoverEdge. paint highlights that side, and a click passes the same pair to game.drawEdge. The
 * layout fields are recomputed on every paint and read by the mouse handlers, so hit-testing uses
 * the geometry of the last paint. Input is ignored while no callback is set.
 */
package edu.vt.cs5044;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Collection;
import java.util.EnumSet;
import java.util.function.Consumer;

import javax.swing.JComponent;

public class DABGrid extends JComponent
{
	private final DotsAndBoxes game;
	/**
	 * Null means the pointer is outside the grid. hoverEdge is not reset here, so it can keep a
	 * side chosen in an earlier box.
	 */
	private Coordinate hoverBox;
	private Direction hoverEdge;
	private Consumer<Object> parentCallback;

	private int size;
	private int gridSize;
	private int hMargin;
	private int vMargin;
	private int boxSize;
	private int dotSize;

	public DABGrid(DotsAndBoxes game)
	{
		this.game = game;
		hoverBox = null;
		hoverEdge = null;
		parentCallback = null;

		//Defines and adds the MouseListener to handle clicking
		super.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(MouseEvent event)
			{
				if(parentCallback == null) return;
				try
				{
					// Only a box without an owner accepts a click. On success the board is
					// repainted and the parent is told with true. A GameException from an invalid
					// edge is caught and ignored, so the click does nothing.
					if(hoverBox != null && game.getOwnerAt(hoverBox) == null && game.drawEdge(hoverBox, hoverEdge))
					{
						repaint();
						parentCallback.accept(true);
					}
				}
				catch(GameException exc)
				{

				}
			}
		});

		//Defines and adds the MouseMotionListener to handle hovering/moving mouse
		super.addMouseMotionListener(new MouseMotionListener()
		{
			@Override
			public void mouseMoved(MouseEvent event)
			{
				if(parentCallback == null) return;
				if(	event.getX() > hMargin &&
				    event.getX() < hMargin + gridSize &&
				    event.getY() > vMargin &&
				    event.getY() < vMargin + gridSize)
				{
					// Integer division picks the box under the pointer. For example, with hMargin
					// 72, boxSize 51 and x 200, the column is (200-72)/51 = 2.
					hoverBox = new Coordinate(
						(event.getX() - hMargin) / boxSize,
						(event.getY() - vMargin) / boxSize
					);
					int localX = event.getX() - (hoverBox.getX() * boxSize + hMargin);
					int localY = event.getY() - (hoverBox.getY() * boxSize + vMargin);
					int rightDist = boxSize - localX;
					int bottomDist = boxSize - localY;
					// Picks the side the pointer is strictly closest to. With boxSize 40, localX 5
					// and localY 20, rightDist is 35 and bottomDist is 20, so the result is WEST.
					// On a tie no branch matches and hoverEdge keeps its previous value.
					if(localX < rightDist && localX < localY && localX < bottomDist)
						hoverEdge = Direction.WEST;
					else if(rightDist < localX && rightDist < localY && rightDist < bottomDist)
						hoverEdge = Direction.EAST;
					else if(localY < bottomDist && localY < localX && localY < rightDist)
						hoverEdge = Direction.NORTH;
					else if(bottomDist < localY && bottomDist < localX && bottomDist < rightDist)
						hoverEdge = Direction.SOUTH;

					repaint();
					return;
				}
				hoverBox = null;
				repaint();
			}

			@Override
			public void mouseDragged(MouseEvent event)
			{
				mouseMoved(event);
			}
		});
	}

	public void setCallback(Consumer<Object> parentCallback)
	{
		this.parentCallback = parentCallback;
		// Setting a non-null callback invokes it at once with true, before any click.
		if(this.parentCallback != null) this.parentCallback.accept(true);
	}

	public boolean isInteractive()
	{
		return parentCallback != null;
	}

	//Used for drawing the grid
	@Override
	public void paint(Graphics graphics)
	{
		Graphics2D g2 = (Graphics2D) graphics;

		//Clears the screen and resets background
		g2.setBackground(new Color(0xEEFFEE));
		g2.clearRect(0, 0, getWidth(), getHeight());

		//Sets size of grid based on game settings and window size (as necessary)
		size = game.getSize();
		// With a 400x300 component and size 5, gridSize is min(340, 255) = 255. hMargin is then
		// 72, vMargin 22, boxSize 51 and dotSize 255/50+2 = 7.
		gridSize = (int) Math.min(getWidth() * 0.85, getHeight() * 0.85);
		hMargin = (getWidth() - gridSize) / 2;
		vMargin = (getHeight() - gridSize) / 2;
		boxSize = gridSize / size;
		dotSize = gridSize / 50 + 2;

		//Draws a grid of dots based on corners of box
		for(int col = 0; col < size + 1; col++)
		{
			for(int row = 0; row < size + 1; row++)
			{
				g2.setColor(Color.DARK_GRAY);
				g2.fillOval(
					col * boxSize + hMargin - dotSize / 2,
					row * boxSize + vMargin - dotSize / 2,
					dotSize, dotSize
				);
			}
		}

		//Iterates through each box and checks owner and edges, draws box and player name in box
		for(int col = 0; col < size; col++)
		{
			for(int row = 0; row < size; row++)
			{
				g2.setColor(Color.BLACK);
				Coordinate coordinate = new Coordinate(col, row);
				Collection<Direction> drawnEdgesAt = game.getDrawnEdgesAt(coordinate);
				// These checks turn a game that breaks its contract into a GameException during
				// painting instead of a later NullPointerException.
				if(drawnEdgesAt == null) throw new GameException("getDrawnEdgesAt() with valid Coordinate returned null");

				// A box with all four sides drawn is filled in its owner's colour, and the owner's
				// name is centred in it.
				if(drawnEdgesAt.containsAll(EnumSet.allOf(Direction.class)))
				{
					Player ownerAt = game.getOwnerAt(coordinate);
					if(ownerAt == null) throw new GameException("getOwnerAt() returned null for coordinate with all edges drawn");
					switch(ownerAt)
					{
						case ONE:
							g2.setColor(new Color(0xFF8888));
							break;
						case TWO:
							g2.setColor(new Color(0x8888FF));
							break;
					}
					g2.fillRect(col * boxSize + hMargin, row * boxSize + vMargin, boxSize, boxSize);
					g2.setColor(Color.WHITE);

					Font font = new Font(null, Font.BOLD, boxSize / 5);
					g2.setFont(font);
					// Half the line height, less half a dot, moves the baseline down so the text
					// sits roughly at the box's vertical centre.
					int textOffsetY = (int) g2.getFontMetrics(font).getLineMetrics(ownerAt.toString(), g2).getHeight() / 2 - dotSize / 2;
					int textHalfWidth = g2.getFontMetrics(font).stringWidth(ownerAt.toString()) / 2;
					g2.drawString(
						ownerAt.toString(),
						(col + 0.5f) * boxSize + hMargin - textHalfWidth,
						(row + 0.5f) * boxSize + vMargin + textOffsetY
					);
				}

				// The highlight is a 7-pixel-thick outline centred on the side line, offset by 3,
				// drawn only when interactive and when that side is not yet drawn.
				if(	parentCallback != null &&
					coordinate.equals(hoverBox) &&
					hoverEdge != null &&
					!drawnEdgesAt.contains(hoverEdge))
				{
					switch(hoverEdge)
					{
						case NORTH:
							g2.drawRect(col * boxSize + hMargin, row * boxSize + vMargin - 3, boxSize, 7);
							break;
						case WEST:
							g2.drawRect(col * boxSize + hMargin - 3, row * boxSize + vMargin, 7, boxSize);
							break;
						case SOUTH:
							g2.drawRect(col * boxSize + hMargin, (row + 1) * boxSize + vMargin - 3, boxSize, 7);
							break;
						case EAST:
							g2.drawRect((col + 1) * boxSize + hMargin - 3, row * boxSize + vMargin, 7, boxSize);
							break;
					}
				}

				// Drawn sides are painted after the fill and the highlight so they stay on top.
				// Each bar is dotSize thick, centred on the line between dots.
				g2.setColor(Color.DARK_GRAY);

				if(drawnEdgesAt.contains(Direction.NORTH))
				{
					g2.fillRect(
						col * boxSize + hMargin,
						row * boxSize + vMargin - dotSize / 2,
						boxSize, dotSize
					);
				}

				if(drawnEdgesAt.contains(Direction.WEST))
				{
					g2.fillRect(
						col * boxSize + hMargin - dotSize / 2,
						row * boxSize + vMargin,
						dotSize, boxSize
					);
				}

				if(drawnEdgesAt.contains(Direction.SOUTH))
				{
					g2.fillRect(
						col * boxSize + hMargin,
						(row + 1) * boxSize + vMargin - dotSize / 2,
						boxSize, dotSize
					);
				}

				if(drawnEdgesAt.contains(Direction.EAST))
				{
					g2.fillRect(
						(col + 1) * boxSize + hMargin - dotSize / 2,
						row * boxSize + vMargin,
						dotSize, boxSize
					);
				}
			}
		}
	}

	@Override
	public Dimension getPreferredSize()
	{
		// Fixed preferred size; paint scales the grid to whatever size the layout actually gives.
		return new Dimension(250, 250);
	}
}
