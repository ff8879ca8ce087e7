/*
 * Reply that carries a list of EcsInstanceType entries, starting empty, so an unfilled reply gives
 * an empty list.
 */
package org.fenlario.header.aliyun.ecs;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.aliyun.ProcessAliyunReply;

public class GetAvailableInstanceTypeReply extends ProcessAliyunReply {
    private List<EcsInstanceType> types = new ArrayList<EcsInstanceType>();

    public List<EcsInstanceType> getTypes() {
        return types;
    }

    /**
     * Replaces the list outright, so passing null makes getTypes return null.
     */
    public void setTypes(List<EcsInstanceType> types) {
        this.types = types;
    }
}
