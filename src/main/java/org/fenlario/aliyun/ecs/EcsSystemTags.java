/*
 * Defines two patterned system tags on ECS instances, one carrying a public ip and one an image
 * format. Each pattern is built from its token, for example "format::{format}".
 */
package org.fenlario.aliyun.ecs;

import org.fenlario.header.aliyun.ecs.EcsInstanceVO;
import org.fenlario.header.tag.TagDefinition;
import org.fenlario.tag.PatternedSystemTag;

@TagDefinition
public class EcsSystemTags {
    public static final String ECS_PUBLIC_IP_TOKEN = "publicIp";
    public static PatternedSystemTag ECS_PUBLIC_IP = new PatternedSystemTag(String.format("publicIp::{%s}", ECS_PUBLIC_IP_TOKEN), EcsInstanceVO.class);

    public static String IMAGE_FORMAT_TOKEN = "format";
    public static PatternedSystemTag IMAGE_FORMAT = new PatternedSystemTag(String.format("format::{%s}", IMAGE_FORMAT_TOKEN), EcsInstanceVO.class);
}
