/*
 * Reply with a cpu count as an int and a memory value as a long; both read 0 until their setters
 * run.
 */
package org.fenlario.header.aliyun.ecs;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class GetInstanceTypeReply extends ProcessAliyunReply {
    private int cpu;
    private long mem;

    public int getCpu() {
        return cpu;
    }

    public void setCpu(int cpu) {
        this.cpu = cpu;
    }

    public long getMem() {
        return mem;
    }

    public void setMem(long mem) {
        this.mem = mem;
    }
}
