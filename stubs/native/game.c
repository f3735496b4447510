/*
 * Stand-in for the game's native library (libgame). The real one holds the engine, the Lua scripts
 * and the Lua-Java bridge; this one only answers the Java side's native methods. Each call that
 * hands something to the game is reported as one android.util.Log line under the tag GameNative,
 * "name(arguments)"; each getter answers from the Java system property game.<something>, empty or
 * false when it is unset.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static void report(JNIEnv *env, const char *line) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "GameNative"), (*env)->NewStringUTF(env, line));
}

static jstring property(JNIEnv *env, const char *name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, get,
            (*env)->NewStringUTF(env, name), (*env)->NewStringUTF(env, ""));
}

static jboolean flag(JNIEnv *env, const char *name) {
    jstring value = property(env, name);
    const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
    jboolean result = strcmp(chars, "true") == 0;
    (*env)->ReleaseStringUTFChars(env, value, chars);
    return result;
}

/* Copies a Java string into buf, "null" for null. */
static const char *text(JNIEnv *env, jstring value, char *buf, size_t size) {
    if (value == NULL) {
        snprintf(buf, size, "null");
        return buf;
    }
    const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
    snprintf(buf, size, "%s", chars);
    (*env)->ReleaseStringUTFChars(env, value, chars);
    return buf;
}

JNIEXPORT void JNICALL Java_com_misarel_happyfish_notification_LocalNotificationManager_checkSetPush(JNIEnv *env, jclass cls) {
    report(env, "checkSetPush()");
}

JNIEXPORT void JNICALL Java_com_misarel_happyfish_notification_LocalNotificationManager_onChangePermission(JNIEnv *env, jclass cls, jint permission) {
    char line[64];
    snprintf(line, sizeof line, "onChangePermission(%d)", permission);
    report(env, line);
}

JNIEXPORT jstring JNICALL Java_com_misarel_happyfish_notification_LocalNotificationManager_getConfigString(JNIEnv *env, jclass cls) {
    return property(env, "game.pushTime");
}

JNIEXPORT void JNICALL Java_com_misarel_happyfish_OfferwallManager_nativeCallOfferWallRes(JNIEnv *env, jclass cls, jboolean success) {
    report(env, success ? "nativeCallOfferWallRes(true)" : "nativeCallOfferWallRes(false)");
}

/* Key 1 is the game user id; the game answers no other key here. */
JNIEXPORT jstring JNICALL Java_com_misarel_happyfish_utils_JniUtils_getString(JNIEnv *env, jclass cls, jint key) {
    return key == 1 ? property(env, "game.userId") : (*env)->NewStringUTF(env, "");
}

JNIEXPORT void JNICALL Java_com_misarel_happyfish_IPayManagerProxy_nativeOnPay(JNIEnv *env, jclass cls, jstring productId, jint result, jstring message) {
    char product[256], msg[512], line[1024];
    snprintf(line, sizeof line, "nativeOnPay(%s, %d, %s)", text(env, productId, product, sizeof product), result,
            text(env, message, msg, sizeof msg));
    report(env, line);
}

JNIEXPORT void JNICALL Java_com_misarel_happyfish_offerwall_ADRewardADController_nativeOnPlayEnd(JNIEnv *env, jclass cls, jstring name, jint num, jint time, jstring ext) {
    char ad[256], extra[512], line[1024];
    snprintf(line, sizeof line, "nativeOnPlayEnd(%s, %d, %d, %s)", text(env, name, ad, sizeof ad), num, time,
            text(env, ext, extra, sizeof extra));
    report(env, line);
}

JNIEXPORT jboolean JNICALL Java_com_misarel_happyfish_sdk_SDKJniController_getIsAdult(JNIEnv *env, jclass cls) {
    return flag(env, "game.isAdult");
}

JNIEXPORT jboolean JNICALL Java_com_misarel_happyfish_sdk_SDKJniController_getIsSmartADOpen(JNIEnv *env, jclass cls) {
    return flag(env, "game.isSmartADOpen");
}

JNIEXPORT jstring JNICALL Java_com_misarel_happyfish_sdk_SDKJniController_getUserId(JNIEnv *env, jclass cls) {
    return property(env, "game.userId");
}

JNIEXPORT void JNICALL Java_com_misarel_poseidon_HttpUtils_nativeSetProxy(JNIEnv *env, jclass cls, jstring host, jint port) {
    char name[256], line[512];
    snprintf(line, sizeof line, "nativeSetProxy(%s, %d)", text(env, host, name, sizeof name), port);
    report(env, line);
}
