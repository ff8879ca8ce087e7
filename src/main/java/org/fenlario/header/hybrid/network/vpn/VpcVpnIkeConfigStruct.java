/*
 * Holds one IKE phase configuration as a flat value object, built from a stored IKE config record
 * by valueOf and compared field by field through reflection. valueOf maps the record's properties
 * onto fields with different names, for example the record's local and remote IP become LocalId
 * and RemoteId. equals walks every field declared in this class, so any field added here later is
 * compared too.
 */
package org.fenlario.header.hybrid.network.vpn;

import java.lang.reflect.Field;

import org.fenlario.header.configuration.PythonClassInventory;

@PythonClassInventory
public class VpcVpnIkeConfigStruct {
    /**
     * equals reads these fields directly through reflection, in declaration order, not through the
     * getters below.
     */
    private String Psk;
    private String IkeVersion;
    private String IkeMode;
    private String IkeEncAlg;
    private String IkeAuthAlg;
    private String IkePfs;
    private Integer IkeLifetime;
    private String LocalId;
    private String RemoteId;

    /**
     * Copies nine properties into a new struct without conversion, so nulls in the record stay
     * null here. vo must not be null, because its getters are called directly.
     */
    public static VpcVpnIkeConfigStruct valueOf(VpcVpnIkeConfigVO vo) {
        VpcVpnIkeConfigStruct struct = new VpcVpnIkeConfigStruct();
        struct.setIkePfs(vo.getPfs());
        struct.setIkeVersion(vo.getVersion());
        struct.setIkeMode(vo.getMode());
        struct.setIkeEncAlg(vo.getEncodeAlgorithm());
        struct.setIkeAuthAlg(vo.getAuthAlgorithm());
        struct.setPsk(vo.getPsk());
        struct.setLocalId(vo.getLocalIp());
        struct.setRemoteId(vo.getRemoteIp());
        struct.setIkeLifetime(vo.getLifetime());
        return struct;
    }

    @Override
    public boolean equals(Object obj) {
        // Only instances of this class or a subclass reach the reflective comparison. Anything
        // else, including null, goes to Object.equals, which returns false here because obj cannot
        // be this.
        if (obj instanceof VpcVpnIkeConfigStruct) {
            VpcVpnIkeConfigStruct tmp = (VpcVpnIkeConfigStruct)obj;
            // getDeclaredFields lists only fields declared in this class, so fields inherited from
            // a superclass are never compared.
            Field[] fs = VpcVpnIkeConfigStruct.class.getDeclaredFields();
            try {
                for(int i = 0; i < fs.length; i++) {
                    Field f = fs[i];
                    // The fields are private, so access has to be opened before get can read them.
                    // A refusal or any other reflection exception lands in the catch and reports
                    // the two objects as unequal.
                    f.setAccessible(true);
                    // Two nulls count as equal, and a null on only one side means unequal. For
                    // example, Psk null on both sides passes, while Psk null against "abc" returns
                    // false.
                    if(f.get(tmp) == null) {
                        if (f.get(this) != null){
                            return false;
                        }
                    }else {
                        // Non-null values are compared with their own equals. So two Integer
                        // lifetimes of 3600 match by value even when they are different objects.
                        if (!f.get(tmp).equals(f.get(this))){
                            return false;
                        }
                    }
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return super.equals(obj);
    }

    public String getPsk() {
        return Psk;
    }

    public void setPsk(String psk) {
        Psk = psk;
    }

    public String getIkeVersion() {
        return IkeVersion;
    }

    public void setIkeVersion(String ikeVersion) {
        IkeVersion = ikeVersion;
    }

    public String getIkeMode() {
        return IkeMode;
    }

    public void setIkeMode(String ikeMode) {
        IkeMode = ikeMode;
    }

    public String getIkePfs() {
        return IkePfs;
    }

    public void setIkePfs(String ikePfs) {
        IkePfs = ikePfs;
    }

    public Integer getIkeLifetime() {
        return IkeLifetime;
    }

    public void setIkeLifetime(Integer ikeLifetime) {
        IkeLifetime = ikeLifetime;
    }

    public String getLocalId() {
        return LocalId;
    }

    public void setLocalId(String localId) {
        LocalId = localId;
    }

    public String getRemoteId() {
        return RemoteId;
    }

    public void setRemoteId(String remoteId) {
        RemoteId = remoteId;
    }

    public String getIkeEncAlg() {
        return IkeEncAlg;
    }

    public void setIkeEncAlg(String ikeEncAlg) {
        IkeEncAlg = ikeEncAlg;
    }

    public String getIkeAuthAlg() {
        return IkeAuthAlg;
    }

    public void setIkeAuthAlg(String ikeAuthAlg) {
        IkeAuthAlg = ikeAuthAlg;
    }
}
