package com.xk.sup.bean;

/**
 * One ad as the ad server describes it, handed to a DataCallback when a request succeeds.
 */
public class AdInfo {
}
