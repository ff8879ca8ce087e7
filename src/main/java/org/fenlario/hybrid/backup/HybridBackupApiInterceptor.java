/*
 * Admits an API message only when its session belongs to an admin account, as decided by the
 * account manager, and then returns the same message object.
 */
package org.fenlario.hybrid.backup;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.Platform;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.header.message.APIMessage;
import org.fenlario.identity.AccountManager;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class HybridBackupApiInterceptor implements ApiMessageInterceptor {
    @Autowired
    private AccountManager acmgr;

    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        checkAccount(msg);
        return msg;
    }

    private void checkAccount(APIMessage msg) {
        // A non-admin session ends the call with an argument error naming the message's simple
        // class name. For a message class named X, the text reads "X can only be called by admin
        // account".
        if (!acmgr.isAdmin(msg.getSession())) {
            throw new ApiMessageInterceptionException(Platform.argerr("%s can only be called by admin account", msg.getClass().getSimpleName()));
        }
    }
}
