package com.nordaren.weakhandler;

/**
 * WeakHandler treats a referent implementing this as dead once isValid returns false, even while
 * it is reachable.
 */
public interface Liveness {
	//check if alive
	boolean isValid();
}
