/*
 * Backup schedule that XSkyApiImpl.buildCreatePolicy copies into a single protection plan. The
 * hour interval becomes a cron expression such as "@every 6h", and the other two values are copied
 * as they are. Fields never set stay 0.
 */
package org.fenlario.storage.primary.xsky;

public class VolumeProtectionPlan {
    private long backupIntervalInHour;
    private long fullBackupIntervalTimes;
    private long backupRetainedDays;

    public long getBackupIntervalInHour() {
        return backupIntervalInHour;
    }

    public void setBackupIntervalInHour(long backupIntervalInHour) {
        this.backupIntervalInHour = backupIntervalInHour;
    }

    public long getFullBackupIntervalTimes() {
        return fullBackupIntervalTimes;
    }

    public void setFullBackupIntervalTimes(long fullBackupIntervalTimes) {
        this.fullBackupIntervalTimes = fullBackupIntervalTimes;
    }

    public long getBackupRetainedDays() {
        return backupRetainedDays;
    }

    public void setBackupRetainedDays(long backupRetainedDays) {
        this.backupRetainedDays = backupRetainedDays;
    }
}
