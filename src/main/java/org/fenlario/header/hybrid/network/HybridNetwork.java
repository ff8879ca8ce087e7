/*
 * Network counterpart of BackupService, with one void handler per hybrid type.
 */
package org.fenlario.header.hybrid.network;

import org.fenlario.header.message.Message;

/**
 * Handles the network messages of one hybrid type, as obtained from
 * HybridNetworkFactory.getHybridNetwork.
 */
public interface HybridNetwork {
    void handleMessage(Message msg);
}
