/* Stand-in for the game's native library (libgame.so): the cocos2d-x game is not here, so each
   callback it would receive is logged through android.util.Log under the tag "game". */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_evdetro_GoogleBilling_nativeactionFinished(JNIEnv *env, jclass cls, jlong callbackAddress, jint result)
{
	char message[64];
	snprintf(message, sizeof message, "callback %lld result %d", (long long) callbackAddress, (int) result);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, message));
}
