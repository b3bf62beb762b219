// Stand-in for Kakao SDK login (com.kakao.sdk): why a client-side error happened.
package com.kakao.sdk.common.model;

public enum ClientErrorCause {
    Cancelled,
    IllegalState,
    NotSupported,
    Unknown
}
