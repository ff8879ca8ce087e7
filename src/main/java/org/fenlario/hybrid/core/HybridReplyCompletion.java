/*
 * Completion that answers an API message over the cloud bus with a prepared reply: success sends
 * the reply unchanged, while fail first stores the error code on it. The constructor calls the
 * configurer aspect so that the bus is injected by type, and that must happen before success or
 * fail runs.
 */
package org.fenlario.hybrid.core;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIReply;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class HybridReplyCompletion extends Completion {

    @Autowired
    protected CloudBus bus;

    private APIReply reply;
    private APIMessage msg;

    public HybridReplyCompletion(APIMessage msg, APIReply reply) {
        super(msg);
        // the dependency injection that weaving @Configurable would add
        AnnotationBeanConfigurerAspect.aspectOf().configureBean(this);
        this.reply = reply;
        this.msg = msg;
    }

    public void setReply(APIReply reply) {
        this.reply = reply;
    }

    public APIReply getReply() {
        return reply;
    }

    @Override
    public void success() {
        bus.reply(msg, reply);
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // The error is written onto whichever reply object is held at that moment, so a reply
        // swapped in through setReply receives it.
        reply.setError(errorCode);
        bus.reply(msg, reply);
    }
}
