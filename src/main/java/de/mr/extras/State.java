/*
 * The game's phases, held in Var.state: lobby, running game and end.
 */
package de.mr.extras;

public enum State {
	LOBBY, INGAME, END
}
