/*
 * Wraps one mutable map from string keys to arbitrary values.
 */
package app.core.util;

import java.util.HashMap;

public class ValueStore {
    public final HashMap<String, Object> values = new HashMap<>();
}
