/*
 * Places a result can be shared to, with OTHERS for any destination not listed.
 */
package com.seltatia.styles.model;

public enum ShareTarget {
    INSTAGRAM, FACEBOOK, DOWNLOAD, LINE, WECHAT, WEIBO, OTHERS
}
