/*
 * Declares the single entry point through which hybrid account messages reach handling.
 */
package org.fenlario.hybrid.account;

import org.fenlario.header.message.Message;

public interface HybridAccountManager {
    void handleMessage(Message msg);
}
