/*
 * Holds a shared manager, created lazily by getInstance, that prepares a script package and runs
 * named jobs through LuaManager's shared execute block. initLua, reached from init(), shows a
 * loading dialog on the top activity, picks a fresh random context id, copies the packaged asset
 * to a native path if it is absent, and moves mLuaInitState from Initializing to Finish. The job
 * methods turn parameters into JSON, invoke the block synchronously by function name, parse the
 * returned string and hand the result to the callback on the calling thread. It also numbers
 * error-guide questions through a shared counter and manages loading and update-progress dialogs.
 */
package com.talmedex.ysluacore.lua;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import cn.selranix.logtool.LogTool;

import com.blankj.utilcode.util.StringUtils;
import com.talmedex.config.ConfigLoader;
import com.talmedex.dialog.LoadingDialog;
import com.talmedex.dialog.UpdateProgressDialog;
import com.talmedex.utils.ApplicationUtils;
import com.talmedex.utils.JsonUtils;
import com.talmedex.ysluacore.lua.job.YSBaseFunctionJobModel;
import com.talmedex.ysluacore.lua.job.YSSpecialFunctionJobModel;
import com.talmedex.ysluacore.lua.job.base.YSBaseFunctionJob;
import com.talmedex.ysluacore.lua.job.base.YSBaseFunctionJobParam;
import com.talmedex.ysluacore.lua.job.base.YSBaseFunctionJobResult;
import com.talmedex.ysluacore.lua.job.base.YSJob;
import com.talmedex.ysluacore.lua.job.base.YSJobInfo;
import com.talmedex.ysluacore.lua.job.base.YSJobParam;
import com.talmedex.ysluacore.lua.job.base.YSJobResult;
import com.talmedex.ysluacore.lua.model.YSErrorQuestion;
import com.talmedex.ysluacore.lua.model.YSLuaErrorGuideModel;
import com.talmedex.ysnetwork.entity.ObdVersionInfo;
import com.talmedex.ysstorage.DSUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class YSLuaManager {
    public static enum LuaInitState {
        No,
        Initializing,
        Finish
    }
    public static interface YSLuaManagerCallBack {
        public void checkVersionDidFinish(boolean isUpdated);
    }
    /**
     * Stores the brand; initLua passes the stored value back through this method.
     */
    public void setVehicleBrand(String brandName) {
        mBrandName = brandName;
    }
    private static final String cancelChannel = "cancelChannel";
    private static final String cancelUpdateSpecialFunctionJob = "cancelUpdateSpecialFunctionJob";
    private static final String createChannel = "createChannel";
    private static final String createTCPConnection = "createTCPConnection";
    private static final String createTCPConnectionBack = "createTCPConnectionBack";
    private static final String disConnection = "disConnection";
    private static final String enterDataStreamFunctionJob = "enterDataStreamFunctionJob";
    private static final String enterDataStreamFunctionJobBack = "enterDataStreamFunctionJobBack";
    private static final String enterDiagnosticMainFunction = "EnterDiagnosticMainFunction";
    private static final String enterNewSpecialFunction = "enterNewSpecialFunction";
    private static final String enterNewSpecialFunctionBack = "enterNewSpecialFunctionBack";
    private static final String enterNewSpecialFunctionEx = "enterNewSpecialFunctionEx";
    private static final String excuteFunctionJobMethod = "executeFunctionJob";
    private static final String excuteJobMethod = "executeJob";
    private static final String executActivateTypeFunction = "executActivateTypeFunction";
    private static final String executActivateTypeFunctionBack = "executActivateTypeFunctionBack";
    private static final String executSecurityFunction = "executSecurityFunction";
    private static final String executSecurityFunctionBack = "executSecurityFunctionBack";
    private static final String exitDataStreamFunctionJob = "exitDataStreamFunctionJob";
    private static final String exitDataStreamFunctionJobBack = "exitDataStreamFunctionJobBack";
    private static final String exitNewSpecialFunction = "exitNewSpecialFunction";
    private static final String exitNewSpecialFunctionBack = "exitNewSpecialFunctionBack";
    private static final String funcEngineStartFunction = "funcEngineStartFunction";
    private static final String getGuideByErrorCode = "informationPack_getGuideByErrorCode";
    private static final String getGuidesByIds = "informationPack_getGuideByIds";
    private static final String getNewSpecialFunctionForPad = "getNewSpecialFunctionForPad";
    private static final String getNewSpecialFunctionForPadBack = "getNewSpecialFunctionForPadBack";
    private static final String getNewSpecialFunctionSubFunctionList = "getNewSpecialFunctionSubFunctionList";
    private static final String getSpecialFunctionOprationList = "getSpecialFunctionOprationList";
    private static final String getSpecialFunctionOprationStepInfo = "getSpecialFunctionOprationStepInfo";
    private static final String listenToConnection = "listenConnection";
    private static final String listenToConnectionBack = "listenToConnectionBack";
    private static final String resetOBD = "resetOBD";
    private static final String sendDataToConnection = "sendDataToConnect";
    private static final String sendToChannel = "sendToChannel";
    private static final String setChannelListener = "setChannelListener";
    private static final String setVehicleBrandMethod = "setVehicleBrand";
    private static final String startSpecialJob = "startSpecialJob";
    private static final String stopSpecialJob = "stopSpecialJob";
    private static final String TAG = "YSLuaManager";
    public static final String DEFAULT_LUA_VERSION = "0.0.0";
    private static Handler mUIHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by the first getInstance call and reused after that.
     */
    private static YSLuaManager g_instance = null;
    /**
     * Names both the asset read by copyLuaFileFromAssets and the file name ConfigLoader resolves
     * into ysaPath.
     */
    public static String luaYSAName = "scriptpackage.ysa";
    public static String luaYSABakName = "scriptpackage1.ysa";

    /**
     * Replaced by initLua with a random int that differs from its previous value; isLuaContextId
     * compares against it, so ids taken before a re-init stop matching.
     */
    public int luaContextId;
    /**
     * Resolved once when the instance is constructed; copyLuaFileFromAssets both tests and writes
     * this path.
     */
    private String ysaPath = ConfigLoader.INSTANCE.getNativePath(luaYSAName);

    private Context mContext;

    /**
     * Numbering for built questions: getErrorQuestionByErroCode resets it to 1, and
     * getErrorQuestionById adds one before each build.
     */
    private int questionNumber = 0;

    private LoadingDialog loadingView;
    private UpdateProgressDialog mUpdateDialog;


    /**
     * Copies the bundled package to ysaPath only when no file exists there, so an existing copy is
     * never overwritten. Data moves in 1024-byte reads until read returns -1. On an IOException
     * the partly written file is deleted, so the next call finds no file and retries the full
     * copy.
     */
    private void copyLuaFileFromAssets() {
        File file = new File(ysaPath);
        if (file.exists()) {
            return;
        }

        try {
            InputStream fis = ApplicationUtils.getInstance().getApplication().getAssets().open(luaYSAName);
            FileOutputStream fos = new FileOutputStream(ysaPath);
            byte[] buf = new byte[1024];
            int len = 0;
            while ((len = fis.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            fos.close();
            fis.close();
            LogTool.Companion.writeDebug(TAG,"copyLuaFileFromAssets finish");
        } catch (IOException e) {
            LogTool.Companion.writeDebug(TAG,"Error："+e);
            file.delete();
        }
    }


    private YSLuaErrorGuideModel.YSErrorGuideInfo getGuideInfoByErrorCode(int errorCode) {
        return new YSLuaErrorGuideModel.YSErrorGuideInfo();
    }

    private List<YSLuaErrorGuideModel.YSErrorGuideInfo> getGuidesByIds(List<Integer> ids) {
        return new ArrayList<>();
    }


    //region Job
    private boolean mIsJobRunning = false;
    //endregion

    public String mCurrentRunVersion ="";


    private String mBrandName="";


    public static YSLuaManager getInstance() {
        if (g_instance == null) {
            g_instance = new YSLuaManager();
        }
        return g_instance;
    }

    /**
     * Maps a guide to an answer whose id and nextId both take the guide's id and whose content is
     * its subTitle; a null guide yields an answer with default fields.
     */
    private YSErrorQuestion.YSErrorAnswer transformErrorGuideInfoToErrorAnswer(YSLuaErrorGuideModel.YSErrorGuideInfo errorGuideInfo) {
        YSErrorQuestion.YSErrorAnswer answer = new YSErrorQuestion.YSErrorAnswer();
        if(errorGuideInfo == null)
            return answer;
        answer.id = errorGuideInfo.id;
        answer.content = errorGuideInfo.subTitle;
        answer.nextId = errorGuideInfo.id;
        return answer;
    }

    /**
     * number is written before the null check, so even a null guide yields a question carrying the
     * current counter. A guide with sub-guide ids becomes a multiple-choice question with one
     * answer per resolved sub-guide. A guide without them becomes a resolution, with its contents
     * and title copied into resolve_detail and resolve_title.
     */
    private YSErrorQuestion transformErrorGuideInfoToErrorQuestion(YSLuaErrorGuideModel.YSErrorGuideInfo errorGuideInfo) {
        YSErrorQuestion question = new YSErrorQuestion();
        question.number = questionNumber + "";
        if(errorGuideInfo == null)
            return question;

        question.id = errorGuideInfo.id;
        question.type = errorGuideInfo.type;
        question.question = errorGuideInfo.contents;
        question.priority = errorGuideInfo.priority;
        if(errorGuideInfo.subGuides != null && errorGuideInfo.subGuides.size() > 0){
            List<YSLuaErrorGuideModel.YSErrorGuideInfo> guides = getGuidesByIds(errorGuideInfo.subGuides);
            for (YSLuaErrorGuideModel.YSErrorGuideInfo guideInfo : guides) {
                question.answers.add(transformErrorGuideInfoToErrorAnswer(guideInfo));
            }
        }
        else{
            question.resolve_detail = errorGuideInfo.contents;
            question.resolve_title = errorGuideInfo.title;
        }
        return question;
    }

    /**
     * Starts a new question sequence: the counter is set to 1 before the build, so the returned
     * question is numbered "1".
     */
    public YSErrorQuestion getErrorQuestionByErroCode(int errorCode) {
        YSLuaErrorGuideModel.YSErrorGuideInfo info = getGuideInfoByErrorCode(errorCode);
        questionNumber = 1;
        return transformErrorGuideInfoToErrorQuestion(info);
    }

    /**
     * Continues the sequence: after a by-code call numbered "1", the first call here raises the
     * counter to 2 and returns a question numbered "2", and the next call returns "3".
     */
    public YSErrorQuestion getErrorQuestionById(int id) {
        List<Integer> ids = new ArrayList<>();
        ids.add(id);
        YSLuaErrorGuideModel.YSErrorGuideInfo info = getGuidesByIds(ids).get(0);
        questionNumber += 1;
        return transformErrorGuideInfoToErrorQuestion(info);
    }

    /**
     * Only stores the context; it does not start initLua, which init() does.
     */
    public void init(Context context) {
        mContext = context;
    }

    /**
     * Runs initLua with the stored version and no completion block.
     */
    public void init(){
        initLua(getLocalVersion(),null);
    }


    public MutableLiveData<String> luaVersionChangeLiveData = new MutableLiveData();
    /**
     * Reads the version saved under KEY_LUA_VERSION; a missing or empty value gives
     * DEFAULT_LUA_VERSION, so callers get "0.0.0" rather than an empty string.
     */
    public String getLocalVersion() {
        String version = DSUtils.Companion.getString("KEY_LUA_VERSION", "");
        if (TextUtils.isEmpty(version)) {
            return  DEFAULT_LUA_VERSION;
        }
        return  version;
    }


    /**
     * Shows at most one loading dialog at a time: while loadingView is set, later calls return
     * without changing the text. It needs a top activity with a support fragment manager, and any
     * exception from getting it or from show is caught and logged.
     */
    public void showLoading(String content) {
        if (loadingView != null) {
            return;
        }
        LogTool.Companion.writeDebug(TAG,"showLoading content = " + content);
        // The field is set before show and cleared again if show throws.
        loadingView = new LoadingDialog();
        loadingView.setContent(content);
        try {
            loadingView.show(ApplicationUtils.getInstance().getTopActivity().getSupportFragmentManager(), "LoadingView");
        }
        catch (Exception exception){
            LogTool.Companion.writeDebug(TAG,"showLoading error");
            loadingView = null;
        }

    }
    /**
     * Dismisses only a dialog that is currently added, using dismissAllowingStateLoss so it can
     * run after the activity has saved its state. The reference is cleared even if dismissal
     * throws, so the next showLoading creates a new dialog. A dialog not yet added keeps its
     * reference and is left alone.
     */
    public void dismissLoading() {
        if (loadingView != null && loadingView.isAdded()) {
            LogTool.Companion.writeDebug(TAG,"loadingView.dismiss()");
            try {
                loadingView.dismissAllowingStateLoss();
            }
            catch (Exception exception){
                LogTool.Companion.writeDebug(TAG,"dismissLoading error");
            }
            loadingView = null;
        }
    }


    /**
     * Like showLoading, shows at most one update dialog, with the loading text taken from
     * resources; here exceptions from show propagate to the caller and the field stays set.
     */
    public void showUpdateDialog(){
        if (mUpdateDialog != null) {
            return;
        }
        mUpdateDialog = new UpdateProgressDialog();
        mUpdateDialog.setContent(StringUtils.getString(com.talmedex.ysluacore.R.string.mod_system_loading));
        mUpdateDialog.show(ApplicationUtils.getInstance().getTopActivity().getSupportFragmentManager(), "UpdateDialog");
    }

    /**
     * Clears the reference only after dismissing an added dialog, so setUpdateProgress keeps
     * reaching the dialog until then.
     */
    public void dismissUpdateDialog(){
        if (mUpdateDialog != null && mUpdateDialog.isAdded()) {
            LogTool.Companion.writeDebug(TAG,"mUpdateDialog.dismiss()");
            mUpdateDialog.dismiss();
            mUpdateDialog = null;
        }
    }

    /**
     * Progress is dropped when no update dialog exists; otherwise the value goes to the dialog
     * unchanged.
     */
    public void setUpdateProgress(int progress){
        if(mUpdateDialog != null){
            mUpdateDialog.setProgress(progress);
        }
    }


    /**
     * Starts as No; initLua sets Initializing on entry and Finish before it runs its done block.
     */
    public LuaInitState mLuaInitState = LuaInitState.No;

    /**
     * Synchronized, so concurrent callers on this instance run one full initialization after
     * another. Steps run in order: state, loading dialog, new context id, asset copy, brand
     * reapply, Finish, then the done block on the calling thread. The version argument is only
     * logged.
     */
    private synchronized void initLua(String version, Runnable initLuaDoneBlock) {
        mLuaInitState = LuaInitState.Initializing;
        LogTool.Companion.writeDebug(TAG,"通知MainActivity展示初始化lua弹窗");
        showLoading( StringUtils.getString(com.talmedex.ysluacore.R.string.app_initializing));
        int luaFuctionContextId = 0;
        // Draws until the value differs from the current id: if luaContextId is 42 and nextInt
        // returns 42, the loop draws again, so a re-init always yields a new id.
        do {
            Random random = new Random();
            luaFuctionContextId = random.nextInt();
        }while (luaContextId == luaFuctionContextId);
        luaContextId = luaFuctionContextId;

        LogTool.Companion.writeDebug(TAG,"initLua  version = " + version);
        copyLuaFileFromAssets();
        // Re-applies the brand last passed to setVehicleBrand, which starts as an empty string.
        setVehicleBrand(mBrandName);

        LogTool.Companion.writeDebug(TAG,"end initLua  version = " + version + Thread.currentThread().getId());
        mLuaInitState = LuaInitState.Finish;
        if(initLuaDoneBlock != null) {
            initLuaDoneBlock.run();
        }
    }

    public void checkUpdateLua(ObdVersionInfo versionInfo, Runnable didUpdateBlock) {
        if(didUpdateBlock != null) {
            didUpdateBlock.run();
        }

    }

    /**
     * Runs a job by its info name with JSON from JsonUtils and blocks on LuaManager's execute
     * block. The returned object is cast to String, so any other type throws ClassCastException.
     * The parsed result reaches the callback before this method returns, on the calling thread.
     */
    public <R extends YSJobResult, P extends YSJobParam> void executeJob(YSJob<R, P> job, ILuaCallBack<R> callback){
        String functionName = job.getInfo().name;
        String jobParam = JsonUtils.toJson(job.param);
        LogTool.Companion.writeLua(TAG,"开始执行Job:" + functionName);
        String jobResultString = (String) LuaManager.Companion.getShared().getExecuteFunctionJobBlock().invoke(functionName,jobParam);
        LogTool.Companion.writeLua(TAG,"lua result " + jobResultString );
        R result = job.parseResult(jobResultString);
        callback.luaDidCallBack(result);
    }

    /**
     * Same call path as executeJob for a function named by the caller, but the reply is parsed as
     * YSCommonReadCodeDataFunctionJobResult through JsonUtils and the callback receives that type.
     */
    public void writeCombineData(String functionName, YSBaseFunctionJobModel.YSCommonWriteCodeDataFunctionJobParam param,ILuaCallBack<YSBaseFunctionJobModel.YSCommonReadCodeDataFunctionJobResult> callback){
        LogTool.Companion.writeLua(TAG,"开始执行Job:" + functionName);
        String jsonParam = JsonUtils.toJson(param);
        String lua_result = (String) LuaManager.Companion.getShared().getExecuteFunctionJobBlock().invoke(functionName,jsonParam);
        LogTool.Companion.writeLua(TAG,"lua result " + lua_result );
        YSBaseFunctionJobModel.YSCommonReadCodeDataFunctionJobResult result =  JsonUtils.fromJson(lua_result, YSBaseFunctionJobModel.YSCommonReadCodeDataFunctionJobResult.class);
        callback.luaDidCallBack(result);
    }


    public <R extends YSJobResult, P extends YSJobParam> boolean startSpecialJob(YSJob<R, P> job, ILuaCallBack<R> callback){
        return false;
    }

    public void stopSpecialJob(ILuaCallBack<Boolean> callback){
    }

    public void executSecurityFunction(){

    }

    public void resetOBD(){
        mIsJobRunning = false;
    }

    public void luaException(String message){
        LogTool.Companion.writeLua("LuaException","exception " + message);
    }

    /**
     * Same call path with a function named by the caller, but the reply is parsed into the base
     * YSBaseFunctionJobResult type.
     */
    public void executActivateTypeFunction(String functionName, YSBaseFunctionJobModel.YSCommonWriteCodeDataFunctionJobParam param, ILuaCallBack<YSBaseFunctionJobResult> callback){
        LogTool.Companion.writeLua(TAG,"开始执行Job:" + functionName);
        String jobParam = JsonUtils.toJson(param);
        String jobResultString = (String) LuaManager.Companion.getShared().getExecuteFunctionJobBlock().invoke(functionName,jobParam);
        LogTool.Companion.writeLua(TAG,"lua result " + jobResultString );
        YSBaseFunctionJobResult result = JsonUtils.fromJson(jobResultString,YSBaseFunctionJobResult.class);
        callback.luaDidCallBack(result);
    }

    /**
     * True only for the id set by the latest initLua; the id is 0 before any init, and initLua
     * never picks 0 on its first run.
     */
    public boolean isLuaContextId(int contextId){
       return luaContextId == contextId;
    }

    /**
     * Unlike executeJob, the job supplies its own parameter JSON through getParamJson. The result
     * is parsed before the raw reply is logged, so a parse exception leaves no "lua result" log
     * line.
     */
    public <R extends YSBaseFunctionJobResult,P extends YSBaseFunctionJobParam> void executeFunctionJob(YSBaseFunctionJob<R,P> job, ILuaCallBack<R> callback){
        YSJobInfo info = job.getInfo();
        LogTool.Companion.writeLua(TAG,"开始执行Job:" + info.name);
        String functionName = info.name;
        String jobParam = job.getParamJson();
        String jobResultString = (String) LuaManager.Companion.getShared().getExecuteFunctionJobBlock().invoke(functionName,jobParam);
        R result = job.parseResult(jobResultString);
        LogTool.Companion.writeLua(TAG,"lua result " + jobResultString );
        callback.luaDidCallBack(result);
    }

    public List<YSSpecialFunctionJobModel.YSSpecialFunctionOpration> getNewSpecialFunctionOprationListByLogicId(String logicId){
        return new ArrayList<>();
    }

    public List<YSSpecialFunctionJobModel.YSSpecialFunctionOpration> getSpecialFunctionOprationListByLogicId(String logicId){
        return new ArrayList<>();
    }

    public YSSpecialFunctionJobModel.YSSpecialFunctionOprationStep getSpecialFunctionOprationStepInfo(int logic1Id, int logic2Id, String logic3Id){
        return null;
    }

}
