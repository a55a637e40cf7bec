/*
 * Builds the game window's panel, with choosers for column, row and edge plus a Draw button at the
 * top, the board in the centre, and turn and score labels at the bottom. A Draw click turns the
 * three selections into a Coordinate and Direction for DotsAndBoxes.drawEdge, and refreshes the
 * labels and board only when that call accepts the move. The grid gets the same refresh as its
 * callback, so moves made on the board update the labels too. Every component is named from
 * DABGuiName so that tests can find it by name.
 */
package edu.vt.cs5044;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The main window's content: the board, the choosers with the Draw button, and the turn and score labels.
 */
public class DABGui extends JPanel
{
	private final DotsAndBoxes game;
	private final DABGrid grid;
	private final JLabel turnLabel;
	private final JLabel p1ScoreLabel;
	private final JLabel p2ScoreLabel;

	public DABGui(DotsAndBoxes game)
	{
		super(new BorderLayout());
		this.game = game;

		// One index array feeds both choosers, so only columns and rows inside the grid can be
		// picked, for example 0 to 3 for size 4.
		Integer[] indexes = new Integer[game.getSize()];
		for(int i = 0; i < indexes.length; i++) indexes[i] = i;
		JComboBox<Integer> xCombo = new JComboBox<>(indexes);
		xCombo.setName(DABGuiName.X_COMBO);
		JComboBox<Integer> yCombo = new JComboBox<>(indexes);
		yCombo.setName(DABGuiName.Y_COMBO);
		JComboBox<Direction> dirCombo = new JComboBox<>(Direction.values());
		dirCombo.setName(DABGuiName.DIR_COMBO);
		JButton drawButton = new JButton("Draw");
		drawButton.setName(DABGuiName.DRAW_BUTTON);
		drawButton.addActionListener(event ->
		{
			Coordinate coordinate = new Coordinate((Integer) xCombo.getSelectedItem(), (Integer) yCombo.getSelectedItem());
			// drawEdge returns false for an edge already drawn, and then the labels and board are
			// left as they are.
			if(game.drawEdge(coordinate, (Direction) dirCombo.getSelectedItem())) refresh(true);
		});

		JPanel controls = new JPanel();
		controls.add(xCombo);
		controls.add(yCombo);
		controls.add(dirCombo);
		controls.add(drawButton);
		add(controls, BorderLayout.NORTH);

		grid = new DABGrid(game);
		grid.setName(DABGuiName.DAB_GRID);
		add(grid, BorderLayout.CENTER);

		turnLabel = new JLabel();
		turnLabel.setName(DABGuiName.TURN_LABEL);
		p1ScoreLabel = new JLabel();
		p1ScoreLabel.setName(DABGuiName.P1_SCORE_LABEL);
		p2ScoreLabel = new JLabel();
		p2ScoreLabel.setName(DABGuiName.P2_SCORE_LABEL);
		JPanel labels = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 5));
		labels.add(turnLabel);
		labels.add(p1ScoreLabel);
		labels.add(p2ScoreLabel);
		add(labels, BorderLayout.SOUTH);

		// The callback is set only after every label exists, because refresh writes to all three.
		grid.setCallback(this::refresh);
	}

	//Shows the turn, or the winner once the game is over, and the scores
	private void refresh(Object moved)
	{
		int p1Score = game.getScore(Player.ONE);
		int p2Score = game.getScore(Player.TWO);
		// getCurrentPlayer gives null once every box has an owner, so the turn label then shows a
		// tie on equal scores and otherwise the higher scorer.
		if(game.getCurrentPlayer() != null)
			turnLabel.setText("Turn: " + game.getCurrentPlayer());
		else if(p1Score == p2Score)
			turnLabel.setText("Tie");
		else
			turnLabel.setText("Winner: " + (p1Score > p2Score ? Player.ONE : Player.TWO));
		p1ScoreLabel.setText(Player.ONE + ": " + p1Score);
		p2ScoreLabel.setText(Player.TWO + ": " + p2Score);
		grid.repaint();
	}

	public static void main(String[] args)
	{
		// The window is built on the Swing event thread, with a 4 by 4 game.
		SwingUtilities.invokeLater(() ->
		{
			JFrame frame = new JFrame("Dots and Boxes");
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.add(new DABGui(new DotsAndBoxes(4)));
			frame.pack();
			frame.setVisible(true);
		});
	}
}
