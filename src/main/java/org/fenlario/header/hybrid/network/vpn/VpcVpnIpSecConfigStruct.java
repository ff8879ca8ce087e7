/*
 * Holds the IPsec phase settings as a flat value object: encryption and authentication algorithm,
 * PFS and lifetime. It is built from a stored IPsec config record by valueOf and compared by
 * reflecting over the fields declared in this class. The record's encodeAlgorithm, authAlgorithm,
 * pfs and lifetime are copied onto the Ipsec-prefixed fields.
 */
package org.fenlario.header.hybrid.network.vpn;

import java.lang.reflect.Field;

import org.fenlario.header.configuration.PythonClassInventory;

@PythonClassInventory
public class VpcVpnIpSecConfigStruct {
    private String IpsecEncAlg;
    private String IpsecAuthAlg;
    private String IpsecPfs;
    private Integer IpsecLifetime;

    /**
     * Copies four properties unchanged, so vo must be non-null. For example, a record with
     * lifetime 86400 gives IpsecLifetime 86400.
     */
    public static VpcVpnIpSecConfigStruct valueOf(VpcVpnIpSecConfigVO vo) {
        VpcVpnIpSecConfigStruct struct = new VpcVpnIpSecConfigStruct();
        struct.setIpsecEncAlg(vo.getEncodeAlgorithm());
        struct.setIpsecAuthAlg(vo.getAuthAlgorithm());
        struct.setIpsecPfs(vo.getPfs());
        struct.setIpsecLifetime(vo.getLifetime());
        return struct;
    }

    @Override
    public boolean equals(Object obj) {
        // Any other type, or null, falls back to Object.equals, which returns false because obj
        // cannot be this.
        if (obj instanceof VpcVpnIpSecConfigStruct) {
            VpcVpnIpSecConfigStruct tmp = (VpcVpnIpSecConfigStruct)obj;
            Field[] fs = VpcVpnIpSecConfigStruct.class.getDeclaredFields();
            try {
                for(int i = 0; i < fs.length; i++) {
                    Field f = fs[i];
                    f.setAccessible(true);
                    // A null on both sides counts as equal, and a null on only one side does not.
                    if(f.get(tmp) == null) {
                        if (f.get(this) != null){
                            return false;
                        }
                    }else {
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

    public String getIpsecEncAlg() {
        return IpsecEncAlg;
    }

    public void setIpsecEncAlg(String ipsecEncAlg) {
        IpsecEncAlg = ipsecEncAlg;
    }

    public String getIpsecAuthAlg() {
        return IpsecAuthAlg;
    }

    public void setIpsecAuthAlg(String ipsecAuthAlg) {
        IpsecAuthAlg = ipsecAuthAlg;
    }

    public String getIpsecPfs() {
        return IpsecPfs;
    }

    public void setIpsecPfs(String ipsecPfs) {
        IpsecPfs = ipsecPfs;
    }

    public Integer getIpsecLifetime() {
        return IpsecLifetime;
    }

    public void setIpsecLifetime(Integer ipsecLifetime) {
        IpsecLifetime = ipsecLifetime;
    }
}
