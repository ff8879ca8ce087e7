/*
 * JPA static metamodel for OssUploadPartsVO. Each volatile static attribute is filled in by the
 * persistence provider at startup and stays null before that. Criteria queries use these
 * attributes to name VO fields with checked types.
 */
package org.fenlario.header.aliyun.oss;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(OssUploadPartsVO.class)
public class OssUploadPartsVO_ {
    /**
     * The primitive fields of the inventory appear here as boxed Long and Integer, because
     * metamodel attributes take object types.
     */
    public static volatile SingularAttribute<OssUploadPartsVO, Long> id;
    public static volatile SingularAttribute<OssUploadPartsVO, String> uploadId;
    public static volatile SingularAttribute<OssUploadPartsVO, Integer> partNumber;
    public static volatile SingularAttribute<OssUploadPartsVO, Integer> total;
    public static volatile SingularAttribute<OssUploadPartsVO, String> eTag;
    public static volatile SingularAttribute<OssUploadPartsVO, Long> partSize;
    public static volatile SingularAttribute<OssUploadPartsVO, Long> partCRC;
    public static volatile SingularAttribute<OssUploadPartsVO, String> ossBucketUuid;
    public static volatile SingularAttribute<OssUploadPartsVO, String> fileKey;
    public static volatile SingularAttribute<OssUploadPartsVO, Timestamp> createDate;
    public static volatile SingularAttribute<OssUploadPartsVO, Timestamp> lastOpDate;
}
