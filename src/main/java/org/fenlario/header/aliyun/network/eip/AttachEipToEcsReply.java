/*
 * Empty reply type whose state all comes from ProcessAliyunReply.
 */
package org.fenlario.header.aliyun.network.eip;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class AttachEipToEcsReply extends ProcessAliyunReply {
}
