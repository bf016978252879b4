/*
 * Declares the network settings that native code queries: a per-domain DNS block value, several
 * host strings, XXTea keys for diagnostic and non-diagnostic traffic, and the request body,
 * product ID and access token.
 */
package cn.selranix.ysandroidsdk.interfaces;

public abstract class YSNetworkConfigAndroidInterface extends YSBaseAbstractClass {

    public abstract long GetDNSBlock(String domain_name);
    public abstract String GetCarTCPHost();
    public abstract String GetCarRequestHost();
    public abstract String GetRemoteReadHost();
    public abstract String GetXXTeaKeyForNonDiag();
    public abstract String GetXXTeaKey();
    public abstract String GetRequestBody();
    public abstract String GetRequestProductID();
    public abstract String GetRequestXAccessToken();

}
