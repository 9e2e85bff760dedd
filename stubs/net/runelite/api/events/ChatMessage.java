/* Stand-in for the client: a chat message event. */
package net.runelite.api.events;

import lombok.Value;

@Value
public class ChatMessage {
	String message;
}
