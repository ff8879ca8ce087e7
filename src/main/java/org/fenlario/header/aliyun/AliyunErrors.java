/*
 * Aliyun error codes, each rendered by toString as "ALIYUN." followed by its number.
 */
package org.fenlario.header.aliyun;

public enum  AliyunErrors {
    ECS_OPERATION_ERROR(1000),
    NO_SUCH_ECS_ID_LOCAL(1001),
    NO_SUCH_ECS_ID_REMOTE(1002),
    IN_VALID_ECS_PARAMETERS(1003),
    NO_SUCH_INSTANCE_OFFERING_ID(1004),
    NO_SUCH_ECS_IMAGE_ID_LOCAL(1005),
    IMAGE_SIZE_EXCEED_THAN_MAX(1006),
    INSTANCE_OFFERING_NOT_SUPPORT_BY_ALIYUN(1007),
    NO_INSTANCE_TYPE_SUPPORT_IN_IZ(1008),
    IN_VALID_ALIYUN_API_KEY(1009),
    NO_OSS_BUCKET_ATTACHED_TO_DATACENTER(1010),
    NO_SUCH_VROUTER_TABLE(1011),
    NO_SUCH_ROUTER_INTERFACE(1012),
    NO_SUCH_VIRTURAL_BORDER_ROUTER(1013),
    NO_SUCH_VIRTURAL_ROUTER(1014),
    NO_SUCH_ECS_VPC(1015),
    VIRTUALROUTER_NOT_PAIRED(1016),
    NO_SUCH_OSS_BUCKET_REMOTE(1017),
    ALIYUN_DISK_STATUS_ERROR(1018),
    ALIYUN_OPERATION_ERROR(1019);

    private String code;

    AliyunErrors(int number) {
        // The code is built once per constant, so ECS_OPERATION_ERROR gives "ALIYUN.1000" and
        // ALIYUN_OPERATION_ERROR gives "ALIYUN.1019". The numbers run from 1000 to 1019 with no
        // gaps.
        code = String.format("ALIYUN.%s", number);
    }

    public String toString() {
        return code;
    }
}
