/*
 * One call for handling any message addressed to an identity zone.
 */
package org.fenlario.header.identityzone;

import org.fenlario.header.message.Message;

/**
 * Handles messages addressed to one identity zone, as obtained from
 * IdentityZoneFactory.getIdentityZone.
 */
public interface IdentityZone {
    void handleMessage(Message msg);
}
