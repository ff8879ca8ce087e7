/*
 * REST request to create a disk, sent as POST to the disk path and answered by
 * APICreateAliyunDiskFromRemoteEvent. The APIParam annotations hold the input rules: the zone and
 * any snapshot must belong to the caller's account, and the name, size, description and category
 * are limited as shown. __example__ returns a request that meets each rule.
 */
package org.fenlario.header.aliyun.storage.disk;

import org.springframework.http.HttpMethod;
import org.fenlario.header.aliyun.storage.snapshot.AliyunSnapshotVO;
import org.fenlario.header.identity.Action;
import org.fenlario.header.identityzone.IdentityZoneVO;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "aliyun.storage.disk")
@RestRequest(
        path = "/hybrid/aliyun/disk",
        method = HttpMethod.POST,
        parameterName = "params",
        responseClass = APICreateAliyunDiskFromRemoteEvent.class
)
public class APICreateAliyunDiskFromRemoteMsg extends APICreateMessage {
    @APIParam(resourceType = IdentityZoneVO.class, checkAccount = true)
    private String identityUuid;

    /**
     * The name must start with a CJK ideograph or an ASCII letter, followed by one or more
     * ideographs, letters, digits, underscores, dots or hyphens. "disk-name" passes; "1disk" fails
     * on its first character and "a" fails because the + needs a second character.
     */
    @APIParam(maxLength = 128, minLength = 2, emptyString = false, validRegexValues = "^[\\u4e00-\\u9fa5a-zA-Z][\\u4e00-\\u9fa5_a-zA-Z0-9.-]+$")
    private String name;

    /**
     * Integer rather than int so it can be absent, since it is optional; when present it must be
     * in the range 20 to 32768, so 20, the sample's value, is the smallest allowed.
     */
    @APIParam(required = false, numberRange = {20, 32768})
    private Integer sizeWithGB;

    @APIParam(required = false, maxLength = 1024, minLength = 2)
    private String description;

    /**
     * Optional; if given, only these two category strings are accepted.
     */
    @APIParam(required = false, validValues = {"cloud_efficiency", "cloud_ssd"})
    private String diskCategory;

    /**
     * Optional snapshot to build the disk from; when set, it must be a snapshot owned by the
     * caller's account.
     */
    @APIParam(required = false, resourceType = AliyunSnapshotVO.class, checkAccount = true)
    private String snapshotUuid;

    public String getIdentityUuid() {
        return identityUuid;
    }

    public void setIdentityUuid(String identityUuid) {
        this.identityUuid = identityUuid;
    }

    public Integer getSizeWithGB() {
        return sizeWithGB;
    }

    public void setSizeWithGB(Integer sizeWithGB) {
        this.sizeWithGB = sizeWithGB;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDiskCategory() {
        return diskCategory;
    }

    public void setDiskCategory(String diskCategory) {
        this.diskCategory = diskCategory;
    }

    public String getSnapshotUuid() {
        return snapshotUuid;
    }

    public void setSnapshotUuid(String snapshotUuid) {
        this.snapshotUuid = snapshotUuid;
    }

    public static APICreateAliyunDiskFromRemoteMsg __example__() {
        APICreateAliyunDiskFromRemoteMsg msg = new APICreateAliyunDiskFromRemoteMsg();

        msg.setIdentityUuid(uuid());
        msg.setName("disk-name");
        msg.setDescription("description");
        msg.setSizeWithGB(20);
        msg.setDiskCategory("cloud_ssd");
        msg.setSnapshotUuid(uuid());

        return msg;
    }
}
