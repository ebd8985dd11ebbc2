/*
 * Checked exception that carries only a message, with no cause or extra fields.
 */
package com.nordaren.core.exception;

public class AnotherUserLoginedException extends Exception {
    public AnotherUserLoginedException(String msg) {
        super(msg);
    }
}
