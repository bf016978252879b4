/* Stands in for the native diagnostic engine (libcommondiag, libFileDatabaseUpdate ...), which this machine lacks:
   the native methods of YSSDKAndroidHelper, as a Robolectric shadow (src/test/resources/robolectric.properties). */
package standin.engine;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(className = "cn.selranix.ysandroidsdk.YSSDKAndroidHelper", isInAndroidSdk = false)
public class ShadowYSSDKAndroidHelper {
    @RealObject
    private Object real;

    /** Remembers the helper's class name (the engine's callbacks into it) and the class loader of the app. */
    @Implementation
    protected void jniInitStart(String className) {
        DiagEngine.useLoaderOf(real);
        DiagEngine.trace("jniInitStart " + className);
    }

    @Implementation
    protected void initNative() {
        DiagEngine.useLoaderOf(real);
        DiagEngine.initNative();
    }

    @Implementation
    protected void reinit() {
        DiagEngine.reinit();
    }

    @Implementation
    protected void stop() {
        DiagEngine.stop();
    }

    @Implementation
    protected void SetProductType(int productType) {
        DiagEngine.setProductType(productType);
    }

    @Implementation
    protected int GetProductType() {
        return DiagEngine.productType;
    }

    @Implementation
    protected void setLanguageTypeNative(int languageType) {
        DiagEngine.language = languageType;
    }

    @Implementation
    protected void YSSetConversionUnitTypeNative(long rate) {
        DiagEngine.conversion = rate;
    }

    @Implementation
    protected String ConversionUnitNative(String unitName, String value) {
        return Units.convert(unitName, value, DiagEngine.conversion);
    }

    @Implementation
    protected void setCharacterSet(String name) {
        DiagEngine.characterSet = name;
    }

    /** Battery voltage x 10000, as YSCarInfoAndroid.SetVoltage takes it. */
    @Implementation
    protected long getVoltageValueNative() {
        return Math.round(DiagEngine.link().voltage() * 10000);
    }

    /** A VCI handle: 1 while an adapter is connected (or in demo mode), else 0. */
    @Implementation
    protected long openVCI() {
        return DiagEngine.demo() || DiagEngine.readyAdapter() != null ? 1 : 0;
    }

    @Implementation
    protected long closeVCI(long handle) {
        return 0;
    }

    /** The engine's databases are the vehicle description file: nothing to open, every path is accepted. */
    @Implementation
    protected boolean start(boolean isOBD2, String vehicleTypeName, String pkgName, String dbPath, String updateFilePath,
            String isUS, String needEncode, String softLanguage) {
        DiagEngine.trace("start " + vehicleTypeName + " db=" + dbPath);
        return true;
    }

    @Implementation
    protected boolean setDBPathWithVehicleType(String vehicleTypeName, String pkgName, String dbPath, int vehicleTypeCode) {
        DiagEngine.trace("db path " + vehicleTypeName + " (" + vehicleTypeCode + ") " + dbPath);
        return true;
    }

    @Implementation
    protected boolean setDBPathWithSpecialFuncType(String vehicleTypeName, String pkgName, String dbPath, int vehicleTypeCode,
            int specialFuncType) {
        DiagEngine.trace("db path " + vehicleTypeName + " (" + vehicleTypeCode + "/" + specialFuncType + ") " + dbPath);
        return true;
    }

    @Implementation
    protected void registerYSBCCoreBridge(String className) {
        DiagEngine.bcCoreBridge = className;
    }

    /** Replaces the database with the update file. */
    @Implementation
    protected static boolean UpdateDB(String dbPath, String updateFilePath) {
        return copy(updateFilePath, dbPath, true);
    }

    /** Puts the update file in place only where no database is yet. */
    @Implementation
    protected static boolean UpdateDBNotReplace(String dbPath, String updateFilePath) {
        return new File(dbPath).exists() || copy(updateFilePath, dbPath, false);
    }

    /** An SQLite file with its full header. */
    @Implementation
    protected static boolean IsDBComplete(String dbPath) {
        byte[] header = new byte[16];
        try (InputStream in = Files.newInputStream(new File(dbPath).toPath())) {
            return in.read(header) == 16 && new String(header, 0, 15, "US-ASCII").equals("SQLite format 3");
        } catch (IOException e) {
            return false;
        }
    }

    @Implementation
    protected static boolean isDBExist(String dbName) {
        return new File(dbName).isFile();
    }

    private static boolean copy(String from, String to, boolean replace) {
        try {
            File source = new File(from);
            if (!source.isFile()) {
                return false;
            }
            if (replace) {
                Files.copy(source.toPath(), new File(to).toPath(), StandardCopyOption.REPLACE_EXISTING);
            } else {
                Files.copy(source.toPath(), new File(to).toPath());
            }
            return true;
        } catch (IOException e) {
            DiagEngine.warn("database copy " + from + " -> " + to + ": " + e);
            return false;
        }
    }
}
