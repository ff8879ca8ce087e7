/*
 * Kinds of ECS image by owner, each carrying the alias the remote service uses for that owner.
 */
package org.fenlario.header.aliyun.image;

/**
 * toString gives the image owner alias the remote service uses; the constant name is what the
 * database stores.
 */
public enum EcsImageType {
    custom("self"),
    system("system");

    private String alias;

    EcsImageType(String alias) {
        this.alias = alias;
    }

    public String toString() {
        return alias;
    }

    /**
     * Matches aliases ignoring case, then falls back to the constant name, which throws when
     * nothing matches.
     */
    public static EcsImageType get(String type) {
        // Example: get("SELF") returns custom through its alias. get("custom") matches no alias
        // and is resolved by valueOf. get("other") throws IllegalArgumentException.
        for (EcsImageType tmp : EcsImageType.values()) {
            if (tmp.toString().equalsIgnoreCase(type)) {
                return tmp;
            }
        }

        // A null type matches no alias, because equalsIgnoreCase(null) is false, and then
        // valueOf(null) throws NullPointerException.
        return valueOf(type);
    }
}
