// Stand-in for the management server the plug-in runs in: the event that ends the add call of an image-store
// backup storage.
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.storage.backup.BackupStorageVO;

public class APIAddImageStoreBackupStorageEvent extends APIEvent {
    private BackupStorageVO inventory;

    public APIAddImageStoreBackupStorageEvent() {
    }

    public APIAddImageStoreBackupStorageEvent(String apiId) {
        super(apiId);
    }

    public BackupStorageVO getInventory() {
        return inventory;
    }

    public void setInventory(BackupStorageVO inventory) {
        this.inventory = inventory;
    }
}
