/* Stand-in for firebase-crashlytics-ktx (not served here): Firebase.crashlytics is FirebaseCrashlytics.getInstance()
   of the served firebase-crashlytics. */
package com.google.firebase.crashlytics.ktx

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()
