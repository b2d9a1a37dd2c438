/*
 * Stand-in for the host's sign-in module (CAVHSO31 or CAVHSO64), which ServerLogon loads from
 * $CATALINA_BASE/bin/CA. It is not the sign-in service: it accepts the one userid and password
 * pair given in the environment as CAVHSO_USER and CAVHSO_PASSWORD, answering 0, and answers 8
 * for any other pair or when they are unset. Logoff answers the same way.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static jint check(JNIEnv *env, jstring userid, jstring password)
{
	const char *user = getenv("CAVHSO_USER");
	const char *pass = getenv("CAVHSO_PASSWORD");
	jint rc = 8;

	if (user == NULL || pass == NULL || userid == NULL || password == NULL)
		return rc;
	const char *u = (*env)->GetStringUTFChars(env, userid, NULL);
	const char *p = (*env)->GetStringUTFChars(env, password, NULL);
	if (u != NULL && p != NULL && strcmp(u, user) == 0 && strcmp(p, pass) == 0)
		rc = 0;
	if (u != NULL)
		(*env)->ReleaseStringUTFChars(env, userid, u);
	if (p != NULL)
		(*env)->ReleaseStringUTFChars(env, password, p);
	return rc;
}

JNIEXPORT jint JNICALL Java_com_ca_testingtools_common_ServerLogon_logon(JNIEnv *env, jclass cls,
	jstring userid, jstring password)
{
	return check(env, userid, password);
}

JNIEXPORT jint JNICALL Java_com_ca_testingtools_common_ServerLogon_logoff(JNIEnv *env, jclass cls,
	jstring userid, jstring password)
{
	return check(env, userid, password);
}
