package com.ralvomex.xlibs.utils;

/**
 * Thrown by JSONOpUtils when a bean or one of its field types can't be built from JSON.
 */
public class UnsupportedTypeException extends Exception {

    public UnsupportedTypeException(String message) {
        super(message);
    }

    public UnsupportedTypeException(String message, Throwable cause) {
        super(message, cause);
    }
}
