/*
 * Next-hop kinds, each carrying the string that toString returns; get matches that string ignoring
 * case, so "natgateway" yields nat.
 */
package org.fenlario.header.aliyun.network.vrouter;

public enum  NextHopType {
    instance("Instance"),
    service("service"),
    local("local"),
    vpn("VpnGateway"),
    nat("NatGateway"),
    vip("HaVip"),
    routerinterface("RouterInterface");

    String type;
    NextHopType(String type){
        this.type = type;
    }

    public String toString(){
        return type;
    }

    public static NextHopType get(String type){
        for(NextHopType tmp : NextHopType.values()){
            if(tmp.toString().equalsIgnoreCase(type)){
                return tmp;
            }
        }
        // Falls back to the constant names, so "vip" yields vip; input that matches nothing throws
        // IllegalArgumentException, and null throws NullPointerException.
        return valueOf(type);
    }
}
