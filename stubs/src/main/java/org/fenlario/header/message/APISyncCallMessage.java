// Stand-in for the management server the plug-in runs in: an API call answered with an APIReply.
package org.fenlario.header.message;

public abstract class APISyncCallMessage extends APIMessage {
}
