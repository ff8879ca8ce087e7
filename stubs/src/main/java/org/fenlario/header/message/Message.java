// Stand-in for the management server the plug-in runs in: the root of every bus message.
package org.fenlario.header.message;

import java.io.Serializable;

import org.fenlario.core.Platform;
import org.fenlario.header.core.AsyncBackup;

public abstract class Message implements Serializable, AsyncBackup, Cloneable {
    private String id = Platform.getUuid();
    private String serviceId;

    public static String uuid() {
        return Platform.getUuid();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
