/*
 * Holds one string constant; as an interface field it is implicitly public, static and final.
 */
package org.fenlario.header.aliyun.network;

public interface AliyunNetworkConstant {
    String SERVICE_ID = "aliyun.network";
}
