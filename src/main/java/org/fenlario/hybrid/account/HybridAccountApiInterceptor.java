/*
 * Checks requests to add a key and secret before they are handled, and passes every other message
 * through untouched. Only an admin may name a target account. The key must not already exist for
 * that account. The message's current flag is then set from whether the account already has a
 * current key.
 */
package org.fenlario.hybrid.account;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.aliyun.account.APIAddAliyunKeySecretMsg;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.message.APIMessage;
import org.fenlario.identity.AccountManager;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class HybridAccountApiInterceptor implements ApiMessageInterceptor {

    private static final CLogger logger = Utils.getLogger(HybridAccountApiInterceptor.class);

    @Autowired
    protected CloudBus bus;
    @Autowired
    private AccountManager acntMgr;
    @Autowired
    private DatabaseFacade dbf;

    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        if (msg instanceof APIAddAliyunKeySecretMsg) {
            validate((APIAddAliyunKeySecretMsg) msg);
        }
        return msg;
    }

    private void validate(APIAddAliyunKeySecretMsg msg) {
        // A non-admin caller may only add keys to the account of its own session, so giving
        // accountUuid at all is rejected for them.
        if (msg.getAccountUuid() != null && !acntMgr.isAdmin(msg.getSession())) {
            throw new OperationFailureException(Platform.argerr("parameters [accountUuid] only can be used by admin user!"));
        }
        // Example: a non-admin session of account A sends no accountUuid, so both queries below
        // run against A.
        String accountUuid = msg.getAccountUuid() == null ? msg.getSession().getAccountUuid() : msg.getAccountUuid();

        // The duplicate check is scoped to one account, so the same key stored under a different
        // account does not block the request.
        if (Q.New(HybridAccountVO.class).eq(HybridAccountVO_.accountUuid, accountUuid).eq(HybridAccountVO_.akey, msg.getKey()).count() > 0) {
            throw new OperationFailureException(Platform.argerr("key: [%s] already existed by accountUuid: [%s]", msg.getKey(), accountUuid));
        }

        // the first key added for an account becomes its current one
        if (Q.New(HybridAccountVO.class).eq(HybridAccountVO_.accountUuid, accountUuid).eq(HybridAccountVO_.current, "true").count() > 0) {
            // current is stored as the string "true", so one existing row with that value makes
            // the new key non-current.
            msg.setCurrent(false);
        } else {
            msg.setCurrent(true);
        }
    }

}
