// Stand-in for the management server the plug-in runs in: an image of the host, with where its file is kept.
package org.fenlario.header.image;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;

@Entity
public class ImageVO extends ImageAO {
    @OneToMany(fetch = FetchType.EAGER)
    @JoinColumn(name = "imageUuid", insertable = false, updatable = false)
    private Set<ImageBackupStorageRefVO> backupStorageRefs = new HashSet<>();

    public Set<ImageBackupStorageRefVO> getBackupStorageRefs() {
        return backupStorageRefs;
    }
}
