// Part of the Aliyun stand-in: a replacement of Aliyun OSS used by the start and the tests; not the real service.
package stubs.aliyun;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import sun.misc.Unsafe;

/**
 * OSS over REST, path-style (/bucket/key), as the OSS SDK addresses an endpoint that is an IP: buckets,
 * objects and multipart uploads, kept in memory. Requests are signed with OSS signature V1, the SDK's
 * default; an unknown AccessKeyId or a wrong signature is refused as OSS refuses it.
 */
public class OssStandIn implements HttpHandler {
    /** A bucket created without a LocationConstraint lands here: the endpoint (an IP) names no region. */
    private static final String DEFAULT_LOCATION = "oss-cn-hangzhou";
    /** The query parameters that OSS signs in the canonicalized resource (the rest are left out). */
    private static final Set<String> SUB_RESOURCES = Set.of("acl", "uploads", "location", "cors", "logging",
            "website", "referer", "lifecycle", "delete", "append", "tagging", "objectMeta", "uploadId",
            "partNumber", "security-token", "position", "symlink", "restore", "bucketInfo", "stat",
            "versions", "versioning", "versionId", "policy", "encryption");
    /** Multipart parts other than the last must hold at least this many bytes. */
    private static final long MIN_PART_SIZE = 100 * 1024;
    private static final DateTimeFormatter RFC822 =
            DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US).withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter ISO8601 =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final Pattern PART = Pattern.compile("<Part>(.*?)</Part>", Pattern.DOTALL);
    private static final String OWNER = "<Owner><ID>stand-in</ID><DisplayName>stand-in</DisplayName></Owner>";

    private record OssObject(byte[] data, String etag, String type, String contentType,
                             Map<String, String> meta, Instant modified) {
    }

    private record OssBucket(String name, String location, Instant created, TreeMap<String, OssObject> objects) {
    }

    private record OssUpload(String bucket, String key, String contentType, Map<String, String> meta,
                             TreeMap<Integer, OssObject> parts) {
    }

    private record Reply(int status, byte[] body, Map<String, String> headers) {
    }

    /** An OSS error: answered as OSS's XML error body with its HTTP status. */
    private static final class OssError extends RuntimeException {
        final int status;
        final String code;

        OssError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private final Function<String, String> secretOf;
    private final Map<String, OssBucket> buckets = new TreeMap<>();
    private final Map<String, OssUpload> uploads = new HashMap<>();

    public OssStandIn(Function<String, String> secretOf) {
        this.secretOf = secretOf;
    }

    public synchronized boolean hasObject(String bucket, String key) {
        OssBucket b = buckets.get(bucket);
        return b != null && b.objects().containsKey(key);
    }

    /** The object's size in bytes, or -1 when there is no such object. */
    public synchronized long objectSize(String bucket, String key) {
        OssBucket b = buckets.get(bucket);
        OssObject o = b == null ? null : b.objects().get(key);
        return o == null ? -1 : o.data().length;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String requestId = UUID.randomUUID().toString().replace("-", "").substring(0, 24).toUpperCase();
        Reply reply;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            authenticate(ex, path, query);
            synchronized (this) {
                reply = route(ex.getRequestMethod(), path, query, ex.getRequestHeaders(), body);
            }
        } catch (OssError e) {
            reply = error(e, requestId, ex);
        } catch (RuntimeException e) {
            reply = error(new OssError(500, "InternalError", String.valueOf(e)), requestId, ex);
        }
        Headers h = ex.getResponseHeaders();
        h.set("x-oss-request-id", requestId);
        reply.headers().forEach((name, value) -> {
            if (name.startsWith("x-oss-meta-")) {
                rawHeaders(h).put(name, List.of(value));
            } else {
                h.set(name, value);
            }
        });
        if (ex.getRequestMethod().equals("HEAD") || reply.body().length == 0) {
            ex.sendResponseHeaders(reply.status(), -1);
        } else {
            ex.sendResponseHeaders(reply.status(), reply.body().length);
            ex.getResponseBody().write(reply.body());
        }
        ex.close();
    }

    /**
     * The header map as the JDK server writes it. Headers.set capitalises a name's first letter, but the OSS SDK
     * reads user metadata only from names that start with "x-oss-meta-" in lower case, so those go in here as
     * they are (sun.misc.Unsafe reaches the map, which the module jdk.httpserver does not open).
     */
    @SuppressWarnings("unchecked")
    private static Map<String, List<String>> rawHeaders(Headers h) {
        try {
            Field unsafeField = Unsafe.class.getDeclaredField("theUnsafe");
            unsafeField.setAccessible(true);
            Unsafe unsafe = (Unsafe) unsafeField.get(null);
            return (Map<String, List<String>>) unsafe.getObject(h, unsafe.objectFieldOffset(Headers.class.getDeclaredField("map")));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Checks the V1 signature: "OSS AccessKeyId:Signature", the signature being Base64(HMAC-SHA1(secret,
     * VERB\nContent-MD5\nContent-Type\nDate\nCanonicalizedOSSHeaders CanonicalizedResource)).
     */
    private void authenticate(HttpExchange ex, String path, Map<String, String> query) {
        Headers h = ex.getRequestHeaders();
        String auth = h.getFirst("Authorization");
        if (auth == null || !auth.startsWith("OSS ") || auth.indexOf(':') < 0) {
            throw new OssError(403, "AccessDenied", "AccessDenied: the request carries no OSS signature.");
        }
        String id = auth.substring(4, auth.lastIndexOf(':'));
        String secret = secretOf.apply(id);
        if (secret == null) {
            throw new OssError(403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.");
        }
        StringBuilder s = new StringBuilder(ex.getRequestMethod()).append('\n');
        // The Date header is signed here but never compared with the clock, unlike OSS, which
        // refuses a request whose time is more than 15 minutes off with RequestTimeTooSkewed; a
        // Content-MD5 header is likewise never checked against the body, where OSS answers
        // InvalidDigest.
        for (String name : List.of("Content-MD5", "Content-Type", "Date")) {
            s.append(h.getFirst(name) == null ? "" : h.getFirst(name).trim()).append('\n');
        }
        TreeMap<String, String> ossHeaders = new TreeMap<>();
        h.forEach((name, values) -> {
            if (name.toLowerCase().startsWith("x-oss-")) {
                ossHeaders.put(name.toLowerCase(), values.get(0).trim());
            }
        });
        ossHeaders.forEach((name, value) -> s.append(name).append(':').append(value).append('\n'));
        s.append(path);
        char sep = '?';
        for (String name : new TreeSet<>(query.keySet())) {
            if (SUB_RESOURCES.contains(name) || name.startsWith("response-")) {
                s.append(sep).append(name);
                if (query.get(name) != null) {
                    s.append('=').append(query.get(name));
                }
                sep = '&';
            }
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] expected = Base64.getEncoder().encode(mac.doFinal(s.toString().getBytes(StandardCharsets.UTF_8)));
            byte[] given = auth.substring(auth.lastIndexOf(':') + 1).getBytes(StandardCharsets.UTF_8);
            if (!MessageDigest.isEqual(expected, given)) {
                throw new OssError(403, "SignatureDoesNotMatch", "The request signature we calculated does not match"
                        + " the signature you provided. Check your key and signing method.");
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private Reply route(String method, String path, Map<String, String> query, Headers headers, byte[] body) {
        for (String name : query.keySet()) {
            // Every signed sub-resource except the three multipart ones is refused here with 400
            // NotImplemented, unlike OSS, which serves acl, cors, lifecycle, tagging, versioning
            // and the others.
            if (SUB_RESOURCES.contains(name) && !Set.of("uploads", "uploadId", "partNumber").contains(name)) {
                throw new OssError(400, "NotImplemented", "The stand-in does not serve the sub-resource " + name + ".");
            }
        }
        if (query.containsKey("uploadId") && (method.equals("GET") || method.equals("HEAD"))) {
            // A GET or HEAD that carries uploadId is refused here, unlike OSS, which answers it
            // with ListParts.
            throw new OssError(400, "NotImplemented", "The stand-in does not list the parts of an upload.");
        }
        String rest = path.length() > 1 ? path.substring(1) : "";
        int slash = rest.indexOf('/');
        String bucket = slash < 0 ? rest : rest.substring(0, slash);
        String key = slash < 0 ? "" : rest.substring(slash + 1);
        // All buckets come back in one answer here; the prefix, marker and max-keys parameters are
        // ignored, unlike OSS, which pages its bucket list with them.
        if (bucket.isEmpty() && method.equals("GET")) {
            return listBuckets();
        } else if (!bucket.isEmpty() && key.isEmpty()) {
            switch (method) {
                case "PUT": return createBucket(bucket, new String(body, StandardCharsets.UTF_8));
                case "DELETE": return deleteBucket(bucket);
                case "GET": return listObjects(bucketOf(bucket), query);
                default: break;
            }
        } else if (!bucket.isEmpty()) {
            switch (method) {
                case "PUT": return query.containsKey("uploadId")
                        ? uploadPart(bucket, key, query, body) : putObject(bucketOf(bucket), key, headers, body);
                case "POST":
                    if (query.containsKey("uploads")) {
                        return initiateUpload(bucketOf(bucket), key, headers);
                    } else if (query.containsKey("uploadId")) {
                        return completeUpload(bucketOf(bucket), key, query.get("uploadId"), new String(body, StandardCharsets.UTF_8));
                    }
                    break;
                case "GET": return getObject(bucket, key, true);
                case "HEAD": return getObject(bucket, key, false);
                case "DELETE":
                    if (query.containsKey("uploadId")) {
                        uploads.remove(query.get("uploadId"), uploadOf(bucket, key, query.get("uploadId")));
                    } else {
                        bucketOf(bucket).objects().remove(key);
                    }
                    return new Reply(204, new byte[0], Map.of());
                default: break;
            }
        }
        throw new OssError(405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
    }

    private OssBucket bucketOf(String name) {
        OssBucket b = buckets.get(name);
        if (b == null) {
            throw new OssError(404, "NoSuchBucket", "The specified bucket does not exist.");
        }
        return b;
    }

    private Reply listBuckets() {
        StringBuilder x = new StringBuilder("<ListAllMyBucketsResult>").append(OWNER).append("<Buckets>");
        for (OssBucket b : buckets.values()) {
            x.append("<Bucket><CreationDate>").append(ISO8601.format(b.created())).append("</CreationDate>")
                    .append("<ExtranetEndpoint>").append(b.location()).append(".aliyuncs.com</ExtranetEndpoint>")
                    .append("<IntranetEndpoint>").append(b.location()).append("-internal.aliyuncs.com</IntranetEndpoint>")
                    .append("<Location>").append(esc(b.location())).append("</Location>")
                    .append("<Name>").append(esc(b.name())).append("</Name>")
                    .append("<Region>").append(esc(b.location().replaceFirst("^oss-", ""))).append("</Region>")
                    .append("<StorageClass>Standard</StorageClass></Bucket>");
        }
        return xml(x.append("</Buckets></ListAllMyBucketsResult>"));
    }

    /** The bucket goes to the body's LocationConstraint, else to the default location. */
    private Reply createBucket(String name, String body) {
        // Bucket names are taken as given here, unlike OSS, which answers InvalidBucketName for a
        // name outside 3 to 63 lower-case letters, digits and hyphens.
        if (buckets.containsKey(name)) {
            throw new OssError(409, "BucketAlreadyExists", "The requested bucket name is not available.");
        }
        Matcher m = Pattern.compile("<LocationConstraint>\\s*([^<\\s]+)\\s*</LocationConstraint>").matcher(body);
        String location = m.find() ? m.group(1) : DEFAULT_LOCATION;
        buckets.put(name, new OssBucket(name, location, Instant.now(), new TreeMap<>()));
        return new Reply(200, new byte[0], Map.of());
    }

    /** A bucket that still holds objects or unfinished multipart uploads stays. */
    private Reply deleteBucket(String name) {
        OssBucket b = bucketOf(name);
        if (!b.objects().isEmpty() || uploads.values().stream().anyMatch(u -> u.bucket().equals(name))) {
            throw new OssError(409, "BucketNotEmpty", "The bucket you tried to delete is not empty.");
        }
        buckets.remove(name);
        return new Reply(204, new byte[0], Map.of());
    }

    /** Lists the keys after marker that start with prefix, at most max-keys of them (100 by default). */
    private Reply listObjects(OssBucket b, Map<String, String> query) {
        String prefix = query.getOrDefault("prefix", "");
        String marker = query.getOrDefault("marker", "");
        // Here max-keys has no upper bound, unlike OSS, which caps it at 1000. A value that is not
        // a number throws NumberFormatException, which handle answers as 500 InternalError; OSS
        // answers such a value with a 400.
        int max = query.get("max-keys") == null ? 100 : Integer.parseInt(query.get("max-keys"));
        StringBuilder contents = new StringBuilder();
        String last = null;
        boolean truncated = false;
        int n = 0;
        for (Map.Entry<String, OssObject> e : b.objects().tailMap(marker, false).entrySet()) {
            if (!e.getKey().startsWith(prefix)) {
                continue;
            }
            if (n++ == max) {
                truncated = true;
                break;
            }
            OssObject o = e.getValue();
            last = e.getKey();
            contents.append("<Contents><Key>").append(esc(last)).append("</Key>")
                    .append("<LastModified>").append(ISO8601.format(o.modified())).append("</LastModified>")
                    .append("<ETag>\"").append(o.etag()).append("\"</ETag>")
                    .append("<Type>").append(o.type()).append("</Type>")
                    .append("<Size>").append(o.data().length).append("</Size>")
                    .append("<StorageClass>Standard</StorageClass>").append(OWNER).append("</Contents>");
        }
        StringBuilder x = new StringBuilder("<ListBucketResult><Name>").append(esc(b.name())).append("</Name>")
                .append("<Prefix>").append(esc(prefix)).append("</Prefix>")
                .append("<Marker>").append(esc(marker)).append("</Marker>")
                .append("<MaxKeys>").append(max).append("</MaxKeys>")
                .append("<Delimiter></Delimiter><IsTruncated>").append(truncated).append("</IsTruncated>");
        if (truncated) {
            x.append("<NextMarker>").append(esc(last)).append("</NextMarker>");
        }
        return xml(x.append(contents).append("</ListBucketResult>"));
    }

    private Reply putObject(OssBucket b, String key, Headers headers, byte[] body) {
        OssObject o = new OssObject(body, md5(body), "Normal", contentType(headers), userMeta(headers), Instant.now());
        b.objects().put(key, o);
        return new Reply(200, new byte[0], Map.of("ETag", "\"" + o.etag() + "\""));
    }

    /** GET answers the bytes, HEAD only the headers; both carry the metadata as OSS does. */
    private Reply getObject(String bucket, String key, boolean withBody) {
        // Range and conditional headers such as If-Match or If-Modified-Since are ignored here, so
        // the whole object always comes back with 200; for a satisfiable Range, OSS answers 206
        // with only the asked bytes.
        OssObject o = bucketOf(bucket).objects().get(key);
        if (o == null) {
            throw new OssError(404, "NoSuchKey", "The specified key does not exist.");
        }
        Map<String, String> h = new LinkedHashMap<>();
        h.put("Content-Type", o.contentType());
        h.put("ETag", "\"" + o.etag() + "\"");
        h.put("Last-Modified", RFC822.format(o.modified()));
        h.put("x-oss-object-type", o.type());
        h.put("x-oss-storage-class", "Standard");
        o.meta().forEach((k, v) -> h.put("x-oss-meta-" + k, v));
        if (!withBody) {
            h.put("Content-Length", String.valueOf(o.data().length));
        }
        return new Reply(200, withBody ? o.data() : new byte[0], h);
    }

    /** The upload keeps the content type and user metadata that the completed object will carry. */
    private Reply initiateUpload(OssBucket b, String key, Headers headers) {
        String id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        uploads.put(id, new OssUpload(b.name(), key, contentType(headers), userMeta(headers), new TreeMap<>()));
        return xml(new StringBuilder("<InitiateMultipartUploadResult><Bucket>").append(esc(b.name()))
                .append("</Bucket><Key>").append(esc(key)).append("</Key><UploadId>").append(id)
                .append("</UploadId></InitiateMultipartUploadResult>"));
    }

    /** A part number is 1 to 10000; uploading a number again replaces that part. */
    private Reply uploadPart(String bucket, String key, Map<String, String> query, byte[] body) {
        bucketOf(bucket);
        OssUpload u = uploadOf(bucket, key, query.get("uploadId"));
        int number;
        try {
            number = Integer.parseInt(query.get("partNumber"));
        } catch (RuntimeException e) {
            number = 0;
        }
        if (number < 1 || number > 10000) {
            throw new OssError(400, "InvalidArgument", "Part number must be an integer between 1 and 10000, inclusive.");
        }
        OssObject part = new OssObject(body, md5(body), "Part", u.contentType(), Map.of(), Instant.now());
        u.parts().put(number, part);
        return new Reply(200, new byte[0], Map.of("ETag", "\"" + part.etag() + "\""));
    }

    private OssUpload uploadOf(String bucket, String key, String uploadId) {
        OssUpload u = uploadId == null ? null : uploads.get(uploadId);
        if (u == null || !u.bucket().equals(bucket) || !u.key().equals(key)) {
            throw new OssError(404, "NoSuchUpload", "The specified upload does not exist. The upload ID may be invalid,"
                    + " or the upload may have been aborted or completed.");
        }
        return u;
    }

    /**
     * The listed parts, in ascending order and with their ETags, make the object; parts before the last
     * must hold at least 100 KiB. The ETag is MD5 over the parts' binary MD5s, then "-" and the count.
     */
    private Reply completeUpload(OssBucket b, String key, String uploadId, String body) {
        OssUpload u = uploadOf(b.name(), key, uploadId);
        List<OssObject> parts = new ArrayList<>();
        int previous = 0;
        Matcher m = PART.matcher(body);
        while (m.find()) {
            int number = Integer.parseInt(element(m.group(1), "PartNumber"));
            String etag = element(m.group(1), "ETag").replace("&quot;", "").replace("\"", "");
            OssObject part = u.parts().get(number);
            if (number <= previous) {
                throw new OssError(400, "InvalidPartOrder", "The list of parts was not in ascending order.");
            }
            if (part == null || !part.etag().equalsIgnoreCase(etag)) {
                throw new OssError(400, "InvalidPart", "One or more of the specified parts could not be found or the"
                        + " specified entity tag might not have matched the part's entity tag.");
            }
            if (!parts.isEmpty() && parts.get(parts.size() - 1).data().length < MIN_PART_SIZE) {
                throw new OssError(400, "EntityTooSmall", "Your proposed upload is smaller than the minimum allowed size.");
            }
            previous = number;
            parts.add(part);
        }
        if (parts.isEmpty()) {
            throw new OssError(400, "MalformedXML", "The XML you provided was not well-formed or did not validate.");
        }
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        ByteArrayOutputStream md5s = new ByteArrayOutputStream();
        for (OssObject part : parts) {
            data.writeBytes(part.data());
            md5s.writeBytes(HexFormat.of().parseHex(part.etag()));
        }
        String etag = md5(md5s.toByteArray()) + "-" + parts.size();
        b.objects().put(key, new OssObject(data.toByteArray(), etag, "Multipart", u.contentType(), u.meta(), Instant.now()));
        uploads.remove(uploadId);
        return xml(new StringBuilder("<CompleteMultipartUploadResult><Location>/").append(esc(b.name())).append('/')
                .append(esc(key)).append("</Location><Bucket>").append(esc(b.name())).append("</Bucket><Key>")
                .append(esc(key)).append("</Key><ETag>\"").append(etag).append("\"</ETag></CompleteMultipartUploadResult>"));
    }

    private static String element(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(xml);
        if (!m.find()) {
            throw new OssError(400, "MalformedXML", "The XML you provided was not well-formed or did not validate.");
        }
        return m.group(1).trim();
    }

    private static Reply error(OssError e, String requestId, HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        byte[] body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + e.code + "</Code>\n  <Message>"
                + esc(e.getMessage()) + "</Message>\n  <RequestId>" + requestId + "</RequestId>\n  <HostId>"
                + esc(host == null ? "127.0.0.1" : host) + "</HostId>\n</Error>\n").getBytes(StandardCharsets.UTF_8);
        Map<String, String> h = new LinkedHashMap<>();
        h.put("Content-Type", "application/xml");
        // A HEAD answer has no body, so OSS carries the error in this header.
        h.put("x-oss-err", Base64.getEncoder().encodeToString(body));
        return new Reply(e.status, body, h);
    }

    private static Reply xml(StringBuilder x) {
        byte[] body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + x).getBytes(StandardCharsets.UTF_8);
        return new Reply(200, body, Map.of("Content-Type", "application/xml"));
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                query.put(name, eq < 0 ? null : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static String contentType(Headers headers) {
        String type = headers.getFirst("Content-Type");
        return type == null ? "application/octet-stream" : type;
    }

    /** User metadata: the x-oss-meta-* headers, names in lower case. */
    private static Map<String, String> userMeta(Headers headers) {
        Map<String, String> meta = new TreeMap<>();
        headers.forEach((name, values) -> {
            if (name.toLowerCase().startsWith("x-oss-meta-")) {
                meta.put(name.toLowerCase().substring("x-oss-meta-".length()), values.get(0));
            }
        });
        return meta;
    }

    /** OSS's ETag of a simple object: the MD5 of its bytes in upper-case hex. */
    private static String md5(byte[] data) {
        try {
            return HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
