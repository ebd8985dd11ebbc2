/*
 * Checked exception that carries only a message, with no cause or extra fields.
 */
package com.nordaren.core.exception;

public class AlreadyLoginException extends Exception {
    public AlreadyLoginException(String msg) {
        super(msg);
    }
}
