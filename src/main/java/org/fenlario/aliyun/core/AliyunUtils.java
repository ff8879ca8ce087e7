/*
 * Helpers around Aliyun SDK calls. getAliyunResponse sends a request through a DefaultAcsClient
 * and logs the fields of the request and the response at debug level. A failure while logging is
 * only reported as a warning, and the call goes on. The class also builds names that end in a
 * timestamp, and it maps the hybrid time-zone setting to a default region id.
 */
package org.fenlario.aliyun.core;

import com.aliyuncs.AcsRequest;
import com.aliyuncs.AcsResponse;
import com.aliyuncs.DefaultAcsClient;
import com.aliyuncs.exceptions.ClientException;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.fenlario.header.identity.SessionInventory;
import org.fenlario.hybrid.core.HybridGlobalConfig;
import org.fenlario.utils.FieldUtils;
import org.fenlario.utils.Utils;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.fenlario.utils.logging.CLogger;

public class AliyunUtils {
    private static final CLogger logger = Utils.getLogger(AliyunUtils.class);

    public static String getAccountUuid(SessionInventory inventory) {
        return inventory.getAccountUuid();
    }

    /**
     * Appends the current local time in yyyyMMdd-HHmmss form directly after the formatted text,
     * with no separator.
     */
    public static String getCurrentDateDescription(String fmt, Object... args) {
        return String.format(fmt, args)+new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date());
    }

    /**
     * Field names left out of the response log. reflectResponse is the only method that applies
     * this list; reflectRequest does not.
     */
    private static List<String> filtration = Arrays.asList("requestId", "composer", "method", "headers",
            "domainParameters", "locationProduct", "CONTENT_TYPE", "CONTENT_MD5", "CONTENT_LENGTH");
    public static <T> void reflectResponse(T response) throws Exception {
        // Anything that is not an AcsResponse, null included, returns without logging.
        if (!(response instanceof AcsResponse)) {
            return;
        }

        logger.debug(String.format("reflect: %s", response.getClass().getSimpleName()));

        // getDeclaredFields returns only the fields declared by the response class itself, not
        // inherited ones; reflectRequest, by contrast, reads all fields.
        Field[] fs = response.getClass().getDeclaredFields();
        // This first pass also makes every field accessible, and the second loop relies on that to
        // read private fields.
        for (Field f : fs) {
            f.setAccessible(true);
            if (f.getName().equals("requestId")) {
                logger.debug(String.format("requestId: %s", f.get(response)));
            }
        }

        StringBuffer buf = new StringBuffer();
        buf.append("{");
        // Null fields and listed fields are skipped, and each remaining field is written as [name:
        // json]. For example, fields a=1 and b=null give {[a: 1]}.
        for (Field f : fs) {
            if (f.get(response) == null) {
                continue;
            }

            if (filtration.contains(f.getName())) {
                continue;
            }

            buf.append("[");
            buf.append(String.format("%s: %s", f.getName(), JSONObjectUtil.toJsonString(f.get(response))));
            buf.append("]");
        }
        buf.append("}");
        logger.debug(buf.toString());
    }

    private static <T> void reflectRequest(T request) throws Exception {
        if (!(request instanceof AcsRequest)) {
            return;
        }

        logger.debug(String.format("reflect: %s", request.getClass().getSimpleName()));

        StringBuffer buf = new StringBuffer();
        buf.append("{");
        List<Field> fs = FieldUtils.getAllFields(request.getClass());
        for (Field f : fs) {
            f.setAccessible(true);
            if (f.get(request) == null) {
                continue;
            }

            buf.append("[");
            // Request values are written with toString, not converted to JSON as response values
            // are.
            buf.append(String.format("%s: %s", f.getName(), f.get(request)));
            buf.append("]");
        }
        buf.append("}");

        logger.debug(buf.toString());
    }

    /**
     * Each logging step has its own try block, so a logging failure never stops the call. A
     * ClientException from getAcsResponse still reaches the caller.
     */
    public static <T extends AcsResponse> T getAliyunResponse(DefaultAcsClient client, AcsRequest<T> request) throws ClientException {
        try {
            reflectRequest(request);
        } catch (Exception e) {
            logger.warn(String.format("reflect request [%s] failed, due to: %s", request.getClass().getSimpleName(), e.getMessage()));
        }

        T response = client.getAcsResponse(request);
        try {
            reflectResponse(response);
        } catch (Exception e) {
            logger.warn(String.format("reflect response [%s] failed, due to: %s", response.getClass().getSimpleName(), e.getCause()));
        }
        return response;
    }

    public static String getDefaultRegionId() {
        // The time-zone string must match a case exactly, and any unlisted value falls to
        // cn-hangzhou. A null value throws a NullPointerException in the switch.
        String timeZone = HybridGlobalConfig.TIME_ZONE.value(String.class);
        switch (timeZone) {
            // Asia Pacific (Australia)
            case "ANZAC":
                return "ap-southeast-2";

            // Asia Pacific (Japan)
            case "JAPAN":
                return "ap-northeast-1";

            // region North Virginia
            case "USA-EAST":
                return "us-east-1";

            // region Silicon Valley
            case "USA-WEST":
                return "us-west-1";

            // region Singapore
            case "SEA":
                return "ap-southeast-1";

            // region Middle East
            case "EMEA":
                return "me-east-1";

            // region Frankfurt
            case "EURA":
                return "eu-central-1";

            // region Hong Kong
            case "HK":
                return "cn-hongkong";

            // region Hang Zhou, also used for any other time zone
            default:
                return "cn-hangzhou";
        }
    }
}
