/*
 * Empty marker interface that types implement to tag themselves as OSS client messages.
 */
package org.fenlario.header.aliyun;

public interface OssClientMessage {
}
