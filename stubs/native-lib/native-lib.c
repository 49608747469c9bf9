/*
 * Stand-in for the app's own JNI library native-lib, which is not in the sources. Jniintad()
 * returns the ad-config URL from the Java system property "adconfig.url" (set it to the config
 * server on this machine), or null when the property is unset, so start-up takes its offline path.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_finance_tool_gst_calculator_SplashActivity_Jniintad(JNIEnv *env, jclass clazz) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (*env)->NewStringUTF(env, "adconfig.url");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty, key);
}
