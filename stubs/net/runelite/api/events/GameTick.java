/* Stand-in for the client: posted once each game tick. */
package net.runelite.api.events;

public class GameTick {
}
