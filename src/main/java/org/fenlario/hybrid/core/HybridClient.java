/*
 * Declares the calls a hybrid client accepts: setup for a data center, closing, access keys and
 * region.
 */
package org.fenlario.hybrid.core;

import java.util.Map;

public interface HybridClient {
    public void initialClient(String datacenterUuid);
    public void close();
    public void setAccessKey(Map<String, String> keys);
    public void setLocation(String region);
}
