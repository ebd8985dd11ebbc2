package com.nordaren.util.task;

/**
 * The online request result is encapsulated in the class.
 *
 */
public abstract class NetResult {

	/**
	 * These nested types declare no members, so any data must be carried by subclasses.
	 */
	public static class NetParams extends NetResult {

	}

	public static class NetSuccess extends NetResult {

	}

	public static class NetError extends NetResult {

	}

}
