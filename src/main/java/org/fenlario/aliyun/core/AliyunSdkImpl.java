package org.fenlario.aliyun.core;
import com.aliyuncs.ecs.model.v20140526.DescribeInstanceTypeFamiliesRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeInstanceTypeFamiliesResponse;
import com.aliyuncs.ecs.model.v20140526.DescribeInstanceTypesRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeInstanceTypesResponse;
import com.aliyuncs.exceptions.ClientException;
import java.util.HashMap;
import java.util.Map;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.header.AbstractService;
import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.AliyunErrors;
import org.fenlario.header.aliyun.OssClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.aliyun.RamClientMsg;
import org.fenlario.header.aliyun.SyncAliyunResourceMsg;
import org.fenlario.header.aliyun.ecs.EcsInstanceType;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.hybrid.account.HybridAccountVO;
import org.fenlario.hybrid.account.HybridAccountVO_;
import org.fenlario.hybrid.core.HybridClient;
import org.fenlario.hybrid.core.HybridClientFactory;
import org.fenlario.hybrid.core.HybridConstant;
import org.fenlario.hybrid.core.HybridErrors;
import org.fenlario.hybrid.core.HybridType;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

// Aliyun SDK service: caches ECS instance types and families and
// builds Aliyun OSS and ECS clients from messages or stored account keys.
public class AliyunSdkImpl extends AbstractService {
    static final CLogger logger = Utils.getLogger(AliyunSdkImpl.class);

    @Autowired
    protected CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private ThreadFacade thdf;

    private Map<String, EcsInstanceType> instanceTypes = new HashMap<>();
    private Map<String, String> instanceFamilyTypes = new HashMap<>();

    private static long updateInstanceTypeTime = System.currentTimeMillis();
    private static long interval = 3600000L;

    @Override
    public boolean start() {
        return true;
    }

    private void populateInstances(String region, AliyunClient cli) {
        // Refetch is skipped only while the cache is non-empty and less than interval (3600000 ms,
        // one hour) has passed since updateInstanceTypeTime. An empty cache always triggers a
        // fetch.
        if (instanceTypes.size() > 0 && (System.currentTimeMillis() - updateInstanceTypeTime) < interval) {
            return;
        }
        DescribeInstanceTypesRequest describeRequest = new DescribeInstanceTypesRequest();

        describeRequest.setRegionId(region);
        DescribeInstanceTypeFamiliesRequest familyRequest = new DescribeInstanceTypeFamiliesRequest();
        familyRequest.setRegionId(region);

        try {
            // Families are loaded before types so the generation lookup below sees this region's
            // families.
            DescribeInstanceTypeFamiliesResponse familyResponse = AliyunUtils.getAliyunResponse(cli.getClient(),
                    familyRequest);
            // Families are replaced as soon as their call succeeds. If the types call then fails,
            // the new families sit beside the old types.
            instanceFamilyTypes.clear();
            for (DescribeInstanceTypeFamiliesResponse.InstanceTypeFamily family : familyResponse
                    .getInstanceTypeFamilies()) {
                instanceFamilyTypes.put(family.getInstanceTypeFamilyId(), family.getGeneration());
            }

            DescribeInstanceTypesResponse response = AliyunUtils.getAliyunResponse(cli.getClient(),
                    describeRequest);
            // Types are collected into a separate map and swapped in only after the whole response
            // is read. A ClientException therefore leaves the previous instanceTypes untouched.
            Map<String, EcsInstanceType> instances = new HashMap<>();
            for (DescribeInstanceTypesResponse.InstanceType type : response.getInstanceTypes()) {
                EcsInstanceType it = new EcsInstanceType();
                it.setCpu(type.getCpuCoreCount());
                // intValue drops any fractional part, so a size of 1.5 becomes 1.
                it.setMemory(type.getMemorySize().intValue());
                it.setTypeId(type.getInstanceTypeId());
                it.setTypeFamily(type.getInstanceTypeFamily());
                // A type whose family is missing from the families response keeps its generation
                // unset.
                if (instanceFamilyTypes.get(type.getInstanceTypeFamily()) != null) {
                    it.setGeneration(instanceFamilyTypes.get(type.getInstanceTypeFamily()));
                }

                // If a type id repeats, the later entry wins.
                instances.put(it.getTypeId(), it);
            }
            instanceTypes.clear();
            instanceTypes.putAll(instances);
        } catch (ClientException e) {
            logger.warn(String.format("DescribeInstanceTypes failed due to: %s", e.getMessage()));
        }

    }

    /**
     * OSS clients are built only from stored-account messages. RamClientMsg is not accepted here.
     */
    private AliyunOssClient getOssClient(OssClientMessage msg) {
        if (msg instanceof ProcessAliyunMsg) {
            return (AliyunOssClient) init((ProcessAliyunMsg) msg, HybridConstant.clientType.ALIYUN_OSS);
        } else if (msg instanceof SyncAliyunResourceMsg) {
            return (AliyunOssClient) init((SyncAliyunResourceMsg) msg, HybridConstant.clientType.ALIYUN_OSS);
        } else {
            throw new OperationFailureException(Platform.inerr("Not a valid message!"));
        }
    }

    /**
     * RamClientMsg carries its own key and secret, and the other two message types look up the
     * stored account.
     */
    private AliyunClient getAliyunClient(AliyunClientMessage msg) {
        if (msg instanceof ProcessAliyunMsg) {
            return (AliyunClient) init((ProcessAliyunMsg) msg, HybridConstant.clientType.ALIYUN_ECS);
        } else if (msg instanceof SyncAliyunResourceMsg) {
            return (AliyunClient) init((SyncAliyunResourceMsg) msg, HybridConstant.clientType.ALIYUN_ECS);
        } else if (msg instanceof RamClientMsg) {
            return (AliyunClient) init((RamClientMsg) msg, HybridConstant.clientType.ALIYUN_ECS);
        } else {
            throw new OperationFailureException(Platform.inerr("Not a valid message!"));
        }
    }

    /**
     * Uses the caller's key and secret with no database lookup. The map keys must match those used
     * in the stored-account overload.
     */
    private HybridClient initialize(String regionId, String ak, String sk, HybridConstant.clientType type) {
        HybridClient cli = HybridClientFactory.getHybridClient(type);
        Map<String, String> keyMap = new HashMap<>();
        keyMap.put("aliyun.accessKey", ak);
        keyMap.put("aliyun.keySecret", sk);
        cli.setAccessKey(keyMap);
        cli.initialClient(regionId);

        return cli;
    }

    /**
     * A null account uuid fails before any query runs.
     */
    private HybridClient initialize(String region, String accountUuid, HybridConstant.clientType type) {
        if (accountUuid == null) {
            throw new OperationFailureException(Platform.err(HybridErrors.NO_ACCOUNT_UUID_FOUND_FOR_HYBRID,
                    "no accountUuid found, please check the login session!"));
        }

        Map<String, String> keyMap = new HashMap<>();
        // The current flag is matched as the string "true", and only Aliyun accounts qualify.
        HybridAccountVO accountVO = Q.New(HybridAccountVO.class)
                .eq(HybridAccountVO_.accountUuid, accountUuid)
                .eq(HybridAccountVO_.current, "true")
                .eq(HybridAccountVO_.type, HybridType.aliyun).find();

        if (accountVO == null) {
            throw new OperationFailureException(Platform.err(
                    AliyunErrors.IN_VALID_ALIYUN_API_KEY, "no current used key/secret for aliyun!"));
        }

        String ak = accountVO.getAkey();
        String sk = accountVO.getSecret();
        keyMap.put("aliyun.accessKey", ak);
        keyMap.put("aliyun.keySecret", sk);
        HybridClient cli = HybridClientFactory.getHybridClient(type);
        cli.setAccessKey(keyMap);
        cli.initialClient(region);

        return cli;
    }

    @Override
    public boolean stop() {
        return true;
    }

    @Override
    public String getId() {
        return bus.makeLocalServiceId("aliyun.sdk");
    }

    private HybridClient init(ProcessAliyunMsg msg, HybridConstant.clientType type) {
        return initialize(msg.getRegionId(), msg.getAccountUuid(), type);
    }

    private HybridClient init(SyncAliyunResourceMsg msg, HybridConstant.clientType type) {
        // The message's endpoint is passed where a region id is expected.
        return initialize(msg.getEndPoint(), msg.getAccountUuid(), type);
    }

    private HybridClient init(RamClientMsg msg, HybridConstant.clientType type) {
        return initialize(msg.getEndPoint(), msg.getAccessKey(), msg.getSecret(), type);
    }
}
