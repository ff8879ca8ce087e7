/*
 * Pairs a HybridType with the HybridNetwork that handles its network messages.
 */
package org.fenlario.header.hybrid.network;

import org.fenlario.hybrid.core.HybridType;

public interface HybridNetworkFactory {
    HybridType getType();
    HybridNetwork getHybridNetwork();
}
