// Stand-in for the management server the plug-in runs in: an instance offering.
package org.fenlario.header.configuration;

import javax.persistence.Column;
import javax.persistence.Entity;

import org.fenlario.header.vo.ResourceVO;

@Entity
public class InstanceOfferingVO extends ResourceVO {
    @Column
    private String name;
    @Column
    private int cpuNum;
    @Column
    private long memorySize;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCpuNum() {
        return cpuNum;
    }

    public void setCpuNum(int cpuNum) {
        this.cpuNum = cpuNum;
    }

    public long getMemorySize() {
        return memorySize;
    }

    public void setMemorySize(long memorySize) {
        this.memorySize = memorySize;
    }
}
