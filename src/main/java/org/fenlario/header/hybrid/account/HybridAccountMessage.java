/*
 * Shared by the attach, detach and delete key requests to expose their target uuid.
 */
package org.fenlario.header.hybrid.account;

/**
 * Messages aimed at one stored key expose its uuid through this, and HybridAccountManagerImpl
 * routes them by that key's type.
 */
public interface HybridAccountMessage {
    String getHybridAccountUuid();
}
