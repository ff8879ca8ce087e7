// Stand-in for the management server the plug-in runs in: the message bus between its services.
package org.fenlario.core.cloudbus;

import org.fenlario.header.AbstractService;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;

public interface CloudBus {
    /**
     * Runs the handleMessage of the message's service on a worker thread and hands its reply (or
     * its API event) to the callback.
     */
    void send(Message msg, CloudBusCallBack callback);

    /**
     * Delivers the message to its service; nobody waits for the answer.
     */
    void route(Message msg);

    void reply(Message request, MessageReply reply);

    /**
     * Hands the event to the caller waiting on its API message.
     */
    void publish(APIEvent event);

    /**
     * Answers the message's waiting caller with an error.
     */
    void dealWithUnknownMessage(Message msg);

    String makeLocalServiceId(String serviceId);

    void makeLocalServiceId(Message msg, String serviceId);

    void makeTargetServiceIdByResourceUuid(Message msg, String serviceId, String resourceUuid);

    void registerService(AbstractService service);
}
