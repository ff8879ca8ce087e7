/*
 * Adds nothing to ProcessAliyunReply and exists only as a distinct reply type.
 */
package org.fenlario.header.aliyun.network.eip;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class DeleteEcsEipReply extends ProcessAliyunReply {
}
