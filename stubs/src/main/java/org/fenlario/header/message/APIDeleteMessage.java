// Stand-in for the management server the plug-in runs in: an API call that deletes a resource.
package org.fenlario.header.message;

public abstract class APIDeleteMessage extends APIMessage {
}
