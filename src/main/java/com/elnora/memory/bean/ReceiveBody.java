package com.elnora.memory.bean;

import com.umeng.message.entity.UMessage;

/**
 * The "body" JSON of a push click.
 */
public class ReceiveBody {
    private UMessage body;

    public UMessage getBody() {
        return body;
    }
}
