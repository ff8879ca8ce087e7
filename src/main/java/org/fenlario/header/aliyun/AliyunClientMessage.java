/*
 * Empty marker interface that types implement to tag themselves as Aliyun client messages.
 */
package org.fenlario.header.aliyun;

public interface AliyunClientMessage {
}
