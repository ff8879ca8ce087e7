// Part of the Aliyun stand-in: a replacement of Aliyun's cloud API used by the start and the tests; not the
// real service.
package stubs.aliyun;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The in-memory state of the stand-in's one Aliyun account: the catalogue ({@link Catalogue}) and everything
 * the calls create. Each table holds {@link Res} resources keyed by Aliyun's field names; a regional
 * resource keeps its region in "_RegionId". The frame runs one call at a time on it.
 */
final class CloudState {
    /** The stand-in's one account: every key added to the stand-in belongs to a RAM user of it. */
    static final String ACCOUNT_ID = "1358962478310023";

    final List<Res> regions = new ArrayList<>();
    final List<Res> zones = new ArrayList<>();
    final List<Res> instanceTypes = new ArrayList<>();
    final List<Res> typeFamilies = new ArrayList<>();
    final List<Res> accessPoints = new ArrayList<>();
    final List<Res> images = new ArrayList<>();
    final List<Res> instances = new ArrayList<>();
    final List<Res> disks = new ArrayList<>();
    final List<Res> snapshots = new ArrayList<>();
    final List<Res> tasks = new ArrayList<>();
    final List<Res> vpcs = new ArrayList<>();
    final List<Res> vswitches = new ArrayList<>();
    final List<Res> vrouters = new ArrayList<>();
    final List<Res> routeTables = new ArrayList<>();
    final List<Res> securityGroups = new ArrayList<>();
    final List<Res> eips = new ArrayList<>();
    final List<Res> vbrs = new ArrayList<>();
    final List<Res> routerInterfaces = new ArrayList<>();
    final List<Res> vpnGateways = new ArrayList<>();
    final List<Res> customerGateways = new ArrayList<>();
    final List<Res> vpnConnections = new ArrayList<>();
    final List<Res> users = new ArrayList<>();
    final List<Res> roles = new ArrayList<>();
    /** The OSS side, which ImportImage asks whether the object to import exists. */
    OssStandIn oss;

    private final Random random = new Random();
    private int publicIps;

    CloudState() {
        Catalogue.fill(this);
    }

    /** A new id as Aliyun writes them: the prefix, "-", then 20 lower-case letters and digits. */
    String newId(String prefix) {
        StringBuilder b = new StringBuilder(prefix).append("-");
        for (int i = 0; i < 20; i++) {
            b.append(Character.forDigit(random.nextInt(36), 36));
        }
        return b.toString();
    }

    /** A fresh public address (the stand-in's own 47.96.0.0/16 pool). */
    String publicIp() {
        publicIps++;
        return "47.96." + (publicIps / 250) + "." + (publicIps % 250 + 1);
    }

    /** Now, as Aliyun writes times: 2024-01-02T03:04:05Z. */
    static String now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    /** The resource of the region whose {@code idKey} is {@code id}, or null. */
    static Res find(List<Res> table, String region, String idKey, String id) {
        for (Res r : table) {
            if (id != null && id.equals(r.s(idKey)) && (region == null || region.equals(r.s("_RegionId")))) {
                return r;
            }
        }
        return null;
    }

    /** As find, but a missing resource answers Aliyun's 404 with {@code code}. */
    static Res get(List<Res> table, String region, String idKey, String id, String code) {
        Res r = find(table, region, idKey, id);
        if (r == null) {
            throw RpcError.noSuch(code, idKey, id);
        }
        return r;
    }

    /** Sets Aliyun's Tags list ({TagKey, TagValue}) from the call's tags, replacing a key already there. */
    static void tag(Res r, Map<String, String> tags) {
        List<Res> list = r.list("Tags");
        tags.forEach((k, v) -> {
            list.removeIf(t -> t.s("TagKey").equals(k));
            list.add(new Res().with("TagKey", k).with("TagValue", v));
        });
    }

    /** True when the resource carries every one of the tags. */
    static boolean tagged(Res r, Map<String, String> tags) {
        List<Res> list = r.list("Tags");
        return tags.entrySet().stream().allMatch(e -> list.stream()
                .anyMatch(t -> t.s("TagKey").equals(e.getKey()) && t.s("TagValue").equals(e.getValue())));
    }

    /** The RAM user that owns a key added to the stand-in. */
    void addUser(String accessKeyId) {
        if (find(users, null, "_AccessKeyId", accessKeyId) != null) {
            return;
        }
        // The user id here is derived from the key's hash code, so the same key always gives the
        // same id. On Aliyun the service assigns user ids, and a key may also belong to the
        // account itself rather than to a RAM user.
        String id = String.format("2%015d", Math.floorMod((long) accessKeyId.hashCode() * 7919, 1_000_000_000_000_000L));
        String name = "user-" + accessKeyId.toLowerCase().replaceAll("[^a-z0-9.-]", "-");
        users.add(new Res().with("UserId", id).with("UserName", name).with("DisplayName", name)
                .with("Comments", "owner of access key " + accessKeyId).with("CreateDate", now())
                .with("UpdateDate", now()).with("_AccessKeyId", accessKeyId));
    }
}
