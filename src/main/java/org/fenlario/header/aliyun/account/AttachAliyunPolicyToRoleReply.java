/*
 * Reply type with no fields of its own beyond those of ProcessAliyunReply.
 */
package org.fenlario.header.aliyun.account;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class AttachAliyunPolicyToRoleReply extends ProcessAliyunReply {
}
