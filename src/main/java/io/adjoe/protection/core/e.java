/*
 * The error response of an HTTP call: its message and the status code, -998 when no response came.
 */
package io.adjoe.protection.core;

public class e extends Exception {
    public final int code;

    public e(String message, int code) {
        super(message);
        this.code = code;
    }
}
