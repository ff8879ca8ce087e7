// Stands in for the XSKY SDK (xio.sds.client), used by the start and the tests; not the vendor's code.
package xio.sds.client.model;

/**
 * One backup plan of a policy: schedule, retention, and the site and gateway it uses.
 */
public class ProtectionPlanData {
    private Long backupRetainedDays;
    private Long fullBackupIntervalTimes;
    private String cronExpr;
    private Long protectionSiteId;
    private Long protectionGatewayId;

    public void setBackupRetainedDays(Long backupRetainedDays) {
        this.backupRetainedDays = backupRetainedDays;
    }

    public Long getBackupRetainedDays() {
        return backupRetainedDays;
    }

    public void setFullBackupIntervalTimes(Long fullBackupIntervalTimes) {
        this.fullBackupIntervalTimes = fullBackupIntervalTimes;
    }

    public Long getFullBackupIntervalTimes() {
        return fullBackupIntervalTimes;
    }

    public void setCronExpr(String cronExpr) {
        this.cronExpr = cronExpr;
    }

    public String getCronExpr() {
        return cronExpr;
    }

    public void setProtectionSiteId(Long protectionSiteId) {
        this.protectionSiteId = protectionSiteId;
    }

    public Long getProtectionSiteId() {
        return protectionSiteId;
    }

    public void setProtectionGatewayId(Long protectionGatewayId) {
        this.protectionGatewayId = protectionGatewayId;
    }

    public Long getProtectionGatewayId() {
        return protectionGatewayId;
    }
}
