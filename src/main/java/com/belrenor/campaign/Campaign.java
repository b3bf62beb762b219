package com.belrenor.campaign;

/**
 * An ad campaign as the ad widgets receive it.
 */
public class Campaign {
}
