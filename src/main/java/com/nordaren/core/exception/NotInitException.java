/*
 * Checked exception that carries only a message, with no cause or extra fields.
 */
package com.nordaren.core.exception;

public class NotInitException extends Exception {
    public NotInitException(String msg) {
        super(msg);
    }
}
