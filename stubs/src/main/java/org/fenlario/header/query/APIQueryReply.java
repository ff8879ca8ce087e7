// Stand-in for the management server the plug-in runs in: the answer to an API query.
package org.fenlario.header.query;

import org.fenlario.header.message.APIReply;

public abstract class APIQueryReply extends APIReply {
}
