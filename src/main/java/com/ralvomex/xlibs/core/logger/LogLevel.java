package com.ralvomex.xlibs.core.logger;

public enum LogLevel {
    /**
     * Prints all logs.
     */
    FULL,
    /**
     * Prints nothing.
     */
    NONE
}
