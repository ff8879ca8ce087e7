/*
 * Implements XSkyApi on top of the xio.sds client. Each call creates a fresh per-resource API
 * object from the one shared ApiClient. Create methods build nested request objects with static
 * builders, and list methods map response records into inventory objects. Create and delete
 * failures go through exceptionHandler, which turns a 401 into an invalid-token error and other
 * API errors into a bad-request error. List failures wrap the ApiException directly. The find*
 * helpers resolve names to ids through the list methods.
 */
package org.fenlario.storage.primary.xsky;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.hybrid.account.HybridAccountInventory;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

import xio.sds.client.ApiClient;
import xio.sds.client.ApiException;
import xio.sds.client.api.BlockVolumesApi;
import xio.sds.client.api.HostsApi;
import xio.sds.client.api.PoolsApi;
import xio.sds.client.api.ProtectionGatewaysApi;
import xio.sds.client.api.ProtectionGroupsApi;
import xio.sds.client.api.ProtectionPoliciesApi;
import xio.sds.client.api.ProtectionSitesApi;
import xio.sds.client.model.HostRecord;
import xio.sds.client.model.HostsResp;
import xio.sds.client.model.PoolRecord;
import xio.sds.client.model.PoolsResp;
import xio.sds.client.model.ProtectionGateway;
import xio.sds.client.model.ProtectionGatewayCreateReq;
import xio.sds.client.model.ProtectionGatewayCreateReqGateway;
import xio.sds.client.model.ProtectionGatewaysResp;
import xio.sds.client.model.ProtectionGroup;
import xio.sds.client.model.ProtectionGroupCreateReq;
import xio.sds.client.model.ProtectionGroupCreateReqGroup;
import xio.sds.client.model.ProtectionGroupCreateReqGroupVolumesItem;
import xio.sds.client.model.ProtectionGroupsResp;
import xio.sds.client.model.ProtectionPlanData;
import xio.sds.client.model.ProtectionPoliciesResp;
import xio.sds.client.model.ProtectionPolicy;
import xio.sds.client.model.ProtectionPolicyCreateReq;
import xio.sds.client.model.ProtectionPolicyCreateReqPolicy;
import xio.sds.client.model.ProtectionSite;
import xio.sds.client.model.ProtectionSiteConfig;
import xio.sds.client.model.ProtectionSiteCreateReq;
import xio.sds.client.model.ProtectionSiteCreateReqSite;
import xio.sds.client.model.ProtectionSitesResp;
import xio.sds.client.model.VolumeRecord;
import xio.sds.client.model.VolumesResp;

public class XSkyApiImpl implements XSkyApi {
    private static final CLogger logger = Utils.getLogger(XSkyApiImpl.class);
    /**
     * Site type sent with every site that createOssProtectionSite creates.
     */
    private static final String PROT_SITE_TYPE = "Aliyun_OSS";
    /**
     * Protection type used for both sites and policies, so the two always match.
     */
    private static final String PROT_TYPE = "VolumeBackup";
    /**
     * Resource type for groups: every group built here holds block volumes.
     */
    private static final String PROT_GROUP_RES_TYPE = "block_volume";

    /**
     * Supplied by the caller, so every request inherits the base path and default headers
     * configured on it, such as the token header set by XSkyApiHelper.
     */
    private ApiClient client;

    public XSkyApiImpl(ApiClient client) {
        this.client = client;
    }

    @Override
    public void createOssProtectionSite(String name, String bucketName, String accessUrl,
                                        HybridAccountInventory inv) {
        // Catches any Exception, including runtime errors raised while building the request (for
        // example a null inv in buildOssSiteConfig). exceptionHandler always throws, so a failure
        // never returns silently.
        try {
            ProtectionSitesApi psApi = new ProtectionSitesApi(client);
            ProtectionSiteCreateReq req = buildSiteCreateReq(name, bucketName, accessUrl, inv);
            psApi.createProtectionSite(req);
        } catch (Exception ex) {
            exceptionHandler(ex);
        }
    }

    @Override
    public void createProtectionGateway(String name, long hostId) {
        try {
            ProtectionGatewaysApi gwApi = new ProtectionGatewaysApi(client);
            ProtectionGatewayCreateReq req = buildGatewayCreateReq(name, hostId);
            gwApi.createProtectionGateway(req);
        } catch (Exception ex) {
            exceptionHandler(ex);
        }
    }

    @Override
    public void createProtectionGroup(String name, long policyId, List<Long> volumeIds) {
        try {
            // Logged before the request, so the line appears even when creation fails.
            logger.info("creating protection group: " + name);
            ProtectionGroupsApi pgApi = new ProtectionGroupsApi(client);
            ProtectionGroupCreateReq req = buildProtectionGroupCreateReq(name, policyId, volumeIds);
            pgApi.createProtectionGroup(req);
        } catch (Exception ex) {
            exceptionHandler(ex);
        }
    }

    @Override
    public void deleteProtectionGroup(long groupId) {
        try {
            // Logged before the call, so a failed delete still leaves a trace.
            logger.info("deleting protection group: " + groupId);
            ProtectionGroupsApi pgApi = new ProtectionGroupsApi(client);
            pgApi.deleteProtectionGroup(groupId);
        } catch (Exception ex) {
            exceptionHandler(ex);
        }
    }

    @Override
    public void createProtectionPolicy(String name, long siteId, long gatewayId, VolumeProtectionPlan plan) {
        try {
            ProtectionPoliciesApi policiesApi = new ProtectionPoliciesApi(client);
            ProtectionPolicyCreateReq req = buildPolicyCreateReq(name, siteId, gatewayId, plan);
            policiesApi.createProtectionPolicy(req);
        } catch (Exception ex) {
            exceptionHandler(ex);
        }
    }

    /**
     * Wraps the single policy id in a one-element list and turns each volume id into a volumes
     * item. For example, [7, 9] gives two items with ids 7 and 9, and an empty list gives a group
     * with no volumes. A null list fails in stream(), and the caller converts that failure through
     * exceptionHandler.
     */
    private static ProtectionGroupCreateReq buildProtectionGroupCreateReq(String name, long policyId,
                                                                          List<Long> volumeIds) {
        ProtectionGroupCreateReq req = new ProtectionGroupCreateReq();
        ProtectionGroupCreateReqGroup pg = new ProtectionGroupCreateReqGroup();
        pg.setName(name);
        pg.setProtectionPolicyIds(Collections.singletonList(policyId));
        pg.setResourceType(PROT_GROUP_RES_TYPE);

        List<ProtectionGroupCreateReqGroupVolumesItem> blockVolumes = volumeIds.stream()
                .map(vid -> new ProtectionGroupCreateReqGroupVolumesItem().id(vid))
                .collect(Collectors.toList());
        pg.setBlockVolumes(blockVolumes);

        req.setProtectionGroup(pg);
        return req;
    }

    /**
     * Assembles the site from the fixed OSS type and backup protection type, the bucket and
     * account credentials, and accessUrl as the site address.
     */
    private static ProtectionSiteCreateReq buildSiteCreateReq(String name, String bucketName, String accessUrl,
                                                              HybridAccountInventory inv) {
        ProtectionSiteCreateReq req = new ProtectionSiteCreateReq();
        ProtectionSiteCreateReqSite protectionSite = new ProtectionSiteCreateReqSite();
        protectionSite.setName(name);
        protectionSite.setType(PROT_SITE_TYPE);
        protectionSite.setProtectionType(PROT_TYPE);

        ProtectionSiteConfig config = buildOssSiteConfig(bucketName, inv);
        protectionSite.setConfig(config);
        protectionSite.setAddress(accessUrl);

        req.setProtectionSite(protectionSite);
        return req;
    }

    /**
     * Produces a policy with exactly one protection plan, which links the site and gateway ids to
     * the schedule.
     */
    private static ProtectionPolicyCreateReqPolicy buildCreatePolicy(String name, long siteId, long gatewayId,
                                                                     VolumeProtectionPlan plan) {
        ProtectionPolicyCreateReqPolicy policy = new ProtectionPolicyCreateReqPolicy();
        policy.setName(name);
        policy.setProtectionType(PROT_TYPE);

        ProtectionPlanData d = new ProtectionPlanData();
        d.setBackupRetainedDays(plan.getBackupRetainedDays());
        d.setFullBackupIntervalTimes(plan.getFullBackupIntervalTimes());
        // Hours become the cron string, e.g. an interval of 6 gives "@every 6h" and an unset
        // interval gives "@every 0h".
        d.setCronExpr(String.format("@every %dh", plan.getBackupIntervalInHour()));
        d.setProtectionSiteId(siteId);
        d.setProtectionGatewayId(gatewayId);
        policy.setProtectionPlans(Collections.singletonList(d));

        return policy;
    }

    /**
     * Thin wrapper that puts the policy built by buildCreatePolicy into the request envelope.
     */
    private static ProtectionPolicyCreateReq buildPolicyCreateReq(String name, long siteId, long gatewayId,
                                                                  VolumeProtectionPlan plan) {
        ProtectionPolicyCreateReq req = new ProtectionPolicyCreateReq();
        ProtectionPolicyCreateReqPolicy policy = buildCreatePolicy(name, siteId, gatewayId, plan);
        req.setProtectionPolicy(policy);
        return req;
    }

    /**
     * Credentials come from the hybrid account: the akey is used as the access key and the secret
     * as the secret key.
     */
    private static ProtectionSiteConfig buildOssSiteConfig(String bucketName, HybridAccountInventory inv) {
        ProtectionSiteConfig config = new ProtectionSiteConfig();
        config.setAccessKey(inv.getAkey());
        config.setBucket(bucketName);
        config.setSecretKey(inv.getSecret());
        return config;
    }


    private static ProtectionGatewayCreateReq buildGatewayCreateReq(String name, long hostId) {
        ProtectionGatewayCreateReq req = new ProtectionGatewayCreateReq();
        ProtectionGatewayCreateReqGateway gw = new ProtectionGatewayCreateReqGateway();
        gw.setName(name);
        gw.setHostId(hostId);
        req.setProtectionGateway(gw);
        return req;
    }

    /**
     * Filters hosts by hostname and requires exactly one match. Any other count, including zero,
     * throws CloudRuntimeException.
     */
    private long findHostId(String hostname) {
        Map<String, Object> filter = new HashMap<>();
        filter.put("hostname", hostname);
        List<ProtectionHostInventory> hosts = listProtectionHosts(filter);
        if (hosts.size() != 1) {
            throw new CloudRuntimeException("multiple hosts with name: " + hostname);
        }
        return hosts.get(0).getId();
    }

    /**
     * Lists all sites with no filter and returns the id of the first whose name equals
     * platformName exactly (case-sensitive). If none match, it throws.
     */
    private long findProtectionSiteId(String platformName) {
        List<ProtectionSiteInventory> sites = listProtectionSite(null);
        for (ProtectionSiteInventory site : sites) {
            if (site.getName().equals(platformName)) {
                return site.getId();
            }
        }

        throw new CloudRuntimeException("protection site not found: " + platformName);
    }

    /**
     * Same linear search as for sites, but over all gateways, matching the name exactly.
     */
    private long findProtectionGatewayId(String gatewayName) {
        List<ProtectionGatewayInventory> gateways = listProtectionGateway(null);
        for (ProtectionGatewayInventory gw : gateways) {
            if (gw.getName().equals(gatewayName)) {
                return gw.getId();
            }
        }

        throw new CloudRuntimeException("protection gateway not found: " + gatewayName);
    }

    /**
     * Never returns normally. An ApiException is logged with its status code and body, then a 401
     * becomes "Invalid access token" and any other code (e.g. 400 or 500) becomes "Bad request"
     * with the response body. Any other exception is logged by its message and wrapped.
     */
    private static void exceptionHandler(Exception ex) {
        if (ex instanceof ApiException) {
            ApiException aex = (ApiException) ex;
            logger.warn(String.format("xsky exception: %d: %s", aex.getCode(), aex.getResponseBody()));
            switch (aex.getCode()) {
                case 401 :
                    throw new CloudRuntimeException("Invalid access token");
                default:
                    throw new CloudRuntimeException("Bad request: " + aex.getResponseBody());
            }
        } else {
            logger.warn(String.format("xsky exception: %s", ex.getMessage()));
            throw new CloudRuntimeException(ex);
        }
    }

    @Override
    public List<ProtectionSiteInventory> listProtectionSite(Map<String, Object> filter) {
        ProtectionSitesApi sitesApi = new ProtectionSitesApi(client);
        try {
            ProtectionSitesResp resp = sitesApi.listProtectionSites(filter);
            List<ProtectionSite> sites = resp.getProtectionSites();
            List<ProtectionSiteInventory> invs = sites.stream().map(ps -> {
                ProtectionSiteInventory inv = new ProtectionSiteInventory();
                inv.setAccessUrl(ps.getAddress());
                inv.setCreated(ps.getCreate());
                inv.setId(ps.getId());
                inv.setName(ps.getName());
                inv.setPlatformType(ps.getType());

                // Sites returned without a config keep a null bucket instead of failing.
                if (ps.getConfig() != null) {
                    inv.setBucket(ps.getConfig().getBucket());
                }

                return inv;
            }).collect(Collectors.toList());

            return invs;
        } catch (ApiException e) {
            throw new CloudRuntimeException(e);
        }
    }

    @Override
    public List<ProtectionGatewayInventory> listProtectionGateway(Map<String, Object> filter) {
        ProtectionGatewaysApi gatewaysApi = new ProtectionGatewaysApi(client);
        try {
            ProtectionGatewaysResp resp = gatewaysApi.listProtectionGateways(filter);
            List<ProtectionGateway> gateways = resp.getProtectionGateways();
            List<ProtectionGatewayInventory> invs = gateways.stream().map(gateway -> {
                ProtectionGatewayInventory inv = new ProtectionGatewayInventory();
                inv.setCreated(gateway.getCreate());
                inv.setName(gateway.getName());
                inv.setId(gateway.getId());
                inv.setStatus(gateway.getStatus());

                if (gateway.getHost() != null) {
                    inv.setHost(gateway.getHost().getName());
                }

                return inv;
            }).collect(Collectors.toList());

            return invs;
        } catch (ApiException ex) {
            throw new CloudRuntimeException(ex);
        }
    }

    @Override
    public List<ProtectionGroupInventory> listProtectionGroup(Map<String, Object> filter) {
        ProtectionGroupsApi pgApi = new ProtectionGroupsApi(client);
        try {
            ProtectionGroupsResp resp = pgApi.listProtectionGroups(filter);
            List<ProtectionGroup> groups = resp.getProtectionGroups();
            List<ProtectionGroupInventory> invs = groups.stream().map(g -> {
                ProtectionGroupInventory inv = new ProtectionGroupInventory();
                inv.setCreated(g.getCreate());
                inv.setEnabled(g.getEnabled());
                inv.setId(g.getId());
                inv.setName(g.getName());
                inv.setResourceNumber(g.getBlockVolumeNum());
                return inv;
            }).collect(Collectors.toList());

            return invs;
        } catch (ApiException ex) {
            throw new CloudRuntimeException(ex);
        }
    }

    @Override
    public List<ProtectionPolicyInventory> listProtectionPolicy(Map<String, Object> filter) {
        ProtectionPoliciesApi policiesApi = new ProtectionPoliciesApi(client);
        try {
            ProtectionPoliciesResp resp = policiesApi.listProtectionPolicies(filter);
            List<ProtectionPolicy> policies = resp.getProtectionPolicies();
            List<ProtectionPolicyInventory> invs = policies.stream().map(p -> {
                ProtectionPolicyInventory inv = new ProtectionPolicyInventory();
                inv.setCreated(p.getCreate());
                inv.setId(p.getId());
                inv.setName(p.getName());
                inv.setProtectionGroupNum(p.getProtectionGroupNum());
                return inv;
            }).collect(Collectors.toList());

            return invs;
        } catch (ApiException ex) {
            throw new CloudRuntimeException(ex);
        }
    }

    @Override
    public List<ProtectionHostInventory> listProtectionHosts(Map<String, Object> filter) {
        HostsApi hostsApi = new HostsApi(client);
        try {
            HostsResp resp = hostsApi.listHosts(filter);
            List<HostRecord> hosts = resp.getHosts();
            List<ProtectionHostInventory> invs = hosts.stream().map(h -> {
                ProtectionHostInventory inv = new ProtectionHostInventory();
                inv.setId(h.getId());
                inv.setName(h.getName());
                return inv;
            }).collect(Collectors.toList());

            return invs;
        } catch (ApiException ex) {
            throw new CloudRuntimeException(ex);
        }
    }

    @Override
    public List<ProtectionVolumeInventory> listBlockVolumesToProtect(Long limit, Long offset, Long poolId) {
        BlockVolumesApi volumesApi = new BlockVolumesApi(client);
        Map<String, Object> filter = new HashMap<>();
        // only volumes not yet in a protection group
        filter.put("q", "!_exists_:protection_group");
        if (limit != null) {
            filter.put("limit", limit);
        }
        if (offset != null) {
            filter.put("offset", offset);
        }
        if (poolId != null) {
            filter.put("pool_id", poolId);
        }

        try {
            VolumesResp resp = volumesApi.listBlockVolumes(filter);
            List<VolumeRecord> volumes = resp.getBlockVolumes();
            List<ProtectionVolumeInventory> invs = volumes.stream().map(v -> {
                ProtectionVolumeInventory inv = new ProtectionVolumeInventory();
                inv.setId(v.getId());
                inv.setName(v.getName());
                inv.setSizeInBytes(v.getSize());
                return inv;
            }).collect(Collectors.toList());

            return invs;
        } catch (ApiException ex) {
            throw new CloudRuntimeException(ex);
        }
    }

    @Override
    public List<ProtectionPoolInventory> listVolumePools() {
        PoolsApi poolsApi = new PoolsApi(client);
        try {
            PoolsResp resp = poolsApi.listPools(null);
            List<PoolRecord> pools = resp.getPools();
            List<ProtectionPoolInventory> invs = pools.stream().map(p -> {
                ProtectionPoolInventory inv = new ProtectionPoolInventory();
                inv.setId(p.getId());
                inv.setName(p.getName());
                return inv;
            }).collect(Collectors.toList());

            return invs;
        } catch (ApiException ex) {
            throw new CloudRuntimeException(ex);
        }
    }
}
