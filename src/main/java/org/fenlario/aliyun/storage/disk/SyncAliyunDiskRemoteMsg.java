/*
 * Request for disk data that carries a list of disk ids, a zone id and an ECS instance id. None of
 * these fields is initialized or checked here, so any of them may arrive null.
 */
package org.fenlario.aliyun.storage.disk;

import java.util.List;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;

public class SyncAliyunDiskRemoteMsg extends ProcessAliyunMsg implements AliyunClientMessage {
	/**
	 * The list is stored and returned as given, without a copy.
	 */
	private List<String> diskIds;
	private String izId;
	private String ecsId;

	public String getIzId() {
		return izId;
	}

	public void setIzId(String izId) {
		this.izId = izId;
	}

	public String getEcsId() {
		return ecsId;
	}

	public void setEcsId(String ecsId) {
		this.ecsId = ecsId;
	}

	public List<String> getDiskIds() {
		return diskIds;
	}

	public void setDiskIds(List<String> diskIds) {
		this.diskIds = diskIds;
	}
}
