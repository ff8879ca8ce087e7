// Stand-in for the management server the plug-in runs in: the API path. An API message meets the
// GlobalApiMessageInterceptor beans that list its class (FRONT ones first), then the @APIParam checks it
// declares, then the ApiMessageInterceptor beans of its service, then its service; an @AutoQuery query is
// answered here from the inventory's rows. The serviceConfig.properties resources map message types to
// service ids ("<class or a type it extends>=<service id>") and services to their interceptors
// ("<service id>.interceptors=<bean id>,...").
package org.fenlario.core.apimediator;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.sql.Timestamp;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.persistence.Entity;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.DatabaseFacadeImpl;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.errorcode.SysErrors;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.query.QueryCondition;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.search.Inventory;
import org.fenlario.utils.FieldUtils;

public class ApiMediator {
    @Autowired
    private ApplicationContext context;
    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;

    private final Properties serviceConfig = new Properties();

    public ApiMediator() throws IOException {
        Enumeration<URL> urls = getClass().getClassLoader().getResources("serviceConfig.properties");
        while (urls.hasMoreElements()) {
            try (InputStream in = urls.nextElement().openStream()) {
                serviceConfig.load(in);
            }
        }
    }

    /**
     * Sends the API call along the whole API path and waits for its event or reply.
     */
    public MessageReply call(APIMessage msg, long timeoutSeconds) {
        return call(msg, true, timeoutSeconds);
    }

    /**
     * As call(), but starting behind the licence check: the GlobalApiMessageInterceptor beans, which
     * hold it, are left out; the checks, the service's interceptors and the service run as on the
     * API path. Tests and tries of the gated jobs begin here.
     */
    public MessageReply callBehindLicenceCheck(APIMessage msg, long timeoutSeconds) {
        return call(msg, false, timeoutSeconds);
    }

    private MessageReply call(APIMessage msg, boolean global, long timeoutSeconds) {
        try {
            msg.setServiceId(serviceIdOf(msg.getClass()));
            if (global) {
                msg = runGlobalInterceptors(msg);
            }
            checkParams(msg);
            for (ApiMessageInterceptor interceptor : serviceInterceptors(msg.getServiceId())) {
                msg = interceptor.intercept(msg);
            }
            if (msg.getClass().isAnnotationPresent(AutoQuery.class)) {
                return query((APIQueryMessage) msg);
            }
            return send(msg, timeoutSeconds);
        } catch (ApiMessageInterceptionException e) {
            return failed(msg, e.getError());
        } catch (OperationFailureException e) {
            return failed(msg, e.getErrorCode());
        } catch (RuntimeException e) {
            return failed(msg, Platform.inerr(String.valueOf(e)));
        }
    }

    private String serviceIdOf(Class clz) {
        Deque<Class> todo = new ArrayDeque<>(Collections.singleton(clz));
        while (!todo.isEmpty()) {
            Class c = todo.poll();
            String id = serviceConfig.getProperty(c.getName());
            if (id != null) {
                return id.trim();
            }
            if (c.getSuperclass() != null) {
                todo.add(c.getSuperclass());
            }
            todo.addAll(Arrays.asList(c.getInterfaces()));
        }
        return null;
    }

    private List<ApiMessageInterceptor> serviceInterceptors(String serviceId) {
        List<ApiMessageInterceptor> ret = new ArrayList<>();
        String ids = serviceId == null ? null : serviceConfig.getProperty(serviceId + ".interceptors");
        if (ids != null) {
            for (String id : ids.split(",")) {
                ret.add(context.getBean(id.trim(), ApiMessageInterceptor.class));
            }
        }
        return ret;
    }

    private APIMessage runGlobalInterceptors(APIMessage msg) {
        List<GlobalApiMessageInterceptor> all = new ArrayList<>(context.getBeansOfType(GlobalApiMessageInterceptor.class).values());
        all.sort((a, b) -> Boolean.compare(a.getPosition() != GlobalApiMessageInterceptor.InterceptorPosition.FRONT,
                b.getPosition() != GlobalApiMessageInterceptor.InterceptorPosition.FRONT));
        for (GlobalApiMessageInterceptor interceptor : all) {
            List<Class> classes = interceptor.getMessageClassToIntercept();
            if (classes == null || classes.contains(msg.getClass())) {
                msg = interceptor.intercept(msg);
            }
        }
        return msg;
    }

    private void checkParams(APIMessage msg) {
        for (Field f : FieldUtils.getAllFields(msg.getClass())) {
            APIParam p = f.getAnnotation(APIParam.class);
            if (p == null) {
                continue;
            }
            Object value;
            try {
                f.setAccessible(true);
                value = f.get(msg);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            checkParam(msg, f.getName(), p, value);
        }
    }

    private static void refuse(APIMessage msg, String name, String fmt, Object... args) {
        throw new ApiMessageInterceptionException(Platform.argerr("invalid field[%s] of %s: %s", name,
                msg.getClass().getSimpleName(), String.format(fmt, args)));
    }

    private void checkParam(APIMessage msg, String name, APIParam p, Object value) {
        if (value == null) {
            if (p.required()) {
                refuse(msg, name, "it is required");
            }
            return;
        }
        if (value instanceof String) {
            String s = (String) value;
            if (!p.emptyString() && s.trim().isEmpty()) {
                refuse(msg, name, "it cannot be an empty string");
            }
            if (p.maxLength() != Integer.MIN_VALUE && s.length() > p.maxLength()) {
                refuse(msg, name, "it is longer than %s", p.maxLength());
            }
            if (s.length() < p.minLength()) {
                refuse(msg, name, "it is shorter than %s", p.minLength());
            }
            if (p.validValues().length > 0 && !Arrays.asList(p.validValues()).contains(s)) {
                refuse(msg, name, "[%s] is not one of %s", s, Arrays.toString(p.validValues()));
            }
            if (!p.validRegexValues().isEmpty() && !s.matches(p.validRegexValues())) {
                refuse(msg, name, "[%s] does not match %s", s, p.validRegexValues());
            }
        }
        if (value instanceof Number && p.numberRange().length == 2) {
            long n = ((Number) value).longValue();
            if (n < p.numberRange()[0] || n > p.numberRange()[1]) {
                refuse(msg, name, "%s is not in [%s, %s]", n, p.numberRange()[0], p.numberRange()[1]);
            }
        }
        if (value instanceof Collection && p.nonempty() && ((Collection) value).isEmpty()) {
            refuse(msg, name, "it cannot be empty");
        }
        if (p.resourceType().isAnnotationPresent(Entity.class)) {
            Collection<?> uuids = value instanceof Collection ? (Collection<?>) value : Collections.singleton(value);
            for (Object uuid : uuids) {
                if (dbf.findByUuid(String.valueOf(uuid), p.resourceType()) == null) {
                    refuse(msg, name, "no %s[uuid:%s] exists", p.resourceType().getSimpleName(), uuid);
                }
            }
        }
    }

    private MessageReply send(APIMessage msg, long timeoutSeconds) {
        CompletableFuture<MessageReply> answer = new CompletableFuture<>();
        bus.send(msg, new CloudBusCallBack() {
            @Override
            public void run(MessageReply reply) {
                answer.complete(reply);
            }
        });
        try {
            MessageReply reply = answer.get(timeoutSeconds, TimeUnit.SECONDS);
            return responseClass(msg).isInstance(reply) ? reply : failed(msg, reply.getError());
        } catch (TimeoutException e) {
            return failed(msg, Platform.err(SysErrors.TIMEOUT, "no answer to %s in %s seconds",
                    msg.getClass().getSimpleName(), timeoutSeconds));
        } catch (Exception e) {
            return failed(msg, Platform.inerr(String.valueOf(e)));
        }
    }

    private static Class responseClass(APIMessage msg) {
        AutoQuery q = msg.getClass().getAnnotation(AutoQuery.class);
        RestRequest rest = msg.getClass().getAnnotation(RestRequest.class);
        if (q != null || rest != null) {
            return q != null ? q.replyClass() : rest.responseClass();
        }
        // a message with no REST form is answered by the event or reply named after it
        try {
            return Class.forName(msg.getClass().getName().replaceFirst("Msg$",
                    msg instanceof APISyncCallMessage ? "Reply" : "Event"));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The API call's own event or reply class, carrying the error.
     */
    private static MessageReply failed(APIMessage msg, ErrorCode error) {
        try {
            MessageReply reply = (MessageReply) responseClass(msg).getDeclaredConstructor().newInstance();
            if (reply instanceof APIEvent) {
                ((APIEvent) reply).setApiId(msg.getId());
            }
            reply.setError(error);
            return reply;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The inventories of the rows that meet every condition ("=", "!=", "like" or "in" with
     * comma-separated values).
     */
    private MessageReply query(APIQueryMessage msg) throws ApiMessageInterceptionException {
        AutoQuery q = msg.getClass().getAnnotation(AutoQuery.class);
        Class voClass = ((Inventory) q.inventoryClass().getAnnotation(Inventory.class)).mappingVOClass();
        List<?> rows = DatabaseFacadeImpl.get().inTransaction(em -> {
            CriteriaBuilder cb = em.getCriteriaBuilder();
            CriteriaQuery<Object> cq = cb.createQuery();
            Root root = cq.from(voClass);
            List<Predicate> where = new ArrayList<>();
            for (QueryCondition c : msg.getConditions()) {
                try {
                    root.getModel().getAttribute(c.getName());
                } catch (IllegalArgumentException e) {
                    refuse(msg, "conditions", "%s has no field %s", voClass.getSimpleName(), c.getName());
                }
                Path path = root.get(c.getName());
                switch (c.getOp()) {
                    case "=":
                        where.add(cb.equal(path, convert(path.getJavaType(), c.getValue())));
                        break;
                    case "!=":
                        where.add(cb.notEqual(path, convert(path.getJavaType(), c.getValue())));
                        break;
                    case "like":
                        where.add(cb.like(path, c.getValue()));
                        break;
                    case "in":
                        List<Object> values = new ArrayList<>();
                        for (String v : c.getValue().split(",")) {
                            values.add(convert(path.getJavaType(), v.trim()));
                        }
                        where.add(path.in(values));
                        break;
                    default:
                        refuse(msg, c.getName(), "unknown query operator %s", c.getOp());
                }
            }
            cq.select(root).where(where.toArray(new Predicate[0]));
            return em.createQuery(cq).getResultList();
        });

        try {
            Method valueOf = null;
            for (Method m : q.inventoryClass().getMethods()) {
                if (m.getName().equals("valueOf") && Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == 1
                        && m.getParameterTypes()[0].isAssignableFrom(voClass)) {
                    valueOf = m;
                }
            }
            List<Object> inventories = new ArrayList<>();
            for (Object row : rows) {
                inventories.add(valueOf.invoke(null, row));
            }
            MessageReply reply = (MessageReply) q.replyClass().getDeclaredConstructor().newInstance();
            q.replyClass().getMethod("setInventories", List.class).invoke(reply, inventories);
            return reply;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Object convert(Class type, String value) {
        if (value == null || type == String.class) {
            return value;
        } else if (type.isEnum()) {
            return Enum.valueOf(type, value);
        } else if (type == Integer.class || type == int.class) {
            return Integer.valueOf(value);
        } else if (type == Long.class || type == long.class) {
            return Long.valueOf(value);
        } else if (type == Boolean.class || type == boolean.class) {
            return Boolean.valueOf(value);
        } else if (type == Timestamp.class) {
            return Timestamp.valueOf(value);
        }
        return value;
    }
}
