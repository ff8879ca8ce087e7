/*
 * Empty marker that types an Aliyun resource sync for data centers.
 */
package org.fenlario.header.datacenter;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.SyncAliyunResourceMsg;

public class SyncDataCenterMsg extends SyncAliyunResourceMsg implements AliyunClientMessage{
}
