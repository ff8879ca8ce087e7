/*
 * An empty interface with no members, so it adds no behavior of its own.
 */
package org.fenlario.aliyun.backup;

public interface BackupToAliyunMessage {
}
