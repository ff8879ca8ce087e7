/*
 * Collects the string keys, limits and enumerations shared by ECS instance code. It covers the
 * service and action ids, tag keys, root volume size bounds, the console password pattern, volume
 * categories and create modes.
 */
package org.fenlario.header.aliyun.ecs;

import java.util.List;

import org.fenlario.utils.CollectionDSL;

public interface EcsInstanceConstant {
    String SERVICE_ID = "ecs.vm";
    String ACTION_CATEGORY = "ecs.vm";

    String ECS_INSTANCE_SPEC = "ecs.instance.spec";
    String ECS_INSTANCE_ACCOUNT_TAG = "ecs.zstack.account";
    String ECS_ID = "ecs.id";
    String ECS_DELETION_MODE ="ecs.deletion.mode";
    String ECS_CREATE_MODE ="ecs.create.mode";
    String ECS_SYSTEM_DISK_FLAG = "system";
    /**
     * Root volume bounds in GB: a size is in range from 40 up to 500.
     */
    Long ECS_ROOT_VOLUME_GB_SIZE_MAX = 500L;
    Long ECS_ROOT_VOLUME_GB_SIZE_MIN = 40L;
    /**
     * Matches six ASCII letters or digits; a full-string match such as String.matches rejects five
     * or seven characters.
     */
    String ECS_CONSOLE_PASSWORD_REGEX = "[A-Za-z0-9]{6}";
    String ECS_ALLOCATE_PUBLIC_IP = "allocate.public.ip";

    String CREATE_ECS_MESSAGE = "create.ecs.inner.msg";

    enum EcsAction {
        REBOOT_ACTION,
        START_ACTION,
        STOP_ACTION;
    }

    interface EcsVolumeCategory {
        String Cloud = "cloud";
        String Cloud_Efficiency = "cloud_efficiency";
        String Cloud_Ssd = "cloud_ssd";
        String Ephemeral_Ssd = "ephemeral_ssd";
    }

    /**
     * Lists only cloud_efficiency and cloud_ssd, so cloud and ephemeral_ssd are declared but
     * absent from this list.
     */
    List<String> validVolumeCategory = CollectionDSL.list(EcsVolumeCategory.Cloud_Efficiency,
                                            EcsVolumeCategory.Cloud_Ssd);

    interface CreateMode {
        String Permissive = "permissive";
        String Atomic = "atomic";
    }

}
