/*
 * Checked exception that carries only a message, with no cause or extra fields.
 */
package com.nordaren.core.exception;

public class InInitTimeException extends Exception {
    public InInitTimeException(String msg) {
        super(msg);
    }
}
