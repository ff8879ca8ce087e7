// Stand-in for the management server the plug-in runs in: the start. It boots the stand-in beans with the
// plug-in's Spring XML (host.xml, which imports plugin/*.xml), registers every service on the bus, starts every
// Component, starts the Aliyun stand-in and points the plug-in's endpoint setting at it. main() then makes a key
// pair the stand-in knows, prints it, and reads API calls from standard input, one a line: the message's
// simple class name and its JSON body. It sends each call without waiting for the calls before it and prints each
// event or reply, as its class name and JSON, when it comes; once its input has ended and every call has answered,
// it ends. A line that begins with "behind " starts behind the licence check, as the tests of gated jobs do.
package org.fenlario.core;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.core.type.filter.AssignableTypeFilter;
import org.fenlario.core.apimediator.ApiMediator;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.config.GlobalConfigFacade;
import org.fenlario.header.AbstractService;
import org.fenlario.header.Component;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.MessageReply;
import org.fenlario.identity.AccountManager;
import stubs.aliyun.AliyunStandIn;

public class Host {
    private static final long API_TIMEOUT = Long.getLong("host.api.timeout", 600);

    private final ClassPathXmlApplicationContext context;
    private final AliyunStandIn aliyun;

    private Host(ClassPathXmlApplicationContext context, AliyunStandIn aliyun) {
        this.context = context;
        this.aliyun = aliyun;
    }

    public static Host boot() throws Exception {
        trustStandInCertificate();
        ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("host.xml");
        CloudBus bus = context.getBean(CloudBus.class);
        context.getBeansOfType(AbstractService.class).values().forEach(bus::registerService);
        context.getBeansOfType(Component.class).values().forEach(Component::start);

        AliyunStandIn aliyun = AliyunStandIn.start();
        context.getBean(GlobalConfigFacade.class).updateValue("aliyun", "user.define.api.endpoint", aliyun.endpoint());
        return new Host(context, aliyun);
    }

    /**
     * The Aliyun stand-in's TLS certificate is self-signed; the SDKs trust it through the JVM's trust store.
     */
    private static void trustStandInCertificate() throws Exception {
        File store = File.createTempFile("standin-tls", ".p12");
        store.deleteOnExit();
        try (InputStream in = Host.class.getClassLoader().getResourceAsStream("standin-tls.p12")) {
            Files.copy(in, store.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        System.setProperty("javax.net.ssl.trustStore", store.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "standin");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    public <T> T getBean(Class<T> type) {
        return context.getBean(type);
    }

    public <T> Collection<T> getBeans(Class<T> type) {
        return context.getBeansOfType(type).values();
    }

    public AliyunStandIn getAliyun() {
        return aliyun;
    }

    /**
     * Sends the API call as the admin account along the API path, or behind the licence check.
     */
    public MessageReply call(APIMessage msg, boolean behindLicenceCheck) {
        if (msg.getSession() == null) {
            msg.setSession(getBean(AccountManager.class).adminSession());
        }
        ApiMediator mediator = getBean(ApiMediator.class);
        return behindLicenceCheck ? mediator.callBehindLicenceCheck(msg, API_TIMEOUT) : mediator.call(msg, API_TIMEOUT);
    }

    public void stop() {
        aliyun.stop();
        context.close();
    }

    public static void main(String[] args) throws Exception {
        // the libraries' Log4j logging goes to standard error, which keeps standard output for the answers
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        Host host = boot();
        String key = "AK" + Platform.getUuid().substring(0, 14);
        String secret = Platform.getUuid();
        host.aliyun.addKey(key, secret);
        System.out.printf("Aliyun stand-in at %s, key %s, secret %s%n", host.aliyun.endpoint(), key, secret);
        Map<String, Class> apis = new HashMap<>();
        ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false);
        scanner.addIncludeFilter(new AssignableTypeFilter(APIMessage.class));
        for (BeanDefinition def : scanner.findCandidateComponents("org.fenlario")) {
            Class clz = Class.forName(def.getBeanClassName());
            apis.put(clz.getSimpleName(), clz);
        }

        Gson gson = new Gson();
        // each call waits for its answer on a thread of its own, so the next line is read at once
        ExecutorService calls = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "host-call");
            t.setDaemon(true);
            return t;
        });
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            boolean behind = line.startsWith("behind ");
            String[] parts = (behind ? line.substring(7) : line).trim().split("\\s+", 2);
            Class clz = apis.get(parts[0]);
            if (clz == null) {
                print(String.format("unknown API message: %s", parts[0]));
                continue;
            }
            try {
                APIMessage msg = (APIMessage) gson.fromJson(parts.length > 1 ? parts[1] : "{}", clz);
                calls.execute(() -> {
                    // a call's thread is not the main one: what it throws is printed here, not lost
                    try {
                        MessageReply reply = host.call(msg, behind);
                        print(String.format("%s %s", reply.getClass().getSimpleName(), gson.toJson(reply)));
                    } catch (RuntimeException e) {
                        print(String.format("no answer to %s: %s", parts[0], e));
                    }
                });
            } catch (JsonParseException e) {
                print(String.format("bad JSON for %s: %s", parts[0], e.getMessage()));
            }
        }
        calls.shutdown();
        calls.awaitTermination(Long.MAX_VALUE, TimeUnit.DAYS);
        host.stop();
        // the JVM ends here: exec:java would otherwise interrupt and wait for each leftover daemon thread (idle
        // pool workers, kept-alive connections of the SDKs and the stand-ins), which do not end on interruption
        System.exit(0);
    }

    /** Prints one answer as a whole line, whichever call's thread it comes on. */
    private static synchronized void print(String line) {
        System.out.println(line);
        System.out.flush();
    }
}
