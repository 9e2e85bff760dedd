/* Stand-in for the client: calls each registered @Subscribe method whose parameter is the posted event's type. */
package net.runelite.client.eventbus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Singleton;

import lombok.extern.slf4j.Slf4j;

@Singleton
@Slf4j
public class EventBus {
	private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();

	public void register(Object subscriber) {
		List<Method> methods = new ArrayList<>();
		// Only public methods are found here, while the client also registers private @Subscribe
		// methods.
		for (Method method : subscriber.getClass().getMethods()) {
			if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1) {
				methods.add(method);
			}
		}
		subscribers.put(subscriber, methods);
	}

	public void unregister(Object subscriber) {
		subscribers.remove(subscriber);
	}

	public void post(Object event) {
		for (Map.Entry<Object, List<Method>> entry : new ArrayList<>(subscribers.entrySet())) {
			for (Method method : entry.getValue()) {
				if (method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(entry.getKey(), event);
					}
					catch (Exception e) {
						log.warn("Exception in subscriber {}", method, e.getCause());
					}
				}
			}
		}
	}
}
