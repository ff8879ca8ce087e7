/*
 * Declares no methods, so a class implementing it takes on no obligations.
 */
package org.fenlario.header.hybrid.network;

public interface HybridNetworkManager {
}
