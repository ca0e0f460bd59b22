/*
 * Stand-in for the Tencent XG push SDK, which is not served here and is a push service that is not
 * rebuilt: only the members that the app calls, so that its push code runs.
 */
package com.tencent.android.tpush;

public class XGPushShowedResult {
}
