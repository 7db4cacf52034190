package com.tencent.smtt.sdk.b.a;

import android.content.pm.ResolveInfo;

/**
 * Stand-in for a list item of an older TBS SDK's chooser dialog (com.tencent.smtt.sdk; tbssdk
 * 44286 has no such class, named e_2 as h.java names it): one app that can open the file.
 */
public class e_2 {
    private final ResolveInfo resolveInfo;

    public e_2(ResolveInfo resolveInfo) {
        this.resolveInfo = resolveInfo;
    }

    /** The app's resolve info, or null for an entry that is not an app. */
    public ResolveInfo b() {
        return resolveInfo;
    }
}
