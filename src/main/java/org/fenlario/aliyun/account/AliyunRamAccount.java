/*
 * Holds one key pair with its hybrid type and, on usersSync, turns it into an Aliyun account id,
 * RAM user id and user name through two chained bus calls to "aliyun.sdk". It then writes all
 * three onto every HybridAccountVO row that matches the account, the key and the type.
 * accessKeySave must run first, because both messages and the row query read the fields it sets. A
 * failed call ends the WhileCompletion with a one-cause ErrorCodeList, and a full run ends it with
 * done().
 */
package org.fenlario.aliyun.account;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.aliyun.account.GetUserFromAKMsg;
import org.fenlario.header.aliyun.account.GetUserFromAKReply;
import org.fenlario.header.aliyun.account.GetUserInfoMsg;
import org.fenlario.header.aliyun.account.GetUserInfoReply;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;
import org.fenlario.hybrid.account.HybridAccountVO;
import org.fenlario.hybrid.account.HybridAccountVO_;
import org.fenlario.hybrid.core.HybridType;

/**
 * The Aliyun account a key pair opens, as AsyncHybridAccountFlow sees it: accessKeySave() takes the pair,
 * usersSync() asks Aliyun for its RAM user and stores it on the account's rows of that key.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
class AliyunRamAccount {
    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;

    /**
     * Set only by accessKeySave; usersSync reads type, key and secret as they stand, which is null
     * for all three before accessKeySave.
     */
    private HybridType type;
    private String key;
    private String secret;

    // the dependency injection that weaving @Configurable would add
    AliyunRamAccount() {
        // Runs inside the constructor, so bus and dbf are set even though AsyncHybridAccountFlow
        // creates the account with a plain new before calling usersSync.
        AnnotationBeanConfigurerAspect.aspectOf().configureBean(this);
    }

    void accessKeySave(String type, String key, String secret) {
        // The string must name a HybridType; it is parsed once here so that usersSync can filter
        // rows on the HybridType value itself.
        this.type = HybridType.valueOf(type);
        this.key = key;
        this.secret = secret;
    }

    /**
     * Finds the account and RAM user ids of the key (GetUserFromAKMsg), then the user's name
     * (GetUserInfoMsg), and saves them on the account's rows of this key. A failed call ends the
     * completion with its error and saves nothing.
     */
    void usersSync(String accountUuid, WhileCompletion completion) {
        GetUserFromAKMsg gumsg = new GetUserFromAKMsg();
        gumsg.setKey(key);
        gumsg.setSecret(secret);
        // Both messages of one sync are routed by the same accountUuid.
        bus.makeTargetServiceIdByResourceUuid(gumsg, "aliyun.sdk", accountUuid);
        bus.send(gumsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                // Stop here, since the second call needs the user id from this reply.
                if (!reply.isSuccess()) {
                    fail(completion, reply.getError());
                    return;
                }

                // rly stays in scope for the inner callback, which takes the account and user ids
                // from it and only the name from the second reply.
                GetUserFromAKReply rly = reply.castReply();
                GetUserInfoMsg gimsg = new GetUserInfoMsg();
                gimsg.setUserId(rly.getUserId());
                gimsg.setKey(key);
                gimsg.setSecret(secret);
                bus.makeTargetServiceIdByResourceUuid(gimsg, "aliyun.sdk", accountUuid);
                bus.send(gimsg, new CloudBusCallBack(completion) {
                    @Override
                    public void run(MessageReply infoReply) {
                        if (!infoReply.isSuccess()) {
                            fail(completion, infoReply.getError());
                            return;
                        }

                        String userName = ((GetUserInfoReply) infoReply.castReply()).getUserName();
                        // Every row of this account with this key and type gets the same three
                        // values; if no row matches, nothing is written and the completion still
                        // ends with done().
                        for (HybridAccountVO vo : Q.New(HybridAccountVO.class)
                                .eq(HybridAccountVO_.accountUuid, accountUuid)
                                .eq(HybridAccountVO_.akey, key)
                                .eq(HybridAccountVO_.type, type)
                                .list()) {
                            vo.setHybridAccountId(rly.getAccountId());
                            vo.setHybridUserId(rly.getUserId());
                            vo.setHybridUserName(userName);
                            dbf.updateAndRefresh(vo);
                        }
                        completion.done();
                    }
                });
            }
        });
    }

    private static void fail(WhileCompletion completion, ErrorCode error) {
        // The completion takes a list, so the single reply error becomes its only cause.
        ErrorCodeList errors = new ErrorCodeList();
        errors.getCauses().add(error);
        completion.done(errors);
    }
}
