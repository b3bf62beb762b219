/*
 * Replacement for the Tencent IM SDK: the content element of a message.
 */
package com.tencent.imsdk.v2;

public class V2TIMElem {
}
