/*
 * Enumerates two attach-target kinds: EcsInstance and HaVip.
 */
package org.fenlario.header.hybrid.network.eip;

public enum EipAttachType {
    EcsInstance,
    HaVip;
}
