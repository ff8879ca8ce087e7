/*
 * Two states for a local image's ECS copy: still usable, or a failed delete.
 */
package org.fenlario.header.aliyun.image;

/**
 * Written into the imageImporting system tag of a local image while its ECS image is deleted.
 */
public enum EcsImageStatus {
    Available,
    DeleteFailed
}
