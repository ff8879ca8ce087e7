/*
 * Serves database-backup requests against Aliyun OSS. handleMessage routes five API message types
 * to their own handle method and gives anything else to the bus as unknown. Each handler builds a
 * simple FlowChain whose steps run in order and whose done and error handlers receive the event or
 * reply created at the start. Steps reach other services through the injected CloudBus and share
 * values through the chain's data map. The backup handler also dumps MySQL to a gzip file in a
 * local folder, which manageLocal and getOldestFile prune.
 */
package org.fenlario.aliyun.backup;

import java.io.File;
import java.io.FilenameFilter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseGlobalProperty;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.aliyun.oss.APICreateOssBackupBucketRemoteEvent;
import org.fenlario.header.aliyun.oss.APICreateOssBackupBucketRemoteMsg;
import org.fenlario.header.aliyun.oss.APIGetOssBackupBucketFromRemoteMsg;
import org.fenlario.header.aliyun.oss.APIGetOssBackupBucketFromRemoteReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.hybrid.backup.APIBackupDatabaseToPublicCloudEvent;
import org.fenlario.header.hybrid.backup.APIBackupDatabaseToPublicCloudMsg;
import org.fenlario.header.hybrid.backup.APIDeleteBackupDatabaseInPublicEvent;
import org.fenlario.header.hybrid.backup.APIDeleteBackupFileInPublicMsg;
import org.fenlario.header.hybrid.backup.APIDownloadBackupFileFromPublicCloudEvent;
import org.fenlario.header.hybrid.backup.APIDownloadBackupFileFromPublicCloudMsg;
import org.fenlario.header.hybrid.backup.BackupService;
import org.fenlario.header.message.Message;
import org.fenlario.utils.ShellUtils;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.fenlario.utils.path.PathUtil;

/**
 * Lets Spring configure instances created with new, filling bus by type.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class BackupToAliyunBase implements BackupService {
    private static final CLogger logger = Utils.getLogger(BackupToAliyunBase.class);

    @Autowired
    protected CloudBus bus;

    // the dependency injection that weaving @Configurable would add
    public BackupToAliyunBase() {
        AnnotationBeanConfigurerAspect.aspectOf().configureBean(this);
    }

    /**
     * Fourteen digits from year down to second, so later times give larger numbers and
     * getOldestFile can compare the timestamps in file names as longs.
     */
    static DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
    /**
     * Folder for local dumps, "backup_to_public" under the home folder resolved by PathUtil. It is
     * computed once when the class loads.
     */
    static String backupDir = PathUtil.getFolderUnderZStackHomeFolder("backup_to_public");


    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof APIBackupDatabaseToPublicCloudMsg) {
            handle((APIBackupDatabaseToPublicCloudMsg) msg);
        } else if (msg instanceof APICreateOssBackupBucketRemoteMsg) {
            handle((APICreateOssBackupBucketRemoteMsg) msg);
        } else if (msg instanceof APIGetOssBackupBucketFromRemoteMsg) {
            handle((APIGetOssBackupBucketFromRemoteMsg) msg);
        } else if (msg instanceof APIDeleteBackupFileInPublicMsg) {
            handle((APIDeleteBackupFileInPublicMsg) msg);
        } else if (msg instanceof APIDownloadBackupFileFromPublicCloudMsg) {
            handle((APIDownloadBackupFileFromPublicCloudMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }


    /**
     * Download chain: BackupToAliyunBase$1 looks up the bucket name and stores it in data, then
     * BackupToAliyunBase$2 runs with the same evt that the done and error handlers receive.
     */
    private void handle(APIDownloadBackupFileFromPublicCloudMsg msg) {
        APIDownloadBackupFileFromPublicCloudEvent evt = new APIDownloadBackupFileFromPublicCloudEvent(msg.getId());

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName("download-oss-backup-file");
        chain.then(new BackupToAliyunBase$1(this, msg)).then(new BackupToAliyunBase$2(this, msg, evt))
                .done(new BackupToAliyunBase$3(this, msg, new AsyncBackup[0], evt))
                .error(new BackupToAliyunBase$4(this, msg, new AsyncBackup[0], evt)).start();
    }

    private void handle(APIDeleteBackupFileInPublicMsg msg) {
        APIDeleteBackupDatabaseInPublicEvent evt = new APIDeleteBackupDatabaseInPublicEvent(msg.getId());

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName("get-oss-backup-bucket-list");
        chain.then(new BackupToAliyunBase$5(this, msg)).then(new BackupToAliyunBase$6(this, msg))
                .done(new BackupToAliyunBase$7(this, msg, new AsyncBackup[0], evt))
                .error(new BackupToAliyunBase$8(this, msg, new AsyncBackup[0], evt)).start();
    }

    /**
     * The same rly goes to BackupToAliyunBase$10, which fills its bucket list, and to both end
     * handlers. Whichever handler runs sees the buckets gathered up to that point.
     */
    private void handle(APIGetOssBackupBucketFromRemoteMsg msg) {
        APIGetOssBackupBucketFromRemoteReply rly = new APIGetOssBackupBucketFromRemoteReply();

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName("get-oss-backup-bucket-list");
        chain.then(new GetOssBackupBucketFlow(this, msg)).then(new BackupToAliyunBase$10(this, msg, rly))
                .done(new BackupToAliyunBase$11(this, msg, new AsyncBackup[0], msg, rly))
                .error(new BackupToAliyunBase$12(this, msg, new AsyncBackup[0], rly, msg)).start();
    }

    private void handle(APICreateOssBackupBucketRemoteMsg msg) {
        APICreateOssBackupBucketRemoteEvent evt = new APICreateOssBackupBucketRemoteEvent(msg.getId());

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        // The chain name carries the target region; for example, region cn-hangzhou gives
        // "create-or-change-oss-backup-bucket-to-cn-hangzhou".
        chain.setName(String.format("create-or-change-oss-backup-bucket-to-%s", msg.getRegionId()));
        chain.then(new BackupToAliyunBase$13(this, msg, evt)).then(new BackupToAliyunBase$14(this, msg, evt))
                .done(new BackupToAliyunBase$15(this, msg, new AsyncBackup[0], evt))
                .error(new BackupToAliyunBase$16(this, msg, new AsyncBackup[0], evt)).start();
    }

    private void handle(APIBackupDatabaseToPublicCloudMsg msg) {
        APIBackupDatabaseToPublicCloudEvent evt = new APIBackupDatabaseToPublicCloudEvent(msg.getId());

        // The connection values are read once here and captured by the anonymous flow below, so
        // they stay fixed for the rest of this chain.
        final String url = DatabaseGlobalProperty.DbUrl;
        final String password = DatabaseGlobalProperty.DbPassword;
        final String user = DatabaseGlobalProperty.DbUser;
        final String port = url.substring(url.lastIndexOf(":")+1);
        // Names look like backup.sql-<server id>-<timestamp>.gz, so the text between the last
        // hyphen and ".gz" is the timestamp that getOldestFile parses.
        String file = String.format("%s-%s-%s.gz", "backup.sql", Platform.getManagementServerId(), df.format(Calendar.getInstance().getTime()));
        final String backupPath = backupDir + String.format("/%s", file);

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("backup-mysql-database-to-public-cloud-%s", Platform.getManagementServerId()));
        // Steps run in this order: BackupToAliyunBase$17, $18, the local dump, $20 (given file and
        // backupPath), $21, then $22. done also receives backupPath.
        chain.then(new BackupToAliyunBase$17(this, msg)).then(new BackupToAliyunBase$18(this, msg)).then(new Flow() {
            String __name__ = "backup-mysql-database-to-local";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                // Dumps the zstack and zstack_rest databases with drop-database statements, pipes
                // the output through gzip run under sudo, and writes the result to backupPath.
                String dump = String.format(
                        "mysqldump --add-drop-database --databases -u%s -p%s -P%s zstack zstack_rest | sudo gzip > %s",
                        user, password, port, backupPath);
                // the password is masked in the log
                logger.debug(String.format(
                        "mysqldump --add-drop-database --databases -u%s -p%s -P%s zstack zstack_rest | sudo gzip > %s",
                        user, "******", port, backupPath));
                // raiseExceptionIfFail throws if the command fails, so trigger.next is skipped and
                // the failure leaves run as an exception.
                ShellUtils.runAndReturn(dump).raiseExceptionIfFail();
                trigger.next();
            }

            @Override
            public void rollback(FlowRollback trigger, Map data) {
                // Removes the dump file. rm -f also succeeds when the file is absent, so
                // trigger.rollback is still reached if no dump was written.
                ShellUtils.runAndReturn(String.format("rm -f %s", backupPath)).raiseExceptionIfFail();
                trigger.rollback();
            }
        }).then(new BackupToAliyunBase$20(this, msg, file, backupPath, evt)).then(new BackupToAliyunBase$21(this, msg))
                .then(new BackupToAliyunBase$22(this, msg))
                .done(new BackupToAliyunBase$23(this, msg, new AsyncBackup[0], evt, backupPath))
                .error(new BackupToAliyunBase$24(this, msg, new AsyncBackup[0], evt)).start();
    }

    /**
     * Bounds the local folder. If the folder is missing, it returns without doing anything; if
     * more than 20 names start with "backup.sql", it deletes the one chosen by getOldestFile. Only
     * one file goes per call, so 23 files take three calls to get back to 20.
     */
    final void manageLocal() {
        File dir = new File(backupDir);
        if (!dir.isDirectory()) {
            return;
        }

        String[] list = dir.list(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                // Matches the prefix that handle(APIBackupDatabaseToPublicCloudMsg) gives every
                // dump file name.
                if (name.startsWith("backup.sql")) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        if (list.length > 20) {
            String old = getOldestFile(Arrays.asList(list));
            File oldest = new File(dir, old);
            if (oldest.exists()) {
                oldest.delete();
            }
        }
    }

    /**
     * Returns null for a null or empty list. Otherwise it returns the stream's minimum under the
     * comparator below, which keys each name on the digits between its last hyphen and ".gz".
     */
    final String getOldestFile(List<String> files) {
        if (files == null || files.size() == 0) {
            return null;
        }

        String old = files.stream().min(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                // For example, "backup.sql-m1-123.gz" gives the key 123.
                Long l1 = Long.valueOf(o1.substring(o1.lastIndexOf("-") + 1, o1.lastIndexOf(".gz")));
                Long l2 = Long.valueOf(o2.substring(o1.lastIndexOf("-") + 1, o2.lastIndexOf(".gz")));
                logger.debug(String.valueOf(l1 > l2));
                return l1 < l2 ? 0 : 1;
            }
        }).get();

        return old;
    }

}
