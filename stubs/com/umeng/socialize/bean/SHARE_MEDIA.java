// Stand-in for Umeng social sign-in's platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only three of Umeng's many platforms.
     */
    WEIXIN, SINA, QQ;

    public SnsPlatform toSnsPlatform() {
        return new SnsPlatform(this);
    }

    public static class SnsPlatform {
        public final SHARE_MEDIA mPlatform;

        SnsPlatform(SHARE_MEDIA platform) {
            mPlatform = platform;
        }
    }
}
