package net.fabricmc.fabric.api.event;

/** Stand-in for Fabric API's Event: listeners registered in order, called through the invoker. */
public abstract class Event<T> {
	protected volatile T invoker;

	public final T invoker() {
		return invoker;
	}

	public abstract void register(T listener);
}
