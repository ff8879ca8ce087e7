// Stand-in for the management server the plug-in runs in: an in-process bus. Services register under
// getId(); a message goes to the service named by its service id, on a worker thread.
package org.fenlario.core.cloudbus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.defer.Defer;
import org.fenlario.core.thread.ThreadFacadeImpl;
import org.fenlario.header.AbstractService;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.errorcode.SysErrors;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class CloudBusImpl implements CloudBus {
    private static final CLogger logger = Utils.getLogger(CloudBusImpl.class);

    /**
     * The reply a service gives to a message it cannot handle, or that failed in its handler.
     */
    public static class ErrorReply extends MessageReply {
    }

    @Autowired
    private ThreadFacadeImpl thdf;

    private final Map<String, AbstractService> services = new ConcurrentHashMap<>();
    private final Map<String, CloudBusCallBack> waiting = new ConcurrentHashMap<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "bus-timer");
        t.setDaemon(true);
        return t;
    });

    @Override
    public void registerService(AbstractService service) {
        services.put(service.getId(), service);
    }

    @Override
    public void send(Message msg, CloudBusCallBack callback) {
        waiting.put(msg.getId(), callback);
        if (msg instanceof NeedReplyMessage && ((NeedReplyMessage) msg).getTimeout() > 0) {
            timer.schedule(() -> answer(msg.getId(), errorReply(Platform.err(SysErrors.TIMEOUT,
                    "message[%s] timed out", msg.getClass().getSimpleName()))),
                    ((NeedReplyMessage) msg).getTimeout(), TimeUnit.MILLISECONDS);
        }
        route(msg);
    }

    @Override
    public void route(Message msg) {
        AbstractService service = msg.getServiceId() == null ? null : services.get(msg.getServiceId());
        if (service == null) {
            answer(msg.getId(), errorReply(Platform.err(SysErrors.RESOURCE_NOT_FOUND,
                    "no service[%s] for message[%s]", msg.getServiceId(), msg.getClass().getSimpleName())));
            return;
        }

        thdf.execute(() -> {
            try {
                Defer.within(() -> service.handleMessage(msg));
            } catch (OperationFailureException e) {
                answer(msg.getId(), errorReply(e.getErrorCode()));
            } catch (RuntimeException e) {
                logger.warn(String.format("service[%s] failed on message[%s]: %s", service.getId(),
                        msg.getClass().getSimpleName(), e));
                answer(msg.getId(), errorReply(Platform.inerr(String.valueOf(e.getMessage()))));
            }
        });
    }

    @Override
    public void reply(Message request, MessageReply reply) {
        answer(request.getId(), reply);
    }

    @Override
    public void publish(APIEvent event) {
        answer(event.getApiId(), event);
    }

    @Override
    public void dealWithUnknownMessage(Message msg) {
        answer(msg.getId(), errorReply(Platform.err(SysErrors.INTERNAL, "unknown message[%s]",
                msg.getClass().getName())));
    }

    private static MessageReply errorReply(ErrorCode err) {
        MessageReply reply = new ErrorReply();
        reply.setError(err);
        return reply;
    }

    /**
     * The first answer to a message wins; later ones find nobody waiting.
     */
    private void answer(String msgId, MessageReply reply) {
        CloudBusCallBack callback = msgId == null ? null : waiting.remove(msgId);
        if (callback == null) {
            return;
        }
        thdf.execute(() -> {
            try {
                callback.run(reply);
            } catch (RuntimeException e) {
                logger.warn(String.format("a bus callback threw: %s", e));
                ErrorCode err = Platform.inerr(String.valueOf(e));
                for (AsyncBackup backup : callback.backups) {
                    fail(backup, err);
                }
            }
        });
    }

    /**
     * What a callback that threw was made with fails with the error: a step's trigger or a completion
     * fails, a message is answered with the error, a completion that takes no error is done.
     */
    private void fail(AsyncBackup backup, ErrorCode err) {
        if (backup instanceof FlowTrigger) {
            ((FlowTrigger) backup).fail(err);
        } else if (backup instanceof Completion) {
            ((Completion) backup).fail(err);
        } else if (backup instanceof NoErrorCompletion) {
            ((NoErrorCompletion) backup).done();
        } else if (backup instanceof Message) {
            answer(((Message) backup).getId(), errorReply(err));
        }
    }

    @Override
    public String makeLocalServiceId(String serviceId) {
        return serviceId;
    }

    @Override
    public void makeLocalServiceId(Message msg, String serviceId) {
        msg.setServiceId(serviceId);
    }

    /**
     * One management server holds every resource, so the resource does not change the target.
     */
    @Override
    public void makeTargetServiceIdByResourceUuid(Message msg, String serviceId, String resourceUuid) {
        msg.setServiceId(serviceId);
    }
}
