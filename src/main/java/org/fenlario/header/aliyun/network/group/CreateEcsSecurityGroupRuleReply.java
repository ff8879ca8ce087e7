package org.fenlario.header.aliyun.network.group;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class CreateEcsSecurityGroupRuleReply extends ProcessAliyunReply {
}
