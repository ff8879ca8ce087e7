/*
 * Reply holding the ECS instance types that an image supports, as a list of EcsInstanceType
 * entries.
 */
package org.fenlario.header.aliyun.ecs;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.aliyun.ProcessAliyunReply;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class DescribeImageSupportInstanceTypesReply extends ProcessAliyunReply {
    private static final CLogger logger = Utils.getLogger(DescribeImageSupportInstanceTypesReply.class);


    /**
     * Starts as an empty list, so getTypes returns a list until setTypes is given null.
     */
    List<EcsInstanceType> types = new ArrayList<>();

    public List<EcsInstanceType> getTypes() {
        return types;
    }

    public void setTypes(List<EcsInstanceType> types) {
        this.types = types;
    }
}
