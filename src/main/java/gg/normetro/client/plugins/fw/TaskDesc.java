/*
 * Read by reflection at runtime, which is why it has RUNTIME retention; TaskManager and
 * SquirePlugin both fetch it with getAnnotation.
 */
package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes a task: higher priorities run first; a blocking task that acts ends the tick; a registered
 * task receives the events of the client's EventBus.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc {
	String name();

	/**
	 * When priorities tie, tasks keep the order passed to TaskManager.start, because List.sort is
	 * stable.
	 */
	int priority() default 0;

	boolean blocking() default false;

	boolean register() default false;
}
