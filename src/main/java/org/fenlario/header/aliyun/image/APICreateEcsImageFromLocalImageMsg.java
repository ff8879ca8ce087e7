/*
 * Requests an ECS image built from a local image. It is sent as a POST to /hybrid/aliyun/image
 * with its fields under "params", and the answer is an APICreateEcsImageFromLocalImageEvent. The
 * APIParam annotations on the fields declare the input checks. The image and data center uuids are
 * required and are checked against their resource types with account checking on. Backup storage
 * and description may be left out. The name must match the ECS image name pattern.
 */
package org.fenlario.header.aliyun.image;

import org.springframework.http.HttpMethod;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.identity.Action;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.storage.backup.BackupStorageVO;

/**
 * 从Image中生成阿里云ECS镜像
 */
@Action(category = EcsImageConstant.ACTION_CATEGORY)
@RestRequest(
        path = "/hybrid/aliyun/image",
        method = HttpMethod.POST,
        parameterName = "params",
        responseClass = APICreateEcsImageFromLocalImageEvent.class
)
public class APICreateEcsImageFromLocalImageMsg extends APICreateMessage {
    @APIParam(resourceType = ImageVO.class, checkAccount = true)
    private String imageUuid;

    @APIParam(resourceType = DataCenterVO.class, checkAccount = true)
    private String dataCenterUuid;

    /**
     * Optional; when given, it is checked as a BackupStorageVO with account checking on, like the
     * two required uuids.
     */
    @APIParam(required = false, resourceType = BackupStorageVO.class, checkAccount = true)
    private String backupStorageUuid;

    /**
     * Optional free text, capped at 1024 characters.
     */
    @APIParam(required = false, maxLength = 1024)
    private String description;

    /**
     * The pattern needs one letter or CJK character, then 1 to 127 letters, digits, hyphens,
     * underscores or CJK characters, which gives the same 2 to 128 range as the length limits. For
     * example, "ecs" passes, while "1ecs" fails on its first character.
     */
    @APIParam(emptyString = false, validRegexValues = EcsImageConstant.ECS_IMAGE_NAME_REGEX, maxLength = 128, minLength = 2)
    private String name;

    public String getImageUuid() {
        return imageUuid;
    }

    public void setImageUuid(String imageUuid) {
        this.imageUuid = imageUuid;
    }

    public String getDataCenterUuid() {
        return dataCenterUuid;
    }

    public void setDataCenterUuid(String dataCenterUuid) {
        this.dataCenterUuid = dataCenterUuid;
    }

    public String getBackupStorageUuid() {
        return backupStorageUuid;
    }

    public void setBackupStorageUuid(String backupStorageUuid) {
        this.backupStorageUuid = backupStorageUuid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The sample fills every field, including the optional ones, and its name "ecs" satisfies the
     * name pattern.
     */
    public static APICreateEcsImageFromLocalImageMsg __example__() {
        APICreateEcsImageFromLocalImageMsg msg = new APICreateEcsImageFromLocalImageMsg();
        msg.setImageUuid(uuid());
        msg.setDataCenterUuid(uuid());
        msg.setBackupStorageUuid(uuid());
        msg.setName("ecs");
        msg.setDescription("test-description");
        return msg;
    }
}
