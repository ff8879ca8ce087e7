/*
 * Reply holding AliyunDiskProperty entries. The list starts empty rather than null, but
 * setProperties can replace it with any list, including null.
 */
package org.fenlario.aliyun.storage.disk;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class SyncAliyunDiskRemoteReply extends ProcessAliyunReply {
	private List<AliyunDiskProperty> properties = new ArrayList<>();

	public List<AliyunDiskProperty> getProperties() {
		return properties;
	}

	public void setProperties(List<AliyunDiskProperty> properties) {
		this.properties = properties;
	}
}
