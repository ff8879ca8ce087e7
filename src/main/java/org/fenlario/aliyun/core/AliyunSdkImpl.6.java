package org.fenlario.aliyun.core;

import com.aliyun.oss.model.Bucket;
import com.aliyuncs.ecs.model.v20140526.AllocateEipAddressRequest;
import com.aliyuncs.ecs.model.v20140526.AllocateEipAddressResponse;
import com.aliyuncs.ecs.model.v20140526.AssociateEipAddressRequest;
import com.aliyuncs.ecs.model.v20140526.CreateRouteEntryRequest;
import com.aliyuncs.ecs.model.v20140526.DeleteRouteEntryRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeAccessPointsRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeAccessPointsResponse;
import com.aliyuncs.ecs.model.v20140526.DescribeEipAddressesRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeEipAddressesResponse;
import com.aliyuncs.ecs.model.v20140526.DescribeRouteTablesRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeRouteTablesResponse;
import com.aliyuncs.ecs.model.v20140526.DescribeVRoutersRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeVRoutersResponse;
import com.aliyuncs.ecs.model.v20140526.ReleaseEipAddressRequest;
import com.aliyuncs.ecs.model.v20140526.UnassociateEipAddressRequest;
import com.aliyuncs.exceptions.ClientException;
import java.util.List;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.header.AbstractService;
import org.fenlario.header.aliyun.AliyunErrors;
import org.fenlario.header.aliyun.AliyunException;
import org.fenlario.header.aliyun.AliyunOssException;
import org.fenlario.header.aliyun.network.connection.AccessPointProperty;
import org.fenlario.header.aliyun.network.connection.SyncConnectionAccessPointMsg;
import org.fenlario.header.aliyun.network.connection.SyncConnectionAccessPointReply;
import org.fenlario.header.aliyun.network.eip.AttachEipToEcsMsg;
import org.fenlario.header.aliyun.network.eip.AttachEipToEcsReply;
import org.fenlario.header.aliyun.network.eip.CreateEcsEipMsg;
import org.fenlario.header.aliyun.network.eip.CreateEcsEipReply;
import org.fenlario.header.aliyun.network.eip.DeleteEcsEipMsg;
import org.fenlario.header.aliyun.network.eip.DeleteEcsEipReply;
import org.fenlario.header.aliyun.network.eip.DetachEipFromEcsMsg;
import org.fenlario.header.aliyun.network.eip.DetachEipFromEcsReply;
import org.fenlario.header.aliyun.network.vrouter.AliyunVirtualRouteEntryProperty;
import org.fenlario.header.aliyun.network.vrouter.AliyunVirtualRouterProperty;
import org.fenlario.header.aliyun.network.vrouter.CreateAliyunRouteEntryMsg;
import org.fenlario.header.aliyun.network.vrouter.CreateAliyunRouteEntryReply;
import org.fenlario.header.aliyun.network.vrouter.DeleteAliyunVpcVirtualRouteEntryMsg;
import org.fenlario.header.aliyun.network.vrouter.DeleteAliyunVpcVirtualRouteEntryReply;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVirtualRouteEntryMsg;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVirtualRouteEntryReply;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVirtualRouterMsg;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVirtualRouterReply;
import org.fenlario.header.aliyun.oss.GetOssBucketNameMsg;
import org.fenlario.header.aliyun.oss.GetOssBucketNameReply;
import org.fenlario.header.aliyun.oss.OssBucketProperty;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * Handles the Aliyun ECS, VPC and OSS messages. Each handler sends exactly one bus reply, and SDK
 * failures go into the reply's error instead of being thrown.
 */
public class AliyunSdkImpl extends AbstractService {
    static final CLogger logger = Utils.getLogger(AliyunSdkImpl.class);
    @Autowired
    protected CloudBus bus;
    private void handle(SyncConnectionAccessPointMsg msg){
        SyncConnectionAccessPointReply reply = new SyncConnectionAccessPointReply();
        DescribeAccessPointsRequest request = new DescribeAccessPointsRequest();
        request.setRegionId(msg.getRegionId());
        // One call returns at most 50 access points.
        request.setPageSize(50);
        AliyunClient client = getAliyunClient(msg);
        try {
            DescribeAccessPointsResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            for (DescribeAccessPointsResponse.AccessPointType ap : response.getAccessPointSet()) {
                AccessPointProperty p = new AccessPointProperty();
                p.setAccessPointId(ap.getAccessPointId());
                p.setDescription(ap.getDescription());
                p.setHostOperator(ap.getHostOperator());
                p.setLocation(ap.getLocation());
                p.setName(ap.getName());
                p.setStatus(ap.getStatus());
                p.setType(ap.getType());
                reply.getAccessPoints().add(p);
            }
        } catch (ClientException e) {
            // The error is labelled with the request class name, here
            // "DescribeAccessPointsRequest".
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    private void handle(CreateAliyunRouteEntryMsg msg){
        CreateAliyunRouteEntryReply reply = new CreateAliyunRouteEntryReply();
        CreateRouteEntryRequest request = new CreateRouteEntryRequest();
        request.setRegionId(msg.getRegionId());
        request.setDestinationCidrBlock(msg.getDestinationCidrBlock());
        request.setNextHopType(msg.getNextHopType().toString());
        request.setNextHopId(msg.getNextHopId());
        AliyunClient client = getAliyunClient(msg);
        // This describe request serves twice: once to pick a route table, then to poll the new
        // entry in waitEntryAvailable.
        DescribeRouteTablesRequest desrequest = new DescribeRouteTablesRequest();
        desrequest.setRegionId(msg.getRegionId());
        desrequest.setRouterId(msg.getVirtualRouterId());
        desrequest.setRouterType(msg.getRouterType().toString());
        try {
            DescribeRouteTablesResponse response = AliyunUtils.getAliyunResponse(client.getClient(), desrequest);
            // use the first route table that still has room for another entry
            for (DescribeRouteTablesResponse.RouteTable table : response.getRouteTables()) {
                // Tables holding 48 or more entries are skipped. If every table is at that size,
                // the create request goes out with no route table id set.
                if (table.getRouteEntrys().size() < 48) {
                    request.setRouteTableId(table.getRouteTableId());
                    break;
                }
            }
            AliyunUtils.getAliyunResponse(client.getClient(), request);
            // The wait is 600000 ms at one poll per second, so up to 600 polls (about 10 minutes).
            // If the timeout runs out, the reply reports "Pending" with no error.
            boolean available = waitEntryAvailable(client, desrequest, "Available", 600000L, msg.getDestinationCidrBlock());
            if (available) {
                reply.setStatus("Available");
            } else {
                reply.setStatus("Pending");
            }
        } catch (ClientException e) {
            // an entry with the same cidr already exists, treat it as success
            if (!e.getErrCode().equals("InvalidCIDRBlock.Duplicate")) {
                // Any other client error is reported. A duplicate leaves the reply with no status
                // and no error.
                reply.setError(new AliyunException("create virtual router entry", e));
            }
        } catch (Exception e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    private void handle(SyncAliyunVirtualRouteEntryMsg msg){
        SyncAliyunVirtualRouteEntryReply reply = new SyncAliyunVirtualRouteEntryReply();
        DescribeRouteTablesRequest request = new DescribeRouteTablesRequest();
        request.setPageSize(50);
        request.setRegionId(msg.getRegionId());
        request.setRouterId(msg.getvRouterId());
        request.setRouterType(msg.getvRouterType());
        AliyunClient client = getAliyunClient(msg);
        try {
            DescribeRouteTablesResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            for (DescribeRouteTablesResponse.RouteTable table : response.getRouteTables()) {
                for (DescribeRouteTablesResponse.RouteTable.RouteEntry entry : table.getRouteEntrys()) {
                    AliyunVirtualRouteEntryProperty p = new AliyunVirtualRouteEntryProperty();
                    p.setDestinationCidrBlock(entry.getDestinationCidrBlock());
                    p.setNextHopType(entry.getNextHopType());
                    // The next hop id is copied only when the entry has an instance id.
                    if (entry.getInstanceId() != null) {
                        p.setNextHopId(entry.getInstanceId());
                    }
                    p.setStatus(entry.getStatus());
                    p.setType(entry.getType());
                    reply.getVres().add(p);
                }
            }
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Returns the id of the first table holding an entry whose cidr matches case-insensitively, or
     * null if there is none. A non-Available entry is waited on for up to 60 s, but the id is
     * returned whether or not it settles.
     */
    private String getVRTableFromCidr(DeleteAliyunVpcVirtualRouteEntryMsg msg) throws Exception{
        DescribeRouteTablesRequest request = new DescribeRouteTablesRequest();
        request.setRegionId(msg.getRegionId());
        request.setRouterType(msg.getRouterType().toString());
        request.setRouterId(msg.getvRouterId());
        AliyunClient client = getAliyunClient(msg);
        DescribeRouteTablesResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
        for (DescribeRouteTablesResponse.RouteTable table : response.getRouteTables()) {
            for (DescribeRouteTablesResponse.RouteTable.RouteEntry entry : table.getRouteEntrys()) {
                if (!entry.getDestinationCidrBlock().equalsIgnoreCase(msg.getDestinationCidrBlock())) {
                    continue;
                }
                // wait for a pending entry to settle before it can be deleted
                if (!entry.getStatus().equalsIgnoreCase("Available")) {
                    // Targets the describe at this table, because waitEntryAvailable reads only
                    // the first table in the response.
                    request.setRouteTableId(table.getRouteTableId());
                    waitEntryAvailable(client, request, "Available", 60000L, msg.getDestinationCidrBlock());
                }
                return table.getRouteTableId();
            }
        }
        return null;
    }

    /**
     * Polls once per second. The loop counter advances 1000 per pass, so a timeout of 60000 allows
     * 60 passes. Returns true when the entry for cidr reaches status. Returns false when the entry
     * is absent on the first pass or the time runs out. Only the first returned table is searched,
     * and the cidr match is exact.
     */
    private boolean waitEntryAvailable(AliyunClient client, DescribeRouteTablesRequest request, String status, long timeout, String cidr) throws Exception{
        DescribeRouteTablesResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
        String entryStatus = "";
        for (long loop = 0L; loop < timeout; loop += 1000L) {
            for (DescribeRouteTablesResponse.RouteTable.RouteEntry entry : response.getRouteTables().get(0).getRouteEntrys()) {
                if (!entry.getDestinationCidrBlock().equals(cidr)) {
                    continue;
                }
                if (entry.getStatus().equalsIgnoreCase(status)) {
                    return true;
                }
                entryStatus = entry.getStatus();
                break;
            }
            // the entry was never found
            if (entryStatus.equals("")) {
                return false;
            }
            // An interrupt during the sleep propagates to the caller as InterruptedException.
            Thread.sleep(1000L);
            logger.debug(String.format("entry status is: %s", entryStatus));
            response = AliyunUtils.getAliyunResponse(client.getClient(), request);
        }
        return false;
    }

    private void handle(DeleteAliyunVpcVirtualRouteEntryMsg msg){
        DeleteAliyunVpcVirtualRouteEntryReply reply = new DeleteAliyunVpcVirtualRouteEntryReply();
        String vrouterTableId;
        try {
            vrouterTableId = getVRTableFromCidr(msg);
            // Replies early and returns, so no delete is attempted and only one reply is sent.
            if (vrouterTableId == null) {
                reply.setError(Platform.err(AliyunErrors.NO_SUCH_VROUTER_TABLE,
                        "couldn't find router table in router: [%s]", msg.getvRouterId()));
                bus.reply(msg, reply);
                return;
            }
        } catch (Exception e) {
            // A failure while looking up or waiting on the table is reported as "describe virtual
            // router table", not under the delete request's name.
            reply.setError(new AliyunException("describe virtual router table", e));
            bus.reply(msg, reply);
            return;
        }
        DeleteRouteEntryRequest request = new DeleteRouteEntryRequest();
        request.setRouteTableId(vrouterTableId);
        request.setRegionId(msg.getRegionId());
        request.setDestinationCidrBlock(msg.getDestinationCidrBlock());
        // The next hop is optional in the delete request.
        if (msg.getNextHopId() != null) {
            request.setNextHopId(msg.getNextHopId());
        }
        AliyunClient client = getAliyunClient(msg);
        try {
            AliyunUtils.getAliyunResponse(client.getClient(), request);
        } catch (ClientException e) {
            // the route table is already gone, nothing to delete
            if (!e.getErrCode().equalsIgnoreCase("InvalidRouteTableId.NotFound")) {
                reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
            }
        }
        bus.reply(msg, reply);
    }

    private void handle(SyncAliyunVirtualRouterMsg msg){
        SyncAliyunVirtualRouterReply reply = new SyncAliyunVirtualRouterReply();
        DescribeVRoutersRequest request = new DescribeVRoutersRequest();
        request.setRegionId(msg.getRegionId());
        request.setPageSize(50);

        // Without a router id, every router in the region is listed, up to 50 per call.
        if (msg.getvRouterId() != null) {
            request.setVRouterId(msg.getvRouterId());
        }
        AliyunClient client = getAliyunClient(msg);
        try {
            DescribeVRoutersResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            for (DescribeVRoutersResponse.VRouter vr : response.getVRouters()) {
                // The VPC filter is applied here after the call, not sent to Aliyun.
                if (msg.getVpcId() != null && !msg.getVpcId().equals(vr.getVpcId())) {
                    //filter out the unnecessary virtual router
                    continue;
                }
                AliyunVirtualRouterProperty p = new AliyunVirtualRouterProperty();
                p.setDescription(vr.getDescription());
                p.setVpcId(vr.getVpcId());
                p.setVrId(vr.getVRouterId());
                p.setvRouterName(vr.getVRouterName());
                p.setCreationTime(vr.getCreationTime());
                reply.getVrs().add(p);
            }
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    private void handle(GetOssBucketNameMsg msg){
        GetOssBucketNameReply reply = new GetOssBucketNameReply();
        AliyunOssClient client = getOssClient(msg);
        try {
            // listBuckets lists the account's buckets across all regions. The prefix and region
            // filters below are applied locally.
            List<Bucket> buckets = client.getClient().listBuckets();
            for(Bucket bucket : buckets){
                if (msg.getPrefix() != null && !bucket.getName().startsWith(msg.getPrefix())) {
                    continue;
                }
                OssBucketProperty prop = new OssBucketProperty();
                prop.setBucketName(bucket.getName());
                // Strips the "oss-" prefix, so "oss-cn-hangzhou" becomes region id "cn-hangzhou".
                // The region filter compares against this stripped value.
                if (bucket.getLocation().startsWith("oss-")) {
                    prop.setRegionId(bucket.getLocation().substring(4));
                } else {
                    prop.setRegionId(bucket.getLocation());
                }

                if (msg.getRegionId() != null && !msg.getRegionId().equals(prop.getRegionId())) {
                    continue;
                }

                reply.getBucketNames().add(prop);
            }
        } catch (com.aliyun.oss.ClientException e) {
            reply.setError(new AliyunOssException("listBuckets", e));
        }

        bus.reply(msg, reply);
    }

    private void handle(DetachEipFromEcsMsg msg){
        DetachEipFromEcsReply reply = new DetachEipFromEcsReply();
        AliyunClient client = getAliyunClient(msg);
        UnassociateEipAddressRequest req = new UnassociateEipAddressRequest();
        req.setRegionId(msg.getRegionId());
        req.setAllocationId(msg.getEipId());
        req.setInstanceId(msg.getEcsId());
        req.setInstanceType(msg.getAttachType());
        DescribeEipAddressesRequest request = new DescribeEipAddressesRequest();
        request.setRegionId(msg.getRegionId());
        request.setAllocationId(msg.getEipId());
        try {
            // Waits until the address is bound before unassociating it, then waits for it to
            // become Available again. Each wait is up to 60 s.
            waitEipStatus(client, request, "InUse", 60000L);
            AliyunUtils.getAliyunResponse(client.getClient(), req);
            waitEipStatus(client, request, "Available", 60000L);
        } catch (com.aliyuncs.exceptions.ClientException e) {
            // Both SDK and other failures, including an empty describe result or an interrupt, are
            // reported as "detach eip".
            reply.setError(new AliyunException("detach eip", e));
        } catch (Exception e) {
            reply.setError(new AliyunException("detach eip", e));
        }

        bus.reply(msg, reply);
    }


    private void handle(AttachEipToEcsMsg msg){
        AttachEipToEcsReply reply = new AttachEipToEcsReply();
        AliyunClient client = getAliyunClient(msg);
        AssociateEipAddressRequest req = new AssociateEipAddressRequest();
        req.setRegionId(msg.getRegionId());
        req.setAllocationId(msg.getEipId());
        req.setInstanceId(msg.getEcsId());
        req.setInstanceType(msg.getAttachType());
        DescribeEipAddressesRequest request = new DescribeEipAddressesRequest();
        request.setRegionId(msg.getRegionId());
        request.setAllocationId(msg.getEipId());
        try {
            // The address must settle as Available before association. Afterwards the handler
            // waits up to 60 s for it to show InUse.
            waitEipStatus(client, request, "Available", 60000L);
            AliyunUtils.getAliyunResponse(client.getClient(), req);
            waitEipStatus(client, request, "InUse", 60000L);
        } catch (com.aliyuncs.exceptions.ClientException e) {
            reply.setError(new AliyunException(req.getClass().getSimpleName(), e));
        } catch (Exception e) {
            reply.setError(new AliyunException(req.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    private void handle(CreateEcsEipMsg msg){
        CreateEcsEipReply reply = new CreateEcsEipReply();
        AliyunClient client = getAliyunClient(msg);
        AllocateEipAddressRequest request = new AllocateEipAddressRequest();
        request.setRegionId(msg.getRegionId());
        // The SDK takes bandwidth as a string; for example, 5 becomes "5".
        request.setBandwidth(String.valueOf(msg.getBandWidthMb()));
        request.setInternetChargeType(msg.getChargeType());
        try {
            AllocateEipAddressResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
            reply.setAllocationId(response.getAllocationId());
            reply.setEipAddress(response.getEipAddress());
        } catch (ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Polls once per second and takes 1000 off the remaining timeout each pass, so 60000 allows 60
     * sleeps. It returns the last response whether or not the status was reached, so a timeout
     * raises no error. Only the first address in the response is read; an empty list throws
     * IndexOutOfBoundsException, which the callers catch as a generic Exception.
     */
    private DescribeEipAddressesResponse waitEipStatus(AliyunClient client, DescribeEipAddressesRequest request, String status, long gtimeout) throws Exception{
        long timeout = gtimeout;
        DescribeEipAddressesResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
        while(timeout > 0 && !response.getEipAddresses().get(0).getStatus().equalsIgnoreCase(status)){
            Thread.sleep(1000);
            logger.debug(String.format("eip status is: %s", response.getEipAddresses().get(0).getStatus()));
            timeout = timeout - 1000;
            response = AliyunUtils.getAliyunResponse(client.getClient(), request);
        }

        return response;
    }

    private void handle(DeleteEcsEipMsg msg){
        DeleteEcsEipReply reply = new DeleteEcsEipReply();
        AliyunClient client = getAliyunClient(msg);
        ReleaseEipAddressRequest request = new ReleaseEipAddressRequest();
        DescribeEipAddressesRequest desrequest = new DescribeEipAddressesRequest();
        desrequest.setRegionId(msg.getRegionId());
        desrequest.setAllocationId(msg.getEipId());
        request.setRegionId(msg.getRegionId());
        request.setAllocationId(msg.getEipId());
        try {
            // Waits up to 120 s (120 polls) for the address to be Available before releasing it.
            waitEipStatus(client, desrequest, "Available", 120000L);
            AliyunUtils.getAliyunResponse(client.getClient(), request);
        } catch (com.aliyuncs.exceptions.ClientException e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        } catch (Exception e) {
            reply.setError(new AliyunException(request.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

}
