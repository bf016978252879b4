/*
 * Supplies native code with network settings: request and TCP hosts, token, request body, product
 * ID, encryption keys and resolved IPv4 addresses. JniInit publishes the instance through
 * getInstance and destructor clears it. SetIsUseCellularData both records the choice and switches
 * the network binding.
 */
package cn.selranix.youshengpad2.ui;

import cn.selranix.logtool.LogTool;
import cn.selranix.ysandroidsdk.interfaces.YSNetworkConfigAndroidInterface;

import com.draremex.porsche_project.ext.NetworkCallbackImpl;
import com.talmedex.BrandModel;
import com.talmedex.LoginModel;
import com.talmedex.network.RequestUtil;
import com.talmedex.network.ysdns.DNSCache;
import com.talmedex.ysnetwork.HttpConstant;
import com.talmedex.ysstorage.DSUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class YSNetworkConfigAndroid extends YSNetworkConfigAndroidInterface {
    private static final String TAG = "YSNetworkConfigAndroid";
    private static YSNetworkConfigAndroid _instance;
    private boolean isUseCellularData;

    public static synchronized YSNetworkConfigAndroid getInstance() {
        return _instance;
    }

    protected static native void JNIInit(String className);

    @Override
    public void JniInit(long nativePointer) {
        super.JniInit(nativePointer);
        _instance = this;
    }

    @Override
    public void destructor() {
        _instance = null;
    }

    public static void registerJNI() {
        JNIInit(YSNetworkConfigAndroid.class.getName());
    }

    @Override
    public String GetCarRequestHost() {
        return HttpConstant.INSTANCE.getBASE_URL();
    }

    @Override
    public String GetRemoteReadHost() {
        // Example: a model code of "X1" gives base + "/diagdata/X1/remoteRead"; an unset code
        // gives "/diagdata//remoteRead".
        return HttpConstant.INSTANCE.getBASE_URL()+"/diagdata/"+ DSUtils.Companion.getString("CURRENT_FUN_MODEL_CODE","")+"/remoteRead";
    }

    @Override
    public String GetCarTCPHost() {
        // Joins host and port as "host:port".
        return HttpConstant.INSTANCE.getTCP_BASE_URL()+":"+HttpConstant.INSTANCE.getTCP_PORT();
    }

    @Override
    public String GetRequestXAccessToken() {
        return LoginModel.INSTANCE.getToken();
    }

    @Override
    public String GetRequestBody() {
        // Starts from the shared base request JSON and adds data.brandKey from the stored model
        // code. A JSON error is printed and the body is still returned, possibly without the data
        // field.
        JSONObject jsonObject = RequestUtil.INSTANCE.getBaseRequestJsonObject();
        try {
            JSONObject data = new JSONObject();
            data.put("brandKey", DSUtils.Companion.getString("CURRENT_FUN_MODEL_CODE",""));
            jsonObject.put("data", data);
        } catch (JSONException ignore) {
            ignore.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public String GetRequestProductID() {
        return BrandModel.INSTANCE.getProductID();
    }

    public boolean GetIsUseCellularData() {
        return isUseCellularData;
    }

    /**
     * Stores the flag and binds traffic to cellular or back to the default network.
     */
    public void SetIsUseCellularData(boolean isUseCellularData) {
        LogTool.Companion.writeDebug(TAG, "SetIsUseCellularData " + isUseCellularData);
        this.isUseCellularData = isUseCellularData;
        if (isUseCellularData) {
            NetworkCallbackImpl.Companion.setCellularNetwork();
        } else {
            NetworkCallbackImpl.Companion.setDefaultNetwork();
        }
    }

    @Override
    public String GetXXTeaKey() {
        return HttpConstant.INSTANCE.getXXTEA_KEY();
    }

    @Override
    public String GetXXTeaKeyForNonDiag() {
        return HttpConstant.INSTANCE.getDIAGNOSIS_XXTEA_KEY();
    }

    /**
     * 将 IPv4 地址按小端序打包为一个 long, 非 IPv4 时返回 0
     */
    @Override
    public long GetDNSBlock(String host) {
        String blockString = DNSCache.Companion.getShared().getIPWithHost(host);
        long result = 0;
        String[] blocks = blockString.split("\\.");
        if (blocks.length == 4) {
            result = Long.parseLong(blocks[3]) << 24 | Long.parseLong(blocks[2]) << 16 | Long.parseLong(blocks[1]) << 8 | Long.parseLong(blocks[0]);
        }
        LogTool.Companion.writeNetwork(TAG, String.format("GetDNSBlock host:%s, ip:%s, result:%d", host, blockString, result));
        return result;
    }
}
