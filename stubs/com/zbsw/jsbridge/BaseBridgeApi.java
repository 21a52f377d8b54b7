// Stand-in for the web page JS bridge's base class of bridge APIs.
package com.zbsw.jsbridge;

public class BaseBridgeApi {
}
