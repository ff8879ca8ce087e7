// Stands in for the XSKY SDK (xio.sds.client), used by the start and the tests; not the vendor's code.
package xio.sds.client;

/**
 * A request the cluster refused: the HTTP status and the JSON body it answered (status 0 when no
 * request could be sent).
 */
public class ApiException extends Exception {
    private final int code;
    private final String responseBody;

    public ApiException(int code, String responseBody) {
        super("HTTP " + code + ": " + responseBody);
        this.code = code;
        this.responseBody = responseBody;
    }

    public int getCode() {
        return code;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
