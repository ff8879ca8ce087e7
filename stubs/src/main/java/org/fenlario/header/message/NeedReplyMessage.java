// Stand-in for the management server the plug-in runs in: a message whose sender waits for a reply.
package org.fenlario.header.message;

public abstract class NeedReplyMessage extends Message {
    private long timeout = -1;

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }
}
