// Stand-in for the management server the plug-in runs in: one condition of an API query ("=" unless op says else).
package org.fenlario.header.query;

import java.io.Serializable;

public class QueryCondition implements Serializable {
    private String name;
    private String op = "=";
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
