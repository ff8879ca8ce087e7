/*
 * Empty marker interface for the data center manager.
 */
package org.fenlario.header.datacenter;

public interface DataCenterManager {
}
