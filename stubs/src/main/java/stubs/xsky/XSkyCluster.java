// Stands in for the XSKY storage cluster behind the SDK stand-in (xio.sds.client), used by the start and the tests; not the vendor's code.
package stubs.xsky;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import xio.sds.client.ApiClient;
import xio.sds.client.ApiException;
import xio.sds.client.model.HostRecord;
import xio.sds.client.model.PoolRecord;
import xio.sds.client.model.ProtectionGateway;
import xio.sds.client.model.ProtectionGatewayCreateReqGateway;
import xio.sds.client.model.ProtectionGatewayCreateReq;
import xio.sds.client.model.ProtectionGroup;
import xio.sds.client.model.ProtectionGroupCreateReq;
import xio.sds.client.model.ProtectionGroupCreateReqGroup;
import xio.sds.client.model.ProtectionGroupCreateReqGroupVolumesItem;
import xio.sds.client.model.ProtectionPlanData;
import xio.sds.client.model.ProtectionPolicy;
import xio.sds.client.model.ProtectionPolicyCreateReq;
import xio.sds.client.model.ProtectionPolicyCreateReqPolicy;
import xio.sds.client.model.ProtectionSite;
import xio.sds.client.model.ProtectionSiteConfig;
import xio.sds.client.model.ProtectionSiteCreateReq;
import xio.sds.client.model.ProtectionSiteCreateReqSite;
import xio.sds.client.model.VolumeRecord;

/**
 * One XSKY cluster in memory. Hosts, pools and volumes are its own fixed inventory; protection
 * sites, gateways, policies and groups are created, listed and (groups) deleted through the SDK.
 * A refused request throws ApiException with a 4xx status and a JSON body {"message": ...}.
 * Clusters live in a static registry keyed by mon address, the host of the client's base path
 * ("http://mon:8056/v1" names mon). The mons of one primary storage serve one cluster: the host's
 * primary-storage service joins them when it adds the storage; a mon nobody joined gets a cluster
 * of its own on first use. Every cluster takes one access token, ACCESS_TOKEN; another one is
 * refused (401).
 */
public class XSkyCluster {
    /** The header the cluster reads the access token from. */
    public static final String AUTH_HEADER = "Xms-Auth-Token";
    /** The only access token a cluster accepts. */
    public static final String ACCESS_TOKEN = "xsky-standin-token";
    private static final String PROTECTION_TYPE = "VolumeBackup";
    private static final String GROUP_RESOURCE_TYPE = "block_volume";
    private static final Pattern CRON = Pattern.compile("@every (\\d+)h");
    private static final long GIB = 1024L * 1024 * 1024;
    /**
     * Each cluster and everything created in it is held only in this static map in the JVM's
     * memory, so it is gone when the process ends, whereas a real storage cluster keeps its
     * protection sites, gateways, policies and groups.
     */
    private static final Map<String, XSkyCluster> CLUSTERS = new ConcurrentHashMap<>();

    private record Volume(long id, String name, long size, long poolId) {
    }

    private record Policy(long id, String name, Date create) {
    }

    private record Group(long id, String name, Date create, List<Long> policyIds, List<Long> volumeIds) {
    }

    private final List<HostRecord> hosts = List.of(
            new HostRecord(1L, "xsky-node-1"), new HostRecord(2L, "xsky-node-2"), new HostRecord(3L, "xsky-node-3"));
    private final List<PoolRecord> pools = List.of(new PoolRecord(1L, "ssd-pool"), new PoolRecord(2L, "hdd-pool"));
    private final List<Volume> volumes = List.of(
            new Volume(1, "vol-db-01", 100 * GIB, 1), new Volume(2, "vol-web-01", 50 * GIB, 1),
            new Volume(3, "vol-test-01", 20 * GIB, 1), new Volume(4, "vol-log-01", 200 * GIB, 2),
            new Volume(5, "vol-archive-01", 1024 * GIB, 2));
    private final Map<Long, ProtectionSite> sites = new TreeMap<>();
    private final Map<Long, ProtectionGateway> gateways = new TreeMap<>();
    private final Map<Long, Policy> policies = new TreeMap<>();
    private final Map<Long, Group> groups = new TreeMap<>();
    private long lastSiteId;
    private long lastGatewayId;
    private long lastPolicyId;
    private long lastGroupId;

    /** The cluster the client's base path names, once the request's access token is checked. */
    public static XSkyCluster connect(ApiClient client) throws ApiException {
        String basePath = client.getBasePath();
        if (basePath == null || basePath.isBlank()) {
            throw new ApiException(0, "no base path set");
        }
        String token = client.getDefaultHeaders().entrySet().stream()
                .filter(e -> AUTH_HEADER.equalsIgnoreCase(e.getKey()))
                .map(Map.Entry::getValue).findFirst().orElse(null);
        if (!ACCESS_TOKEN.equals(token)) {
            throw error(401, "invalid " + AUTH_HEADER);
        }
        String mon = basePath.replaceFirst("^[a-zA-Z]+://", "").replaceFirst("[:/].*$", "");
        return CLUSTERS.computeIfAbsent(mon, k -> new XSkyCluster());
    }

    /**
     * Makes the mons one cluster, as the mons of one primary storage are: the cluster of the first of
     * them that serves one already, else a new one; every one of them serves it from then on.
     */
    public static synchronized void join(Collection<String> mons) {
        XSkyCluster cluster = mons.stream().map(CLUSTERS::get).filter(Objects::nonNull).findFirst()
                .orElseGet(XSkyCluster::new);
        mons.forEach(mon -> CLUSTERS.put(mon, cluster));
    }

    public synchronized List<HostRecord> listHosts() {
        return hosts;
    }

    public synchronized List<PoolRecord> listPools() {
        return pools;
    }

    /** Filter keys: q (only "!_exists_:protection_group"), pool_id, offset, limit. */
    public synchronized List<VolumeRecord> listBlockVolumes(Map<String, Object> filter) throws ApiException {
        Map<String, Object> f = filter == null ? Map.of() : filter;
        Object q = f.get("q");
        if (q != null && !"!_exists_:protection_group".equals(q.toString())) {
            throw error(400, "unsupported query: " + q);
        }
        Long poolId = longParam(f, "pool_id");
        if (poolId != null && pools.stream().noneMatch(p -> p.getId().equals(poolId))) {
            throw error(404, "pool " + poolId + " not found");
        }
        Long offset = longParam(f, "offset");
        Long limit = longParam(f, "limit");
        Set<Long> grouped = groupedVolumeIds();
        return volumes.stream()
                .filter(v -> q == null || !grouped.contains(v.id()))
                .filter(v -> poolId == null || v.poolId() == poolId)
                .skip(offset == null ? 0 : offset)
                .limit(limit == null ? Long.MAX_VALUE : limit)
                .map(v -> new VolumeRecord(v.id(), v.name(), v.size()))
                .toList();
    }

    public synchronized ProtectionSite createProtectionSite(ProtectionSiteCreateReq req) throws ApiException {
        ProtectionSiteCreateReqSite s = req == null ? null : req.getProtectionSite();
        if (s == null) {
            throw error(400, "protection_site is required");
        }
        String name = requireName(s.getName(), sites.values().stream().map(ProtectionSite::getName).toList(),
                "protection site");
        require(s.getType(), "type");
        requireProtectionType(s.getProtectionType());
        require(s.getAddress(), "address");
        if (s.getConfig() == null) {
            throw error(400, "config is required");
        }
        ProtectionSiteConfig kept = new ProtectionSiteConfig();
        kept.setBucket(require(s.getConfig().getBucket(), "config.bucket"));
        ProtectionSite site = new ProtectionSite(++lastSiteId, name, s.getType(), s.getAddress(), kept, new Date());
        sites.put(site.getId(), site);
        return site;
    }

    public synchronized List<ProtectionSite> listProtectionSites() {
        return new ArrayList<>(sites.values());
    }

    public synchronized ProtectionGateway createProtectionGateway(ProtectionGatewayCreateReq req) throws ApiException {
        ProtectionGatewayCreateReqGateway g = req == null ? null : req.getProtectionGateway();
        if (g == null) {
            throw error(400, "protection_gateway is required");
        }
        String name = requireName(g.getName(), gateways.values().stream().map(ProtectionGateway::getName).toList(),
                "protection gateway");
        if (g.getHostId() == null) {
            throw error(400, "host_id is required");
        }
        HostRecord host = hosts.stream().filter(h -> h.getId().equals(g.getHostId())).findFirst()
                .orElseThrow(() -> error(404, "host " + g.getHostId() + " not found"));
        if (gateways.values().stream().anyMatch(gw -> gw.getHost().getId().equals(host.getId()))) {
            throw error(409, "host " + host.getId() + " already runs a protection gateway");
        }
        ProtectionGateway gw = new ProtectionGateway(++lastGatewayId, name, "active", host, new Date());
        gateways.put(gw.getId(), gw);
        return gw;
    }

    public synchronized List<ProtectionGateway> listProtectionGateways() {
        return new ArrayList<>(gateways.values());
    }

    public synchronized ProtectionPolicy createProtectionPolicy(ProtectionPolicyCreateReq req) throws ApiException {
        ProtectionPolicyCreateReqPolicy p = req == null ? null : req.getProtectionPolicy();
        if (p == null) {
            throw error(400, "protection_policy is required");
        }
        String name = requireName(p.getName(), policies.values().stream().map(Policy::name).toList(),
                "protection policy");
        requireProtectionType(p.getProtectionType());
        if (p.getProtectionPlans() == null || p.getProtectionPlans().isEmpty()) {
            throw error(400, "protection_plans is required");
        }
        for (ProtectionPlanData plan : p.getProtectionPlans()) {
            checkPlan(plan);
        }
        Policy policy = new Policy(++lastPolicyId, name, new Date());
        policies.put(policy.id(), policy);
        return toModel(policy);
    }

    public synchronized List<ProtectionPolicy> listProtectionPolicies() {
        return policies.values().stream().map(this::toModel).toList();
    }

    public synchronized ProtectionGroup createProtectionGroup(ProtectionGroupCreateReq req) throws ApiException {
        ProtectionGroupCreateReqGroup g = req == null ? null : req.getProtectionGroup();
        if (g == null) {
            throw error(400, "protection_group is required");
        }
        String name = requireName(g.getName(), groups.values().stream().map(Group::name).toList(),
                "protection group");
        if (!GROUP_RESOURCE_TYPE.equals(g.getResourceType())) {
            throw error(400, "unsupported resource_type: " + g.getResourceType());
        }
        List<Long> policyIds = g.getProtectionPolicyIds() == null ? List.of() : g.getProtectionPolicyIds();
        if (policyIds.isEmpty()) {
            throw error(400, "protection_policy_ids is required");
        }
        for (Long id : policyIds) {
            if (id == null || !policies.containsKey(id)) {
                throw error(404, "protection policy " + id + " not found");
            }
        }
        List<Long> volumeIds = new ArrayList<>();
        Set<Long> grouped = groupedVolumeIds();
        for (ProtectionGroupCreateReqGroupVolumesItem item : g.getBlockVolumes() == null
                ? List.<ProtectionGroupCreateReqGroupVolumesItem>of() : g.getBlockVolumes()) {
            Long id = item == null ? null : item.getId();
            if (id == null || volumes.stream().noneMatch(v -> v.id() == id)) {
                throw error(404, "block volume " + id + " not found");
            }
            if (volumeIds.contains(id)) {
                throw error(400, "block volume " + id + " given twice");
            }
            if (grouped.contains(id)) {
                throw error(409, "block volume " + id + " is already in a protection group");
            }
            volumeIds.add(id);
        }
        Group group = new Group(++lastGroupId, name, new Date(), List.copyOf(policyIds), List.copyOf(volumeIds));
        groups.put(group.id(), group);
        return toModel(group);
    }

    public synchronized void deleteProtectionGroup(long groupId) throws ApiException {
        if (groups.remove(groupId) == null) {
            throw error(404, "protection group " + groupId + " not found");
        }
    }

    public synchronized List<ProtectionGroup> listProtectionGroups() {
        return groups.values().stream().map(this::toModel).toList();
    }

    /** A plan needs an existing site and gateway, "@every <n>h" with n >= 1, and retention of a day or more. */
    private void checkPlan(ProtectionPlanData plan) throws ApiException {
        if (plan == null) {
            throw error(400, "protection plan is empty");
        }
        if (plan.getProtectionSiteId() == null || !sites.containsKey(plan.getProtectionSiteId())) {
            throw error(404, "protection site " + plan.getProtectionSiteId() + " not found");
        }
        if (plan.getProtectionGatewayId() == null || !gateways.containsKey(plan.getProtectionGatewayId())) {
            throw error(404, "protection gateway " + plan.getProtectionGatewayId() + " not found");
        }
        Matcher m = CRON.matcher(plan.getCronExpr() == null ? "" : plan.getCronExpr());
        if (!m.matches() || Long.parseLong(m.group(1)) < 1) {
            throw error(400, "invalid cron_expr: " + plan.getCronExpr());
        }
        if (plan.getBackupRetainedDays() == null || plan.getBackupRetainedDays() < 1) {
            throw error(400, "backup_retained_days must be at least 1");
        }
        if (plan.getFullBackupIntervalTimes() == null || plan.getFullBackupIntervalTimes() < 0) {
            throw error(400, "full_backup_interval_times must not be negative");
        }
    }

    private ProtectionPolicy toModel(Policy p) {
        long used = groups.values().stream().filter(g -> g.policyIds().contains(p.id())).count();
        return new ProtectionPolicy(p.id(), p.name(), p.create(), used);
    }

    private ProtectionGroup toModel(Group g) {
        return new ProtectionGroup(g.id(), g.name(), g.create(), true, (long) g.volumeIds().size());
    }

    private Set<Long> groupedVolumeIds() {
        Set<Long> ids = new HashSet<>();
        groups.values().forEach(g -> ids.addAll(g.volumeIds()));
        return ids;
    }

    /** A name is required and unique among the objects of its kind (409 otherwise). */
    private static String requireName(String name, List<String> taken, String kind) throws ApiException {
        require(name, "name");
        if (taken.contains(name)) {
            throw error(409, kind + " name already exists: " + name);
        }
        return name;
    }

    private static void requireProtectionType(String type) throws ApiException {
        if (!PROTECTION_TYPE.equals(type)) {
            throw error(400, "unsupported protection_type: " + type);
        }
    }

    private static String require(String value, String field) throws ApiException {
        if (value == null || value.isBlank()) {
            throw error(400, field + " is required");
        }
        return value;
    }

    private static Long longParam(Map<String, Object> filter, String key) throws ApiException {
        Object v = filter.get(key);
        if (v == null) {
            return null;
        }
        try {
            long n = v instanceof Number ? ((Number) v).longValue() : Long.parseLong(v.toString());
            if (n < 0) {
                throw new NumberFormatException();
            }
            return n;
        } catch (NumberFormatException e) {
            throw error(400, "invalid " + key + ": " + v);
        }
    }

    private static ApiException error(int code, String message) {
        String escaped = message.replace("\\", "\\\\").replace("\"", "\\\"");
        return new ApiException(code, "{\"message\": \"" + escaped + "\"}");
    }
}
