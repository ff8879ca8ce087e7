/*
 * Internal request for instance types, carrying an int cpu count and a long memory size set
 * through setCpu and setMemory. Both read 0 when they are not set.
 */
package org.fenlario.header.aliyun.ecs;

import org.fenlario.header.aliyun.AliyunClientMessage;
import org.fenlario.header.aliyun.ProcessAliyunMsg;

/**
 * cpu and memory are not read by the handler, which lists every type of the region.
 */
public class GetAvailableInstanceTypeMsg extends ProcessAliyunMsg implements AliyunClientMessage {
    private int cpu;
    private long memory;

    public void setCpu(int cpu) {
        this.cpu = cpu;
    }

    public void setMemory(long memory) {
        this.memory = memory;
    }
}
