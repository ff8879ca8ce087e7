/*
 * Trust policy document mapped by Gson, with @SerializedName giving each field its capitalized
 * JSON key. The nested Statement and Principal classes fill in their defaults, so a new instance
 * already serializes to the complete document with Version "1". equals and hashCode both work on
 * that serialized text.
 */
package org.fenlario.header.aliyun.account;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import org.fenlario.utils.gson.JSONObjectUtil;

/**
 * The trust policy document of a RAM role. A new one lets ECS assume the role, as the image
 * import role needs. Two documents are equal when their JSON is the same.
 */
public class AliyunRole {
    /**
     * An ArrayList copy rather than the fixed singletonList itself, so the list stays modifiable.
     */
    @SerializedName("Statement")
    private List<Statement> statement = new ArrayList<>(Collections.singletonList(new Statement()));
    @SerializedName("Version")
    private String version = "1";

    static class Statement {
        @SerializedName("Action")
        private String action = "sts:AssumeRole";
        @SerializedName("Effect")
        private String effect = "Allow";
        @SerializedName("Principal")
        private Principal principal = new Principal();
    }

    static class Principal {
        @SerializedName("Service")
        private List<String> service = new ArrayList<>(Collections.singletonList("ecs.aliyuncs.com"));
    }

    @Override
    public boolean equals(Object obj) {
        // Compares the serialized JSON, so field order and list order both count; any difference
        // inside a statement makes the documents unequal.
        return obj instanceof AliyunRole && JSONObjectUtil.toJsonString(this).equals(JSONObjectUtil.toJsonString(obj));
    }

    @Override
    public int hashCode() {
        // Hashes the same JSON text that equals compares, which keeps the two consistent. Each
        // call serializes the object again.
        return JSONObjectUtil.toJsonString(this).hashCode();
    }
}
