/*
 * The error of a failed report send, keeping its status code like the API calls' error.
 */
package io.adjoe.core.net;

import io.adjoe.protection.core.e;

public class g extends e {
    public g(String message, int code) {
        super(message, code);
    }
}
