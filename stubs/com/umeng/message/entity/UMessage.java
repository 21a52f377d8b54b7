// Stand-in for the Umeng push message: only its custom data.
package com.umeng.message.entity;

public class UMessage {
    public String custom;
}
