/*
 * Handles a click by taking the item from a.g.a(), pointing the intent held in a.i_3 at that
 * item's package, and starting it. It then passes "once" to the receiver in f_2.a if one is set,
 * and dismisses a.
 */
package com.tencent.smtt.sdk.b.a;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

class h implements View.OnClickListener
{
    final f_2 a;

    h(f_2 dialog)

    {
        a = dialog;
    }

    @Override
    public void onClick(View view)
    {
        e_2 item = a.g.a();

        // With no item, or an item without resolved info, the click does nothing and a is not
        // dismissed.
        if (item == null)
        {
            return;
        }

        if (item.b() == null)
        {
            return;
        }

        Intent intent = a.i_3;
        Context context = a.getContext();

        String pkg = item.b().activityInfo.packageName;

        intent.setPackage(pkg);
        // Only this package gets the extras: ChannelID holds the calling app's package name, and
        // PosID is set to "4".
        if ("com.tencent.mtt".equals(pkg))
        {
            intent.putExtra("ChannelID", context.getApplicationContext()
                    .getPackageName());
            intent.putExtra("PosID", "4");
        }

        // Android 7.0+ needs read permission on shared content URIs granted explicitly
        if ((null != context)
                && (context.getApplicationInfo().targetSdkVersion >= 24)
                && (Build.VERSION.SDK_INT >= 24))
        {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        context.startActivity(intent);

        // The receiver is optional; when f_2.a holds none, only the start and the dismiss happen.
        if (f_2.a.get() != null)
        {
            f_2.a.get().onReceiveValue("once");
        }

        a.dismiss();
    }
}
