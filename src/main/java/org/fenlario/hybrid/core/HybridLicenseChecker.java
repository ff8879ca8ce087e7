package org.fenlario.hybrid.core;

import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.message.APIMessage;

public interface HybridLicenseChecker {
    /**
     * Returns the message to carry on with, or throws to stop the API call.
     */
    APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException;
}
