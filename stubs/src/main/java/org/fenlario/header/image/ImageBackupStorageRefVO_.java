// Stand-in for the management server the plug-in runs in: the metamodel of ImageBackupStorageRefVO.
package org.fenlario.header.image;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(ImageBackupStorageRefVO.class)
public class ImageBackupStorageRefVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<ImageBackupStorageRefVO, String> imageUuid;
    public static volatile SingularAttribute<ImageBackupStorageRefVO, String> backupStorageUuid;
}
