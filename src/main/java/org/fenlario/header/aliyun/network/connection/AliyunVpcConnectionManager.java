/*
 * Declares an empty interface with no methods.
 */
package org.fenlario.header.aliyun.network.connection;

public interface AliyunVpcConnectionManager {
}
