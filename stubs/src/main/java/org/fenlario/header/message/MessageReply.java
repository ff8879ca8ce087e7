// Stand-in for the management server the plug-in runs in: the answer to a NeedReplyMessage.
package org.fenlario.header.message;

import org.fenlario.header.errorcode.ErrorCode;

public abstract class MessageReply extends Message {
    private boolean success = true;
    private ErrorCode error;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ErrorCode getError() {
        return error;
    }

    /**
     * Setting an error marks the reply failed.
     */
    public void setError(ErrorCode error) {
        this.error = error;
        this.success = error == null;
    }

    @SuppressWarnings("unchecked")
    public <T extends MessageReply> T castReply() {
        return (T) this;
    }
}
