package org.fenlario.aliyun.core;

import com.aliyun.oss.model.Bucket;
import com.aliyuncs.ecs.model.v20140526.CreateInstanceRequest;
import com.aliyuncs.ecs.model.v20140526.CreateInstanceResponse;
import com.aliyuncs.ecs.model.v20140526.DeleteImageRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeDisksRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeDisksResponse;
import com.aliyuncs.ecs.model.v20140526.DescribeInstanceTypesRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeInstanceTypesResponse;
import com.aliyuncs.ecs.model.v20140526.DescribeInstanceVncUrlRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeInstanceVncUrlResponse;
import com.aliyuncs.ecs.model.v20140526.DescribeInstancesRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeInstancesResponse;
import com.aliyuncs.ecs.model.v20140526.DescribeRegionsRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeRegionsResponse;
import com.aliyuncs.ecs.model.v20140526.DescribeTaskAttributeRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeTaskAttributeResponse;
import com.aliyuncs.ecs.model.v20140526.DescribeZonesRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeZonesResponse;
import com.aliyuncs.ecs.model.v20140526.ModifyInstanceVncPasswdRequest;
import com.aliyuncs.ecs.model.v20140526.RebootInstanceRequest;
import com.aliyuncs.ecs.model.v20140526.StartInstanceRequest;
import com.aliyuncs.ecs.model.v20140526.StopInstanceRequest;
import com.aliyuncs.exceptions.ClientException;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.HashedMap;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.header.AbstractService;
import org.fenlario.header.aliyun.AliyunErrors;
import org.fenlario.header.aliyun.AliyunException;
import org.fenlario.header.aliyun.AliyunOssException;
import org.fenlario.header.aliyun.ecs.CreateEcsInstanceMsg;
import org.fenlario.header.aliyun.ecs.CreateEcsInstanceReply;
import org.fenlario.header.aliyun.ecs.EcsInstanceConstant;
import org.fenlario.header.aliyun.ecs.EcsInstanceProperty;
import org.fenlario.header.aliyun.ecs.EcsStatus;
import org.fenlario.header.aliyun.ecs.GetEcsInstanceConsoleProxyMsg;
import org.fenlario.header.aliyun.ecs.GetEcsInstanceConsoleProxyReply;
import org.fenlario.header.aliyun.ecs.SyncEcsInstanceMsg;
import org.fenlario.header.aliyun.ecs.SyncEcsInstanceReply;
import org.fenlario.header.aliyun.ecs.UpdateEcsInstanceConsolePasswordMsg;
import org.fenlario.header.aliyun.ecs.UpdateEcsInstanceConsolePasswordReply;
import org.fenlario.header.aliyun.ecs.UpdateEcsInstanceStatusMsg;
import org.fenlario.header.aliyun.ecs.UpdateEcsInstanceStatusReply;
import org.fenlario.header.aliyun.image.DeleteEcsImageMsg;
import org.fenlario.header.aliyun.image.DeleteEcsImageReply;
import org.fenlario.header.aliyun.oss.AddOssBucketNameMsg;
import org.fenlario.header.aliyun.oss.AddOssBucketNameReply;
import org.fenlario.header.datacenter.DataCenterConstant;
import org.fenlario.header.datacenter.DataCenterProperty;
import org.fenlario.header.datacenter.SyncDataCenterMsg;
import org.fenlario.header.datacenter.SyncDataCenterReply;
import org.fenlario.header.identityzone.IdentityZoneProperty;
import org.fenlario.header.identityzone.SyncIdentityZoneMsg;
import org.fenlario.header.identityzone.SyncIdentityZoneReply;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * Message handlers that call the Aliyun ECS, OSS and region/zone APIs and reply on
 * the bus, plus helpers that poll instance and task state until it settles.
 */
public class AliyunSdkImpl extends AbstractService {
	static final CLogger logger = Utils.getLogger(AliyunSdkImpl.class);

	@Autowired
	protected CloudBus bus;


	private void handle(UpdateEcsInstanceStatusMsg msg) {
		UpdateEcsInstanceStatusReply reply = new UpdateEcsInstanceStatusReply();
		AliyunClient client = getAliyunClient(msg);
		DescribeInstancesRequest request1 = new DescribeInstancesRequest();
		request1.setRegionId(msg.getRegionId());
		// The instance filter is a JSON array string holding one id, e.g. ["i-abc"].
		request1.setInstanceIds(String.format("[\"%s\"]", msg.getEcsId()));
		DescribeInstancesResponse response = new DescribeInstancesResponse();
		try {
			// The action is matched against the enum's string form. Reboot and start wait for
			// RUNNING and stop waits for STOPPED, each for up to 60 s.
			if(msg.getAction().equals(EcsInstanceConstant.EcsAction.REBOOT_ACTION.toString())) {
				RebootInstanceRequest request = new RebootInstanceRequest();
				request.setRegionId(msg.getRegionId());
				request.setInstanceId(msg.getEcsId());
				AliyunUtils.getAliyunResponse(client.getClient(), request);
				response = waitInstance(client, request1, EcsStatus.RUNNING.toString(), 60 * 1000);
			}
			else if(msg.getAction().equals(EcsInstanceConstant.EcsAction.START_ACTION.toString())) {
				StartInstanceRequest request = new StartInstanceRequest();
				request.setRegionId(msg.getRegionId());
				request.setInstanceId(msg.getEcsId());
				AliyunUtils.getAliyunResponse(client.getClient(), request);
				response = waitInstance(client, request1, EcsStatus.RUNNING.toString(), 60 * 1000);
			}
			else if(msg.getAction().equals(EcsInstanceConstant.EcsAction.STOP_ACTION.toString())) {
				StopInstanceRequest request = new StopInstanceRequest();
				request.setRegionId(msg.getRegionId());
				request.setInstanceId(msg.getEcsId());
				AliyunUtils.getAliyunResponse(client.getClient(), request);
				response = waitInstance(client, request1, EcsStatus.STOPPED.toString(), 60 * 1000);
			}
			else {
				reply.setError(
						new AliyunException(String.format("%s ecs", msg.getAction()),
								String.format("%s is not a support action!", msg.getAction())));
			}


			// This holds the last status seen, which after a timed-out wait may differ from the
			// target.
			if(response.getInstances().size() > 0) {
				reply.setStatus(response.getInstances().get(0).getStatus().toString());
			}
		} catch (ClientException e) {
			reply.setError(
					new AliyunException(String.format("%s ecs instance", msg.getAction()), e));
		} catch (Exception e) {
			reply.setError(
					new AliyunException(msg.getAction(), e));
		}

		bus.reply(msg, reply);
	}

	private void handle(UpdateEcsInstanceConsolePasswordMsg msg) {
		UpdateEcsInstanceConsolePasswordReply reply = new UpdateEcsInstanceConsolePasswordReply();
		ModifyInstanceVncPasswdRequest request = new ModifyInstanceVncPasswdRequest();
		request.setRegionId(msg.getRegionId());
		request.setInstanceId(msg.getEcsId());
		request.setVncPassword(msg.getPassword());
		AliyunClient client = getAliyunClient(msg);
		try {
			AliyunUtils.getAliyunResponse(client.getClient(), request);
		} catch(ClientException e) {
			reply.setError(
					new AliyunException(request.getClass().getSimpleName(), e));
		}
		bus.reply(msg, reply);
	}

	private void handle(GetEcsInstanceConsoleProxyMsg msg) {
		GetEcsInstanceConsoleProxyReply reply = new GetEcsInstanceConsoleProxyReply();
		DescribeInstanceVncUrlRequest request = new DescribeInstanceVncUrlRequest();
		DescribeInstancesRequest request1 = new DescribeInstancesRequest();
		request1.setRegionId(msg.getRegionId());
		request1.setInstanceIds(String.format("[\"%s\"]", msg.getEcsId()));
		request.setRegionId(msg.getRegionId());
		request.setInstanceId(msg.getEcsId());
		AliyunClient client = getAliyunClient(msg);
		try {
			// Waits up to 180 s for RUNNING before asking for the VNC URL. The URL is requested
			// even if the wait ran out.
			waitInstance(client, request1, EcsStatus.RUNNING.toString(), 180 * 1000);
			DescribeInstanceVncUrlResponse response1 = AliyunUtils.getAliyunResponse(client.getClient(), request);
			reply.setVncUrl(response1.getVncUrl());
		} catch (ClientException e) {
			reply.setError(
					new AliyunException("describe ecs console", e));
		} catch (Exception e) {
			reply.setError(
					new AliyunException("get ecs console proxy", e));
		}

		bus.reply(msg, reply);

	}

	private void handle(SyncEcsInstanceMsg msg) {
		SyncEcsInstanceReply reply = new SyncEcsInstanceReply();
		DescribeInstancesRequest request = new DescribeInstancesRequest();
		// A single call with page size 50, so the reply holds at most 50 instances.
		request.setPageSize(50);
		request.setRegionId(msg.getRegionId());
		request.setInstanceNetworkType("vpc");
		// Matches the account tag written by the CreateEcsInstanceMsg handler, limiting the list
		// to instances created for this account.
		if(msg.isOnlyZstack()) {
			request.setTag1Key("ecs.zstack.account");
			request.setTag1Value(msg.getAccountUuid());
		}
		AliyunClient client = getAliyunClient(msg);
		try {
			DescribeInstancesResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
			for (DescribeInstancesResponse.Instance instance : response.getInstances()) {
				EcsInstanceProperty property = new EcsInstanceProperty();
				property.setEcsImageId(instance.getImageId());
				property.setDescription(instance.getDescription());
				property.setCpuCores(instance.getCpu());
				// Integer division, e.g. 8192 gives 8 and 1536 gives 1.
				property.setMemorySize(instance.getMemory() / 1024);
				property.setEcsBandWidth(instance.getInternetMaxBandwidthIn());
				// Requires at least one security group and, below, one private VPC address per
				// instance. Only the first of each is kept.
				property.setEcsSecurityGroupId(instance.getSecurityGroupIds().get(0));
				property.setEcsInstanceType(instance.getInstanceType());
				property.setEcsId(instance.getInstanceId());
				property.setName(instance.getInstanceName());
				property.setiZoneId(instance.getZoneId());
				property.setEcsVSwitchId(instance.getVpcAttributes().getVSwitchId());
				property.setPrivateIpAddress(instance.getVpcAttributes().getPrivateIpAddress().get(0));
				property.setEcsStatus(instance.getStatus());
				if(instance.getPublicIpAddress() != null && instance.getPublicIpAddress().size() > 0)
					property.setPublicIpAddress(instance.getPublicIpAddress().get(0));
				property.setCreateTime(instance.getCreationTime());
				property.setChargeType(instance.getInstanceChargeType());
				property.setExpireTime(instance.getExpiredTime());

				// One extra call per instance to read its system disk. The first disk returned is
				// taken as the root volume.
				DescribeDisksRequest request1 = new DescribeDisksRequest();
				request1.setRegionId(request.getRegionId());
				request1.setInstanceId(instance.getInstanceId());
				request1.setDiskType("system");

				DescribeDisksResponse response1 = AliyunUtils.getAliyunResponse(client.getClient(), request1);
				DescribeDisksResponse.Disk disk = response1.getDisks().get(0);
				property.setEcsRootVolumeId(disk.getDiskId());
				property.setEcsRootVolumeSize(disk.getSize());
				property.setEcsRootVolumeCategory(disk.getCategory());
				reply.getInstances().add(property);
			}
		} catch (ClientException e) {
			reply.setError(
					new AliyunException(request.getClass().getSimpleName(), e));
		}
		bus.reply(msg, reply);
	}

	private void handle(DeleteEcsImageMsg msg) {
		DeleteEcsImageReply reply = new DeleteEcsImageReply();
		AliyunClient client = getAliyunClient(msg);
		DeleteImageRequest request = new DeleteImageRequest();
		request.setImageId(msg.getEcsImageId());
		request.setRegionId(msg.getRegionId());
		try {
			AliyunUtils.getAliyunResponse(client.getClient(), request);
		} catch (ClientException e) {
			reply.setError(
					new AliyunException(request.getClass().getSimpleName(), e));
		}
		bus.reply(msg, reply);
	}


	private void handle(SyncIdentityZoneMsg msg) {
		SyncIdentityZoneReply reply = new SyncIdentityZoneReply();
		AliyunClient client = getAliyunClient(msg);
		DescribeZonesRequest request = new DescribeZonesRequest();
		request.setRegionId(msg.getRegionId());
		DescribeInstanceTypesRequest request1 = new DescribeInstanceTypesRequest();
		try {
			// Instance types are loaded first so each zone's type ids can be labelled as id(<cpu>
			// core, <memory> gb).
			DescribeInstanceTypesResponse response1 =  AliyunUtils.getAliyunResponse(client.getClient(), request1);
			Map<String, String> typeMap = new HashedMap();
			response1.getInstanceTypes().forEach(type -> typeMap.put(type.getInstanceTypeId(),
					String.format("%s core, %s gb", type.getCpuCoreCount(), type.getMemorySize())));

			DescribeZonesResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
			for (DescribeZonesResponse.Zone zone : response.getZones()){
				IdentityZoneProperty property = new IdentityZoneProperty();
				property.setZoneId(zone.getZoneId());
				property.setLocalName(zone.getLocalName());
				property.setAvailableDiskCategories(zone.getAvailableDiskCategories());
				property.setAvailableResourceCreation(zone.getAvailableResourceCreation());

				// A zone with any empty capability list is still reported, but with no instance
				// types.
				if (zone.getAvailableDiskCategories().size() == 0 ||
						zone.getAvailableInstanceTypes().size() == 0 || zone.getAvailableResourceCreation().size() == 0) {
					reply.getPropertyList().add(property);
				} else {
					for (String typeId : zone.getAvailableInstanceTypes()) {
						// Type ids absent from the type listing are logged and left out of the
						// zone.
						if (typeMap.get(typeId) == null) {
							logger.warn(String.format("typeId: %s not supported now.", typeId));
							continue;
						}
						StringBuffer sb = new StringBuffer();
						sb.append(typeId);
						sb.append("(");
						sb.append(typeMap.get(typeId));
						sb.append(")");
						property.getAvailableInstanceTypes().add(sb.toString());
					}
					reply.getPropertyList().add(property);
				}
			}
		} catch (ClientException e) {
			reply.setError(
					new AliyunException(request.getClass().getSimpleName(), e));
		}
		bus.reply(msg, reply);
	}

	private void handle(SyncDataCenterMsg msg) {
		SyncDataCenterReply reply = new SyncDataCenterReply();
		DescribeRegionsRequest request = new DescribeRegionsRequest();
		AliyunClient client = getAliyunClient(msg);
		try {
			DescribeRegionsResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
			for (DescribeRegionsResponse.Region region : response.getRegions()){
				// Only regions listed in DataCenterConstant.validRegionId are reported.
				if(DataCenterConstant.validRegionId.contains(region.getRegionId())) {
					DataCenterProperty property = new DataCenterProperty();
					property.setRegionId(region.getRegionId());
					property.setRegionName(region.getLocalName());
					reply.getPropertyList().add(property);
				}
			}
		} catch (ClientException e) {
			reply.setError(
					new AliyunException(request.getClass().getSimpleName(), e));
		}

		bus.reply(msg, reply);
	}


	private void handle(AddOssBucketNameMsg msg) {
		AddOssBucketNameReply reply = new AddOssBucketNameReply();
		AliyunOssClient client = getOssClient(msg);
		try {
			List<Bucket> bs = client.getClient().listBuckets();
			for (Bucket bucket : bs) {
				// With no bucket name given, each bucket overwrites the last, so the last listed
				// bucket is returned. Otherwise only an exact name match is kept.
				if (msg.getBucketName() == null || msg.getBucketName().equals(bucket.getName())) {
					reply.setBucketName(bucket.getName());
				}
			}
		} catch (com.aliyun.oss.ClientException e) {
			reply.setError(
					new AliyunOssException("listBuckets", e));
		}

		// This also runs after a failed listing, so the reply then carries this error in place of
		// the listing error.
		if (reply.getBucketName() == null) {
			reply.setError(
					Platform.err(AliyunErrors.NO_SUCH_OSS_BUCKET_REMOTE, "no such oss bucket: %s", msg.getBucketName()));
		}

		bus.reply(msg, reply);
	}

	private void handle(CreateEcsInstanceMsg msg) {
		CreateEcsInstanceReply reply = new CreateEcsInstanceReply();
		AliyunClient client = getAliyunClient(msg);
		CreateInstanceRequest request = new CreateInstanceRequest();
		DescribeInstancesRequest request1 = new DescribeInstancesRequest();

		request.setImageId(msg.getImageId());
		request.setRegionId(msg.getRegionId());
		request.setPassword(msg.getRootPassword());
		request.setDescription(msg.getDescription());
		request.setVSwitchId(msg.getvSwitchId());
		request.setIoOptimized("optimized");
		request.setSystemDiskCategory(msg.getRootVolumeCategory());
		request.setInstanceName(msg.getEcsName());
		request.setSecurityGroupId(msg.getSecurityGroupId());
		request.setZoneId(msg.getZoneId());
		// This tag is what SyncEcsInstanceMsg filters on when only instances created for the
		// account are wanted.
		request.setTag1Key("ecs.zstack.account");
		request.setTag1Value(msg.getAccountUuid());
		// Inbound and outbound limits are both set to the requested bandwidth. With 0 or less,
		// neither is sent.
		if (msg.getInternetBandwidthMb() > 0) {
			request.setInternetMaxBandwidthIn(msg.getInternetBandwidthMb().intValue());
			request.setInternetMaxBandwidthOut(msg.getInternetBandwidthMb().intValue());
		}
		// Without an address the request omits it.
		if (msg.getPrivateIpAddress() != null) {
			request.setPrivateIpAddress(msg.getPrivateIpAddress());
		}
		request.setInstanceType(msg.getInstanceType());
		try {
			CreateInstanceResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
			request1.setRegionId(msg.getRegionId());
			request1.setInstanceIds(String.format("[\"%s\"]", response.getInstanceId()));

			// A newly created instance is awaited in STOPPED for up to 180 s. The reply fields
			// below read the first instance of whatever state it reached.
			DescribeInstancesResponse response1 = waitInstance(client, request1, EcsStatus.STOPPED.toString(), 180 * 1000);

			reply.setExpireTime(response1.getInstances().get(0).getExpiredTime());
			// Expects at least one private VPC address on the new instance.
			reply.setEcsPrivateIp(response1.getInstances().get(0).getVpcAttributes().getPrivateIpAddress().get(0));
			reply.setEcsInstanceId(response.getInstanceId());

			DescribeDisksRequest request3 = new DescribeDisksRequest();
			request3.setRegionId(request.getRegionId());
			request3.setInstanceId(response.getInstanceId());
			request3.setDiskType("system");

			// The first system disk found is reported as the root volume.
			DescribeDisksResponse response3 = AliyunUtils.getAliyunResponse(client.getClient(), request3);
			DescribeDisksResponse.Disk disk = response3.getDisks().get(0);
			reply.setRootVolumeId(disk.getDiskId());
		} catch (ClientException e) {
			String parameterMessage  = String.format("parameters: [regionId:%s, zoneId:%s, ecsType:%s] ",
					request.getRegionId(), request.getZoneId(), request.getInstanceType());
			// Exact message match, so any other wording takes the generic branch.
			if (e.getErrMsg().equals("The resource is out of usage.")) {
				reply.setError(
						new AliyunException(String.format("%s, inventory is not enough, create ecs instance", parameterMessage), e));
			} else {
				reply.setError(
						new AliyunException(String.format("%s, create ecs instance", parameterMessage), e));
			}
		} catch (Exception e) {
			reply.setError(
					new AliyunException(request.getClass().getSimpleName(), e));
		}

		bus.reply(msg, reply);

	}

	/**
	 * Polls every 2 s until the first listed instance reaches the status, compared
	 * case-insensitively, or until timeout ms of sleep have passed. It never throws on timeout and
	 * returns the last response, so callers must not assume the status was reached. Example: 60 *
	 * 1000 allows 30 sleeps and up to 31 describe calls. API latency is not counted toward the
	 * timeout.
	 */
	private DescribeInstancesResponse waitInstance(AliyunClient client, DescribeInstancesRequest request, String status, long timeout) throws Exception {
		DescribeInstancesResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
		long loop = 0;
		// The request must name exactly one existing instance, since only element 0 is read on
		// every pass.
		while ((loop < timeout && !response.getInstances().get(0).getStatus().equalsIgnoreCase(status))) {
			Thread.sleep(2  * 1000);
			loop += 2 * 1000;
			response = AliyunUtils.getAliyunResponse(client.getClient(), request);
		}

		return response;
	}

	/**
	 * Polls the task every 2 s until its status is exactly "Finished", logging progress on each
	 * pass. It then returns the first operation's status, whether or not the task finished.
	 */
	private String progress(AliyunClient client, String taskId, String regionId)
			throws ClientException, InterruptedException {
		DescribeTaskAttributeRequest request = new DescribeTaskAttributeRequest();
		request.setRegionId(regionId);
		request.setTaskId(taskId);
		int count = 0;
		DescribeTaskAttributeResponse response = AliyunUtils.getAliyunResponse(client.getClient(), request);
		int interval = 2000;
		// 1000 * 60 * 30 / 2000 = 900 passes, so about 30 minutes of sleep at most.
		while (count++ < 1000 * 60 * 30 / interval && !response.getTaskStatus().equals("Finished")) {
			logger.debug(String.format("importing progress is: %s", response.getTaskProcess()));
			Thread.sleep(interval);
			response = AliyunUtils.getAliyunResponse(client.getClient(), request);
		}

		return response.getOperationProgressSet().get(0).getOperationStatus();
	}
}
