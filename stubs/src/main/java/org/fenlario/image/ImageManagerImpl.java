// Stand-in for the management server the plug-in runs in: its image service ("image"). It adds an image from an
// APIAddImageMsg: reads the file at the URL into the folder of each backup storage named and keeps the image row
// (its size and MD5 are the file's) and a row per backup storage with the file's path.
package org.fenlario.image;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.AbstractService;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.image.APIAddImageEvent;
import org.fenlario.header.image.APIAddImageMsg;
import org.fenlario.header.image.ImageBackupStorageRefVO;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.image.ImageState;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.message.Message;
import org.fenlario.header.storage.backup.BackupStorageVO;

public class ImageManagerImpl extends AbstractService {
    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof APIAddImageMsg) {
            handle((APIAddImageMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void handle(APIAddImageMsg msg) {
        ImageVO vo = new ImageVO();
        vo.setUuid(Platform.getUuid());
        vo.setName(msg.getName());
        vo.setPlatform(msg.getPlatform());
        vo.setGuestOsType(msg.getGuestOsType());
        vo.setFormat(msg.getFormat());
        vo.setState(ImageState.Enabled);
        List<ImageBackupStorageRefVO> refs = new ArrayList<>();
        for (String bsUuid : msg.getBackupStorageUuids()) {
            File file = new File(dbf.findByUuid(bsUuid, BackupStorageVO.class).getUrl(), vo.getUuid() + "." + msg.getFormat());
            try (InputStream in = new URL(msg.getUrl()).openStream()) {
                file.getParentFile().mkdirs();
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                vo.setSize(file.length());
                vo.setActualSize(file.length());
                vo.setMd5Sum(md5(file));
            } catch (IOException e) {
                throw new OperationFailureException(Platform.operr("cannot download the image from %s: %s", msg.getUrl(), e));
            }
            ImageBackupStorageRefVO ref = new ImageBackupStorageRefVO();
            ref.setUuid(Platform.getUuid());
            ref.setImageUuid(vo.getUuid());
            ref.setBackupStorageUuid(bsUuid);
            ref.setInstallPath(file.getAbsolutePath());
            refs.add(ref);
        }
        dbf.persistAndRefresh(vo);
        refs.forEach(dbf::persistAndRefresh);

        APIAddImageEvent evt = new APIAddImageEvent(msg.getId());
        evt.setInventory(ImageInventory.valueOf(dbf.findByUuid(vo.getUuid(), ImageVO.class)));
        bus.publish(evt);
    }

    /**
     * The MD5 of the file's bytes, in lower-case hex.
     */
    public static String md5(File file) throws IOException {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath())));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String getId() {
        return bus.makeLocalServiceId("image");
    }

    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }
}
