/*
 * Factory that serves four Aliyun hybrid types and builds an AliyunAccountBase for each, either
 * from a stored account record or empty.
 */
package org.fenlario.aliyun.account;

import java.util.List;

import org.fenlario.hybrid.account.HybridAccountFactory;
import org.fenlario.hybrid.account.HybridAccountManager;
import org.fenlario.hybrid.account.HybridAccountVO;
import org.fenlario.hybrid.core.HybridType;
import org.fenlario.utils.CollectionDSL;

public class AliyunAccountFactory implements HybridAccountFactory {
    @Override
    public List<HybridType> getType() {
        // Reports four types: aliyun, AliyunNAS, AliyunEBS and AliyunSms. Each of them maps to the
        // same account class.
        return CollectionDSL.list(HybridType.aliyun, HybridType.AliyunNAS, HybridType.AliyunEBS,HybridType.AliyunSms);
    }

    @Override
    public HybridAccountManager getHybridAccount(HybridAccountVO vo) {
        // Each call returns a new AliyunAccountBase built around the given record.
        return new AliyunAccountBase(vo);
    }

    @Override
    public HybridAccountManager getHybridAccount() {
        // Returns a new AliyunAccountBase with no account record.
        return new AliyunAccountBase();
    }
}
