/*
 * Second inner step. It sends the MD5 sum from the export step to the cloud SDK service to ask
 * whether the file is already in the region's OSS bucket, and the callback picks the object key.
 * It has no rollback action of its own.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.fenlario.header.aliyun.image.CreateEcsImageInnerMsg;
import org.fenlario.header.aliyun.oss.DescribeOssFileRemoteMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class ExportImageFromBSFlow$2 extends NoRollbackFlow {
    final ExportImageFromBSFlow flow;
    String __name__ = "check md5 sum remote";

    private final CreateEcsImageInnerMsg msg;
    private final String regionId;
    private final String ossBucket;
    private final Map data;


    ExportImageFromBSFlow$2(final ExportImageFromBSFlow flow, final CreateEcsImageInnerMsg msg, final String regionId, final String ossBucket, final Map data) {
        this.flow=flow;
        this.msg = msg;
        this.regionId = regionId;
        this.ossBucket = ossBucket;
        this.data = data;
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        DescribeOssFileRemoteMsg domsg = new DescribeOssFileRemoteMsg();
        domsg.setAccountUuid(msg.getSession().getAccountUuid());
        domsg.setRegionId(regionId);
        domsg.setBucketName(ossBucket);
        // Reads the value the export callback stored, so this step has to run after the export
        // step.
        domsg.setOssMd5Sum((String) this.data.get("oss-file-md5-sum"));
        flow.bus.makeTargetServiceIdByResourceUuid(domsg, "aliyun.sdk", msg.getImageUuid());

        flow.bus.send(domsg, new ExportImageFromBSFlow$2$1(this, trigger, new AsyncBackup[]{}, this.data, msg, trigger));
    }
}
