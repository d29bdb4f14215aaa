/*
 * The levels that a LogEvent is given.
 */
package io.adjoe.core.net;

public enum r {
    INFO
}
