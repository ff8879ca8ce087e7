/*
 * Abstract base that adds a session field to NeedReplyMessage. Concrete request types extend it.
 */
package org.fenlario.hybrid.core;

import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.message.NeedReplyMessage;

/**
 * An internal request that carries the session of the API call it serves.
 */
public abstract class HybridNeedReplyMessage extends NeedReplyMessage {
    private SessionInventory session;

    public SessionInventory getSession() {
        return session;
    }

    public void setSession(SessionInventory session) {
        this.session = session;
    }
}
