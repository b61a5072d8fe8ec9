// Stand-in for AgentWeb (com.just.agentweb, not served by Maven Central). Only the members the app calls.
package com.just.agentweb;

/** The web view client's settings. */
public class DefaultWebClient extends WebViewClient {
  /** How links to other pages open. */
  public enum OpenOtherPageWays {
    DERECT
  }
}
