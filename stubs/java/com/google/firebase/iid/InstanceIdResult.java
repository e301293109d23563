// Stand-in for firebase-iid's InstanceIdResult (the real firebase-iid needs Google's servers).
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
