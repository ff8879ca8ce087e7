// Stand-in for the management server the plug-in runs in: a message its primary-storage service hands to a storage.
package org.fenlario.header.storage.primary;

public interface PrimaryStorageMessage {
    String getPrimaryStorageUuid();
}
