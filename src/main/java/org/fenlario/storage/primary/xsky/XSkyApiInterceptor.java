/*
 * Implements the API message interceptor hook but returns each message unchanged, with no checks
 * or rewriting.
 */
package org.fenlario.storage.primary.xsky;

import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.header.message.APIMessage;

public class XSkyApiInterceptor implements ApiMessageInterceptor {

    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        return msg;
    }
}
