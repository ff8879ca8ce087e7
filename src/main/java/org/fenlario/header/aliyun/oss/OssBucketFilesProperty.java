/*
 * Holds a region id, bucket name and file list, filled through setters only; setFiles stores the
 * list it is given.
 */
package org.fenlario.header.aliyun.oss;

import java.util.List;

public class OssBucketFilesProperty {
    private String regionId;
    private String ossBucket;
    private List<String> files;

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setOssBucket(String ossBucket) {
        this.ossBucket = ossBucket;
    }

    public void setFiles(List<String> files) {
        this.files = files;
    }
}
