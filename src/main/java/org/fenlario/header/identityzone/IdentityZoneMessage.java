/*
 * Implemented by messages that name the identity zone they address.
 */
package org.fenlario.header.identityzone;

public interface IdentityZoneMessage {
    /**
     * The API interceptor routes the message by this uuid.
     */
    String getIdentityZoneUuid();
}
