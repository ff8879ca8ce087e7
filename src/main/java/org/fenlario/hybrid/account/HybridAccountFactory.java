/*
 * Supplies account managers for the hybrid cloud types a provider returns from getType.
 */
package org.fenlario.hybrid.account;

import java.util.List;

import org.fenlario.hybrid.core.HybridType;

public interface HybridAccountFactory {

    List<HybridType> getType();

    HybridAccountManager getHybridAccount(HybridAccountVO vo);

    HybridAccountManager getHybridAccount();
}
