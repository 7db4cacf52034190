/*
 * Replaces the platform method in every test run where it is registered. It decides by regular
 * expression alone and performs no lookup.
 */
package com.misarex.younixiaoyuan;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * What InetAddresses.isNumericAddress answers on a phone: true only for an IPv4 or IPv6 literal.
 * Robolectric's answers true for any name that resolves (its getaddrinfo ignores
 * AI_NUMERICHOST), so the OSS SDK would take "localhost" for an IP address. Registered in
 * robolectric.properties.
 */
@Implements(InetAddresses.class)
public class ShadowInetAddresses {

    @Implementation
    protected static boolean isNumericAddress(String address) {
        // The first pattern accepts four dot-separated groups of one to three digits. The second
        // accepts hex digits, dots and colons containing at least one colon, with an optional
        // %zone suffix. So "::1" and "fe80::1%wlan0" count as numeric while "localhost" does not.
        return address.matches("\\d{1,3}(\\.\\d{1,3}){3}") || address.matches("[0-9a-fA-F:.]*:[0-9a-fA-F:.]*(%.+)?");
    }
}
