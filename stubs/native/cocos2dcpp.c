/* Stand-in for the game's native library (C++ on Cocos2d-x, not here): implements the four native
 * callbacks of MoPubInterstitialAd, each logging its event and tag through android.util.Log. */
#include <jni.h>

static void report(JNIEnv *env, const char *event, jstring tag) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    jclass string = (*env)->FindClass(env, "java/lang/String");
    jmethodID concat = (*env)->GetMethodID(env, string, "concat", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring message = (*env)->CallObjectMethod(env, (*env)->NewStringUTF(env, event), concat, tag);
    (*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "cocos2dcpp"), message);
}

#define CALLBACK(name) \
    JNIEXPORT void JNICALL Java_jp_ne_obbelor_plugins_MoPubInterstitialAd_##name( \
            JNIEnv *env, jobject self, jstring tag) { report(env, #name " ", tag); }

CALLBACK(onLoaded)
CALLBACK(onFailed)
CALLBACK(onShown)
CALLBACK(onDismissed)
