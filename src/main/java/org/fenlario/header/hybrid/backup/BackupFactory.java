/*
 * Pairs a HybridType with the BackupService that handles that type's backup messages.
 */
package org.fenlario.header.hybrid.backup;

import org.fenlario.hybrid.core.HybridType;

public interface BackupFactory {
    HybridType getType();
    BackupService getBackupService();
}
