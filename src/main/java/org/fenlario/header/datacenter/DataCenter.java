/*
 * Contract for a data center object: it takes a message and handles it.
 */
package org.fenlario.header.datacenter;

import org.fenlario.header.message.Message;

public interface DataCenter {
    void handleMessage(Message msg);
}
