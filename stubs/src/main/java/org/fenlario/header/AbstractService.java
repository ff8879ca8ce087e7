// Stand-in for the management server the plug-in runs in: a service on the bus.
package org.fenlario.header;

import org.fenlario.header.message.Message;

public abstract class AbstractService implements Component {
    public abstract void handleMessage(Message msg);

    public abstract String getId();
}
