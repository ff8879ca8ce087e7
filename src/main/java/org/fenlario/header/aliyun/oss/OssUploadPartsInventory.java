/*
 * Holds one row of upload-part data, keyed by id: the upload id, the part number and total, the
 * eTag, the size and CRC, the owning bucket uuid, the file key and two timestamps. The Inventory
 * annotation ties the class to OssUploadPartsVO. The static valueOf methods build instances from
 * that VO, one at a time or for a whole collection. The copy constructor builds one from another
 * instance. Every path fills the same eleven fields.
 */
package org.fenlario.header.aliyun.oss;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.configuration.PythonClassInventory;
import org.fenlario.header.search.Inventory;

/**
 * The class is bound to OssUploadPartsVO here, and valueOf reads the fields of that same type.
 */
@Inventory(mappingVOClass = OssUploadPartsVO.class)
@PythonClassInventory
public class OssUploadPartsInventory {
        private long id;
        private String uploadId;
        private int partNumber;
        /**
         * Kept beside partNumber and filled by both copy paths, so a copy never loses it.
         */
        private int total;
        private String eTag;
        private long partSize;
        private long partCRC;
        private String ossBucketUuid;
        private String fileKey;
        private Timestamp createDate;
        private Timestamp lastOpDate;

        public int getTotal() {
                return total;
        }

        public void setTotal(int total) {
                this.total = total;
        }

        public OssUploadPartsInventory() {
        }

        /**
         * Copies field by field, so the new object has its own primitives. The two Timestamp
         * fields hold the same objects as in inv, so changing one in place is seen by both. A null
         * inv throws NullPointerException at the first getter.
         */
        public OssUploadPartsInventory(OssUploadPartsInventory inv) {
                this.id = inv.getId();
                this.uploadId = inv.getUploadId();
                this.partNumber = inv.getPartNumber();
                this.total = inv.getTotal();
                this.eTag = inv.geteTag();
                this.partSize = inv.getPartSize();
                this.partCRC = inv.getPartCRC();
                this.ossBucketUuid = inv.getOssBucketUuid();
                this.fileKey = inv.getFileKey();
                this.createDate = inv.getCreateDate();
                this.lastOpDate = inv.getLastOpDate();
        }

        /**
         * Reads each of the eleven VO getters into a new instance through the setters. A null vo
         * throws NullPointerException at getId.
         */
        public static OssUploadPartsInventory valueOf(OssUploadPartsVO vo) {
                OssUploadPartsInventory inv = new OssUploadPartsInventory();
                inv.setId(vo.getId());
                inv.setUploadId(vo.getUploadId());
                inv.setPartNumber(vo.getPartNumber());
                inv.setTotal(vo.getTotal());
                inv.seteTag(vo.geteTag());
                inv.setPartSize(vo.getPartSize());
                inv.setPartCRC(vo.getPartCRC());
                inv.setOssBucketUuid(vo.getOssBucketUuid());
                inv.setFileKey(vo.getFileKey());
                inv.setCreateDate(vo.getCreateDate());
                inv.setLastOpDate(vo.getLastOpDate());
                return inv;
        }

        /**
         * Returns a new, mutable ArrayList in the order the collection iterates. An empty
         * collection gives an empty list. A null element throws NullPointerException inside the
         * single-VO valueOf.
         */
        public static List<OssUploadPartsInventory> valueOf(Collection<OssUploadPartsVO> vos){
                List<OssUploadPartsInventory> invs = new ArrayList<OssUploadPartsInventory>();
                for(OssUploadPartsVO vo : vos){
                        invs.add(OssUploadPartsInventory.valueOf(vo));
                }
                return invs;
        }

        public long getId() {
                return id;
        }

        public void setId(long id) {
                this.id = id;
        }

        public String getUploadId() {
                return uploadId;
        }

        public void setUploadId(String uploadId) {
                this.uploadId = uploadId;
        }

        public int getPartNumber() {
                return partNumber;
        }

        public void setPartNumber(int partNumber) {
                this.partNumber = partNumber;
        }

        /**
         * The lowercase-e accessor names geteTag and seteTag are called by the copy constructor
         * and by valueOf, so a rename must change all of those call sites together.
         */
        public String geteTag() {
                return eTag;
        }

        public void seteTag(String eTag) {
                this.eTag = eTag;
        }

        public long getPartSize() {
                return partSize;
        }

        public void setPartSize(long partSize) {
                this.partSize = partSize;
        }

        public long getPartCRC() {
                return partCRC;
        }

        public void setPartCRC(long partCRC) {
                this.partCRC = partCRC;
        }

        public Timestamp getCreateDate() {
                return createDate;
        }

        public void setCreateDate(Timestamp createDate) {
                this.createDate = createDate;
        }

        public Timestamp getLastOpDate() {
                return lastOpDate;
        }

        public void setLastOpDate(Timestamp lastOpDate) {
                this.lastOpDate = lastOpDate;
        }

        public String getOssBucketUuid() {
                return ossBucketUuid;
        }

        public void setOssBucketUuid(String ossBucketUuid) {
                this.ossBucketUuid = ossBucketUuid;
        }

        public String getFileKey() {
                return fileKey;
        }

        public void setFileKey(String fileKey) {
                this.fileKey = fileKey;
        }
}
