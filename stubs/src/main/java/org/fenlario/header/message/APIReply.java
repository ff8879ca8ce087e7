// Stand-in for the management server the plug-in runs in: the answer to an APISyncCallMessage.
package org.fenlario.header.message;

public abstract class APIReply extends MessageReply {
}
