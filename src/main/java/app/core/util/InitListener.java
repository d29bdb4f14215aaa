/*
 * Told by InitCallback when initialization has finished or failed.
 */
package app.core.util;

import io.adjoe.protection.AdjoeProtectionException;

public interface InitListener {
    void onFinished();

    void onError(AdjoeProtectionException e);
}
