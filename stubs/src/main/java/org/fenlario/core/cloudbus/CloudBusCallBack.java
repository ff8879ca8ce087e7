// Stand-in for the management server the plug-in runs in: receives the reply of a message sent on the bus.
package org.fenlario.core.cloudbus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;

public abstract class CloudBusCallBack implements AsyncBackup {
    /**
     * What the callback is made with; the bus fails them when run() throws.
     */
    final List<AsyncBackup> backups = new ArrayList<>();

    public CloudBusCallBack(AsyncBackup... backups) {
        this.backups.addAll(Arrays.asList(backups));
    }

    public CloudBusCallBack(AsyncBackup one, AsyncBackup[] others) {
        this(others);
        backups.add(0, one);
    }

    public abstract void run(MessageReply reply);
}
