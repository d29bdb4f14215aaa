/*
 * Shares one GMT TimeZone instance as a static constant.
 */
package app.core.util;

import java.util.TimeZone;

public class GmtZone {
    public static final TimeZone GMT = TimeZone.getTimeZone("GMT");
}
