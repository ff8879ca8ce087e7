/*
 * An empty interface that declares no methods, so implementing it requires nothing.
 */
package org.fenlario.header.hybrid.backup;

public interface BackupManager {
}
