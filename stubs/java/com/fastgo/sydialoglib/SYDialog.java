/*
 * The whole dialog is assembled in show(). The layout, or the coded title, content and button
 * view, becomes the content, and the window is then sized and dimmed. The build listener gets the
 * view before the dialog appears, so controls wired there work once it shows. A button click only
 * calls its listener, which must dismiss the dialog itself.
 */
package com.fastgo.sydialoglib;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for SYDialog (com.fastgo.sydialoglib; not served): a dialog built by its Builder,
 * either from a layout resource (inflated and handed to the build listener) or, with no layout,
 * from a title, a content text and up to two buttons laid out in code.
 */
public class SYDialog extends Dialog implements IDialog {

    private SYDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private int layoutRes;
        private int animStyle;
        private int gravity = Gravity.CENTER;
        private float widthP;
        private float heightP;
        private float dimAmount = -1f;
        private boolean cancelableOutside = true;
        private boolean cancelable = true;
        private IDialog.OnBuildListener buildListener;
        private IDialog.OnDismissListener dismissListener;
        private String title;
        private String content;
        private String positiveText;
        private String negativeText;
        private IDialog.OnClickListener positiveListener;
        private IDialog.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        /** The layout the dialog inflates. */
        public Builder setDialogView(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        /** Window animation style. */
        public Builder setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /** Width as a share of the screen width (0 keeps the content's own width). */
        public Builder setScreenWidthP(float widthP) {
            this.widthP = widthP;
            return this;
        }

        /** Height as a share of the screen height (0 keeps the content's own height). */
        public Builder setScreenHeightP(float heightP) {
            this.heightP = heightP;
            return this;
        }

        /** How dark the screen behind the dialog gets, 0 to 1. */
        public Builder setWindowBackgroundP(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        /** Whether a touch outside the dialog closes it. */
        public Builder setCancelableOutSide(boolean cancelableOutside) {
            this.cancelableOutside = cancelableOutside;
            return this;
        }

        /** Whether the back key closes the dialog. */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setBuildChildListener(IDialog.OnBuildListener buildListener) {
            this.buildListener = buildListener;
            return this;
        }

        public Builder setOnDismissListener(IDialog.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setPositiveButton(IDialog.OnClickListener listener) {
            return setPositiveButton(null, listener);
        }

        public Builder setPositiveButton(String text, IDialog.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(IDialog.OnClickListener listener) {
            return setNegativeButton(null, listener);
        }

        public Builder setNegativeButton(String text, IDialog.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /** Builds the dialog and shows it. */
        public SYDialog show() {
            final SYDialog dialog = new SYDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = layoutRes != 0
                    ? LayoutInflater.from(context).inflate(layoutRes, null)
                    : buttonsView(dialog);
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelableOutside);
            if (dismissListener != null) {
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface d) {
                        dismissListener.onDismiss(dialog);
                    }
                });
            }

            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(gravity);
            if (animStyle != 0) {
                window.setWindowAnimations(animStyle);
            }
            // The default of -1 skips this step, leaving the window's own dim setting.
            if (dimAmount >= 0) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setDimAmount(dimAmount);
            }
            // With no layout and no width share, the dialog takes 0.8 of the screen width: on a
            // 1080-pixel screen that is 864 pixels. A layout with no share wraps its content.
            float w = widthP > 0 ? widthP : (layoutRes == 0 ? 0.8f : 0f);
            int screenW = context.getResources().getDisplayMetrics().widthPixels;
            int screenH = context.getResources().getDisplayMetrics().heightPixels;
            window.setLayout(w > 0 ? (int) (screenW * w) : ViewGroup.LayoutParams.WRAP_CONTENT,
                    heightP > 0 ? (int) (screenH * heightP) : ViewGroup.LayoutParams.WRAP_CONTENT);

            if (buildListener != null) {
                buildListener.onBuildChildView(dialog, view, layoutRes);
            }
            dialog.show();
            return dialog;
        }

        /** The title/content/buttons dialog, for callers that give no layout. */
        private View buttonsView(final SYDialog dialog) {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(dp(8));
            root.setBackground(bg);

            if (!TextUtils.isEmpty(title)) {
                TextView titleView = text(title, 17, Color.BLACK);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setPadding(dp(16), dp(18), dp(16), 0);
                root.addView(titleView);
            }
            if (!TextUtils.isEmpty(content)) {
                TextView contentView = text(content, 15, 0xFF666666);
                contentView.setPadding(dp(16), dp(14), dp(16), dp(4));
                root.addView(contentView);
            }
            if (positiveListener != null || negativeListener != null) {
                View line = new View(context);
                line.setBackgroundColor(0xFFE5E5E5);
                LinearLayout.LayoutParams lineParams =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                lineParams.topMargin = dp(18);
                root.addView(line, lineParams);

                LinearLayout row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                if (negativeListener != null) {
                    row.addView(button(dialog, TextUtils.isEmpty(negativeText) ? "取消" : negativeText,
                            0xFF666666, negativeListener), buttonParams());
                }
                if (negativeListener != null && positiveListener != null) {
                    View divider = new View(context);
                    divider.setBackgroundColor(0xFFE5E5E5);
                    row.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                if (positiveListener != null) {
                    row.addView(button(dialog, TextUtils.isEmpty(positiveText) ? "确定" : positiveText,
                            0xFF1E88E5, positiveListener), buttonParams());
                }
                root.addView(row, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
            }
            return root;
        }

        private TextView text(String s, int sp, int color) {
            TextView view = new TextView(context);
            view.setText(s);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            view.setTextColor(color);
            view.setGravity(Gravity.CENTER);
            return view;
        }

        private TextView button(final SYDialog dialog, String label, int color,
                                final IDialog.OnClickListener listener) {
            TextView view = text(label, 16, color);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(dialog);
                }
            });
            return view;
        }

        private LinearLayout.LayoutParams buttonParams() {
            return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        }

        private int dp(float dp) {
            return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
