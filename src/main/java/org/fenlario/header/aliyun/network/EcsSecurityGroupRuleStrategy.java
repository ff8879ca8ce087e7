package org.fenlario.header.aliyun.network;

/**
 * Three string constants for rule strategies, each equal to its own field name.
 */
public interface EcsSecurityGroupRuleStrategy {
    String all = "all";
    String security = "security";
    String basic = "basic";
}
