/*
 * Describes one ECS instance type by id, CPU count, memory, family and generation, and is
 * Serializable. DescribeZoneTypesReply sorts lists of these by cpu, then memory, then the number
 * after '-' in generation.
 */
package org.fenlario.header.aliyun.ecs;

import java.io.Serializable;

public class EcsInstanceType implements Serializable {
    private String typeId;
    private int cpu;
    private long memory;
    private String typeFamily;
    private String generation;

    public EcsInstanceType() {
    }

    /**
     * Leaves generation null. Such an instance must not tie with another on cpu and memory inside
     * DescribeZoneTypesReply.setTypes, because that tiebreak splits the generation string.
     */
    public EcsInstanceType(String typeId, int cpu, long memory, String typeFamily) {
        this.typeId = typeId;
        this.cpu = cpu;
        this.memory = memory;
        this.typeFamily = typeFamily;
    }

    /**
     * Sets all five fields, including the generation that the zone-type sort reads as text, a '-',
     * then an integer.
     */
    public EcsInstanceType(String typeId, int cpu, long memory, String typeFamily, String generation) {
        this.typeId = typeId;
        this.cpu = cpu;
        this.memory = memory;
        this.typeFamily = typeFamily;
        this.generation = generation;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public int getCpu() {
        return cpu;
    }

    public void setCpu(int cpu) {
        this.cpu = cpu;
    }

    public long getMemory() {
        return memory;
    }

    public void setMemory(long memory) {
        this.memory = memory;
    }

    public String getTypeFamily() {
        return typeFamily;
    }

    public void setTypeFamily(String typeFamily) {
        this.typeFamily = typeFamily;
    }

    public String getGeneration() {
        return generation;
    }

    public void setGeneration(String generation) {
        this.generation = generation;
    }
}
