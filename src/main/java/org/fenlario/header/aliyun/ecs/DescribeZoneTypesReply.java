/*
 * Carries the ECS instance types for a zone and keeps them ordered. The setter sorts the list it
 * receives in place by ascending CPU count, then ascending memory, then newest generation first,
 * and logs the list before and after sorting.
 */
package org.fenlario.header.aliyun.ecs;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.fenlario.header.aliyun.ProcessAliyunReply;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class DescribeZoneTypesReply extends ProcessAliyunReply {
    private static final CLogger logger = Utils.getLogger(DescribeZoneTypesReply.class);

    /**
     * Starts as an empty list, so a reply whose setTypes was never called yields an empty list.
     */
    List<EcsInstanceType> types = new ArrayList<>();

    public List<EcsInstanceType> getTypes() {
        return types;
    }

    public void setTypes(List<EcsInstanceType> types) {
        this.types = types;
        logger.debug(this.types.toString());
        // Sorts the caller's own list, because it is stored by reference, so any other holder of
        // that list sees the new order.
        this.types.sort(new Comparator<EcsInstanceType>() {
            @Override
            public int compare(EcsInstanceType o1, EcsInstanceType o2) {
                if (o1.getCpu() < o2.getCpu()) {
                    return -1;
                } else if (o1.getCpu() > o2.getCpu()) {
                    return 1;
                }

                if (o1.getMemory() < o2.getMemory()) {
                    return -1;
                } else if (o1.getMemory() > o2.getMemory()) {
                    return 1;
                }

                // newer generation first
                int g1 = Integer.valueOf(o1.getGeneration().split("-")[1]);
                int g2 = Integer.valueOf(o2.getGeneration().split("-")[1]);
                return Integer.compare(g2, g1);
            }
        });
        logger.debug(this.types.toString());
    }
}
