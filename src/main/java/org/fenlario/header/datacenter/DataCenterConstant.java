/*
 * Shared constants for the data center module: a service id, an action category, a list of allowed
 * region ids and a spec key.
 */
package org.fenlario.header.datacenter;

import java.util.Arrays;
import java.util.List;

public interface DataCenterConstant {
    String SERVICE_ID = "datacenter.id";
    String ACTION_CATEGORY = "datacenter";
    /**
     * Fixed-size list of six region ids. set works, but add and remove throw
     * UnsupportedOperationException. Like every interface field, it is implicitly static and
     * final.
     */
    List<String> validRegionId = Arrays.asList(new String[]{
            "cn-shenzhen",
            "cn-beijing",
            "cn-shanghai",
            "cn-hangzhou",
            "cn-zhangjiakou",
            "cn-qingdao"
    });
    String DATACENTER_SPECK = "datacenter_spec";
}
