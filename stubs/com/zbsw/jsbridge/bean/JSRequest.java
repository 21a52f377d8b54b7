// Stand-in for the web page JS bridge's request: a web page's call, its method name and data.
package com.zbsw.jsbridge.bean;

public class JSRequest {
    public String method;
    public String data;
}
