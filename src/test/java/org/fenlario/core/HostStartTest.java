/*
 * Starts the host and sends a message no service handles to every service bean, checking that each
 * is reachable on the bus and that an unknown service id gets a distinct error.
 */
package org.fenlario.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.fenlario.HostTestSupport;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.AbstractService;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.message.NeedReplyMessage;

public class HostStartTest extends HostTestSupport {
    /**
     * Declares no fields and no handler knows it, so any reply only proves that the service
     * received the message.
     */
    static class ProbeMsg extends NeedReplyMessage {
    }

    private MessageReply probe(String serviceId) throws Exception {
        CloudBus bus = host.getBean(CloudBus.class);
        ProbeMsg msg = new ProbeMsg();
        bus.makeLocalServiceId(msg, serviceId);
        CompletableFuture<MessageReply> answer = new CompletableFuture<>();
        bus.send(msg, new CloudBusCallBack() {
            @Override
            public void run(MessageReply reply) {
                answer.complete(reply);
            }
        });
        // Waits at most 30 seconds; a service that never replies makes get throw TimeoutException,
        // which fails the test.
        return answer.get(30, TimeUnit.SECONDS);
    }

    /**
     * Every service declared in the plug-in's XML is on the bus and answers a message it does not know.
     */
    @Test
    public void everyDeclaredServiceAnswersOnTheBus() throws Exception {
        for (AbstractService service : host.getBeans(AbstractService.class)) {
            MessageReply reply = probe(service.getId());
            assertFalse(service.getId(), reply.isSuccess());
            assertEquals(service.getId(), "INTERNAL", reply.getError().getCode());
        }
        // An id with no service behind it gets RESOURCE_NOT_FOUND rather than the INTERNAL code
        // that a known service returns.
        assertEquals("RESOURCE_NOT_FOUND", probe("no.such.service").getError().getCode());
    }
}
