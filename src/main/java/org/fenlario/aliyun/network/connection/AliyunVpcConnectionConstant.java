/*
 * String keys and the service and category names for the Aliyun VPC connection service, plus one
 * Integer default distance for routes.
 */
package org.fenlario.aliyun.network.connection;

public interface AliyunVpcConnectionConstant {
    String SERVICE_ID = "aliyun.vpc.connection";

    /* action categories */
    String ACTION_CATEGORY = "aliyun.vpc.connection";

    String LOCAL_VROUTER_CIDR = "local.vrouter.cidr";
    String VPC_CIDR = "ecs.vpc.cidr";
    String LOCAL_VROUTER_UUID = "local.vrouter.uuid";
    String VPC_VROUTER_UUID = "vpc.vrouter.uuid";
    String VBR_UUID = "vbr.uuid";
    /**
     * This is the only constant that holds a number rather than a string key.
     */
    Integer DEFAULT_ROUTE_DISTANCE = 128;


    String VPC_RI_ID = "vpc.ri.id";
    String VBR_RI_ID = "vbr.ri.id";
}
