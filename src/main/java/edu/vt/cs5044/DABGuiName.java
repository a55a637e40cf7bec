package edu.vt.cs5044;

/**
 * Component names, for looking up widgets by name.
 */
public class DABGuiName
{
	public static final String
		X_COMBO = "xCombo",
		Y_COMBO = "yCombo",
		DIR_COMBO = "dirCombo",
		DRAW_BUTTON = "drawButton",
		TURN_LABEL = "turnLabel",
		P1_SCORE_LABEL = "p1ScoreLabel",
		P2_SCORE_LABEL = "p2ScoreLabel",
		DAB_GRID = "dabGrid";
}
