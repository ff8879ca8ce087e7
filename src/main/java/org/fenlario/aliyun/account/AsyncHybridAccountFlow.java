/*
 * Counts down the accounts of one flow step and moves the chain on once each account has called
 * next(). run(trigger, data) must set the trigger and the counter before the subclass's run()
 * starts any account; with the single account here, the first next() advances the trigger.
 */
package org.fenlario.aliyun.account;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

/**
 * A step of the add-key chain that hands the new key pair to each of its accounts: run() starts them, each
 * calls next() when its part is over, and the chain goes on after the last one.
 */
abstract class AsyncHybridAccountFlow extends NoRollbackFlow {
    /**
     * The Aliyun account the key pair opens, with its RAM user.
     */
    protected final List<AliyunRamAccount> accounts = Collections.singletonList(new AliyunRamAccount());

    private final AtomicInteger left = new AtomicInteger();
    private FlowTrigger trigger;

    public abstract void run();

    @Override
    public void run(FlowTrigger trigger, Map data) {
        this.trigger = trigger;
        // Set before run() starts the accounts, so an account that finishes at once still counts
        // down from the full number.
        left.set(accounts.size());
        run();
    }

    /**
     * Ends one account's part; the last one moves the chain on.
     */
    protected void next() {
        if (left.decrementAndGet() == 0) {
            trigger.next();
        }
    }
}
