/*
 * Exposes the UUID of the ECS instance a message refers to.
 */
package org.fenlario.header.aliyun.ecs;

public interface EcsInstanceMessage {
    String getEcsInstanceUuid();
}
