/*
 * Empty Aliyun message asking for data center properties. Its ApiTimeout annotation links it to
 * APIAddDataCenterFromRemoteMsg.
 */
package org.fenlario.header.datacenter;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;
import org.fenlario.header.core.ApiTimeout;

@ApiTimeout(apiClasses = {APIAddDataCenterFromRemoteMsg.class})
public class DescribeDataCenterPropertyMsg extends ProcessAliyunMsg implements AliyunClientMessage {
}
