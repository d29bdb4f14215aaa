/*
 * The error that the init listener receives, wrapping the cause of a failed init.
 */
package io.adjoe.protection;

public class AdjoeProtectionException extends Exception {
    public AdjoeProtectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
