/*
 * A request message that implements both XSkyMessage and PrimaryStorageMessage and holds six
 * string parameters: references to a primary storage and a hybrid account, plus a name, access
 * token, access URL and bucket name. Each field is declared through @APIParam and read and written
 * through plain getters and setters, with no logic between them. The two references declare a
 * resource type in their annotations, while the other four are declared nonempty with their own
 * length caps. The access token getter overrides a supertype method, so code that holds the
 * message only through that supertype can still read the token.
 */
package org.fenlario.storage.primary.xsky;

import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.storage.primary.PrimaryStorageMessage;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.hybrid.account.HybridAccountVO;

public class APICreateOSSProtectionSiteMsg extends APIMessage implements XSkyMessage, PrimaryStorageMessage {
    /**
     * Its annotation gives a resource type, PrimaryStorageVO, instead of the nonempty and
     * maxLength attributes that the free-text fields use.
     */
    @APIParam(resourceType = PrimaryStorageVO.class)
    private String primaryStorageUuid;
    @APIParam(nonempty = true, maxLength = 2048)
    private String name;
    @APIParam(nonempty = true, maxLength = 64)
    private String accessToken;
    /**
     * Declared against HybridAccountVO in the same way that the primary storage field is declared
     * against PrimaryStorageVO.
     */
    @APIParam(resourceType = HybridAccountVO.class)
    private String hybridAccountUuid;
    @APIParam(nonempty = true, maxLength = 2048)
    private String accessUrl;
    @APIParam(nonempty = true, maxLength = 128)
    private String bucketName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Overrides a method declared by a supertype, which lets generic message handling read the
     * token without knowing this concrete class.
     */
    @Override
    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getHybridAccountUuid() {
        return hybridAccountUuid;
    }

    public void setHybridAccountUuid(String hybridAccountUuid) {
        this.hybridAccountUuid = hybridAccountUuid;
    }

    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    public void setPrimaryStorageUuid(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
    }

    public String getAccessUrl() {
        return accessUrl;
    }

    public void setAccessUrl(String accessUrl) {
        this.accessUrl = accessUrl;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    /**
     * Sets all six fields and draws both UUID fields from uuid(), so the returned sample has no
     * null parameter.
     */
    public static APICreateOSSProtectionSiteMsg __example__() {
        APICreateOSSProtectionSiteMsg msg = new APICreateOSSProtectionSiteMsg();
        msg.setName("My Protection Site");
        msg.setAccessToken("ce42a5f76d8a4f90eac779699af18b80");
        msg.setAccessUrl("oss-cn-shanghai.aliyuncs.com");
        msg.setBucketName("test-bucket");
        msg.setHybridAccountUuid(uuid());
        msg.setPrimaryStorageUuid(uuid());
        return msg;
    }
}
