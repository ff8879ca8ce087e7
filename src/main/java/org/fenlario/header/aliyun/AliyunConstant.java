/*
 * Shared keys, defaults and limits for the Aliyun integration, held as interface fields that are
 * implicitly public, static and final.
 */
package org.fenlario.header.aliyun;

public interface AliyunConstant {
    String SERVICE_ID = "aliyun.sdk";
    String ALIYUN_KEY = "aliyun.accessKey";
    String ALIYUN_SECRET = "aliyun.keySecret";


    String ALIYUN_VPC_SPEC = "aliyun.vpc.spec";
    String ALIYUN_VSWITCH_SPEC = "aliyun.vswitch.spec";
    String ALIYUN_SECURITY_GROUP_SPEC = "aliyun.securitygroup.spec";

    String ALIYUN_VIRTUAL_VROUTER = "aliyun.virtual.router";
    String ALIYUN_VIRTUAL_BORDER_ROUTER = "aliyun.virtual.border_router";
    String ALIYUN_CONNECTION_ACCESS_POINT = "aliyun.connection.access.point";
    String ALIYUN_VIRTUAL_VROUTE_ENTRY = "aliyun.virtual.route.entry";
    String ALIYUN_VIRTUAL_VROUTER_INTERFACE = "aliyun.virtual.router.interface";

    String ALIYUN_ACCOUNT_UUID = "aliyun.account.uuid";
    String ALIYUN_AVAILABLE_INSTANCE_TYPE = "aliyun.available.instance.type";
    String ALIYUN_REGION_ID = "aliyun.region.id";
    String DEFAULT_REGION_ID = "cn-hangzhou";

    long DEFAULT_WAIT_STATUS_TIMEOUT = 60000L;
    /**
     * Ten times DEFAULT_WAIT_STATUS_TIMEOUT.
     */
    long DEFAULT_ENTRY_WAIT_STATUS_TIMEOUT = 600000L;

    String ALIYUN_SESSION = "aliyun.session";
    /**
     * A leading letter followed by 1 to 127 characters from the class, so a name must be 2 to 128
     * characters long. A lone "a" does not match.
     */
    String ALIYUN_NAME_REGEX = "[A-Za-z]{1}[A-Za-z0-9-_]{1,127}";
}
