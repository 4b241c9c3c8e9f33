/*
 * Unchecked exception carrying either a plain message or a message with a detail appended directly
 * after it.
 */
package com.ai.abc.exception;

public class BaseException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public BaseException(String message) {
        super(message);
    }

    public BaseException(String message, String detail) {
        super(message + detail);
    }
}
