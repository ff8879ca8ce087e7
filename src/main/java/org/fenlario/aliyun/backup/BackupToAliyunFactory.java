/*
 * Supplies the backup service for the aliyun hybrid type. Each call to getBackupService builds a
 * new BackupToAliyunBase instead of sharing one instance.
 */
package org.fenlario.aliyun.backup;

import org.fenlario.header.hybrid.backup.BackupFactory;
import org.fenlario.header.hybrid.backup.BackupService;
import org.fenlario.hybrid.core.HybridType;

public class BackupToAliyunFactory implements BackupFactory {
    @Override
    public HybridType getType() {
        return HybridType.aliyun;
    }

    @Override
    public BackupService getBackupService() {
        return new BackupToAliyunBase();
    }
}
