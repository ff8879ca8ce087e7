// Part of the Aliyun stand-in: a replacement of Aliyun's cloud API used by the start and the tests; not the
// real service.
package stubs.aliyun;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * ECS storage: images (the catalogue's public ones and those imported from OSS), import tasks, disks and
 * snapshots. ImportImage leaves its task Processing and the image Creating; the first DescribeTaskAttribute
 * finishes both, so CancelTask works until the plug-in first looks at the task.
 */
final class EcsStorage {
    /** The role that ImportImage reads the OSS object with, unless the call names another. */
    static final String IMPORT_ROLE = "AliyunECSImageImportDefaultRole";

    private EcsStorage() {
    }

    static void register(Map<String, AliyunStandIn.Action> a) {
        a.put("DescribeImages", EcsStorage::describeImages);
        a.put("ImportImage", EcsStorage::importImage);
        a.put("DeleteImage", c -> {
            Res image = CloudState.get(c.st.images, c.region(), "ImageId", c.req("ImageId"), "InvalidImageId.NotFound");
            if ("system".equals(image.s("ImageOwnerAlias"))) {
                throw RpcError.denied("OperationDenied", "A public image cannot be deleted.");
            }
            c.st.images.remove(image);
            return new Res();
        });
        a.put("DescribeTaskAttribute", c -> {
            Res task = task(c);
            if (task.s("TaskStatus").equals("Processing")) {
                finish(c.st, task);
            }
            return task;
        });
        a.put("CancelTask", c -> {
            Res task = task(c);
            if (!task.s("TaskStatus").equals("Processing")) {
                throw RpcError.denied("IncorrectTaskStatus", "The task is " + task.s("TaskStatus") + " and cannot be cancelled.");
            }
            task.with("TaskStatus", "Deleted").with("SupportCancel", "false").with("FinishedTime", CloudState.now());
            c.st.images.removeIf(i -> i.s("ImageId").equals(task.s("_ImageId")));
            return new Res();
        });
        a.put("DescribeDisks", EcsStorage::describeDisks);
        a.put("CreateDisk", EcsStorage::createDisk);
        a.put("DeleteDisk", c -> {
            Res d = disk(c);
            diskStatus(d, "Available");
            c.st.disks.remove(d);
            return new Res();
        });
        a.put("ModifyDiskAttribute", c -> {
            Res d = disk(c);
            for (String f : new String[] {"DiskName", "Description"}) {
                if (c.str(f) != null) {
                    d.put(f, c.str(f));
                }
            }
            for (String f : new String[] {"DeleteWithInstance", "DeleteAutoSnapshot", "EnableAutoSnapshot"}) {
                d.put(f, c.bool(f, (Boolean) d.get(f)));
            }
            return new Res();
        });
        a.put("AttachDisk", c -> {
            Res d = disk(c);
            Res i = EcsCompute.instance(c);
            diskStatus(d, "Available");
            EcsCompute.status(i, "Running", "Stopped");
            if (!d.s("ZoneId").equals(i.s("ZoneId"))) {
                throw RpcError.bad("InstanceDiskNotSameZone", "The disk and the instance are not in one zone.");
            }
            d.put("DeleteWithInstance", c.bool("DeleteWithInstance", (Boolean) d.get("DeleteWithInstance")));
            attach(c.st, d, i);
            return new Res();
        });
        a.put("DetachDisk", c -> {
            Res d = disk(c);
            Res i = EcsCompute.instance(c);
            if (!i.s("InstanceId").equals(d.s("InstanceId"))) {
                throw RpcError.denied("IncorrectDiskStatus", "The disk is not attached to instance " + i.s("InstanceId") + ".");
            }
            if (d.s("Type").equals("system")) {
                throw RpcError.denied("OperationDenied", "The system disk cannot be detached.");
            }
            detach(d);
            return new Res();
        });
        a.put("CreateSnapshot", EcsStorage::createSnapshot);
        a.put("DeleteSnapshot", c -> {
            Res s = snapshot(c);
            if (!c.bool("Force", false) && c.st.disks.stream().anyMatch(d -> s.s("SnapshotId").equals(d.s("SourceSnapshotId")))) {
                throw RpcError.denied("SnapshotCreatedDisk", "A disk was created from the snapshot; delete it with Force.");
            }
            c.st.snapshots.remove(s);
            return new Res();
        });
        a.put("ModifySnapshotAttribute", c -> {
            Res s = snapshot(c);
            s.put("SnapshotName", snapshotName(c, s.s("SnapshotName")));
            s.put("Description", c.str("Description", s.s("Description")));
            return new Res();
        });
        a.put("DescribeSnapshots", EcsStorage::describeSnapshots);
    }

    // ---- images and import tasks

    private static Res describeImages(Call c) {
        String region = c.region();
        String owner = c.oneOf("ImageOwnerAlias", null, "system", "self", "others", "marketplace");
        List<String> ids = c.str("ImageId") == null ? null : List.of(c.str("ImageId").split(","));
        List<String> statuses = List.of(c.str("Status", "Available").split(","));
        Map<String, String> tags = c.tags();
        return c.page("Images", c.st.images, i -> i.s("_RegionId").equals(region)
                && (ids == null || ids.contains(i.s("ImageId"))) && (owner == null || owner.equals(i.s("ImageOwnerAlias")))
                && statuses.contains(i.s("Status")) && c.eq(i, "ImageName", "ImageName") && c.eq(i, "OSType", "OSType")
                && c.eq(i, "Architecture", "Architecture") && CloudState.tagged(i, tags)).with("RegionId", region);
    }

    private static Res importImage(Call c) {
        CloudState st = c.st;
        String region = c.region();
        String bucket = c.req("DiskDeviceMapping.1.OSSBucket");
        String object = c.req("DiskDeviceMapping.1.OSSObject");
        Res role = CloudState.find(st.roles, null, "RoleName", c.str("RoleName", IMPORT_ROLE));
        if (role == null || role.list("_Policies").isEmpty()) {
            throw RpcError.denied("NoSetRoletoECSServiceAcount",
                    "The RAM role " + c.str("RoleName", IMPORT_ROLE) + " that lets ECS read OSS is missing or has no policy.");
        }
        if (!st.oss.hasObject(bucket, object)) {
            throw RpcError.notFound("InvalidOSSObject.NotFound", "The OSS object " + bucket + "/" + object + " does not exist.");
        }
        String format = c.oneOf("DiskDeviceMapping.1.Format", "RAW", "RAW", "VHD", "QCOW2");
        int size = c.integer("DiskDeviceMapping.1.DiskImageSize", c.integer("DiskDeviceMapping.1.DiskImSize", 40, 5, 500), 5, 500);
        String id = st.newId("m");
        String name = c.str("ImageName", id);
        if (st.images.stream().anyMatch(i -> i.s("_RegionId").equals(region) && name.equals(i.s("ImageName")))) {
            throw RpcError.bad("InvalidImageName.Duplicated", "The image name " + name + " is used already.");
        }
        Res mapping = new Res().with("Device", "/dev/xvda").with("Size", String.valueOf(size)).with("Format", format)
                .with("ImportOSSBucket", bucket).with("ImportOSSObject", object).with("Type", "system");
        st.images.add(new Res().with("ImageId", id).with("ImageName", name).with("Description", c.str("Description", ""))
                .with("OSType", c.oneOf("OSType", "linux", "linux", "windows")).with("Platform", c.str("Platform", "Others Linux"))
                .with("OSName", c.str("Platform", "Others Linux")).with("Size", size)
                .with("Architecture", c.oneOf("Architecture", "x86_64", "x86_64", "i386")).with("ImageOwnerAlias", "self")
                .with("Status", "Creating").with("Progress", "0%").with("IsSupportIoOptimized", true).with("Usage", "none")
                .with("CreationTime", CloudState.now()).with("DiskDeviceMappings", new ArrayList<>(List.of(mapping)))
                .with("Tags", new ArrayList<>()).with("_RegionId", region));
        String taskId = st.newId("t");
        st.tasks.add(new Res().with("TaskId", taskId).with("RegionId", region).with("TaskAction", "ImportImage")
                .with("TaskStatus", "Processing").with("TaskProcess", "0%").with("SupportCancel", "true")
                .with("TotalCount", 1).with("SuccessCount", 0).with("FailedCount", 0).with("CreationTime", CloudState.now())
                .with("_ImageId", id).with("_RegionId", region));
        return new Res().with("TaskId", taskId).with("RegionId", region).with("ImageId", id);
    }

    private static Res task(Call c) {
        return CloudState.get(c.st.tasks, c.region(), "TaskId", c.req("TaskId"), "InvalidTaskId.NotFound");
    }

    /** The import is done: the task Finished with one Success, the image Available. */
    private static void finish(CloudState st, Res task) {
        Res item = new Res().with("Name", "ImageId").with("Value", task.s("_ImageId"));
        task.with("TaskStatus", "Finished").with("TaskProcess", "100%").with("SupportCancel", "false")
                .with("SuccessCount", 1).with("FinishedTime", CloudState.now())
                .with("OperationProgressSet", List.of(new Res().with("OperationStatus", "Success")
                        .with("ErrorCode", "").with("ErrorMsg", "").with("RelatedItemSet", List.of(item))));
        Res image = CloudState.find(st.images, null, "ImageId", task.s("_ImageId"));
        if (image != null) {
            image.with("Status", "Available").with("Progress", "100%");
        }
    }

    // ---- disks

    private static Res disk(Call c) {
        return CloudState.get(c.st.disks, c.region(), "DiskId", c.req("DiskId"), "InvalidDiskId.NotFound");
    }

    private static void diskStatus(Res d, String allowed) {
        if (!allowed.equals(d.s("Status"))) {
            throw RpcError.denied("IncorrectDiskStatus", "The current disk status does not support this operation: " + d.s("Status"));
        }
    }

    /** A new, unattached disk of the zone. */
    static Res newDisk(CloudState st, String region, String zone, String type, String category, int size,
                       String name, String description) {
        Res d = new Res().with("DiskId", st.newId("d")).with("RegionId", region).with("ZoneId", zone)
                .with("DiskName", name).with("Description", description).with("Type", type).with("Category", category)
                .with("Size", size).with("ImageId", "").with("SourceSnapshotId", "").with("Portable", true)
                .with("Status", "Available").with("InstanceId", "").with("Device", "").with("DeleteWithInstance", false)
                .with("DeleteAutoSnapshot", true).with("EnableAutoSnapshot", false).with("CreationTime", CloudState.now())
                .with("AttachedTime", "").with("DetachedTime", "").with("DiskChargeType", "PostPaid")
                .with("Encrypted", false).with("OperationLocks", new ArrayList<>()).with("Tags", new ArrayList<>())
                .with("_RegionId", region);
        st.disks.add(d);
        return d;
    }

    /** Attaches on the instance's first free device: /dev/xvda for the system disk, then xvdb, xvdc, … */
    static void attach(CloudState st, Res disk, Res instance) {
        char dev = 'a';
        while (dev < 'z' && devUsed(st, instance, "/dev/xvd" + dev)) {
            dev++;
        }
        disk.with("Status", "In_use").with("InstanceId", instance.s("InstanceId")).with("Device", "/dev/xvd" + dev)
                .with("AttachedTime", CloudState.now());
    }

    private static boolean devUsed(CloudState st, Res instance, String device) {
        return st.disks.stream().anyMatch(d -> instance.s("InstanceId").equals(d.s("InstanceId")) && device.equals(d.s("Device")));
    }

    static void detach(Res disk) {
        disk.with("Status", "Available").with("InstanceId", "").with("Device", "").with("DetachedTime", CloudState.now());
    }

    private static Res describeDisks(Call c) {
        String region = c.region();
        List<String> ids = c.jsonIds("DiskIds");
        String type = c.oneOf("DiskType", "all", "all", "system", "data");
        String category = c.str("Category", "all");
        Map<String, String> tags = c.tags();
        return c.page("Disks", c.st.disks, d -> d.s("_RegionId").equals(region) && (ids == null || ids.contains(d.s("DiskId")))
                && (type.equals("all") || type.equals(d.s("Type"))) && (category.equals("all") || category.equals(d.s("Category")))
                && c.eq(d, "InstanceId", "InstanceId") && c.eq(d, "ZoneId", "ZoneId") && c.eq(d, "Status", "Status")
                && c.eq(d, "DiskName", "DiskName") && c.eq(d, "SourceSnapshotId", "SnapshotId")
                && c.eq(d, "Portable", "Portable") && CloudState.tagged(d, tags));
    }

    private static Res createDisk(Call c) {
        CloudState st = c.st;
        String region = c.region();
        Res zone = CloudState.get(st.zones, region, "ZoneId", c.req("ZoneId"), "InvalidZoneId.NotFound");
        String category = c.str("DiskCategory", "cloud");
        if (!zone.list("AvailableDiskCategories").contains(category)) {
            throw RpcError.bad("InvalidDiskCategory.ValueNotSupported",
                    "The disk category " + category + " is not offered in zone " + zone.s("ZoneId") + ".");
        }
        Res snapshot = c.str("SnapshotId") == null ? null
                : CloudState.get(st.snapshots, region, "SnapshotId", c.str("SnapshotId"), "InvalidSnapshotId.NotFound");
        int min = snapshot != null ? Integer.parseInt(snapshot.s("SourceDiskSize")) : category.equals("cloud") ? 5 : 20;
        int size = c.integer("Size", -1, min, category.equals("cloud") ? 2000 : 32768);
        if (size < 0 && snapshot == null) {
            c.req("Size");
        }
        Res d = newDisk(st, region, zone.s("ZoneId"), "data", category, size < 0 ? min : size,
                c.str("DiskName", ""), c.str("Description", ""));
        if (snapshot != null) {
            d.put("SourceSnapshotId", snapshot.s("SnapshotId"));
        }
        CloudState.tag(d, c.tags());
        return new Res().with("DiskId", d.s("DiskId"));
    }

    // ---- snapshots

    private static Res snapshot(Call c) {
        return CloudState.get(c.st.snapshots, c.region(), "SnapshotId", c.req("SnapshotId"), "InvalidSnapshotId.NotFound");
    }

    /** SnapshotName, which must not begin with "auto" (Aliyun keeps that for automatic snapshots). */
    private static String snapshotName(Call c, String otherwise) {
        String name = c.str("SnapshotName", otherwise);
        if (name.startsWith("auto")) {
            throw RpcError.bad("InvalidSnapshotName.Malformed", "A snapshot name cannot begin with \"auto\".");
        }
        return name;
    }

    private static Res createSnapshot(Call c) {
        Res d = disk(c);
        if (d.s("AttachedTime").isEmpty()) {
            throw RpcError.denied("IncorrectDiskStatus", "The disk has never been attached to an instance.");
        }
        String id = c.st.newId("s");
        // This stub creates a snapshot already accomplished at 100%. In Aliyun a new snapshot
        // stays progressing until its data is copied.
        Res s = new Res().with("SnapshotId", id).with("SnapshotName", snapshotName(c, ""))
                .with("Description", c.str("Description", "")).with("SourceDiskId", d.s("DiskId"))
                .with("SourceDiskType", d.s("Type").equals("system") ? "System" : "Data")
                .with("SourceDiskSize", d.s("Size")).with("Progress", "100%").with("Status", "accomplished")
                .with("Usage", "none").with("Encrypted", false).with("CreationTime", CloudState.now())
                .with("Tags", new ArrayList<>()).with("_RegionId", d.s("_RegionId"));
        CloudState.tag(s, c.tags());
        c.st.snapshots.add(s);
        return new Res().with("SnapshotId", id);
    }

    private static Res describeSnapshots(Call c) {
        String region = c.region();
        List<String> ids = c.jsonIds("SnapshotIds");
        // SnapshotType auto matches nothing, because this stub never takes automatic snapshots.
        // Aliyun lists them.
        String type = c.oneOf("SnapshotType", "all", "all", "user", "auto");
        String status = c.oneOf("Status", "all", "all", "progressing", "accomplished", "failed");
        Map<String, String> tags = c.tags();
        // Usage here is only disk or none, worked out again on every call. Aliyun also reports
        // image and image_disk for snapshots that images were made from.
        for (Res s : c.st.snapshots) {
            s.put("Usage", c.st.disks.stream().anyMatch(d -> s.s("SnapshotId").equals(d.s("SourceSnapshotId"))) ? "disk" : "none");
        }
        return c.page("Snapshots", c.st.snapshots, s -> s.s("_RegionId").equals(region)
                && (ids == null || ids.contains(s.s("SnapshotId"))) && !type.equals("auto")
                && (status.equals("all") || status.equals(s.s("Status"))) && c.eq(s, "SourceDiskId", "DiskId")
                && c.eq(s, "SnapshotName", "SnapshotName") && c.eq(s, "SourceDiskType", "SourceDiskType")
                && c.eq(s, "Usage", "Usage") && CloudState.tagged(s, tags)
                && (c.str("InstanceId") == null || c.st.disks.stream().anyMatch(d -> d.s("DiskId").equals(s.s("SourceDiskId"))
                        && c.str("InstanceId").equals(d.s("InstanceId")))));
    }
}
