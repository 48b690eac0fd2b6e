/**
 * Stand-in for AgentWeb's WebLifeCycle: passes the host's resume, pause and destroy on to the
 * WebView.
 */
package com.just.agentweb;

public interface WebLifeCycle {

    void onResume();

    void onPause();

    void onDestroy();
}
