// Part of the Aliyun stand-in: a replacement of Aliyun's cloud API used by the start and the tests; not the
// real service.
package stubs.aliyun;

/**
 * An Aliyun RPC error: answered with its HTTP status and the body {"RequestId","HostId","Code","Message"},
 * which the core SDK turns into a ClientException (4xx) as Aliyun's own errors.
 */
final class RpcError extends RuntimeException {
    final int status;
    final String code;

    RpcError(int status, String code, String message) {
        super(message);
        this.status = status;
        this.code = code;
    }

    /** 400: a bad or missing argument. */
    static RpcError bad(String code, String message) {
        return new RpcError(400, code, message);
    }

    /** 403: the resource is not in a status that allows the action. */
    static RpcError denied(String code, String message) {
        return new RpcError(403, code, message);
    }

    /** 404: the named resource does not exist. */
    static RpcError notFound(String code, String message) {
        return new RpcError(404, code, message);
    }

    /** 404 with Aliyun's usual wording for an id that names nothing. */
    static RpcError noSuch(String code, String what, String id) {
        return notFound(code, String.format("The specified %s '%s' does not exist.", what, id));
    }
}
