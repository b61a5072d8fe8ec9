// Stand-in for AgentWeb (com.just.agentweb, not served by Maven Central). Only the members the app calls.
package com.just.agentweb;

/** The chrome client that pages in AgentWeb take. */
public class WebChromeClient extends android.webkit.WebChromeClient {
}
