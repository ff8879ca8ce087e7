/*
 * DeletionFinished is mixed case, so upper-casing a reported status never maps to it.
 */
package org.fenlario.header.aliyun.ecs;

/**
 * Stored by constant name in EcsInstanceVO. A status the remote service reports is upper-cased to
 * find its constant.
 */
public enum EcsStatus {
    PENDING,
    STARTING,
    RUNNING,
    STOPPING,
    STOPPED,
    DeletionFinished
}
