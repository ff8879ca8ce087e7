package org.fenlario.header.identityzone;

import org.fenlario.hybrid.core.HybridType;

/**
 * IdentityZoneManagerImpl keys each registered factory by getType().toString() and calls the other
 * three methods.
 */
public interface IdentityZoneFactory {
    HybridType getType();
    IdentityZoneVO createIdentityZone(IdentityZoneVO vo, APIAddIdentityZoneFromRemoteMsg msg);
    IdentityZone getIdentityZone(IdentityZoneVO vo);
    IdentityZone getIdentityZone();
}
