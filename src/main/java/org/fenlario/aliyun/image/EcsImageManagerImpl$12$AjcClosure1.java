/*
 * Lets the around advice continue into EcsImageManagerImpl$12.handle_aroundBody0, with the object
 * from run's array and the Map in captured slot 1.
 */
package org.fenlario.aliyun.image;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class EcsImageManagerImpl$12$AjcClosure1 extends AroundClosure { public EcsImageManagerImpl$12$AjcClosure1(Object[] _args) { super(_args); }public Object run(Object[] args) { Object[]state=(Object[])this.state; {EcsImageManagerImpl$12.handle_aroundBody0((EcsImageManagerImpl$12) args[0],(Map) state[1]); return null;}} }
