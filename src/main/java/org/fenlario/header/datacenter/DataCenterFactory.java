/*
 * Factory keyed by HybridType that creates a DataCenterVO from an add message and hands out
 * DataCenter objects.
 */
package org.fenlario.header.datacenter;

import org.fenlario.hybrid.core.HybridType;

public interface DataCenterFactory {
    HybridType getType();
    DataCenterVO createDataCenter(DataCenterVO vo, APIAddDataCenterFromRemoteMsg msg);
    DataCenter getDataCenter(DataCenterVO vo);
    DataCenter getDataCenter();
}
