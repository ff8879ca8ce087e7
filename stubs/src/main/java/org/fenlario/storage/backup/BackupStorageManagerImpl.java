// Stand-in for the management server the plug-in runs in: its backup-storage service ("storage.backup") for
// image-store backup storages. It adds one from an APIAddImageStoreBackupStorageMsg; it exports an image by serving
// the image's file over HTTP on 127.0.0.1 (whole, or a byte range; each request on a host worker thread, so a
// connection left unread holds up no other) and answers the URL and the file's MD5; deleting the export stops
// serving it.
package org.fenlario.storage.backup;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.ThreadFacadeImpl;
import org.fenlario.header.AbstractService;
import org.fenlario.header.image.ImageBackupStorageRefVO;
import org.fenlario.header.image.ImageBackupStorageRefVO_;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.backup.BackupStorageVO;
import org.fenlario.image.ImageManagerImpl;
import org.fenlario.storage.backup.imagestore.APIAddImageStoreBackupStorageEvent;
import org.fenlario.storage.backup.imagestore.APIAddImageStoreBackupStorageMsg;
import org.fenlario.storage.backup.imagestore.DeleteExportedImageFromImageStoreBackupStorageMsg;
import org.fenlario.storage.backup.imagestore.ExportImageFromImageStoreBackupStorageMsg;
import org.fenlario.storage.backup.imagestore.ExportImageFromImageStoreBackupStorageReply;

public class BackupStorageManagerImpl extends AbstractService {
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private ThreadFacadeImpl thdf;

    /** The exported files, by the path they are served at. */
    private final Map<String, File> exported = new ConcurrentHashMap<>();
    private HttpServer server;

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof APIAddImageStoreBackupStorageMsg) {
            handle((APIAddImageStoreBackupStorageMsg) msg);
        } else if (msg instanceof ExportImageFromImageStoreBackupStorageMsg) {
            handle((ExportImageFromImageStoreBackupStorageMsg) msg);
        } else if (msg instanceof DeleteExportedImageFromImageStoreBackupStorageMsg) {
            DeleteExportedImageFromImageStoreBackupStorageMsg dmsg = (DeleteExportedImageFromImageStoreBackupStorageMsg) msg;
            exported.remove(exportPath(dmsg.getImageUuid(), dmsg.getExportFormat()));
            bus.reply(msg, new MessageReply() {
            });
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void handle(APIAddImageStoreBackupStorageMsg msg) {
        BackupStorageVO vo = new BackupStorageVO();
        vo.setUuid(Platform.getUuid());
        vo.setName(msg.getName());
        vo.setType("ImageStoreBackupStorage");
        vo.setUrl(new File(msg.getUrl()).getAbsolutePath());
        new File(vo.getUrl()).mkdirs();
        APIAddImageStoreBackupStorageEvent evt = new APIAddImageStoreBackupStorageEvent(msg.getId());
        evt.setInventory(dbf.persistAndRefresh(vo));
        bus.publish(evt);
    }

    private void handle(ExportImageFromImageStoreBackupStorageMsg msg) {
        ExportImageFromImageStoreBackupStorageReply reply = new ExportImageFromImageStoreBackupStorageReply();
        ImageBackupStorageRefVO ref = Q.New(ImageBackupStorageRefVO.class)
                .eq(ImageBackupStorageRefVO_.imageUuid, msg.getImageUuid())
                .eq(ImageBackupStorageRefVO_.backupStorageUuid, msg.getBackupStorageUuid()).find();
        File file = ref == null ? null : new File(ref.getInstallPath());
        if (file == null || !file.isFile()) {
            reply.setError(Platform.operr("the image[uuid:%s] is not on the backup storage[uuid:%s]",
                    msg.getImageUuid(), msg.getBackupStorageUuid()));
            bus.reply(msg, reply);
            return;
        }
        try {
            String path = exportPath(msg.getImageUuid(), msg.getExportFormat());
            exported.put(path, file);
            reply.setImageUrl(String.format("http://127.0.0.1:%s%s", server().getAddress().getPort(), path));
            reply.setMd5sum(ImageManagerImpl.md5(file));
        } catch (IOException e) {
            reply.setError(Platform.operr("cannot export the image[uuid:%s]: %s", msg.getImageUuid(), e));
        }
        bus.reply(msg, reply);
    }

    private static String exportPath(String imageUuid, String format) {
        return String.format("/exported/%s.%s", imageUuid, format);
    }

    private synchronized HttpServer server() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/exported/", this::serve);
            server.setExecutor(thdf::execute);
            server.start();
        }
        return server;
    }

    /**
     * Answers the file, or the byte range "bytes=first-[last]" of it (last included, cut at the file's end).
     */
    private void serve(HttpExchange ex) throws IOException {
        File file = exported.get(ex.getRequestURI().getPath());
        if (file == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        long length = file.length();
        long first = 0;
        long last = length - 1;
        int status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range);
        if (m != null && m.matches()) {
            first = Long.parseLong(m.group(1));
            last = m.group(2).isEmpty() ? last : Math.min(last, Long.parseLong(m.group(2)));
            status = 206;
            ex.getResponseHeaders().set("Content-Range", String.format("bytes %s-%s/%s", first, last, length));
        }
        long count = Math.max(0, last - first + 1);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(count));
            ex.sendResponseHeaders(status, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(status, count == 0 ? -1 : count);
        try (RandomAccessFile in = new RandomAccessFile(file, "r"); OutputStream out = ex.getResponseBody()) {
            in.seek(first);
            byte[] buf = new byte[65536];
            for (long left = count; left > 0; ) {
                int n = in.read(buf, 0, (int) Math.min(buf.length, left));
                if (n < 0) {
                    break;
                }
                out.write(buf, 0, n);
                left -= n;
            }
        }
        ex.close();
    }

    @Override
    public String getId() {
        return bus.makeLocalServiceId("storage.backup");
    }

    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        if (server != null) {
            server.stop(0);
        }
        return true;
    }
}
