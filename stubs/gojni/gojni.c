// Stands in for gomobile's libgojni.so, the Go side of lorredex: each native method hands its call to go.NativeSide.
#include <jni.h>

static jclass side, longClass, boolClass, numberClass;
static jmethodID callId, longOf, boolOf, longValue, intValue, boolValue;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    JNIEnv *e;
    if ((*vm)->GetEnv(vm, (void **) &e, JNI_VERSION_1_6) != JNI_OK) return JNI_ERR;
    jclass k = (*e)->FindClass(e, "go/NativeSide"); /* with the class loader that loads this library */
    if (!k) return JNI_ERR;
    side = (*e)->NewGlobalRef(e, k);
    callId = (*e)->GetStaticMethodID(e, side, "call",
        "(Ljava/lang/String;ILjava/lang/Object;Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;");
    longClass = (*e)->NewGlobalRef(e, (*e)->FindClass(e, "java/lang/Long"));
    boolClass = (*e)->NewGlobalRef(e, (*e)->FindClass(e, "java/lang/Boolean"));
    numberClass = (*e)->NewGlobalRef(e, (*e)->FindClass(e, "java/lang/Number"));
    longOf = (*e)->GetStaticMethodID(e, longClass, "valueOf", "(J)Ljava/lang/Long;");
    boolOf = (*e)->GetStaticMethodID(e, boolClass, "valueOf", "(Z)Ljava/lang/Boolean;");
    longValue = (*e)->GetMethodID(e, numberClass, "longValue", "()J");
    intValue = (*e)->GetMethodID(e, numberClass, "intValue", "()I");
    boolValue = (*e)->GetMethodID(e, boolClass, "booleanValue", "()Z");
    return callId ? JNI_VERSION_1_6 : JNI_ERR;
}

/* name is "Class.method"; o is the receiver (0 for a static method), whose refnum goes along. */
static jobject call(JNIEnv *e, jobject o, const char *name, jobject a, jobject b, jobject c) {
    jint ref = o ? (*e)->GetIntField(e, o, (*e)->GetFieldID(e, (*e)->GetObjectClass(e, o), "refnum", "I")) : 0;
    return (*e)->CallStaticObjectMethod(e, side, callId, (*e)->NewStringUTF(e, name), ref, a, b, c);
}

static jobject box_j(JNIEnv *e, jlong v) { return (*e)->CallStaticObjectMethod(e, longClass, longOf, v); }
static jobject box_z(JNIEnv *e, jboolean v) { return (*e)->CallStaticObjectMethod(e, boolClass, boolOf, v); }

/* A null answer (or a thrown exception, left pending) gives Go's zero value. */
static jlong ret_j(JNIEnv *e, jobject r) { return r ? (*e)->CallLongMethod(e, r, longValue) : 0; }
static jint ret_i(JNIEnv *e, jobject r) { return r ? (*e)->CallIntMethod(e, r, intValue) : 0; }
static jboolean ret_z(JNIEnv *e, jobject r) { return r ? (*e)->CallBooleanMethod(e, r, boolValue) : JNI_FALSE; }
static jstring ret_s(JNIEnv *e, jobject r) { return r || (*e)->ExceptionCheck(e) ? (jstring) r : (*e)->NewStringUTF(e, ""); }

JNIEXPORT jint JNICALL Java_lorredex_ConfigService__1_1New(JNIEnv *e, jclass o) { return ret_i(e, call(e, 0, "ConfigService.__New", 0, 0, 0)); }
JNIEXPORT void JNICALL Java_lorredex_ConfigService_loadDataAsync(JNIEnv *e, jobject o, jobject a) { call(e, o, "ConfigService.loadDataAsync", a, 0, 0); }
JNIEXPORT void JNICALL Java_lorredex_ConfigService_loadData(JNIEnv *e, jobject o) { call(e, o, "ConfigService.loadData", 0, 0, 0); }
JNIEXPORT void JNICALL Java_lorredex_ConfigService_setConfigChangeListener(JNIEnv *e, jobject o, jobject a) { call(e, o, "ConfigService.setConfigChangeListener", a, 0, 0); }
JNIEXPORT jboolean JNICALL Java_lorredex_ConfigService_getBoolean(JNIEnv *e, jobject o, jstring a, jboolean b) { return ret_z(e, call(e, o, "ConfigService.getBoolean", a, box_z(e, b), 0)); }
JNIEXPORT jlong JNICALL Java_lorredex_ConfigService_getInt(JNIEnv *e, jobject o, jstring a, jlong b) { return ret_j(e, call(e, o, "ConfigService.getInt", a, box_j(e, b), 0)); }
JNIEXPORT jstring JNICALL Java_lorredex_ConfigService_getString(JNIEnv *e, jobject o, jstring a, jstring b) { return ret_s(e, call(e, o, "ConfigService.getString", a, b, 0)); }
JNIEXPORT jstring JNICALL Java_lorredex_ConfigService_getBucketId(JNIEnv *e, jobject o) { return ret_s(e, call(e, o, "ConfigService.getBucketId", 0, 0, 0)); }
JNIEXPORT jint JNICALL Java_lorredex_InitParams__1_1New(JNIEnv *e, jclass o) { return ret_i(e, call(e, 0, "InitParams.__New", 0, 0, 0)); }
JNIEXPORT void JNICALL Java_lorredex_InitParams_setWorkDir(JNIEnv *e, jobject o, jstring a) { call(e, o, "InitParams.setWorkDir", a, 0, 0); }
JNIEXPORT jstring JNICALL Java_lorredex_InitParams_getWorkDir(JNIEnv *e, jobject o) { return ret_s(e, call(e, o, "InitParams.getWorkDir", 0, 0, 0)); }
JNIEXPORT void JNICALL Java_lorredex_InitParams_setWorkExtDir(JNIEnv *e, jobject o, jstring a) { call(e, o, "InitParams.setWorkExtDir", a, 0, 0); }
JNIEXPORT jstring JNICALL Java_lorredex_InitParams_getWorkExtDir(JNIEnv *e, jobject o) { return ret_s(e, call(e, o, "InitParams.getWorkExtDir", 0, 0, 0)); }
JNIEXPORT void JNICALL Java_lorredex_InitParams_setAppLevel(JNIEnv *e, jobject o, jlong a) { call(e, o, "InitParams.setAppLevel", box_j(e, a), 0, 0); }
JNIEXPORT jlong JNICALL Java_lorredex_InitParams_getAppLevel(JNIEnv *e, jobject o) { return ret_j(e, call(e, o, "InitParams.getAppLevel", 0, 0, 0)); }
JNIEXPORT void JNICALL Java_lorredex_InitParams_setDeviceId(JNIEnv *e, jobject o, jstring a) { call(e, o, "InitParams.setDeviceId", a, 0, 0); }
JNIEXPORT jstring JNICALL Java_lorredex_InitParams_getDeviceId(JNIEnv *e, jobject o) { return ret_s(e, call(e, o, "InitParams.getDeviceId", 0, 0, 0)); }
JNIEXPORT void JNICALL Java_lorredex_InitParams_setAppVersion(JNIEnv *e, jobject o, jstring a) { call(e, o, "InitParams.setAppVersion", a, 0, 0); }
JNIEXPORT jstring JNICALL Java_lorredex_InitParams_getAppVersion(JNIEnv *e, jobject o) { return ret_s(e, call(e, o, "InitParams.getAppVersion", 0, 0, 0)); }
JNIEXPORT void JNICALL Java_lorredex_InitParams_setSystemVersion(JNIEnv *e, jobject o, jstring a) { call(e, o, "InitParams.setSystemVersion", a, 0, 0); }
JNIEXPORT jstring JNICALL Java_lorredex_InitParams_getSystemVersion(JNIEnv *e, jobject o) { return ret_s(e, call(e, o, "InitParams.getSystemVersion", 0, 0, 0)); }
JNIEXPORT void JNICALL Java_lorredex_InitParams_setPlatformType(JNIEnv *e, jobject o, jstring a) { call(e, o, "InitParams.setPlatformType", a, 0, 0); }
JNIEXPORT jstring JNICALL Java_lorredex_InitParams_getPlatformType(JNIEnv *e, jobject o) { return ret_s(e, call(e, o, "InitParams.getPlatformType", 0, 0, 0)); }
JNIEXPORT void JNICALL Java_lorredex_InitParams_setUserAgent(JNIEnv *e, jobject o, jstring a) { call(e, o, "InitParams.setUserAgent", a, 0, 0); }
JNIEXPORT jstring JNICALL Java_lorredex_InitParams_getUserAgent(JNIEnv *e, jobject o) { return ret_s(e, call(e, o, "InitParams.getUserAgent", 0, 0, 0)); }
JNIEXPORT void JNICALL Java_lorredex_InitParams_setNetEnv(JNIEnv *e, jobject o, jlong a) { call(e, o, "InitParams.setNetEnv", box_j(e, a), 0, 0); }
JNIEXPORT jlong JNICALL Java_lorredex_InitParams_getNetEnv(JNIEnv *e, jobject o) { return ret_j(e, call(e, o, "InitParams.getNetEnv", 0, 0, 0)); }
JNIEXPORT void JNICALL Java_lorredex_InitParams_setNetEventListener(JNIEnv *e, jobject o, jobject a) { call(e, o, "InitParams.setNetEventListener", a, 0, 0); }
JNIEXPORT jobject JNICALL Java_lorredex_InitParams_getNetEventListener(JNIEnv *e, jobject o) { return call(e, o, "InitParams.getNetEventListener", 0, 0, 0); }
JNIEXPORT void JNICALL Java_lorredex_InitParams_setLoginEventListener(JNIEnv *e, jobject o, jobject a) { call(e, o, "InitParams.setLoginEventListener", a, 0, 0); }
JNIEXPORT jobject JNICALL Java_lorredex_InitParams_getLoginEventListener(JNIEnv *e, jobject o) { return call(e, o, "InitParams.getLoginEventListener", 0, 0, 0); }
JNIEXPORT void JNICALL Java_lorredex_InitParams_setConfigChangeListener(JNIEnv *e, jobject o, jobject a) { call(e, o, "InitParams.setConfigChangeListener", a, 0, 0); }
JNIEXPORT jobject JNICALL Java_lorredex_InitParams_getConfigChangeListener(JNIEnv *e, jobject o) { return call(e, o, "InitParams.getConfigChangeListener", 0, 0, 0); }
JNIEXPORT jint JNICALL Java_lorredex_LogService__1_1New(JNIEnv *e, jclass o) { return ret_i(e, call(e, 0, "LogService.__New", 0, 0, 0)); }
JNIEXPORT void JNICALL Java_lorredex_LogService_info(JNIEnv *e, jobject o, jstring a, jstring b) { call(e, o, "LogService.info", a, b, 0); }
JNIEXPORT void JNICALL Java_lorredex_LogService_error(JNIEnv *e, jobject o, jstring a, jstring b) { call(e, o, "LogService.error", a, b, 0); }
JNIEXPORT void JNICALL Java_lorredex_LogService_debug(JNIEnv *e, jobject o, jstring a, jstring b) { call(e, o, "LogService.debug", a, b, 0); }
JNIEXPORT void JNICALL Java_lorredex_LogService_warn(JNIEnv *e, jobject o, jstring a, jstring b) { call(e, o, "LogService.warn", a, b, 0); }
JNIEXPORT jint JNICALL Java_lorredex_LoginService__1_1New(JNIEnv *e, jclass o) { return ret_i(e, call(e, 0, "LoginService.__New", 0, 0, 0)); }
JNIEXPORT void JNICALL Java_lorredex_LoginService_login(JNIEnv *e, jobject o, jstring a, jstring b) { call(e, o, "LoginService.login", a, b, 0); }
JNIEXPORT void JNICALL Java_lorredex_LoginService_loginAsync(JNIEnv *e, jobject o, jstring a, jstring b, jobject c) { call(e, o, "LoginService.loginAsync", a, b, c); }
JNIEXPORT void JNICALL Java_lorredex_LoginService_setLoginEventListener(JNIEnv *e, jobject o, jobject a) { call(e, o, "LoginService.setLoginEventListener", a, 0, 0); }
JNIEXPORT jboolean JNICALL Java_lorredex_LoginService_isLogin(JNIEnv *e, jobject o) { return ret_z(e, call(e, o, "LoginService.isLogin", 0, 0, 0)); }
JNIEXPORT void JNICALL Java_lorredex_LoginService_setLoginInfo(JNIEnv *e, jobject o, jstring a, jstring b) { call(e, o, "LoginService.setLoginInfo", a, b, 0); }
JNIEXPORT void JNICALL Java_lorredex_LoginService_updateUserInfoAsync(JNIEnv *e, jobject o, jobject a) { call(e, o, "LoginService.updateUserInfoAsync", a, 0, 0); }
JNIEXPORT void JNICALL Java_lorredex_LoginService_updateUserInfo(JNIEnv *e, jobject o) { call(e, o, "LoginService.updateUserInfo", 0, 0, 0); }
JNIEXPORT jstring JNICALL Java_lorredex_LoginService_getUid(JNIEnv *e, jobject o) { return ret_s(e, call(e, o, "LoginService.getUid", 0, 0, 0)); }
JNIEXPORT jstring JNICALL Java_lorredex_LoginService_getToken(JNIEnv *e, jobject o) { return ret_s(e, call(e, o, "LoginService.getToken", 0, 0, 0)); }
JNIEXPORT jobject JNICALL Java_lorredex_LoginService_getUserInfo(JNIEnv *e, jobject o) { return call(e, o, "LoginService.getUserInfo", 0, 0, 0); }
JNIEXPORT void JNICALL Java_lorredex_LoginService_logout(JNIEnv *e, jobject o) { call(e, o, "LoginService.logout", 0, 0, 0); }
JNIEXPORT void JNICALL Java_lorredex_Lorredex__1init(JNIEnv *e, jclass o) { call(e, 0, "Lorredex._init", 0, 0, 0); }
JNIEXPORT void JNICALL Java_lorredex_Lorredex_init(JNIEnv *e, jclass o, jobject a) { call(e, 0, "Lorredex.init", a, 0, 0); }
JNIEXPORT jobject JNICALL Java_lorredex_Lorredex_config(JNIEnv *e, jclass o) { return call(e, 0, "Lorredex.config", 0, 0, 0); }
JNIEXPORT jstring JNICALL Java_lorredex_Lorredex_getAPP_1VERSION(JNIEnv *e, jclass o) { return ret_s(e, call(e, 0, "Lorredex.getAPP_VERSION", 0, 0, 0)); }
JNIEXPORT jstring JNICALL Java_lorredex_Lorredex_getDEVICE_1ID(JNIEnv *e, jclass o) { return ret_s(e, call(e, 0, "Lorredex.getDEVICE_ID", 0, 0, 0)); }
JNIEXPORT void JNICALL Java_lorredex_Lorredex_setAPP_1VERSION(JNIEnv *e, jclass o, jstring a) { call(e, 0, "Lorredex.setAPP_VERSION", a, 0, 0); }
JNIEXPORT void JNICALL Java_lorredex_Lorredex_setDEVICE_1ID(JNIEnv *e, jclass o, jstring a) { call(e, 0, "Lorredex.setDEVICE_ID", a, 0, 0); }
JNIEXPORT void JNICALL Java_lorredex_Lorredex_setPLATFORM(JNIEnv *e, jclass o, jstring a) { call(e, 0, "Lorredex.setPLATFORM", a, 0, 0); }
JNIEXPORT void JNICALL Java_lorredex_Lorredex_setWORK_1DIR(JNIEnv *e, jclass o, jstring a) { call(e, 0, "Lorredex.setWORK_DIR", a, 0, 0); }
JNIEXPORT void JNICALL Java_lorredex_Lorredex_setWORK_1EXT_1DIR(JNIEnv *e, jclass o, jstring a) { call(e, 0, "Lorredex.setWORK_EXT_DIR", a, 0, 0); }
JNIEXPORT jstring JNICALL Java_lorredex_Lorredex_getPLATFORM(JNIEnv *e, jclass o) { return ret_s(e, call(e, 0, "Lorredex.getPLATFORM", 0, 0, 0)); }
JNIEXPORT jstring JNICALL Java_lorredex_Lorredex_getWORK_1DIR(JNIEnv *e, jclass o) { return ret_s(e, call(e, 0, "Lorredex.getWORK_DIR", 0, 0, 0)); }
JNIEXPORT jstring JNICALL Java_lorredex_Lorredex_getWORK_1EXT_1DIR(JNIEnv *e, jclass o) { return ret_s(e, call(e, 0, "Lorredex.getWORK_EXT_DIR", 0, 0, 0)); }
JNIEXPORT void JNICALL Java_lorredex_Lorredex_setNET_1HOST(JNIEnv *e, jclass o, jstring a) { call(e, 0, "Lorredex.setNET_HOST", a, 0, 0); }
JNIEXPORT jstring JNICALL Java_lorredex_Lorredex_getNET_1HOST(JNIEnv *e, jclass o) { return ret_s(e, call(e, 0, "Lorredex.getNET_HOST", 0, 0, 0)); }
JNIEXPORT jobject JNICALL Java_lorredex_Lorredex_log(JNIEnv *e, jclass o) { return call(e, 0, "Lorredex.log", 0, 0, 0); }
JNIEXPORT jobject JNICALL Java_lorredex_Lorredex_net(JNIEnv *e, jclass o) { return call(e, 0, "Lorredex.net", 0, 0, 0); }
JNIEXPORT jobject JNICALL Java_lorredex_Lorredex_graphqlClient(JNIEnv *e, jclass o) { return call(e, 0, "Lorredex.graphqlClient", 0, 0, 0); }
JNIEXPORT void JNICALL Java_lorredex_Lorredex_setNetEnv(JNIEnv *e, jclass o, jlong a) { call(e, 0, "Lorredex.setNetEnv", box_j(e, a), 0, 0); }
JNIEXPORT jobject JNICALL Java_lorredex_Lorredex_sp(JNIEnv *e, jclass o) { return call(e, 0, "Lorredex.sp", 0, 0, 0); }
JNIEXPORT void JNICALL Java_lorredex_Lorredex_setAPP_1LEVEL(JNIEnv *e, jclass o, jlong a) { call(e, 0, "Lorredex.setAPP_LEVEL", box_j(e, a), 0, 0); }
JNIEXPORT jlong JNICALL Java_lorredex_Lorredex_getAPP_1LEVEL(JNIEnv *e, jclass o) { return ret_j(e, call(e, 0, "Lorredex.getAPP_LEVEL", 0, 0, 0)); }
JNIEXPORT jboolean JNICALL Java_lorredex_Lorredex_isDebug(JNIEnv *e, jclass o) { return ret_z(e, call(e, 0, "Lorredex.isDebug", 0, 0, 0)); }
JNIEXPORT jboolean JNICALL Java_lorredex_Lorredex_isRelease(JNIEnv *e, jclass o) { return ret_z(e, call(e, 0, "Lorredex.isRelease", 0, 0, 0)); }
JNIEXPORT void JNICALL Java_lorredex_Lorredex_setSYSTEM_1VERSION(JNIEnv *e, jclass o, jstring a) { call(e, 0, "Lorredex.setSYSTEM_VERSION", a, 0, 0); }
JNIEXPORT void JNICALL Java_lorredex_Lorredex_setUSER_1AGENT(JNIEnv *e, jclass o, jstring a) { call(e, 0, "Lorredex.setUSER_AGENT", a, 0, 0); }
JNIEXPORT jstring JNICALL Java_lorredex_Lorredex_getSYSTEM_1VERSION(JNIEnv *e, jclass o) { return ret_s(e, call(e, 0, "Lorredex.getSYSTEM_VERSION", 0, 0, 0)); }
JNIEXPORT jstring JNICALL Java_lorredex_Lorredex_getUSER_1AGENT(JNIEnv *e, jclass o) { return ret_s(e, call(e, 0, "Lorredex.getUSER_AGENT", 0, 0, 0)); }
JNIEXPORT jobject JNICALL Java_lorredex_Lorredex_login(JNIEnv *e, jclass o) { return call(e, 0, "Lorredex.login", 0, 0, 0); }
JNIEXPORT jobject JNICALL Java_lorredex_Lorredex_offlinePackage(JNIEnv *e, jclass o) { return call(e, 0, "Lorredex.offlinePackage", 0, 0, 0); }
JNIEXPORT jstring JNICALL Java_lorredex_Lorredex_getValidExtDir(JNIEnv *e, jclass o) { return ret_s(e, call(e, 0, "Lorredex.getValidExtDir", 0, 0, 0)); }
JNIEXPORT jstring JNICALL Java_lorredex_Lorredex_getValidExtDirPath(JNIEnv *e, jclass o, jstring a) { return ret_s(e, call(e, 0, "Lorredex.getValidExtDirPath", a, 0, 0)); }
JNIEXPORT void JNICALL Java_lorredex_Lorredex_00024proxyConfigChangeListener_onConfigChange(JNIEnv *e, jobject o) { call(e, o, "Lorredex$proxyConfigChangeListener.onConfigChange", 0, 0, 0); }
JNIEXPORT void JNICALL Java_lorredex_Lorredex_00024proxyLoginCallback_onLoginComplete(JNIEnv *e, jobject o) { call(e, o, "Lorredex$proxyLoginCallback.onLoginComplete", 0, 0, 0); }
JNIEXPORT void JNICALL Java_lorredex_Lorredex_00024proxyLoginEventListener_onLogin(JNIEnv *e, jobject o) { call(e, o, "Lorredex$proxyLoginEventListener.onLogin", 0, 0, 0); }
JNIEXPORT void JNICALL Java_lorredex_Lorredex_00024proxyLoginEventListener_onLogout(JNIEnv *e, jobject o) { call(e, o, "Lorredex$proxyLoginEventListener.onLogout", 0, 0, 0); }
JNIEXPORT void JNICALL Java_lorredex_Lorredex_00024proxyLoginEventListener_onUserInfoUpdate(JNIEnv *e, jobject o) { call(e, o, "Lorredex$proxyLoginEventListener.onUserInfoUpdate", 0, 0, 0); }
JNIEXPORT void JNICALL Java_lorredex_Lorredex_00024proxyNetEventListener_onKickout(JNIEnv *e, jobject o) { call(e, o, "Lorredex$proxyNetEventListener.onKickout", 0, 0, 0); }
JNIEXPORT void JNICALL Java_lorredex_Lorredex_00024proxyNetEventListener_onLogout(JNIEnv *e, jobject o) { call(e, o, "Lorredex$proxyNetEventListener.onLogout", 0, 0, 0); }
JNIEXPORT void JNICALL Java_lorredex_Lorredex_00024proxyUserInfoUpdateCallback_onUserInfoUpdate(JNIEnv *e, jobject o) { call(e, o, "Lorredex$proxyUserInfoUpdateCallback.onUserInfoUpdate", 0, 0, 0); }
JNIEXPORT jint JNICALL Java_lorredex_MetaFieldsInfo__1_1New(JNIEnv *e, jclass o) { return ret_i(e, call(e, 0, "MetaFieldsInfo.__New", 0, 0, 0)); }
JNIEXPORT jboolean JNICALL Java_lorredex_MetaFieldsInfo_getSupportHasPresaleSupportItem(JNIEnv *e, jobject o) { return ret_z(e, call(e, o, "MetaFieldsInfo.getSupportHasPresaleSupportItem", 0, 0, 0)); }
JNIEXPORT void JNICALL Java_lorredex_MetaFieldsInfo_setSupportHasPresaleSupportItem(JNIEnv *e, jobject o, jboolean a) { call(e, o, "MetaFieldsInfo.setSupportHasPresaleSupportItem", box_z(e, a), 0, 0); }
JNIEXPORT jboolean JNICALL Java_lorredex_MetaFieldsInfo_getTradePaid(JNIEnv *e, jobject o) { return ret_z(e, call(e, o, "MetaFieldsInfo.getTradePaid", 0, 0, 0)); }
JNIEXPORT void JNICALL Java_lorredex_MetaFieldsInfo_setTradePaid(JNIEnv *e, jobject o, jboolean a) { call(e, o, "MetaFieldsInfo.setTradePaid", box_z(e, a), 0, 0); }
JNIEXPORT jint JNICALL Java_lorredex_NetService__1_1New(JNIEnv *e, jclass o) { return ret_i(e, call(e, 0, "NetService.__New", 0, 0, 0)); }
JNIEXPORT void JNICALL Java_lorredex_NetService_setNetEventListener(JNIEnv *e, jobject o, jobject a) { call(e, o, "NetService.setNetEventListener", a, 0, 0); }
JNIEXPORT jint JNICALL Java_lorredex_OfflinePackageResource__1_1New(JNIEnv *e, jclass o) { return ret_i(e, call(e, 0, "OfflinePackageResource.__New", 0, 0, 0)); }
JNIEXPORT jstring JNICALL Java_lorredex_OfflinePackageResource_getFile(JNIEnv *e, jobject o) { return ret_s(e, call(e, o, "OfflinePackageResource.getFile", 0, 0, 0)); }
JNIEXPORT void JNICALL Java_lorredex_OfflinePackageResource_setFile(JNIEnv *e, jobject o, jstring a) { call(e, o, "OfflinePackageResource.setFile", a, 0, 0); }
JNIEXPORT jstring JNICALL Java_lorredex_OfflinePackageResource_getMine(JNIEnv *e, jobject o) { return ret_s(e, call(e, o, "OfflinePackageResource.getMine", 0, 0, 0)); }
JNIEXPORT void JNICALL Java_lorredex_OfflinePackageResource_setMine(JNIEnv *e, jobject o, jstring a) { call(e, o, "OfflinePackageResource.setMine", a, 0, 0); }
JNIEXPORT jstring JNICALL Java_lorredex_OfflinePackageResource_getEncoding(JNIEnv *e, jobject o) { return ret_s(e, call(e, o, "OfflinePackageResource.getEncoding", 0, 0, 0)); }
JNIEXPORT void JNICALL Java_lorredex_OfflinePackageResource_setEncoding(JNIEnv *e, jobject o, jstring a) { call(e, o, "OfflinePackageResource.setEncoding", a, 0, 0); }
JNIEXPORT jint JNICALL Java_lorredex_OfflinePackageService__1_1New(JNIEnv *e, jclass o) { return ret_i(e, call(e, 0, "OfflinePackageService.__New", 0, 0, 0)); }
JNIEXPORT void JNICALL Java_lorredex_OfflinePackageService_checkNewestPackageAsync(JNIEnv *e, jobject o) { call(e, o, "OfflinePackageService.checkNewestPackageAsync", 0, 0, 0); }
JNIEXPORT void JNICALL Java_lorredex_OfflinePackageService_checkNewestPackage(JNIEnv *e, jobject o) { call(e, o, "OfflinePackageService.checkNewestPackage", 0, 0, 0); }
JNIEXPORT jobject JNICALL Java_lorredex_OfflinePackageService_queryOfflineResource(JNIEnv *e, jobject o, jstring a) { return call(e, o, "OfflinePackageService.queryOfflineResource", a, 0, 0); }
JNIEXPORT jint JNICALL Java_lorredex_RawJson__1_1New(JNIEnv *e, jclass o) { return ret_i(e, call(e, 0, "RawJson.__New", 0, 0, 0)); }
JNIEXPORT void JNICALL Java_lorredex_RawJson_unmarshalJSON(JNIEnv *e, jobject o, jbyteArray a) { call(e, o, "RawJson.unmarshalJSON", a, 0, 0); }
JNIEXPORT jbyteArray JNICALL Java_lorredex_RawJson_marshalJSON(JNIEnv *e, jobject o) { return (jbyteArray) call(e, o, "RawJson.marshalJSON", 0, 0, 0); }
JNIEXPORT jbyteArray JNICALL Java_lorredex_RawJson_getData(JNIEnv *e, jobject o) { return (jbyteArray) call(e, o, "RawJson.getData", 0, 0, 0); }
JNIEXPORT void JNICALL Java_lorredex_RawJson_setData(JNIEnv *e, jobject o, jbyteArray a) { call(e, o, "RawJson.setData", a, 0, 0); }
JNIEXPORT jint JNICALL Java_lorredex_SpService__1_1New(JNIEnv *e, jclass o) { return ret_i(e, call(e, 0, "SpService.__New", 0, 0, 0)); }
JNIEXPORT jlong JNICALL Java_lorredex_SpService_getInt(JNIEnv *e, jobject o, jstring a, jlong b) { return ret_j(e, call(e, o, "SpService.getInt", a, box_j(e, b), 0)); }
JNIEXPORT jstring JNICALL Java_lorredex_SpService_getString(JNIEnv *e, jobject o, jstring a) { return ret_s(e, call(e, o, "SpService.getString", a, 0, 0)); }
JNIEXPORT jboolean JNICALL Java_lorredex_SpService_getBoolean(JNIEnv *e, jobject o, jstring a, jboolean b) { return ret_z(e, call(e, o, "SpService.getBoolean", a, box_z(e, b), 0)); }
JNIEXPORT void JNICALL Java_lorredex_SpService_setInt(JNIEnv *e, jobject o, jstring a, jlong b) { call(e, o, "SpService.setInt", a, box_j(e, b), 0); }
JNIEXPORT void JNICALL Java_lorredex_SpService_setString(JNIEnv *e, jobject o, jstring a, jstring b) { call(e, o, "SpService.setString", a, b, 0); }
JNIEXPORT void JNICALL Java_lorredex_SpService_setBoolean(JNIEnv *e, jobject o, jstring a, jboolean b) { call(e, o, "SpService.setBoolean", a, box_z(e, b), 0); }
JNIEXPORT jlong JNICALL Java_lorredex_SpService_getUserInt(JNIEnv *e, jobject o, jstring a, jlong b) { return ret_j(e, call(e, o, "SpService.getUserInt", a, box_j(e, b), 0)); }
JNIEXPORT jstring JNICALL Java_lorredex_SpService_getUserString(JNIEnv *e, jobject o, jstring a) { return ret_s(e, call(e, o, "SpService.getUserString", a, 0, 0)); }
JNIEXPORT jboolean JNICALL Java_lorredex_SpService_getUserBoolean(JNIEnv *e, jobject o, jstring a, jboolean b) { return ret_z(e, call(e, o, "SpService.getUserBoolean", a, box_z(e, b), 0)); }
JNIEXPORT void JNICALL Java_lorredex_SpService_setUserInt(JNIEnv *e, jobject o, jstring a, jlong b) { call(e, o, "SpService.setUserInt", a, box_j(e, b), 0); }
JNIEXPORT void JNICALL Java_lorredex_SpService_setUserString(JNIEnv *e, jobject o, jstring a, jstring b) { call(e, o, "SpService.setUserString", a, b, 0); }
JNIEXPORT void JNICALL Java_lorredex_SpService_setUserBoolean(JNIEnv *e, jobject o, jstring a, jboolean b) { call(e, o, "SpService.setUserBoolean", a, box_z(e, b), 0); }
JNIEXPORT jint JNICALL Java_lorredex_StringList__1_1New(JNIEnv *e, jclass o) { return ret_i(e, call(e, 0, "StringList.__New", 0, 0, 0)); }
JNIEXPORT jlong JNICALL Java_lorredex_StringList_length(JNIEnv *e, jobject o) { return ret_j(e, call(e, o, "StringList.length", 0, 0, 0)); }
JNIEXPORT jstring JNICALL Java_lorredex_StringList_get(JNIEnv *e, jobject o, jlong a) { return ret_s(e, call(e, o, "StringList.get", box_j(e, a), 0, 0)); }
JNIEXPORT void JNICALL Java_lorredex_StringList_remove(JNIEnv *e, jobject o, jlong a) { call(e, o, "StringList.remove", box_j(e, a), 0, 0); }
JNIEXPORT void JNICALL Java_lorredex_StringList_push(JNIEnv *e, jobject o, jstring a) { call(e, o, "StringList.push", a, 0, 0); }
JNIEXPORT void JNICALL Java_lorredex_StringList_set(JNIEnv *e, jobject o, jlong a, jstring b) { call(e, o, "StringList.set", box_j(e, a), b, 0); }
JNIEXPORT jint JNICALL Java_lorredex_StringMap__1_1New(JNIEnv *e, jclass o) { return ret_i(e, call(e, 0, "StringMap.__New", 0, 0, 0)); }
JNIEXPORT void JNICALL Java_lorredex_StringMap_unmarshalJSON(JNIEnv *e, jobject o, jbyteArray a) { call(e, o, "StringMap.unmarshalJSON", a, 0, 0); }
JNIEXPORT jbyteArray JNICALL Java_lorredex_StringMap_marshalJSON(JNIEnv *e, jobject o) { return (jbyteArray) call(e, o, "StringMap.marshalJSON", 0, 0, 0); }
JNIEXPORT jint JNICALL Java_lorredex_UserInfo__1_1New(JNIEnv *e, jclass o) { return ret_i(e, call(e, 0, "UserInfo.__New", 0, 0, 0)); }
JNIEXPORT jstring JNICALL Java_lorredex_UserInfo_getEmail(JNIEnv *e, jobject o) { return ret_s(e, call(e, o, "UserInfo.getEmail", 0, 0, 0)); }
JNIEXPORT void JNICALL Java_lorredex_UserInfo_setEmail(JNIEnv *e, jobject o, jstring a) { call(e, o, "UserInfo.setEmail", a, 0, 0); }
JNIEXPORT jstring JNICALL Java_lorredex_UserInfo_getNickName(JNIEnv *e, jobject o) { return ret_s(e, call(e, o, "UserInfo.getNickName", 0, 0, 0)); }
JNIEXPORT void JNICALL Java_lorredex_UserInfo_setNickName(JNIEnv *e, jobject o, jstring a) { call(e, o, "UserInfo.setNickName", a, 0, 0); }
JNIEXPORT jstring JNICALL Java_lorredex_UserInfo_getPhoto(JNIEnv *e, jobject o) { return ret_s(e, call(e, o, "UserInfo.getPhoto", 0, 0, 0)); }
JNIEXPORT void JNICALL Java_lorredex_UserInfo_setPhoto(JNIEnv *e, jobject o, jstring a) { call(e, o, "UserInfo.setPhoto", a, 0, 0); }
JNIEXPORT jboolean JNICALL Java_lorredex_UserInfo_getVerifyEmail(JNIEnv *e, jobject o) { return ret_z(e, call(e, o, "UserInfo.getVerifyEmail", 0, 0, 0)); }
JNIEXPORT void JNICALL Java_lorredex_UserInfo_setVerifyEmail(JNIEnv *e, jobject o, jboolean a) { call(e, o, "UserInfo.setVerifyEmail", box_z(e, a), 0, 0); }
JNIEXPORT jobject JNICALL Java_lorredex_UserInfo_getMetaFields(JNIEnv *e, jobject o) { return call(e, o, "UserInfo.getMetaFields", 0, 0, 0); }
JNIEXPORT void JNICALL Java_lorredex_UserInfo_setMetaFields(JNIEnv *e, jobject o, jobject a) { call(e, o, "UserInfo.setMetaFields", a, 0, 0); }
