/*
 * Service ID and action category constants, which hold the same string.
 */
package org.fenlario.header.aliyun.network.vpn;

public interface AliyunVpcVpnConstant {
    String SERVICE_ID = "aliyun.vpc.vpn";
    String ACTION_CATEGORY = "aliyun.vpc.vpn";
}
