/*
 * Virtual-router kinds; toString gives the wire string, so vbr gives "VBR".
 */
package org.fenlario.header.aliyun.network.vrouter;

public enum  VRouterType {
    vbr("VBR"),
    vrouter("VRouter");

    String type;
    VRouterType(String type){
        this.type = type;
    }

    public String toString(){
        return type;
    }
}
