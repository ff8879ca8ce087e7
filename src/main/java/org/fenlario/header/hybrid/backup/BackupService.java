/*
 * Single entry point for backup messages; it returns nothing, so any result must leave by some
 * route other than the return value.
 */
package org.fenlario.header.hybrid.backup;

import org.fenlario.header.message.Message;

/**
 * Handles the backup messages of one hybrid type, as obtained from BackupFactory.getBackupService.
 */
public interface BackupService {
    void handleMessage(Message msg);
}
