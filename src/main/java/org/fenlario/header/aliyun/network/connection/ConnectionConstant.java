/*
 * The service id and action category share one string value.
 */
package org.fenlario.header.aliyun.network.connection;

public interface ConnectionConstant {
    String SERVICE_ID = "hybrid.connection";
    String ACTION_CATEGORY = "hybrid.connection";
}
