/*
 * Empty marker interface; the access point and router interface request messages implement it.
 */
package org.fenlario.header.aliyun.network;

public interface AliyunNetworkMessage {

}
