// Stand-in for the Belrenor ad SDK's internals behind its AdChoice widget: no ad is fetched.
package com.belrenor.campaign;

/**
 * An ad campaign as the ad widgets receive it.
 */
public class Campaign {
}
